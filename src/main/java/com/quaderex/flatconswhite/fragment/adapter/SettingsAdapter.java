/*
 * Builds two-line settings rows, with titles[i] on the first line and subtitles[i] on the second.
 */
package com.quaderex.flatconswhite.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quaderex.flatconswhite.R;

public final class SettingsAdapter extends ArrayAdapter {
    private final Context context;
    private final String[] subtitles;
    private final String[] titles;

    public SettingsAdapter(Context context, String[] titles, String[] subtitles) {
        // Passing titles to the superclass makes getCount equal titles.length, so subtitles needs
        // at least that many entries or getView throws ArrayIndexOutOfBoundsException.
        super(context, R.layout.fragment_settings_list_item, titles);
        this.context = context;
        this.titles = titles;
        this.subtitles = subtitles;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");

        // A new row is inflated on every call and convertView is never reused. attachToRoot is
        // false, so the list attaches the row itself.
        View rowView = inflater.inflate(R.layout.fragment_settings_list_item, parent, false);

        if (rowView != null) {
            TextView textView = (TextView) rowView.findViewById(R.id.firstLine);
            TextView description = (TextView) rowView.findViewById(R.id.secondLine);
            textView.setText(this.titles[position]);
            description.setText(this.subtitles[position]);
        }
        return rowView;
    }
}
