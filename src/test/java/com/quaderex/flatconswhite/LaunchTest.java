/*
 * Robolectric tests for start-up and navigation. The launcher activity hands off to Splash, which
 * starts MainActivity on Home after at least two seconds. The changelog dialog appears on a
 * version's first start, with the light or dark page chosen by theme. Each drawer row swaps
 * content_frame, the toolbar title and the checked row. From another screen, back returns to Home;
 * a second back finishes the activity.
 */
package com.quaderex.flatconswhite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quaderex.flatconswhite.c.ThemePrefs;
import com.quaderex.flatconswhite.c.UiPrefs;
import com.quaderex.flatconswhite.fragment.ContactFragment;
import com.quaderex.flatconswhite.fragment.ContributeFragment;
import com.quaderex.flatconswhite.fragment.HelpFragment;
import com.quaderex.flatconswhite.fragment.HomeFragment;
import com.quaderex.flatconswhite.fragment.IconsFragment;
import com.quaderex.flatconswhite.fragment.SettingsFragment;
import com.quaderex.flatconswhite.core.wallpaper.RetryWallpaperFragment;
import com.quaderex.flatconswhite.fragment.drawer.DrawerItem;
import com.quaderex.flatconswhite.fragment.drawer.NavDrawerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start through the splash, the first-start changelog, and the drawer with back. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void licensed() {
        UiPrefs.setLicensed(context, true);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void launcherOpensSplashThenHomeAfterTwoSeconds() throws Exception {
        // setup() runs the launcher, which must start Splash and finish itself right away.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent toSplash = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Splash.class.getName(), toSplash.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        long started = System.currentTimeMillis();
        Splash splash = Robolectric.buildActivity(Splash.class, toSplash).setup().get();
        // Splash waits on loaderThread; joining it for at most ten seconds waits for the hand-off,
        // and the elapsed wall time must be at least 2000 ms.
        splash.loaderThread.join(10000);
        assertTrue(System.currentTimeMillis() - started >= 2000);
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        idle();
        // toolbar is a static field, so it must point at the toolbar of this newest activity.
        assertEquals(NavDrawerActivity.toolbar, main.findViewById(R.id.toolbar));
        assertTrue(shown(main) instanceof HomeFragment);
        ListView drawer = NavDrawerActivity.drawerList;
        // Drawer rows by position, header at 0 and an untitled row at 5; the positions used in
        // these tests follow this list.
        String[] rows = {"Header", "Home", "Wallpaper", "Search Icons", "Contribute", "", "Settings", "Contact", "Help"};
        assertEquals(rows.length, drawer.getAdapter().getCount());
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], ((DrawerItem) drawer.getAdapter().getItem(i)).getTitle());
        }
        // Home's row, position 1, is checked on arrival.
        assertEquals(1, drawer.getCheckedItemPosition());
    }

    private static MaterialDialog changelog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MaterialDialog && dialog.isShowing());
        return (MaterialDialog) dialog;
    }

    private static String changelogPage() {
        WebView page = (WebView) changelog().getCustomView().findViewById(R.id.webview);
        return shadowOf(page).getLastLoadedUrl();
    }

    @Test
    public void firstStartOfAVersionShowsTheChangelogOnce() throws Exception {
        start();
        // On the version's first start the dialog loads the light asset page when no dark theme is
        // set.
        assertEquals("file:///android_asset/changelog_light.html", changelogPage());
        GridView grid = (GridView) changelog().getCustomView().findViewById(R.id.icon_grid);
        // The grid's adapter arrives from background work, so the loop sleeps 20 ms and idles up
        // to 100 times, about two seconds, until it is set.
        for (int i = 0; i < 100 && grid.getAdapter() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(context.getResources().getStringArray(R.array.changelog_icons).length, grid.getAdapter().getCount());

        changelog().dismiss();
        start();
        // The latest dialog is still the dismissed one, so the second start showed no new
        // changelog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void darkThemeShowsTheDarkChangelogPage() {
        ThemePrefs.setThemeSetting(start(), 1);
        // Clearing the preferences named by theme_title lets the next start show the changelog
        // again, while theme setting 1 from the first start still gives the dark page.
        context.getSharedPreferences(context.getString(R.string.theme_title), Context.MODE_PRIVATE).edit().clear().commit();
        start();
        assertEquals("file:///android_asset/changelog_dark.html", changelogPage());
    }

    private static void row(MainActivity activity, int position) {
        ListView list = NavDrawerActivity.drawerList;
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    @Test
    public void drawerRowsOpenTheirScreensAndBackReturnsHome() {
        MainActivity activity = start();
        // Each entry is drawer position, expected fragment class and toolbar title; Home comes
        // last, so the loop ends where it began.
        Object[][] rows = {{2, RetryWallpaperFragment.class, "Wallpaper"}, {3, IconsFragment.class, "Search Icons"},
                {4, ContributeFragment.class, "Contribute"}, {6, SettingsFragment.class, "Settings"},
                {7, ContactFragment.class, "Contact"}, {8, HelpFragment.class, "Help"}, {1, HomeFragment.class, "Home"}};
        for (Object[] row : rows) {
            row(activity, (Integer) row[0]);
            assertEquals(row[1], shown(activity).getClass());
            assertEquals(row[2], activity.getSupportActionBar().getTitle());
            assertEquals(row[0], NavDrawerActivity.drawerList.getCheckedItemPosition());
        }

        // From Contact, one back returns to Home without finishing, with Home's row checked and
        // its title restored.
        row(activity, 7);
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof HomeFragment);
        assertEquals(1, NavDrawerActivity.drawerList.getCheckedItemPosition());
        assertEquals("Home", NavDrawerActivity.toolbar.getTitle());
        assertFalse(activity.isFinishing());

        // Back on Home finishes the activity; isFinishing is set at once, so no idle is needed.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
