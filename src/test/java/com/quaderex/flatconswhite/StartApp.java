/*
 * Runs the app's start path once and prints a text snapshot of the resulting screen instead of
 * asserting anything. It starts the local WallpaperServer on the port of the wallpaper_server URL,
 * builds LauncherActivity, hands the intent it starts to Splash, waits for the splash loader
 * thread and hands the intent Splash started to MainActivity. It then prints the action-bar title,
 * the fragment in the content frame, the texts of a showing dialog and every drawer row, marking
 * checked rows. The server is stopped in finally even when a step throws.
 */
package com.quaderex.flatconswhite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.quaderex.flatconswhite.fragment.drawer.DrawerItem;
import com.quaderex.flatconswhite.fragment.drawer.NavDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import wallpaperserver.WallpaperServer;

/**
 * The start command of the README (not one of the tests): starts the wallpaper server stand-in,
 * then LauncherActivity, follows Splash into MainActivity and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the port of the configured server URL is used, the same port the wallpaper screens
        // request from.
        WallpaperServer server = new WallpaperServer(Uri.parse(app.getString(R.string.wallpaper_server)).getPort());
        server.start();
        try {
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            // Each activity is built from the intent the previous one started, so this follows the
            // real start chain rather than opening MainActivity directly.
            Splash splash = Robolectric.buildActivity(Splash.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
            // Splash loads on its own thread; joining it first means the loading has finished and
            // the intent it starts exists before getNextStartedActivity reads it.
            splash.loaderThread.join();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            StringBuilder out = new StringBuilder("\n== Screen\n");
            out.append("Title: ").append(main.getSupportActionBar().getTitle()).append('\n');
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            out.append("Fragment: ").append(shown == null ? "none" : shown.getClass().getSimpleName()).append('\n');
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog may already be dismissed, so only one still showing is printed.
            if (dialog != null && dialog.isShowing()) {
                out.append("Dialog:");
                texts(dialog.getWindow().getDecorView(), out);
                out.append('\n');
            }
            out.append("Drawer rows:\n");
            ListAdapter rows = NavDrawerActivity.drawerList.getAdapter();
            for (int i = 0; i < rows.getCount(); i++) {
                // Checked rows get an asterisk prefix, the others spaces of the same width, so
                // titles line up.
                boolean checked = NavDrawerActivity.drawerList.isItemChecked(i);
                out.append(checked ? "  * " : "    ").append(((DrawerItem) rows.getItem(i)).getTitle()).append('\n');
            }
            System.out.println(out);
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth first and appends each shown, non-empty TextView's text in
     * brackets; buttons are TextViews, so their labels appear too, while hidden or empty TextViews
     * add nothing.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
