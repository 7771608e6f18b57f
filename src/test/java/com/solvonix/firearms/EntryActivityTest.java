/*
 * Robolectric tests drive EntryActivity through its views: the circle menu, weapon buttons and
 * tooltips, dialogs, banner and interstitial ads, the countdown timer, and one weapon screen's
 * clip playback. setUp pauses the Choreographer, so animation frames advance only when nextFrame
 * idles the main looper by 16 ms, and other delays are advanced by explicit amounts. Menu actions
 * are expected to run 500 ms after a tap, so most tests idle that long before checking results.
 * Helpers reach the private click SoundPool by reflection and mark its sound loaded, so a played
 * click can be checked.
 */
package com.solvonix.firearms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {

    /**
     * The web page the rate item should fall back to once intents that nothing resolves start
     * failing.
     */
    private static final String PAGE = "https://play.google.com/store/apps/details?id=com.solvonix.firearms";
    /**
     * The three arrays are index-aligned: button i, tooltip i and screen class i belong together,
     * and the weapon-button test depends on that order.
     */
    private static final int[] WEAPON_BUTTONS = {R.id.button_id_assult, R.id.button_id_bombrockets,
            R.id.button_id_pistols, R.id.button_id_revolvers, R.id.button_id_rifles,
            R.id.button_id_snipers, R.id.button_id_weapons};
    private static final int[] WEAPON_TOOLTIPS = {R.id.play_tooltip_id_assult, R.id.play_tooltip_id_bombrockets,
            R.id.play_tooltip_id_pistols, R.id.play_tooltip_id_revolvers, R.id.play_tooltip_id_rifles,
            R.id.play_tooltip_id_snipers, R.id.play_tooltip_id_weapons};
    private static final Class<?>[] WEAPON_SCREENS = {ActivityAssult.class, ActivityBombRockets.class,
            ActivityPistols.class, ActivityRevolvers.class, ActivityRifles.class, ActivitySnipers.class,
            ActivityWeapons.class};

    /**
     * Kept so tests can step the activity through pause, resume, stop and destroy.
     */
    private ActivityController<EntryActivity> controller;
    private EntryActivity activity;
    private ActivityMyMenu menu;

    @Before
    public void setUp() {
        // The tooltips bounce for ever; a free-running Choreographer would idle through frames endlessly.
        ShadowChoreographer.setPaused(true);
        // setup() takes the activity through create, start and resume, so the views, menu and ads
        // exist before each test.
        controller = Robolectric.buildActivity(EntryActivity.class).setup();
        activity = controller.get();
        menu = activity.findViewById(R.id.color_id_view);
    }

    /** Each frame of the bouncing tooltips holds plain messages back until the next vsync. */
    private static void nextFrame() {
        // 16 ms is about one frame at 60 Hz. With the Choreographer paused, this is how each
        // bounce frame, and the work queued behind it, is let through.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
    }

    private ShadowSoundPool clickPool() throws Exception {
        // The field is looked up by the name "soundPool", so renaming it in EntryActivity makes
        // these helpers throw NoSuchFieldException.
        Field field = EntryActivity.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        return shadowOf((SoundPool) field.get(activity));
    }

    private ShadowSoundPool loadedClickPool() throws Exception {
        ShadowSoundPool pool = clickPool();
        // Until the load is reported, the first test expects playSoundClick to play nothing, so
        // any test that checks for a click must use this helper.
        pool.notifyResourceLoaded(R.raw.sound_click, true);
        return pool;
    }

    /** Opens the circle menu with its main button, then taps the sub-menu icon at index. */
    private void choose(int index) {
        // The last child is the main button and child index equals sub-menu index, which is the
        // order ActivityMyMenu's addSubMenu maintains. The assertion confirms the menu is open
        // before the sub icon is tapped.
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        assertTrue(menu.isOpened());
        menu.getChildAt(index).performClick();
    }

    private Intent chosenAfterDelay(int index) {
        choose(index);
        // The chosen action is expected to start only after 500 ms. getNextStartedActivity removes
        // the intent it returns, so each started intent is read once.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser;
    }

    private void registerHandler(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        // Any resolve entry makes the intent count as handled once checkActivities(true) is on.
        info.activityInfo.packageName = "browser";
        info.activityInfo.name = "browser.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private String timer() {
        return ((TextView) activity.findViewById(R.id.timer)).getText().toString();
    }

    @Test
    public void startShowsMainScreenPlaysClickOnceLoadedAndDestroyEndsTheBounce() throws Exception {
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("Ad", ((AdView) activity.findViewById(R.id.ad_view)).getText().toString());
        for (int i = 0; i < WEAPON_BUTTONS.length; i++) {
            assertEquals(View.VISIBLE, activity.findViewById(WEAPON_BUTTONS[i]).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(WEAPON_TOOLTIPS[i]).getVisibility());
        }
        assertFalse(menu.isOpened());
        assertEquals("", timer());
        nextFrame();
        // After the first frame, exactly one entry is expected under this tag. The interstitial
        // test later counts the same tag to detect a second load.
        assertEquals(1, ShadowLog.getLogsForTag("MyActivity").size());

        ShadowSoundPool pool = clickPool();
        // A click requested before its sound is loaded is expected to be dropped, not queued:
        // after loading, only the second call plays.
        activity.playSoundClick();
        assertFalse(pool.wasResourcePlayed(R.raw.sound_click));
        pool.notifyResourceLoaded(R.raw.sound_click, true);
        activity.playSoundClick();
        assertTrue(pool.wasResourcePlayed(R.raw.sound_click));

        // Once the screen is destroyed, the bounce that was running ends and none starts again.
        controller.pause().stop().destroy();
        // 1300 ms lets any bounce already in progress run out. The following 75 frames (75 x 16 =
        // 1200 ms) then prove every tooltip's scale stays frozen.
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        float ended = activity.findViewById(R.id.play_tooltip_id_assult).getScaleY();
        for (int frame = 0; frame < 75; frame++) {
            nextFrame();
            for (int tooltip : WEAPON_TOOLTIPS) {
                assertEquals(ended, activity.findViewById(tooltip).getScaleY(), 0f);
            }
        }
    }

    @Test
    public void themeItemsSetTemaAndBackgroundAfterHalfASecond() {
        // Menu items 0, 1, 2, 7 and 8 set tema to 1 through 5 and the matching background in
        // order. For example, i = 3 is item 7, which gives tema 4 and background_04.
        int[] items = {0, 1, 2, 7, 8};
        int[] backgrounds = {R.drawable.background_01, R.drawable.background_02, R.drawable.background_03,
                R.drawable.background_04, R.drawable.background_05};
        View container = activity.findViewById(R.id.container_entry);
        for (int i = 0; i < items.length; i++) {
            choose(items[i]);
            // The menu is expected to close at once, before the delayed theme change.
            assertFalse(menu.isOpened());
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            assertEquals(i + 1, EntryActivity.tema);
            assertEquals(backgrounds[i], shadowOf(container.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void rateOpensMarketAndElseTheWebPage() {
        choose(3);
        assertEquals(Uri.parse("market://details?id=com.solvonix.firearms"),
                shadowOf(activity).getNextStartedActivity().getData());

        // From here, starting an intent that no app handles fails. With no market handler
        // registered, the rate item must fall back to the web page, which registerHandler has made
        // resolvable. Before this point, the market intent is recorded as started.
        shadowOf(activity.getApplication()).checkActivities(true);
        registerHandler(new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE)));
        choose(3);
        assertEquals(Uri.parse(PAGE), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void shareOpensChooserWithMessageAndLink() {
        Intent chooser = chosenAfterDelay(4);
        assertEquals(activity.getString(R.string.chose_one), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The expected text is the message, a blank line, the link, and a trailing newline.
        assertEquals(activity.getString(R.string.share_message) + "\n\n"
                + activity.getString(R.string.share_app_link) + "\n", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void emailOpensChooserAndElseToasts() {
        Intent mail = chosenAfterDelay(5).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("contact@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(activity.getString(R.string.about_app), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // No mail handler is registered, so with checking on the chooser cannot start and a toast
        // is expected instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        choose(5);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(activity.getString(R.string.no_email_clients), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoDialogYesOpensStudioPage() {
        choose(6);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.information_message), shadowOf(dialog).getMessage().toString());
        // Clicking the positive button is expected to open a web page after one frame.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        nextFrame();
        assertEquals(Uri.parse("https://studio.example"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void backClosesMenuAndExitDialogNoKeepsTheApp() throws Exception {
        ShadowSoundPool pool = loadedClickPool();
        // Opens the menu first, so a single Back press must close the menu, play the click and
        // show the quit dialog.
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        activity.onBackPressed();
        assertFalse(menu.isOpened());
        assertTrue(pool.wasResourcePlayed(R.raw.sound_click));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.quit), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.quit_message), shadowOf(dialog).getMessage().toString());
        // The negative button only dismisses the dialog; the activity must not be finishing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        nextFrame();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void weaponButtonsAndTooltipsPlayClickAndOpenTheirScreens() throws Exception {
        ShadowSoundPool pool = loadedClickPool();
        for (int[] ids : new int[][]{WEAPON_BUTTONS, WEAPON_TOOLTIPS}) {
            for (int i = 0; i < ids.length; i++) {
                // Cleared before each tap so each button and tooltip proves its own click.
                pool.clearPlayed();
                activity.findViewById(ids[i]).performClick();
                assertTrue(pool.wasResourcePlayed(R.raw.sound_click));
                assertEquals(WEAPON_SCREENS[i].getName(),
                        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    @Test
    public void countdownRoundsUpResumesFromWhatWasLeftAndPistolsStartsNone() {
        // Frame by frame till the screen is drawn, before the tooltips' first bounce: the first
        // tick then runs at once, with all 3000 ms left.
        for (int frame = 0; frame < 10; frame++) {
            nextFrame();
        }
        // The expected display is the remaining time rounded up to whole seconds: 3000 ms shows
        // "3", and after 1100 ms about 1900 ms is left, which shows "2". After pause and resume it
        // still shows "2", continuing from what was left instead of restarting at 3. Another 2100
        // ms runs past the remaining time, giving "!".
        activity.findViewById(R.id.button_id_assult).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("3", timer());
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals("2", timer());
        controller.pause().resume();
        nextFrame();
        assertEquals("2", timer());
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertEquals("!", timer());

        // The Pistols button must start no new countdown, so the display stays "!".
        activity.findViewById(R.id.button_id_pistols).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("!", timer());
    }

    @Test
    public void tapShowsLoadedInterstitialAndNextTapLoadsAnother() {
        nextFrame();
        // The first tap shows the interstitial loaded at start, logging shown then dismissed under
        // "TAG", and no second load yet. The next tap is expected to trigger a load that logs
        // again under "MyActivity".
        activity.findViewById(R.id.button_id_rifles).performClick();
        assertEquals("The ad was shown.", ShadowLog.getLogsForTag("TAG").get(0).msg);
        assertEquals("The ad was dismissed.", ShadowLog.getLogsForTag("TAG").get(1).msg);
        assertEquals(1, ShadowLog.getLogsForTag("MyActivity").size());

        activity.findViewById(R.id.button_id_rifles).performClick();
        nextFrame();
        assertTrue(ShadowLog.getLogsForTag("MyActivity").size() > 1);
    }

    @Test
    public void bannerFollowsPauseResumeAndDestroy() {
        AdView banner = activity.findViewById(R.id.ad_view);
        controller.pause();
        // The banner is expected to be disabled while paused, enabled on resume, and gone after
        // destroy.
        assertFalse(banner.isEnabled());
        controller.resume();
        assertTrue(banner.isEnabled());
        controller.pause().stop().destroy();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void weaponScreenPlaysOneClipAtATimeAndBackOrDestroyStopsIt() throws Exception {
        // Every clip reports a 500 ms duration and no preparation delay, so playback starts as
        // soon as it is requested.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        activity.findViewById(R.id.button_id_snipers).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The screen class is taken from the started intent, so the test follows whichever Tarama
        // subclass the Snipers button opens.
        Tarama screen = (Tarama) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();

        MediaPlayer previous = null;
        for (int i = 1; i <= 18; i++) {
            // Buttons button1 to button18 and raw clips t1 to t18 are found by name, so button i
            // must play clip ti.
            int button = screen.getResources().getIdentifier("button" + i, "id", screen.getPackageName());
            int clip = screen.getResources().getIdentifier("t" + i, "raw", screen.getPackageName());
            screen.findViewById(button).performClick();
            assertEquals(DataSource.toDataSource("android.resource://com.solvonix.firearms/" + clip),
                    shadowOf(screen.ses).getDataSource());
            assertTrue(screen.ses.isPlaying());
            if (previous != null) {
                // The previous player must have reached END, meaning it was released, so only one
                // clip plays at a time.
                assertEquals(ShadowMediaPlayer.State.END, shadowOf(previous).getState());
            }
            previous = screen.ses;
        }
        screen.onBackPressed();
        // Back is expected to release the player, clear the ses field and finish the screen.
        assertNull(screen.ses);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(previous).getState());
        assertTrue(screen.isFinishing());

        // A screen destroyed without Back, as on rotation, stops and frees its clip too.
        ActivityController<? extends Activity> other = Robolectric.buildActivity(screen.getClass(), intent).setup();
        other.get().findViewById(R.id.button1).performClick();
        MediaPlayer playing = ((Tarama) other.get()).ses;
        other.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
    }
}
