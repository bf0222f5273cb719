/*
 * Each stored choice lives under its own key in the default shared preferences, and every setter
 * commits synchronously. The remove mode is only stored by setRemoveMode. It takes effect when
 * applyUi runs: that call enables or disables LauncherActivity's component, which shows or hides
 * the launcher icon.
 */
package com.quaderex.flatconswhite.c;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.quaderex.flatconswhite.LauncherActivity;

/**
 * Stored UI choices: wallpaper grid columns, drawer mode, remove mode and the licensed state.
 */
public final class UiPrefs {
    private static final String KEY_COLUMNS = "wallpaper_columns";
    private static final String KEY_DRAWER = "drawer_mode";
    private static final String KEY_REMOVE = "remove_mode";
    private static final String KEY_LICENSED = "licensed";

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static int getColumns(Context context) {
        // With nothing stored, the wallpaper grid uses 2 columns.
        return prefs(context).getInt(KEY_COLUMNS, 2);
    }

    public static void setColumns(Context context, int columns) {
        prefs(context).edit().putInt(KEY_COLUMNS, columns).commit();
    }

    /** 1 gives activity_drawer, any other value activity_drawer_no. */
    public static int getDrawerMode(Context context) {
        // The default 0 means a fresh install gets activity_drawer_no until mode 1 is stored.
        return prefs(context).getInt(KEY_DRAWER, 0);
    }

    public static void setDrawerMode(Context context, int mode) {
        prefs(context).edit().putInt(KEY_DRAWER, mode).commit();
    }

    public static void setRemoveMode(Context context, int mode) {
        prefs(context).edit().putInt(KEY_REMOVE, mode).commit();
    }

    public static boolean isLicensed(Context context) {
        return prefs(context).getBoolean(KEY_LICENSED, false);
    }

    public static void setLicensed(Context context, boolean licensed) {
        prefs(context).edit().putBoolean(KEY_LICENSED, licensed).commit();
    }

    /**
     * Applies the stored remove mode: 0 keeps the app icon hidden, any other stored mode shows it.
     */
    public static void applyUi(Activity activity) {
        // Nothing changes until a remove mode has been stored, so a fresh install keeps the
        // component state declared in its manifest. The default 1 passed to getInt below is never
        // used, because the key is known to exist. DONT_KILL_APP keeps this process running while
        // the component state changes.
        if (prefs(activity).contains(KEY_REMOVE)) {
            activity.getPackageManager().setComponentEnabledSetting(new ComponentName(activity, LauncherActivity.class),
                    prefs(activity).getInt(KEY_REMOVE, 1) == 0 ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                            : PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
    }
}
