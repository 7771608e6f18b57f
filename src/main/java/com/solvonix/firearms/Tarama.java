/*
 * Shows a screen of eighteen tappable text labels, each bound to its own raw sound clip, and loads
 * a banner ad when the screen is created. The single field ses holds whichever player is current.
 * Every tap first stops and releases that player through stopPlaying, then creates and starts a
 * new player for the tapped label's clip, so at most one clip from these labels plays at a time.
 * Pressing Back and destroying the screen also go through stopPlaying, so the last player is freed
 * when the screen goes away.
 */
package com.solvonix.firearms;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Tarama extends Activity {

	/**
	 * The current player, or null before the first tap and right after stopPlaying releases it.
	 * All eighteen click handlers and the lifecycle methods share it.
	 */
	MediaPlayer ses;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain adView and button1 through button18, because each lookup below
		// is used without a null check.
		setContentView(R.layout.tarama);
		
		AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad request uses default settings and is loaded once each time the screen is created.
        adView.loadAd(adRequest);
		
		
		TextView b1 = findViewById(R.id.button1);
		// Every handler below follows the same three steps and differs only in its view id and
		// clip, from t1 for button1 up to t18 for button18.
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Stopping first matters: assigning a new player to ses without releasing the old
				// one would leave the old clip playing with no reference left to stop it. For
				// example, tapping button1 and then button2 stops t1 before t2 starts.
				stopPlaying();
				// MediaPlayer.create returns an already prepared player, so start can follow at
				// once.
				ses = MediaPlayer.create(Tarama.this, R.raw.t1);
				ses.start();
			}
		});
		TextView b2 = findViewById(R.id.button2);
		b2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stopPlaying();
				ses = MediaPlayer.create(Tarama.this, R.raw.t2);
				ses.start();
			}
		});
		TextView b3 = findViewById(R.id.button3);
		b3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stopPlaying();
				ses = MediaPlayer.create(Tarama.this, R.raw.t3);
				ses.start();
			}
		});
		TextView b4 = findViewById(R.id.button4);
		b4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stopPlaying();
				ses = MediaPlayer.create(Tarama.this, R.raw.t4);
				ses.start();
			}
		});
		TextView b5 = findViewById(R.id.button5);
		b5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stopPlaying();
				ses = MediaPlayer.create(Tarama.this, R.raw.t5);
				ses.start();
			}
		});
		TextView b6 = findViewById(R.id.button6);
		b6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stopPlaying();
				ses = MediaPlayer.create(Tarama.this, R.raw.t6);
				ses.start();
			}
		});
		
		TextView b7 = findViewById(R.id.button7);
		b7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stopPlaying();
				ses = MediaPlayer.create(Tarama.this, R.raw.t7);
				ses.start();
			}
		});
		
		
		TextView b8 = findViewById(R.id.button8);
		b8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stopPlaying();
				ses = MediaPlayer.create(Tarama.this, R.raw.t8);
				ses.start();
			}
		});
		
		TextView b9 = findViewById(R.id.button9);
		b9.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stopPlaying();
				ses = MediaPlayer.create(Tarama.this, R.raw.t9);
				ses.start();
			}
		});
		
		TextView b10 = findViewById(R.id.button10);
		b10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stopPlaying();
				ses = MediaPlayer.create(Tarama.this, R.raw.t10);
				ses.start();
			}
		});
		
		TextView b11 = findViewById(R.id.button11);
		b11.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stopPlaying();
				ses = MediaPlayer.create(Tarama.this, R.raw.t11);
				ses.start();
			}
		});
		TextView b12 = findViewById(R.id.button12);
		b12.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stopPlaying();
				ses = MediaPlayer.create(Tarama.this, R.raw.t12);
				ses.start();
			}
		});
		TextView b13 = findViewById(R.id.button13);
		b13.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stopPlaying();
				ses = MediaPlayer.create(Tarama.this, R.raw.t13);
				ses.start();
			}
		});
		TextView b14 = findViewById(R.id.button14);
		b14.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stopPlaying();
				ses = MediaPlayer.create(Tarama.this, R.raw.t14);
				ses.start();
			}
		});
		TextView b15 = findViewById(R.id.button15);
		b15.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stopPlaying();
				ses = MediaPlayer.create(Tarama.this, R.raw.t15);
				ses.start();
			}
		});
		TextView b16 = findViewById(R.id.button16);
		b16.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stopPlaying();
				ses = MediaPlayer.create(Tarama.this, R.raw.t16);
				ses.start();
			}
		});
		TextView b17 = findViewById(R.id.button17);
		b17.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stopPlaying();
				ses = MediaPlayer.create(Tarama.this, R.raw.t17);
				ses.start();
			}
		});
		TextView b18 = findViewById(R.id.button18);
		b18.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stopPlaying();
				ses = MediaPlayer.create(Tarama.this, R.raw.t18);
				ses.start();
			}
		});
	}

	protected void playAndReleaseWhenDone() {
		ses.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mp) {
			mp.release();
		}
		});
		ses.start();
	}
	
	/**
	 * The null check makes a second call do nothing. Setting ses to null afterwards keeps an
	 * already released player from being stopped or released again by a later tap, Back press or
	 * destroy.
	 */
	private void stopPlaying() {
		  if (ses != null) {
		  ses.stop();
		  ses.release();
		  ses = null;
		  }
		  }
	@Override
	public void onBackPressed() {
		// The sound stops before the default Back handling finishes the screen, so the clip does
		// not keep playing after the user leaves.
		stopPlaying();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// A screen destroyed without Back, as on rotation, frees its player here too.
		stopPlaying();
		super.onDestroy();
	}
	
}
