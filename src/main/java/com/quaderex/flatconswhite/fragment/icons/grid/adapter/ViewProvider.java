/*
 * Callback that builds or rebinds the view for a position, reusing convertView when one is given.
 */
package com.quaderex.flatconswhite.fragment.icons.grid.adapter;

import android.view.View;

public interface ViewProvider {
    public View getView2(int position, View convertView);
}
