/*
 * Loads the changelog icons' drawable ids off the main thread through IconCache. Back on the main
 * thread it shows them in the grid through an ArrayAdapter that sets each cell's image. activity
 * is used in both steps, so it must be set before execute.
 */
package com.quaderex.flatconswhite.dialog;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.quaderex.flatconswhite.R;
import com.quaderex.flatconswhite.core.icon.IconCache;

import java.util.ArrayList;

/**
 * Fills the changelog dialog's grid with the icons new in this version. The names come from the
 * changelog_icons array; the caller sets activity before execute.
 */
public final class ChangelogLoader extends AsyncTask<Void, Void, ArrayList<Integer>> {
    public Activity activity;
    private final GridView grid;

    public ChangelogLoader(GridView grid) {
        this.grid = grid;
    }

    @Override
    protected final ArrayList<Integer> doInBackground(Void... params) {
        return IconCache.load(activity, R.array.changelog_icons);
    }

    @Override
    protected final void onPostExecute(ArrayList<Integer> icons) {
        grid.setAdapter(new ArrayAdapter<Integer>(activity, R.layout.changelog_icon, icons) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // Recycled cells are reused as they are; the changelog_icon layout's root must be
                // an ImageView for the cast below.
                if (view == null) {
                    view = activity.getLayoutInflater().inflate(R.layout.changelog_icon, parent, false);
                }
                ((ImageView) view).setImageResource(getItem(position));
                return view;
            }
        });
    }
}
