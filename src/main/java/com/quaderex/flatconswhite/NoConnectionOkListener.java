package com.quaderex.flatconswhite;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * OK button of the no-connection dialog shown for a SET_WALLPAPER intent: it closes the dialog.
 */
final class NoConnectionOkListener extends MaterialDialog.ButtonCallback {
    final MainActivity activity;

    NoConnectionOkListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // Only closes the dialog; unlike the drawer's retry button, no section is reopened.
        dialog.dismiss();
    }
}
