/*
 * Shows a list of wallpapers, passed in through the fragment arguments, as an animated grid. The
 * column count comes from UiPrefs and can be changed from the Columns menu item, whose dialog
 * hands off to ColumnsOptionCallback; that callback stores the count and rebuilds this fragment.
 * Tapping a tile shakes it and replaces the content frame with a WallpaperFullFragment for that
 * item, keeping this screen on the back stack.
 */
package com.quaderex.flatconswhite.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.quaderex.flatconswhite.R;
import com.quaderex.flatconswhite.ThemeApp;
import com.quaderex.flatconswhite.fragment.adapter.WallpaperAdapter;
import com.quaderex.flatconswhite.c.ThemePrefs;
import com.quaderex.flatconswhite.c.UiPrefs;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.io.Serializable;
import java.util.ArrayList;

public final class WallpaperListFragment extends android.support.v4.app.Fragment implements AdapterView.OnItemClickListener {
    /**
     * The list read from the arguments; grid positions index it directly when a tile is tapped.
     */
    private ArrayList wallpapers;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_wall_list, viewGroup, false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this call the fragment would not take part in the options menu, and the Columns
        // item would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The instance is kept across configuration changes, so this field survives even though
        // the view is rebuilt.
        setRetainInstance(true);
        // The arguments must hold a Serializable list under "WallpaperFrag_data", or the cast or
        // the adapter fails.
        this.wallpapers = (ArrayList) super.getArguments().getSerializable("WallpaperFrag_data");
        // The grid is looked up in the activity's view tree rather than the fragment's own view.
        GridView gridView = (GridView) getActivity().findViewById(R.id.gridview);
        WallpaperAdapter wallpaperGridAdapter = new WallpaperAdapter(getActivity(), this.wallpapers);
        // The stored column count (1, 2 or 3 from ColumnsOptionCallback) sets the grid width.
        // STRETCH_COLUMN_WIDTH then widens the columns to fill the row.
        gridView.setNumColumns(UiPrefs.getColumns(getActivity()));
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setSmoothScrollbarEnabled(true);
        gridView.setSelector(android.R.color.transparent);
        gridView.setAdapter(wallpaperGridAdapter);
        gridView.setOnItemClickListener(this);
        // The grid slides in over 1000 ms each time this runs, including after a detach and
        // attach.
        YoYo.AnimationComposer composer = YoYo.with(Techniques.SlideInUp);
        composer.duration(1000);
        composer.playOn(gridView);
    }

    @Override
    public final void onStart() {
        super.onStart();
        ThemeApp.getTracker().a(com.b.a.a.a.aq.b().a("&cd", "wallpaper").a());
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // The menu is inflated each time it is prepared, and the Columns item is forced to show as
        // an action.
        getActivity().getMenuInflater().inflate(R.menu.wall_menu, menu);
        menu.findItem(R.id.menu_item_columns).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {

        // The item is matched by its title text, so the menu title must read exactly "Columns".
        if (menuItem.getTitle().equals("Columns")) {
            Theme theme = ThemePrefs.getThemeMode(getActivity()) == 0 ? Theme.LIGHT : Theme.DARK;
            new MaterialDialog.Builder(getActivity()).title("Columns").items(getResources().getStringArray(R.array.column_options)).content("How many Columns would you like to view wallpapers")
                    .itemsCallbackSingleChoice(UiPrefs.getColumns(getActivity()) == 2 ? 1 : UiPrefs.getColumns(getActivity()) == 1 ? 0 : 2, new ColumnsOptionCallback(this)).positiveText("Choose").positiveColor(getResources().getColor(R.color.theme)).theme(theme).build().show();

            // Returning true marks the item as handled; other items go to the superclass.
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The tapped tile shakes for 1500 ms while the full-screen fragment is being swapped in.
        YoYo.AnimationComposer composer = YoYo.with(Techniques.Shake);
        composer.duration(1500);
        composer.playOn(view);
        android.support.v4.app.Fragment wallpaperFullFragment = new WallpaperFullFragment();
        Bundle localBundle = new Bundle();
        // Each element of the list must be Serializable to fit in the bundle under
        // "wallpaper_fragment_data".
        localBundle.putSerializable("wallpaper_fragment_data", (Serializable) this.wallpapers.get(position));
        wallpaperFullFragment.setArguments(localBundle);
        // Replacing the content frame with the tag "wallpaperfull", and adding the change to the
        // back stack, lets Back return to this grid.
        getFragmentManager().beginTransaction().replace(R.id.content_frame, wallpaperFullFragment, "wallpaperfull").addToBackStack(null).commit();
    }
}
