/*
 * Adapter over an untyped list that hands every cell, for both grid and drop-down use, to a
 * ViewProvider; with no provider it returns an empty LinearLayout. The constructor replaces a null
 * list with an empty one, so the count is then 0.
 */
package com.quaderex.flatconswhite.fragment.icons.grid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;

public final class IconsAdapter extends BaseAdapter  implements SpinnerAdapter {
	private final String tag = "AdapterIcons";
    private ArrayList items;
    private final LayoutInflater inflater;
    private ViewProvider provider;
    private Context context;

    public IconsAdapter(ViewProvider p, Context c, ArrayList i) {
        super();
        items = i==null ? new ArrayList() : i;
        inflater = LayoutInflater.from(c);
        provider = p;
        context = c;
    }

    @Override
    public final int getCount() {
        return items!=null ? items.size() : 0;
    }

    @Override
    public final Object getItem(final int position) {
        return items!=null ? items.get(position) : null;
    }

    @Override
    public final long getItemId(final int pos) {
        // Ids are the positions themselves, so an item's id changes if the list is reordered.
        return items!=null ? pos : 0;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        return provider==null ? new LinearLayout(inflater.getContext()) : provider.getView2(position, convertView);
    }

    @Override
    public final View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        // Drop-down rows reuse the provider's cell view and pass on the same recycled view.
        return provider==null ? new LinearLayout(inflater.getContext()) : provider.getView2(position, convertView);
    }
}
