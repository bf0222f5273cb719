/*
 * Handles the agree button of the dialog that ColorDialogClickListener shows. It starts a VIEW
 * intent for a fixed web page through that listener's hosting fragment.
 */
package com.quaderex.flatconswhite.fragment;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;

final class GithubLinkDialogCallback extends MaterialDialog.ButtonCallback {
    final ColorDialogClickListener listener;

    GithubLinkDialogCallback(ColorDialogClickListener colorDialogClickListener) {
        this.listener = colorDialogClickListener;
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse("https://github.com/example-developer/icon-pack"));
        this.listener.fragment.startActivity(intent);
    }
}
