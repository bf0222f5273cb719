/*
 * On click, puts a new LauncherListFragment into the content_frame container under the tag
 * "launcher".
 */
package com.quaderex.flatconswhite.fragment;

import android.view.View;

import com.quaderex.flatconswhite.R;

final class LauncherClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    LauncherClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        LauncherListFragment launcherFragment = new LauncherListFragment();
        // replace removes the fragments already in content_frame, and because addToBackStack is
        // not called, Back does not undo the swap.
        this.fragment.getFragmentManager().beginTransaction().replace(R.id.content_frame, launcherFragment, "launcher").commit();
    }
}
