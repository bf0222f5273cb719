/*
 * Every theme getter derives from one stored int, app_theme, kept in the default shared
 * preferences. setThemeSetting writes it synchronously and recreates the activity. applyTheme maps
 * it to a style, so it must run before the activity inflates its views for the style to take
 * effect. The icon getters return fixed drawable names.
 */
package com.quaderex.flatconswhite.c;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import com.quaderex.flatconswhite.R;

/**
 * The stored app theme (app_theme_options): 0 light, 1 dark, 2 light with a dark toolbar.
 */
public final class ThemePrefs {
    private static final String KEY_THEME = "app_theme";

    public static int getThemeSetting(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_THEME, 0);
    }

    /**
     * Stores the setting and restarts the activity, so that its theme and drawer layout follow.
     */
    public static void setThemeSetting(Activity activity, int setting) {
        // commit writes before returning, so the recreated activity reads the new value when it
        // calls applyTheme.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt(KEY_THEME, setting).commit();
        activity.recreate();
    }

    public static int getThemeMode(Context context) {
        return getThemeSetting(context);
    }

    /** 0 light, 1 dark content (cards and the like). */
    public static int getTheme(Context context) {
        return getBackgroundMode(context);
    }

    public static int getAppTheme(Context context) {
        return getThemeSetting(context);
    }

    /** 0 light, 1 dark background. */
    public static int getBackgroundMode(Context context) {
        // Setting 2 gives 0 here but 1 from getToolbarTheme: a light background under a dark
        // toolbar. Only setting 1 makes the background dark.
        return getThemeSetting(context) == 1 ? 1 : 0;
    }

    public static int getDialogThemeMode(Context context) {
        return getBackgroundMode(context);
    }

    /** 0 light, 1 dark toolbar. */
    public static int getToolbarTheme(Context context) {
        // Settings 1 and 2, and any unknown stored value, give a dark toolbar; only 0 keeps it
        // light.
        return getThemeSetting(context) == 0 ? 0 : 1;
    }

    public static void applyTheme(Activity activity) {
        switch (getThemeSetting(activity)) {
            case 1:
                activity.setTheme(R.style.AppTheme_Dark);
                break;
            case 2:
                activity.setTheme(R.style.AppTheme_LightDarkToolbar);
                break;
            // Any value other than 1 or 2, including the default 0 and unknown stored values,
            // falls back to the light style.
            default:
                activity.setTheme(R.style.AppTheme_Light);
        }
    }

    public static String getHomeIcon() {
        return "ic_home";
    }

    public static String getWallpaperIcon() {
        return "ic_wallpaper";
    }

    public static String getSearchIcon() {
        return "ic_search";
    }

    public static String getContributeIcon() {
        return "ic_contribute";
    }
}
