/*
 * When the unlicensed dialog is cancelled instead of answered by a button, this finishes the
 * MainActivity it was given, so the app closes rather than staying open behind it.
 */
package com.quaderex.flatconswhite;

import android.content.DialogInterface;

/**
 * Cancelling the unlicensed dialog closes the app.
 */
final class UnlicensedCancelListener implements DialogInterface.OnCancelListener {
    final MainActivity activity;

    UnlicensedCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
