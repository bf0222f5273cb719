/*
 * Drives the settings screen of a licensed MainActivity through its navigation drawer and checks
 * that each setting both changes a stored preference and takes visible effect. openSettings clicks
 * drawer row 6 and returns the fragment tagged settings, tapRow opens a setting's choice dialog,
 * and choose selects an index and confirms it. The settings covered are the app theme, the
 * launcher-icon mode, the cache and temp size readouts with their clear buttons, and the drawer
 * width; formatSize is also checked on its own. After a change that rebuilds the activity, the
 * tests read controller.get() again instead of keeping an old activity.
 */
package com.quaderex.flatconswhite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quaderex.flatconswhite.c.ThemePrefs;
import com.quaderex.flatconswhite.c.UiPrefs;
import com.quaderex.flatconswhite.fragment.SettingsFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Kept as a field because tests read controller.get() again after settings that rebuild the
     * activity.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        UiPrefs.setLicensed(RuntimeEnvironment.getApplication(), true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the drawer's Settings row (position 6) and returns the settings screen. */
    private SettingsFragment openSettings() {
        MainActivity activity = controller.get();
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        // getView(6, null, drawer) builds a fresh row view only to pass to performItemClick,
        // together with position 6 and id 6.
        drawer.performItemClick(drawer.getAdapter().getView(6, null, drawer), 6, 6);
        idle();
        // Returns null if row 6 does not open the settings fragment, and the callers then fail
        // with a NullPointerException on getView().
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("settings");
    }

    /** Taps row 0 of a settings list and returns the dialog it opens. */
    private MaterialDialog tapRow(SettingsFragment fragment, int listId) {
        ListView list = (ListView) fragment.getView().findViewById(listId);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle();
        // The cast fails with a ClassCastException if the row opened some other kind of dialog.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static void choose(MaterialDialog dialog, int which) {
        // Selects the index and then presses the positive button, which is what makes the choice
        // take effect.
        dialog.setSelectedIndex(which);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /** A dark dialog has light title text. */
    private static boolean lightText(int color) {
        // Treats a colour as light when red, green and blue sum to more than 384; for example
        // white sums to 765 and black to 0.
        return Color.red(color) + Color.green(color) + Color.blue(color) > 3 * 128;
    }

    @Test
    public void appThemeIsStoredAndTheActivityComesBackInIt() {
        MaterialDialog dialog = tapRow(openSettings(), R.id.listview_theme_app);
        assertEquals("App Theme", dialog.getTitleView().getText().toString());
        // Index 0 is selected before any choice, and its title text is not light, so the dialog is
        // not dark.
        assertEquals(0, dialog.getSelectedIndex());
        assertFalse(lightText(dialog.getTitleView().getCurrentTextColor()));

        // Choosing index 1 stores theme 1 and rebuilds the activity, so the drawer is read through
        // controller.get() afterwards.
        choose(dialog, 1);
        assertEquals(1, ThemePrefs.getThemeSetting(RuntimeEnvironment.getApplication()));
        MainActivity recreated = controller.get();
        // Unchecked drawer rows are white on the dark theme.
        ListView drawer = (ListView) recreated.findViewById(R.id.left_drawer);
        // Row 2 is built anew by the adapter, so its label colour reflects the theme in force at
        // that moment.
        TextView home = (TextView) drawer.getAdapter().getView(2, null, drawer).findViewById(R.id.navmenuitem_label);
        assertEquals(Color.WHITE, home.getCurrentTextColor());

        MaterialDialog again = tapRow(openSettings(), R.id.listview_theme_app);
        // Reopened, the dialog shows the stored index and a light title, so the dialog itself
        // follows the dark theme.
        assertEquals(1, again.getSelectedIndex());
        assertTrue(lightText(again.getTitleView().getCurrentTextColor()));
    }

    @Test
    public void removeAppHidesAndShowsTheIconAndStoresTheMode() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName icon = new ComponentName(RuntimeEnvironment.getApplication(), LauncherActivity.class);
        SettingsFragment settings = openSettings();
        MaterialDialog dialog = tapRow(settings, R.id.listview_remove);
        // No mode is stored yet, so the dialog opens with nothing selected, -1.
        assertEquals(-1, dialog.getSelectedIndex());
        choose(dialog, 0);
        // Choice 0 disables the LauncherActivity component.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(icon));

        // The stored mode is applied again at the next start.
        pm.setComponentEnabledSetting(icon, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(icon));

        // The settings fragment from before that second start is reused; choice 1 enables the
        // component again.
        choose(tapRow(settings, R.id.listview_remove), 1);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(icon));
    }

    /**
     * Creates the directory if needed and writes a file of the given number of zero bytes, so
     * directory sizes are known exactly.
     */
    private static void write(File dir, String name, int bytes) throws Exception {
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name));
        out.write(new byte[bytes]);
        out.close();
    }

    @Test
    public void cacheAndTempShowTheirSizeAndClear() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // 1000 bytes in a subdirectory plus 500 at the top make 1500 bytes, shown as 1.5 kB, which
        // checks that nested files are counted.
        write(new File(cache, "sub"), "a", 1000);
        write(cache, "b", 500);
        // The temp folder is external storage plus two string-resource folder names joined by a
        // slash; 2,500,000 bytes in its Wallpapers subfolder should read 2.5 MB.
        File temp = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication()
                .getString(R.string.main_external_storage_folder) + "/" + RuntimeEnvironment.getApplication()
                .getString(R.string.theme_external_storage_folder));
        write(new File(temp, "Wallpapers"), "wall.png", 2500000);

        SettingsFragment settings = openSettings();
        TextView cacheText = (TextView) settings.getView().findViewById(R.id.cachetext);
        TextView dirText = (TextView) settings.getView().findViewById(R.id.appdirectorytext);
        // The files are written before openSettings and the readouts are correct as soon as the
        // screen opens.
        assertEquals("Current Cache Size 1.5 kB", cacheText.getText().toString());
        assertEquals("Current Dir Size 2.5 MB", dirText.getText().toString());

        settings.getView().findViewById(R.id.cachebutton).performClick();
        assertEquals("Current Cache Size 0 B", cacheText.getText().toString());
        assertEquals("Cache Cleared Successfully", ShadowToast.getTextOfLatestToast());
        // cache.list() returns null for a missing directory, so a length of 0 also shows the cache
        // directory itself is kept and only emptied.
        assertEquals(0, cache.list().length);

        settings.getView().findViewById(R.id.appdirectorybutton).performClick();
        assertEquals("Current Dir Size 0 B", dirText.getText().toString());
        assertEquals("Temp Cleared Successfully", ShadowToast.getTextOfLatestToast());
        // Likewise the temp folder survives while its Wallpapers subfolder is removed.
        assertEquals(0, temp.list().length);
    }

    @Test
    public void reduceDrawerFlipsTheModeAndTheLayout() {
        // Layout widths are in pixels, so the expected dp widths are scaled by density; at density
        // 1.0, 240dp is 240 pixels.
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        CheckBox box = (CheckBox) openSettings().getView().findViewById(R.id.drawer_checkbox);
        assertFalse(box.isChecked());
        // Checking the box stores drawer mode 1 and rebuilds the activity with the other layout,
        // so the drawer is looked up again through the controller.
        box.performClick();
        idle();
        assertEquals(1, UiPrefs.getDrawerMode(RuntimeEnvironment.getApplication()));
        // activity_drawer (mode 1) has the 240dp drawer, activity_drawer_no the 300dp one.
        assertEquals((int) (240 * density), controller.get().findViewById(R.id.left_drawer).getLayoutParams().width);

        // Settings opened on the rebuilt activity show the box checked from the stored mode;
        // unchecking it returns to mode 0 and the wider drawer.
        box = (CheckBox) openSettings().getView().findViewById(R.id.drawer_checkbox);
        assertTrue(box.isChecked());
        box.performClick();
        idle();
        assertEquals(0, UiPrefs.getDrawerMode(RuntimeEnvironment.getApplication()));
        assertEquals((int) (300 * density), controller.get().findViewById(R.id.left_drawer).getLayoutParams().width);
    }

    @Test
    public void formatSizeUsesPowersOfAThousand() {
        // Units step by 1000 rather than 1024, with one decimal above bytes: 999 stays in bytes,
        // 1000 is 1.0 kB, and Long.MAX_VALUE, about 9.22 times 10^18, is 9.2 EB.
        assertEquals("999 B", SettingsFragment.formatSize(999));
        assertEquals("1.0 kB", SettingsFragment.formatSize(1000));
        assertEquals("1.0 MB", SettingsFragment.formatSize(1000000));
        assertEquals("9.2 EB", SettingsFragment.formatSize(Long.MAX_VALUE));
    }
}
