package com.quaderex.flatconswhite.c;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * Tells the first start of a version apart from later ones.
 */
public final class VersionChecker {
    private static final String KEY_VERSION = "version_code";

    /**
     * Returns 0 when this app's version differs from the one stored in prefs, and stores it;
     * 1 when it is the same.
     */
    public static int checkVersion(Context context, SharedPreferences prefs) {
        int version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is expected to be found; if it is not, version 0 is compared
            // and stored.
            version = 0;
        }
        // With nothing stored, -1 makes the first start count as a new version.
        if (prefs.getInt(KEY_VERSION, -1) == version) {
            return 1;
        }
        prefs.edit().putInt(KEY_VERSION, version).commit();
        return 0;
    }
}
