/*
 * Receives the adapter position of a clicked launcher row.
 */
package com.quaderex.flatconswhite.fragment.adapter;

public interface OnItemClickListener {
    void onItemClick(int position);
}
