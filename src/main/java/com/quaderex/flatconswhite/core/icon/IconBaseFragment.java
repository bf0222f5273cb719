package com.quaderex.flatconswhite.core.icon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.quaderex.flatconswhite.R;

/**
 * A fragment showing a grid, with the `pending` progress bar over it while it loads.
 */
public class IconBaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_icons_base, container, false);
    }

    public GridView getGridView() {
        // Only valid after onCreateView has returned; before that getView is null.
        return (GridView) getView().findViewById(R.id.icons_grid);
    }

    /**
     * Gives the grid its adapter. The grid is then loaded, so the host's base spinner, shown while
     * the icon pages load, is hidden.
     */
    public void setGridAdapter(ListAdapter adapter) {
        getGridView().setAdapter(adapter);
        // The spinner lives in the host activity's layout, so every host must contain
        // base_progressSpinner.
        getActivity().findViewById(R.id.base_progressSpinner).setVisibility(View.GONE);
    }
}
