package com.quaderex.flatconswhite;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Button of the no-connection dialog shown for the drawer's Wallpaper row: it closes the dialog and
 * tries the wallpaper section again.
 */
final class NoConnectionRetryListener extends MaterialDialog.ButtonCallback {
    final MainActivity activity;

    NoConnectionRetryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
        // Dismissed before selectSection(102) runs, so a dialog shown again by that call is not
        // closed here.
        activity.selectSection(102);
    }
}
