/*
 * Runs the app's home screen, where seven category buttons and seven matching tooltip images each
 * open a category activity, play a click sound and show an interstitial ad if one is already
 * loaded. The interstitial ad is shared state: loadAd fills it asynchronously, and its full-screen
 * callbacks clear it after one showing so that a later tap loads a fresh one. A circular menu
 * switches among five backgrounds and records the choice in the static tema. The same menu also
 * opens the store page, a share chooser, an email chooser and an info dialog. Starting a category
 * also starts a short countdown, which onResume restarts from the time left, and the back key
 * always goes through an exit dialog.
 */
package com.solvonix.firearms;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Arrays;

/**
 * Owns the ads, the sound pool, the countdown and the tooltip animation loops, and frees all of
 * them in onDestroy; onCreate must run first because every other member uses what it sets up.
 */
public class EntryActivity extends AppCompatActivity {

    /**
     * Each button opens one category screen and plays the shared bounce animation; the tooltip
     * image with the same suffix below does the same except for the bounce.
     */
    ImageButton play_button_assult;
    ImageButton play_button_bombrockets;
    ImageButton play_button_pistols;
    ImageButton play_button_revolvers;
    ImageButton play_button_rifles;
    ImageButton play_button_snipers;
    ImageButton play_button_weapons;

    //TOOLTIP
    ImageView app_tooltip_assult;
    ImageView app_tooltip_bombrockets;
    ImageView app_tooltip_pistols;
    ImageView app_tooltip_revolvers;
    ImageView app_tooltip_rifles;
    ImageView app_tooltip_snipers;
    ImageView app_tooltip_weapons;


    /**
     * Root layout whose background the menu swaps; onCreate looks it up twice with the same id,
     * and either lookup gives the same view.
     */
    RelativeLayout theme_layout;
    /**
     * Theme number 1 to 5, set together with the matching background by menu entries 0, 1, 2, 7
     * and 8. Being static, it is shared by every instance, starts at 1, and returns to 1 when the
     * process restarts, because it is never saved.
     */
    public static int tema = 1;

    private static final String TAG = "MyActivity";
    /**
     * One stream is used for both the volume ratio and the hardware volume keys, so the click
     * follows the media volume the user sets.
     */
    private static final int streamType = AudioManager.STREAM_MUSIC;
    /**
     * Caps how many sounds the pool plays at once; a sixth overlapping click would replace an
     * older stream.
     */
    private static final int MAX_STREAMS = 5;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Milliseconds left on the countdown, rewritten on every tick so that onResume can rebuild the
     * timer from where it stopped.
     */
    private long timerMilliseconds;
    /**
     * With 3000 ms and the round-up in onTick, the label counts 3, 2, 1 and then shows "!".
     */
    private static final long GAME_LENGTH_MILLISECONDS = 3000;
    private CountDownTimer countDownTimer;
    /**
     * True from resumeGame until the timer's onFinish; onResume restarts the countdown only while
     * it is set.
     */
    private boolean gameIsInProgress;

    private SoundPool soundPool;
    private AudioManager audioManager;
    /**
     * Playback volume from 0 to 1 for both channels, computed once in onCreate, so it keeps the
     * stream level from when the screen was created.
     */
    private float volume;
    /**
     * Sample id returned by SoundPool.load; it is passed back to play and is valid only while the
     * pool has not been released.
     */
    private int soundClick;
    /**
     * Set by the pool's load-complete callback; until then playSoundClick does nothing, so taps
     * made before the sample is ready are silent.
     */
    private boolean loaded;
    // Set in onDestroy, so the tooltip bounces end their current run and start no other.
    private boolean destroyed;

    //MENU COLOR
    private ActivityMyMenu circleMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window flags are set before setContentView so the layout is measured without the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_entry);

        // Starts the ads SDK; the completion listener is empty, so nothing waits for it and the
        // loads below are issued right away.
        MobileAds.initialize(this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        // The test-device list applies only to requests built after setRequestConfiguration, which
        // is why it comes before the banner and interstitial loads.
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // The banner must be found before onPause, onResume and onDestroy run, since they call it;
        // they check it for null in case the lookup failed.
        adView = this.findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //ANUNCIO SISTEM
        MobileAds.initialize(this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        // Preloads the interstitial at start-up, so the first category tap has a chance to find an
        // ad ready.
        loadAd();

        //SOUND
        audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        // Both levels are read into floats so the division keeps its fraction: current 10 over max
        // 15 gives 0.667, where integer division would give 0 and mute the click.
        float curVolume = audioManager.getStreamVolume(streamType);
        float maxVolume = audioManager.getStreamMaxVolume(streamType);
        volume = curVolume / maxVolume;
        // Makes the hardware volume keys on this screen change the same stream the click plays on.
        this.setVolumeControlStream(streamType);
        // SoundPool.Builder exists only from API 21, so older devices use the constructor with the
        // same stream limit and the music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setAudioAttributes(audioAttributes).setMaxStreams(MAX_STREAMS);
            this.soundPool = builder.build();

        } else {
            soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        }


        // The listener is registered before load so the completion callback cannot fire before
        // anyone is listening.
        this.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                loaded = true;
            }
        });
        // Priority 1 is the value the pool uses when it has to choose which streams to keep.
        soundClick = this.soundPool.load(this, R.raw.sound_click, 1);

        theme_layout = findViewById(R.id.container_entry);

        //ANIMATION
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);

        // TOOLTIP ANIMATION
        app_tooltip_assult = findViewById(R.id.play_tooltip_id_assult);
        app_tooltip_bombrockets = findViewById(R.id.play_tooltip_id_bombrockets);
        app_tooltip_pistols = findViewById(R.id.play_tooltip_id_pistols);
        app_tooltip_revolvers = findViewById(R.id.play_tooltip_id_revolvers);
        app_tooltip_rifles = findViewById(R.id.play_tooltip_id_rifles);
        app_tooltip_snipers = findViewById(R.id.play_tooltip_id_snipers);
        app_tooltip_weapons = findViewById(R.id.play_tooltip_id_weapons);
        theme_layout = findViewById(R.id.container_entry);


        // These must run after the tooltip lookups above, because each one builds animators aimed
        // at its tooltip field.
        startAnimationPlay_assult();
        startAnimationPlay_bombrockets();
        startAnimationPlay_pistols();
        startAnimationPlay_revolvers();
        startAnimationPlay_rifles();
        startAnimationPlay_snipers();
        startAnimationPlay_weapons();

        // Created on the main thread, so posted Runnables run on the UI thread; the 500 ms delays
        // let the click sound start before the background changes or a new screen opens.
        final Handler handler = new Handler();

        // METEMOS EL MENU
        circleMenu = findViewById(R.id.color_id_view);
        // Color #00FFFFFF has an alpha of zero, so the menu buttons are fully transparent and only
        // the icons show. The switch below handles indexes 0 to 8 in the same order as these
        // sub-menus are added, so reordering the calls means reordering the cases.
        circleMenu.setMainMenu(Color.parseColor("#00FFFFFF"), R.drawable.icon_menu_open, R.drawable.icon_menu_close)
                .addSubMenu(Color.parseColor("#00FFFFFF"), R.drawable.ic_background_01)
                .addSubMenu(Color.parseColor("#00FFFFFF"), R.drawable.ic_background_02)
                .addSubMenu(Color.parseColor("#00FFFFFF"), R.drawable.ic_background_03)
                .addSubMenu(Color.parseColor("#00FFFFFF"), R.drawable.icon_like)
                .addSubMenu(Color.parseColor("#00FFFFFF"), R.drawable.icon_share)
                .addSubMenu(Color.parseColor("#00FFFFFF"), R.drawable.icon_email)
                .addSubMenu(Color.parseColor("#00FFFFFF"), R.drawable.icon_info)
                .addSubMenu(Color.parseColor("#00FFFFFF"), R.drawable.ic_background_04)
                .addSubMenu(Color.parseColor("#00FFFFFF"), R.drawable.ic_background_05);

        circleMenu.setOnMenuSelectedListener(new OnMenuSelectedListener() {
            @Override
            public void onMenuSelected(final int index) {
                // An index outside 0 to 8 matches no case and does nothing, not even the click
                // sound.
                switch (index) {
                    case 0:
                        playSoundClick();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The theme number and the background are set in the same
                                // Runnable, so they always change together.
                                tema = 1;
                                theme_layout.setBackgroundResource(R.drawable.background_01);
                            }
                        }, 500);
                        break;

                    case 1:
                        playSoundClick();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tema = 2;
                                theme_layout.setBackgroundResource(R.drawable.background_02);
                            }
                        }, 500);
                        break;

                    case 2:
                        playSoundClick();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tema = 3;
                                theme_layout.setBackgroundResource(R.drawable.background_03);
                            }
                        }, 500);
                        break;

                    case 3:
                        playSoundClick();
                        // The market scheme opens the store app. If no app handles it,
                        // startActivity throws ActivityNotFoundException and the catch opens the
                        // same page in a browser. Unlike the other entries, this one runs at once
                        // rather than after 500 ms.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);

                        try {
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                        break;

                    case 4:
                        playSoundClick();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Any exception from building or launching the share chooser is
                                // caught here, so a failure leaves the screen as it was instead of
                                // crashing.
                                try {
                                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                                    // Builds the shared text as the message, a blank line, the app
                                    // link, and then a newline.
                                    String sAux = getString(R.string.share_message) + "\n\n";
                                    sAux = sAux + getString(R.string.share_app_link) + "\n";
                                    sharingIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                                    startActivity(Intent.createChooser(sharingIntent, getString(R.string.chose_one)));
                                } catch (Exception e) {
                                    e.toString();
                                }
                            }
                        }, 500);
                        break;

                    case 5:
                        playSoundClick();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A plain-text send intent carrying a recipient, subject and body;
                                // the chooser lists every app that accepts it, not only email
                                // apps.
                                Intent emailIntent = new Intent(Intent.ACTION_SEND);

                                // Type of email.
                                emailIntent.setType("text/plain");

                                // E-mail address to send
                                emailIntent.putExtra(Intent.EXTRA_EMAIL,
                                        new String[]{"contact@mail.example"});

                                // Subject
                                emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                                        getString(R.string.about_app));

                                // Output text.
                                emailIntent.putExtra(Intent.EXTRA_TEXT,
                                        getString(R.string.app_name));

                                // Send email...
                                try {
                                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                                } catch (ActivityNotFoundException ex) {
                                    // Reached when no app can take the chooser's intent; the toast
                                    // tells the user there is no email client.
                                    Toast.makeText(EntryActivity.this, getString(R.string.no_email_clients),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, 500);
                        break;

                    case 6:
                        playSoundClick();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Built inside the delayed Runnable, so the dialog appears 500 ms
                                // after the tap. The "no" button has a null listener and simply
                                // dismisses the dialog.
                                AlertDialog.Builder builder = new AlertDialog.Builder(EntryActivity.this);
                                builder.setTitle("Acme Studio");
                                builder.setMessage(R.string.information_message);

                                builder.setNegativeButton(android.R.string.no, null);

                                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Opens the web page and then plays the click; if no
                                        // browser is installed, this startActivity throws, because
                                        // nothing catches it.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://studio.example")));
                                        playSoundClick();
                                    }
                                });
                                builder.show();
                            }
                        }, 500);
                        break;

                    case 7:
                        playSoundClick();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tema = 4;
                                theme_layout.setBackgroundResource(R.drawable.background_04);
                            }
                        }, 500);
                        break;

                    case 8:
                        playSoundClick();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tema = 5;
                                theme_layout.setBackgroundResource(R.drawable.background_05);
                            }
                        }, 500);
                        break;
                }
            }
        });


        //BUTTON PLAY ASSULT
        play_button_assult = findViewById(R.id.button_id_assult);
        // Order on a tap: the sound plays, a load is requested if no ad is held, the category
        // activity starts along with the countdown, a ready interstitial is shown, and the button
        // bounces.
        play_button_assult.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playSoundClick();
                // The ad field stays null until a load finishes, so this check only avoids a new
                // request when an ad is already loaded.
                if (interstitialAd == null) {
                    loadAd();
                }
                startAssult();
                showInterstitial();
                play_button_assult.startAnimation(myAnim);
            }
        });

        // The tooltip is a second tap target for the same category and runs the same steps without
        // the bounce animation.
        app_tooltip_assult.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playSoundClick();
                if (interstitialAd == null) {
                    loadAd();
                }
                startAssult();
                showInterstitial();

            }
        });


        //BUTTON PLAY BOMBROCKETS
        play_button_bombrockets = findViewById(R.id.button_id_bombrockets);
        play_button_bombrockets.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playSoundClick();
                if (interstitialAd == null) {
                    loadAd();
                }
                startBombRockets();
                showInterstitial();
                play_button_bombrockets.startAnimation(myAnim);
            }
        });

        // Same steps as the tooltip above, for the bomb and rocket category.
        app_tooltip_bombrockets.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playSoundClick();
                if (interstitialAd == null) {
                    loadAd();
                }
                startBombRockets();
                showInterstitial();
            }
        });


        //BUTTON PLAY PISTOLS
        play_button_pistols = findViewById(R.id.button_id_pistols);
        play_button_pistols.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playSoundClick();
                if (interstitialAd == null) {
                    loadAd();
                }
                startPistols();
                showInterstitial();
                play_button_pistols.startAnimation(myAnim);
            }
        });

        // Same steps as the other tooltips, for the pistol category.
        app_tooltip_pistols.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playSoundClick();
                if (interstitialAd == null) {
                    loadAd();
                }
                startPistols();
                showInterstitial();
            }
        });


        //BUTTON PLAY REVOLVERS
        play_button_revolvers = findViewById(R.id.button_id_revolvers);
        play_button_revolvers.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playSoundClick();
                if (interstitialAd == null) {
                    loadAd();
                }
                startRevolvers();
                showInterstitial();
                play_button_revolvers.startAnimation(myAnim);
            }
        });

        // Same steps as the other tooltips, for the revolver category.
        app_tooltip_revolvers.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playSoundClick();
                if (interstitialAd == null) {
                    loadAd();
                }
                startRevolvers();
                showInterstitial();
            }
        });


        //BUTTON PLAY RIFLES
        play_button_rifles = findViewById(R.id.button_id_rifles);
        play_button_rifles.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playSoundClick();
                if (interstitialAd == null) {
                    loadAd();
                }
                startRifles();
                showInterstitial();
                play_button_rifles.startAnimation(myAnim);
            }
        });

        // Same steps as the other tooltips, for the rifle category.
        app_tooltip_rifles.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playSoundClick();
                if (interstitialAd == null) {
                    loadAd();
                }
                startRifles();
                showInterstitial();
            }
        });


        //BUTTON PLAY SNIPERS
        play_button_snipers = findViewById(R.id.button_id_snipers);
        play_button_snipers.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playSoundClick();
                if (interstitialAd == null) {
                    loadAd();
                }
                startSnipers();
                showInterstitial();
                play_button_snipers.startAnimation(myAnim);
            }
        });

        // Same steps as the other tooltips, for the sniper category.
        app_tooltip_snipers.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playSoundClick();
                if (interstitialAd == null) {
                    loadAd();
                }
                startSnipers();
                showInterstitial();
            }
        });


        //BUTTON PLAY WEAPONS
        play_button_weapons = findViewById(R.id.button_id_weapons);
        play_button_weapons.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playSoundClick();
                if (interstitialAd == null) {
                    loadAd();
                }
                startWeapons();
                showInterstitial();
                play_button_weapons.startAnimation(myAnim);

            }
        });

        // Same steps as the other tooltips, for the weapons category.
        app_tooltip_weapons.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playSoundClick();
                if (interstitialAd == null) {
                    loadAd();
                }
                startWeapons();
                showInterstitial();
            }
        });
    }

    /**
     * Squashes the tooltip to half height over 200 ms, then lets it spring back to full height
     * over 500 ms with a bounce. The first cycle therefore ends 600 + 200 + 500 = 1300 ms after
     * start, and each later cycle takes 500 + 700 = 1200 ms.
     */
    private void startAnimationPlay_assult() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Given a single value, ofFloat animates from the view's current scaleY, so each cycle
        // starts from wherever the last one left the view.
        ObjectAnimator scaleDown = ObjectAnimator.ofFloat(app_tooltip_assult, "scaleY", 0.5f);
        scaleDown.setDuration(200);

        ObjectAnimator scaleUp = ObjectAnimator.ofFloat(app_tooltip_assult, "scaleY", 1f);
        scaleUp.setDuration(500);
        scaleUp.setInterpolator(new BounceInterpolator());

        animatorSet.setStartDelay(600);
        // playSequentially makes the scale-up wait for the scale-down to finish, so the set's
        // total length is the sum of both, 700 ms.
        animatorSet.playSequentially(scaleDown, scaleUp);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarting the same set from its own end callback makes the bounce loop until
                // the activity is destroyed. The first run waits 600 ms, and every later run waits
                // 500 ms.
                if (destroyed) {
                    return;
                }
                animatorSet.setStartDelay(500);
                animatorSet.start();
            }
        });
        // Puts the tooltip on a hardware layer, so the repeated scaling redraws a cached texture
        // instead of redrawing the image on every frame.
        app_tooltip_assult.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        animatorSet.start();
    }

    /**
     * Same looping squash-and-bounce as the assault tooltip, aimed at the bomb and rocket tooltip.
     */
    private void startAnimationPlay_bombrockets() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleDown = ObjectAnimator.ofFloat(app_tooltip_bombrockets, "scaleY", 0.5f);
        scaleDown.setDuration(200);

        ObjectAnimator scaleUp = ObjectAnimator.ofFloat(app_tooltip_bombrockets, "scaleY", 1f);
        scaleUp.setDuration(500);
        scaleUp.setInterpolator(new BounceInterpolator());

        animatorSet.setStartDelay(600);
        animatorSet.playSequentially(scaleDown, scaleUp);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (destroyed) {
                    return;
                }
                animatorSet.setStartDelay(500);
                animatorSet.start();
            }
        });
        app_tooltip_bombrockets.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        animatorSet.start();
    }

    /**
     * Same looping squash-and-bounce as the assault tooltip, aimed at the pistol tooltip.
     */
    private void startAnimationPlay_pistols() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleDown = ObjectAnimator.ofFloat(app_tooltip_pistols, "scaleY", 0.5f);
        scaleDown.setDuration(200);

        ObjectAnimator scaleUp = ObjectAnimator.ofFloat(app_tooltip_pistols, "scaleY", 1f);
        scaleUp.setDuration(500);
        scaleUp.setInterpolator(new BounceInterpolator());

        animatorSet.setStartDelay(600);
        animatorSet.playSequentially(scaleDown, scaleUp);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (destroyed) {
                    return;
                }
                animatorSet.setStartDelay(500);
                animatorSet.start();
            }
        });
        app_tooltip_pistols.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        animatorSet.start();
    }

    /**
     * Same looping squash-and-bounce as the assault tooltip, aimed at the revolver tooltip.
     */
    private void startAnimationPlay_revolvers() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleDown = ObjectAnimator.ofFloat(app_tooltip_revolvers, "scaleY", 0.5f);
        scaleDown.setDuration(200);

        ObjectAnimator scaleUp = ObjectAnimator.ofFloat(app_tooltip_revolvers, "scaleY", 1f);
        scaleUp.setDuration(500);
        scaleUp.setInterpolator(new BounceInterpolator());

        animatorSet.setStartDelay(600);
        animatorSet.playSequentially(scaleDown, scaleUp);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (destroyed) {
                    return;
                }
                animatorSet.setStartDelay(500);
                animatorSet.start();
            }
        });
        app_tooltip_revolvers.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        animatorSet.start();
    }

    /**
     * Same looping squash-and-bounce as the assault tooltip, aimed at the rifle tooltip.
     */
    private void startAnimationPlay_rifles() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleDown = ObjectAnimator.ofFloat(app_tooltip_rifles, "scaleY", 0.5f);
        scaleDown.setDuration(200);

        ObjectAnimator scaleUp = ObjectAnimator.ofFloat(app_tooltip_rifles, "scaleY", 1f);
        scaleUp.setDuration(500);
        scaleUp.setInterpolator(new BounceInterpolator());

        animatorSet.setStartDelay(600);
        animatorSet.playSequentially(scaleDown, scaleUp);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (destroyed) {
                    return;
                }
                animatorSet.setStartDelay(500);
                animatorSet.start();
            }
        });
        app_tooltip_rifles.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        animatorSet.start();
    }

    /**
     * Same looping squash-and-bounce as the assault tooltip, aimed at the sniper tooltip.
     */
    private void startAnimationPlay_snipers() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleDown = ObjectAnimator.ofFloat(app_tooltip_snipers, "scaleY", 0.5f);
        scaleDown.setDuration(200);

        ObjectAnimator scaleUp = ObjectAnimator.ofFloat(app_tooltip_snipers, "scaleY", 1f);
        scaleUp.setDuration(500);
        scaleUp.setInterpolator(new BounceInterpolator());

        animatorSet.setStartDelay(600);
        animatorSet.playSequentially(scaleDown, scaleUp);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (destroyed) {
                    return;
                }
                animatorSet.setStartDelay(500);
                animatorSet.start();
            }
        });
        app_tooltip_snipers.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        animatorSet.start();
    }

    /**
     * Same looping squash-and-bounce as the assault tooltip, aimed at the weapons tooltip.
     */
    private void startAnimationPlay_weapons() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleDown = ObjectAnimator.ofFloat(app_tooltip_weapons, "scaleY", 0.5f);
        scaleDown.setDuration(200);

        ObjectAnimator scaleUp = ObjectAnimator.ofFloat(app_tooltip_weapons, "scaleY", 1f);
        scaleUp.setDuration(500);
        scaleUp.setInterpolator(new BounceInterpolator());

        animatorSet.setStartDelay(600);
        animatorSet.playSequentially(scaleDown, scaleUp);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (destroyed) {
                    return;
                }
                animatorSet.setStartDelay(500);
                animatorSet.start();
            }
        });
        app_tooltip_weapons.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        animatorSet.start();
    }


    //SONIDO VOLVER
    @Override
    public void onBackPressed() {
        // The superclass method is never called, so the back key never closes the activity by
        // itself; leaving always goes through the exit dialog.
        playSoundClick();

        // Both branches show the dialog; the open menu is also closed, so it is not left open
        // behind the dialog.
        if (circleMenu.isOpened()) {
            dialogOut();
            circleMenu.closeMenu();
        } else {
            dialogOut();
        }
    }


    /**
     * The dialog cannot be cancelled, so the back key or a touch outside it does nothing and the
     * user must pick a button. "Yes" sends the task to the background and then ends the process
     * with System.exit(0); "no" only dismisses the dialog.
     */
    private void dialogOut() {
        //HACEMOS EL DIALOGO DE SALIR
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogOfExit);
        builder.setTitle(R.string.quit);
        builder.setIcon(android.R.drawable.ic_dialog_alert).setTitle(R.string.quit)
                .setMessage(R.string.quit_message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        playSoundClick();
                        moveTaskToBack(true);

                        System.exit(0);
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                playSoundClick();
                            }
                        }
                );

        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Plays the sample at the same left and right volume, with priority 1, loop 0 (play once) and
     * rate 1 (normal speed). Before the load callback it does nothing, and it must not run after
     * onDestroy releases the pool.
     */
    public void playSoundClick() {
        if (loaded) {
            soundPool.play(soundClick, volume, volume, 1, 0, 1f);
        }
    }


    @Override
    public void onPause() {
        // The banner is paused before the superclass pause, so it stops refreshing while the
        // screen is hidden.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

        // Rebuilds the countdown from the time stored at the last tick. For example, leaving with
        // 1800 ms left restarts a timer of 1800 ms, which shows 2 and then 1.
        if (gameIsInProgress) {
            resumeGame(timerMilliseconds);
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Raised before the pool is released and the timer is cancelled, so any animation that
        // ends after this point stops looping.
        destroyed = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // After release, the sample id is no longer valid, so nothing should call playSoundClick
        // once destruction has begun.
        soundPool.release();
        super.onDestroy();
    }


    /**
     * Loads asynchronously: the field stays null until onAdLoaded stores the ad. Dismissing the
     * ad, or failing to show it, sets the field back to null, so each loaded ad is shown at most
     * once and the next tap starts a new load.
     */
    public void loadAd() {
        InterstitialAd.load(this, AD_UNIT_ID, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i(TAG, "onAdLoaded");
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // On failure, the message is logged and the field is cleared, so the next
                        // tap's null check requests a new load.
                        Log.i(TAG, loadAdError.getMessage());
                        interstitialAd = null;
                    }
                });
    }

    /**
     * Cancels any existing timer first, so only one countdown ticks and writes the label. It
     * builds the new timer without starting it; resumeGame starts it.
     */
    private void createTimer(long milliseconds) {
        final TextView textView = findViewById(R.id.timer);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Ticks every 50 ms, so the stored remaining time is at most about 50 ms out of date when
        // onResume reads it.
        countDownTimer = new CountDownTimer(milliseconds, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerMilliseconds = millisUntilFinished;
                // Adding 999 before dividing rounds up, so the label shows the seconds still
                // running: 2501 ms shows 3, 1000 ms shows 1, and 1 ms shows 1.
                textView.setText("" + ((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                // Clearing the flag here stops onResume from restarting a countdown that has
                // already finished.
                gameIsInProgress = false;
                textView.setText("!");
            }
        };


    }

    /**
     * Shows the ad only if one has already loaded; otherwise nothing is shown and nothing waits
     * for the pending load.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }

    }

    /**
     * Requests an ad if none is held, opens the category activity and starts the 3000 ms
     * countdown; the five other start methods that call resumeGame follow the same pattern.
     */
    private void startAssult() {
        if (interstitialAd == null) {
            loadAd();
        }

        Intent intent = new Intent(EntryActivity.this, ActivityAssult.class);
        startActivity(intent);
        resumeGame(GAME_LENGTH_MILLISECONDS);
    }

    private void startBombRockets() {
        if (interstitialAd == null) {
            loadAd();
        }

        Intent intent = new Intent(EntryActivity.this, ActivityBombRockets.class);
        startActivity(intent);
        resumeGame(GAME_LENGTH_MILLISECONDS);
    }

    private void startPistols() {
        if (interstitialAd == null) {
            loadAd();
        }

        Intent intent = new Intent(EntryActivity.this, ActivityPistols.class);
        startActivity(intent);
    }

    private void startRevolvers() {
        if (interstitialAd == null) {
            loadAd();
        }

        Intent intent = new Intent(EntryActivity.this, ActivityRevolvers.class);
        startActivity(intent);
        resumeGame(GAME_LENGTH_MILLISECONDS);
    }

    private void startRifles() {
        if (interstitialAd == null) {
            loadAd();
        }

        Intent intent = new Intent(EntryActivity.this, ActivityRifles.class);
        startActivity(intent);
        resumeGame(GAME_LENGTH_MILLISECONDS);
    }

    private void startSnipers() {
        if (interstitialAd == null) {
            loadAd();
        }

        Intent intent = new Intent(EntryActivity.this, ActivitySnipers.class);
        startActivity(intent);
        resumeGame(GAME_LENGTH_MILLISECONDS);
    }

    private void startWeapons() {
        if (interstitialAd == null) {
            loadAd();
        }

        Intent intent = new Intent(EntryActivity.this, ActivityWeapons.class);
        startActivity(intent);
        resumeGame(GAME_LENGTH_MILLISECONDS);
    }

    /**
     * Sets the flag and the remaining time before building the timer, so onResume sees a running
     * game even before the first tick. createTimer must come before start because it replaces the
     * countDownTimer field.
     */
    private void resumeGame(long milliseconds) {
        // Create a new timer for the correct length and start it.

        gameIsInProgress = true;
        timerMilliseconds = milliseconds;
        createTimer(milliseconds);
        countDownTimer.start();
    }

}
