/*
 * The Quit button of the unlicensed dialog finishes the MainActivity it was given, ending the app
 * the same way a cancel of that dialog does.
 */
package com.quaderex.flatconswhite;

import android.content.DialogInterface;

/**
 * The unlicensed dialog's Quit button: closes the app.
 */
final class UnlicensedQuitListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    UnlicensedQuitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
