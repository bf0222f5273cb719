/*
 * Supplies Spinner rows from a list of HelpSpinnerItem objects. The closed spinner shows only the
 * selected title, while the open drop-down shows icon and title on the theme colour. Both view
 * methods reuse a recycled view when given one, inflate a layout otherwise, and then fill it from
 * the item at that position.
 */
package com.quaderex.flatconswhite.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaderex.flatconswhite.R;

import java.util.ArrayList;

public final class HelpSpinnerAdapter extends BaseAdapter {
    private Context context;
    private ImageView icon;
    /**
     * Every element must be a HelpSpinnerItem, because both view methods cast to it.
     */
    private ArrayList items;
    private TextView title;

    public HelpSpinnerAdapter(Context context, ArrayList items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is simply the position, so ids shift when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
            // No parent is passed, so the root element's layout_ attributes are not turned into
            // layout parameters.
            view = inflater.inflate(R.layout.fragment_help_spinner_ab, null);
        }

        this.title = ((TextView) view.findViewById(R.id.txtTitle));
        this.title.setText(((HelpSpinnerItem) this.items.get(position)).title);
        return view;
    }

    @Override
    public final View getDropDownView(int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
            view = inflater.inflate(R.layout.fragment_help_spinner, null);
        }

        view.setBackgroundColor(this.context.getResources().getColor(R.color.theme));
        this.icon = ((ImageView) view.findViewById(R.id.imgIcon));
        this.title = ((TextView) view.findViewById(R.id.txtTitle));
        this.icon.setImageResource(((HelpSpinnerItem) this.items.get(position)).icon);
        this.title.setText(((HelpSpinnerItem) this.items.get(position)).title);
        return view;
    }
}
