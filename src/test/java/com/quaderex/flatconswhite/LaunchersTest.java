/*
 * Checks the launcher list reached from the Home screen's apply button. setUp marks the app
 * licensed, registers two launcher packages with the shadow package manager, starts MainActivity,
 * clicks the button and lays out the RecyclerView so its cards exist. The tests then read cards by
 * adapter position. They expect installed launchers ahead of missing ones, a tap on an installed
 * launcher to send that launcher's apply intent or broadcast, and a tap on a missing one to open
 * its store page or, when nothing can open that, to show a toast.
 */
package com.quaderex.flatconswhite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaderex.flatconswhite.c.UiPrefs;
import com.quaderex.flatconswhite.fragment.LauncherListFragment;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchersTest {
    private Application app;
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Set before the activity starts; LicenseTest shows that an unlicensed start puts the
        // licence check in place of Home.
        UiPrefs.setLicensed(app, true);
        // Only these two packages are installed, so their cards should read Installed and the
        // others Not Installed.
        install("com.teslacoilsw.launcher");
        install("com.gau.go.launcherex");
        // setup() drives the activity through create, start and resume, so its views exist before
        // the click.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Home screen's apply button.
        activity.findViewById(R.id.home_apply).performClick();
        // Runs the fragment transaction and other main-looper work posted by the click, so the
        // launcher list is attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // A RecyclerView creates view holders only during layout, so it is measured and laid out
        // at exactly 480 by 5000 pixels, tall enough for the cards the tests read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 5000);
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private View card(int position) {
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // so this throws a NullPointerException for a card outside the laid-out area.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Checks a card's title, that its icon has a drawable, and the status label's text and colour;
     * the colour resource is resolved through the app's resources so it compares with the int the
     * TextView reports.
     */
    private void assertCard(int position, String title, String status, int colorRes) {
        View card = card(position);
        assertEquals(title, ((TextView) card.findViewById(R.id.launcher_title)).getText().toString());
        assertNotNull(((ImageView) card.findViewById(R.id.launcher_icon)).getDrawable());
        TextView installed = (TextView) card.findViewById(R.id.launcher_installed);
        assertEquals(status, installed.getText().toString());
        assertEquals(app.getResources().getColor(colorRes), installed.getCurrentTextColor());
    }

    @Test
    public void applyButtonListsInstalledLaunchersFirst() {
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("launcher") instanceof LauncherListFragment);
        assertEquals("Apply", activity.getSupportActionBar().getTitle().toString());
        // One card per entry of the launchers string array, so adding an entry changes the
        // expected count without editing the test.
        assertEquals(app.getResources().getStringArray(R.array.launchers).length, list.getAdapter().getItemCount());
        // Positions 0 and 1 hold the two installed packages and positions 2 and 3 uninstalled
        // ones, which shows installed entries are moved ahead.
        assertCard(0, "GO Launcher EX", "Installed", R.color.applycards_installed);
        assertCard(1, "Nova Launcher", "Installed", R.color.applycards_installed);
        assertCard(2, "Action Launcher", "Not Installed", R.color.applycards_notinstalled);
        assertCard(3, "ADW Launcher", "Not Installed", R.color.applycards_notinstalled);
    }

    @Test
    public void tapSendsTheLaunchersApplyIntentWithThisPackage() {
        // Position 1 is the package installed first in setUp; the click must start an activity
        // with that launcher's action and package, carrying this app's package name as the theme
        // extra.
        card(1).performClick();
        Intent nova = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.teslacoilsw.launcher.APPLY_ICON_THEME", nova.getAction());
        assertEquals("com.teslacoilsw.launcher", nova.getPackage());
        assertEquals(app.getPackageName(), nova.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE"));

        // GO takes a broadcast, then the launcher is opened.
        card(0).performClick();
        // The last recorded broadcast is taken rather than the first, so broadcasts sent earlier
        // in the test do not affect the check.
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        Intent go = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.gau.go.launcherex.MyThemes.mythemeaction", go.getAction());
        assertEquals(app.getPackageName(), go.getStringExtra("pkgname"));
        // The earlier getNextStartedActivity call already consumed the intent from the first
        // click, so this reads the activity started after the broadcast.
        assertEquals("com.gau.go.launcherex", shadowOf(activity).getNextStartedActivity().getPackage());
    }

    @Test
    public void missingLauncherOpensItsStorePageOrToasts() {
        card(2).performClick();
        assertEquals("market://details?id=com.actionlauncher.playstore",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // checkActivities(true) makes the shadow refuse intents that no registered activity
        // resolves, which forces the path where the store cannot be opened and a toast is shown.
        shadowOf(app).checkActivities(true);
        card(3).performClick();
        assertEquals("Cannot Find Play Store to open", ShadowToast.getTextOfLatestToast());
    }
}
