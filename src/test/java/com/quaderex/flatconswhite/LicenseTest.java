/*
 * Exercises the licence gate that MainActivity shows when no licence is stored: the start puts
 * LicenseFragment in the content frame and a buy dialog on screen. The helpers start the activity
 * and drain the main looper, read the fragment in content_frame, and build that fragment's
 * callback by reflection, so allow and dontAllow can be called the way a licence checker would
 * call them. The tests cover buying, quitting, cancelling and retrying, entry intents that must
 * not get past the check, and a successful check that stores the licence and restarts into Home.
 */
package com.quaderex.flatconswhite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.quaderex.flatconswhite.c.UiPrefs;
import com.quaderex.flatconswhite.fragment.HomeFragment;
import com.quaderex.flatconswhite.fragment.LicenseFragment;
import com.quaderex.flatconswhite.fragment.drawer.NavDrawerActivity;
import com.quaderex.flatconswhite.licensing.LicenseCheckerCallback;

import java.lang.reflect.Constructor;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LicenseTest {

    private static void idle() {
        // Drains everything queued on the main looper, so posted fragment transactions and dialog
        // work have run before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity start(Intent intent) {
        // Builds and resumes MainActivity with the given intent, then idles so the fragment chosen
        // at start is attached.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static String message(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /** The licence callback of the shown LicenseFragment, as the checker would call it. */
    private static LicenseCheckerCallback callback(MainActivity activity) throws Exception {
        // The callback class is looked up by name and its constructor made accessible instead of
        // being constructed directly; the constructor takes the fragment and a byte, here 0.
        Constructor<?> c = Class.forName("com.quaderex.flatconswhite.fragment.LicenseCallback")
                .getDeclaredConstructor(LicenseFragment.class, byte.class);
        c.setAccessible(true);
        return (LicenseCheckerCallback) c.newInstance(shown(activity), (byte) 0);
    }

    private static void click(AlertDialog dialog, int which) {
        // Clicks a dialog button and idles, so effects of the click such as a started activity or
        // finish() are visible to the caller.
        dialog.getButton(which).performClick();
        idle();
    }

    @Test
    public void unlicensedStartShowsTheCheckAndTheBuyDialog() {
        MainActivity activity = start(new Intent());
        assertTrue(shown(activity) instanceof LicenseFragment);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The expected text is loaded from the same string resource, so a change of wording does
        // not break the test.
        assertEquals(message(R.string.unlicensed_dialog_body), shadowOf(dialog).getMessage().toString());
        assertEquals(message(R.string.buy_button), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());

        // The same dialog is clicked again after the buy button, so its negative button must still
        // exist; quitting must finish the activity.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());

        // A second activity checks that cancelling the dialog without any button also finishes the
        // activity.
        MainActivity other = start(new Intent());
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle();
        assertTrue(other.isFinishing());
    }

    @Test
    public void retryReasonShowsRetryDialogWhichChecksAgain() throws Exception {
        MainActivity activity = start(new Intent());
        Fragment first = shown(activity);
        // Refuses with reason 291, and the test expects the retry dialog rather than the buy
        // dialog for it.
        callback(activity).dontAllow(291);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message(R.string.unlicensed_dialog_retry_body), shadowOf(dialog).getMessage().toString());
        assertEquals(message(R.string.retry_button), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // Retry must replace the licence fragment with a new instance, which assertNotSame
        // confirms, and that new check is refused in turn.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(shown(activity) instanceof LicenseFragment);
        assertNotSame(first, shown(activity));
        // The new check is refused again: the buy dialog comes back.
        assertEquals(message(R.string.unlicensed_dialog_body),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void pickerAndWallpaperStartsDoNotPassTheCheck() {
        // For each entry action, neither the fragment tagged icons nor the one tagged wallpaper
        // may be added, and the buy dialog must show.
        for (String action : new String[] {"org.adw.launcher.icons.ACTION_PICK_ICON", Intent.ACTION_PICK,
                Intent.ACTION_GET_CONTENT, Intent.ACTION_SET_WALLPAPER}) {
            // Cleared before each start so getLatestAlertDialog reports only the dialog from that
            // start.
            ShadowAlertDialog.reset();
            MainActivity activity = start(new Intent(action));
            // The action string is the assertion message, so a failure names the intent that got
            // through.
            assertTrue(action, shown(activity) instanceof LicenseFragment);
            assertNull(action, activity.getSupportFragmentManager().findFragmentByTag("icons"));
            assertNull(action, activity.getSupportFragmentManager().findFragmentByTag("wallpaper"));
            assertEquals(message(R.string.unlicensed_dialog_body),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }

        // The options menu offers no About in place of the check.
        MainActivity activity = start(new Intent());
        // performIdentifierAction returns false when no item with this id was performed, so About
        // cannot be reached while the check is shown.
        assertFalse(NavDrawerActivity.toolbar.getMenu().performIdentifierAction(R.id.menu_item_about, 0));
        idle();
        assertTrue(shown(activity) instanceof LicenseFragment);

        // Buy, then back: the app is left, Home never shows.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // Back after the buy button must finish the activity, and no fragment tagged home may have
        // been added.
        activity.onBackPressed();
        idle();
        assertTrue(activity.isFinishing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("home"));
    }

    @Test
    public void allowStoresTheLicenceAndRestartsIntoHome() throws Exception {
        MainActivity activity = start(new Intent());
        // The licence must be stored at once, before any looper time passes.
        callback(activity).allow();
        assertTrue(UiPrefs.isLicensed(activity));
        // Advances the main-looper clock by 1.5 seconds, so a restart that allow() posts with a
        // delay of up to that long has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Started again from the restart intent with the licence stored, the activity shows Home
        // and never adds the fragment tagged license.
        MainActivity later = start(restart);
        assertTrue(shown(later) instanceof HomeFragment);
        assertNull(later.getSupportFragmentManager().findFragmentByTag("license"));
    }
}
