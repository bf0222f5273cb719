/*
 * Caches a section row's label, and also keeps the adapter that created it.
 */
package com.quaderex.flatconswhite.fragment.drawer;

import android.widget.TextView;

final class SectionViewHolder {
	final DrawerAdapter adapter;
	TextView label;

	SectionViewHolder(DrawerAdapter adapter) {
		this.adapter = adapter;
	}
}
