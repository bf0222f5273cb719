/*
 * Builds the home screen's view: the layout is inflated and each of its nine buttons gets its own
 * click listener, every listener constructed with this fragment. What a tap does lives in those
 * listener classes; this class keeps no state and only wires views to them.
 */
package com.quaderex.flatconswhite.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaderex.flatconswhite.R;

/**
 * Home screen: one button each for applying the pack, requesting a colour, the share link, the
 * sibling packs' store pages and the Muzei store page.
 */
public final class HomeFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager puts the returned view into container
        // itself; passing true would add it there and return the container instead.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        view.findViewById(R.id.home_apply).setOnClickListener(new LauncherClickListener(this));
        view.findViewById(R.id.home_new_color).setOnClickListener(new ColorDialogClickListener(this));
        view.findViewById(R.id.home_share).setOnClickListener(new DropboxClickListener(this));
        view.findViewById(R.id.home_red).setOnClickListener(new FlatConsRedPlayStoreListener(this));
        view.findViewById(R.id.home_blue).setOnClickListener(new FlatConsBluePlayStoreListener(this));
        view.findViewById(R.id.home_black).setOnClickListener(new FlatConsBlackPlayStoreListener(this));
        view.findViewById(R.id.home_green).setOnClickListener(new FlatConsGreenPlayStoreListener(this));
        view.findViewById(R.id.home_purple).setOnClickListener(new FlatConsPurplePlayStoreListener(this));
        view.findViewById(R.id.home_muzei).setOnClickListener(new MuzeiPlayStoreListener(this));
        return view;
    }
}
