/*
 * Shows the contribute page by inflating its fixed layout; no view in it is wired up in code.
 */
package com.quaderex.flatconswhite.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaderex.flatconswhite.R;

/**
 * Contribute screen: a plain page of text.
 */
public final class ContributeFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_contribute, container, false);
    }
}
