/*
 * Shows a confirmation dialog when the view it is attached to is clicked. Its agree button goes to
 * GithubLinkDialogCallback, which reaches the hosting HomeFragment through this listener's
 * package-visible fragment field.
 */
package com.quaderex.flatconswhite.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quaderex.flatconswhite.R;
import com.quaderex.flatconswhite.ThemeApp;
import com.b.a.a.a.aq;

final class ColorDialogClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    ColorDialogClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        ThemeApp.getTracker().a(aq.a("ui_action", "button_press", "view_screens").a());
        // getActivity() is null once the fragment is detached, so the click must arrive while the
        // fragment is attached.
        new MaterialDialog.Builder(fragment.getActivity())
                .typeface("Roboto-Light.ttf", "RobotoSlab-Light.ttf")
                .titleColorRes(R.color.theme_dark)
                .title("FlatCons")
                .content(R.string.new_color)
                .positiveText(R.string.agree)
                .negativeText(R.string.disagree)
                .callback(new GithubLinkDialogCallback(this))
                .show();
    }
}
