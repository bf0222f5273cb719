package com.quaderex.flatconswhite.util;

import android.app.Activity;
import android.content.Intent;

import com.quaderex.flatconswhite.MainActivity;
import com.quaderex.flatconswhite.c.UiPrefs;

/**
 * Stores the licence state (1 licensed) and restarts into the app: a fresh MainActivity replaces
 * the current one.
 */
public final class LicenseState {
    public static void setState(Activity activity, int state) {
        // Only 1 counts as licensed; 0, negative and any other value store unlicensed. It is
        // written before the restart, so the new state is already stored when MainActivity starts.
        UiPrefs.setLicensed(activity, state == 1);
        // MainActivity is singleTop: a new task makes a fresh one instead of a new intent.
        activity.startActivity(new Intent(activity, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }
}
