package com.quaderex.flatconswhite.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.quaderex.flatconswhite.R;

/**
 * Progress dialog shown while the wallpaper is written for cropping; MainActivity dismisses
 * {@link #dialog} when the crop screen is about to open.
 */
public class CropDialog extends DialogFragment {
    public ProgressDialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept in a public field so MainActivity can dismiss it; null until onCreateDialog has
        // run.
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.crop_preparing));
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        return dialog;
    }
}
