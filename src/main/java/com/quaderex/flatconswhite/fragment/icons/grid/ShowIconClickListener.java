/*
 * Clears IconFlags, then hands the icon resource id to IconApplier with the fragment's activity.
 * Grid fragments created afterwards start in rename mode.
 */
package com.quaderex.flatconswhite.fragment.icons.grid;

import android.view.View;

import com.quaderex.flatconswhite.core.icon.IconApplier;
import com.quaderex.flatconswhite.fragment.icons.IconFlags;

final class ShowIconClickListener implements View.OnClickListener {
	
	final IconsGridFragment fragment;
	final Integer icon;

	ShowIconClickListener(IconsGridFragment fragment, Integer icon) {
		this.fragment = fragment;
		this.icon = icon;
	}

	@Override
    public final void onClick(final View v) {
		IconFlags.setEnabled(false);
        IconApplier.apply(fragment.getActivity(), icon);
	}
}
