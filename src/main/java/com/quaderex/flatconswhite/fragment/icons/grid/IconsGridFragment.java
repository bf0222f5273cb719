/*
 * Shows a grid of icon drawables whose resource ids arrive as a serializable list under the
 * argument key icons_base. The fragment builds an IconsAdapter with itself as the ViewProvider, so
 * every cell is made in getView2. Whether a tap on a cell's overlay previews the icon or opens the
 * rename dialog is fixed from IconFlags when the activity is created, not on each bind.
 */
package com.quaderex.flatconswhite.fragment.icons.grid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.quaderex.flatconswhite.R;
import com.quaderex.flatconswhite.ThemeApp;
import com.quaderex.flatconswhite.core.icon.IconBaseFragment;
import com.quaderex.flatconswhite.fragment.icons.IconFlags;
import com.quaderex.flatconswhite.fragment.icons.grid.adapter.IconsAdapter;
import com.quaderex.flatconswhite.fragment.icons.grid.adapter.ViewProvider;
import com.b.a.a.a.aq;

import java.util.ArrayList;

public final class IconsGridFragment extends IconBaseFragment
implements ViewProvider {

	public IconsAdapter adapter;
	private Boolean previewMode;
	private ArrayList icons;

	@Override
	public final void onStart() {
		super.onStart();
		ThemeApp.getTracker().a(aq.b().a("&cd", "icons_base").a());
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If this list is missing, IconsAdapter substitutes an empty one and the grid shows no
		// cells.
		icons = (ArrayList) this.getArguments().getSerializable("icons_base");
	}

	@Override
	public final void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		previewMode = IconFlags.enabled;

		adapter = new IconsAdapter(this, getActivity().getBaseContext(), icons);
		getGridView().setNumColumns(this.getResources().getInteger(R.integer.column_count_icon));
		setGridAdapter(adapter);
		// Grid-level clicks are turned off because each cell's overlay gets its own listener in
		// getView2.
		getGridView().setOnItemClickListener(null);
		
		((ProgressBar) getView().findViewById(R.id.pending)).setVisibility(View.GONE);
	}

	@Override
	public final View getView2(final int position, final View convertView) {
		// Icon
		View view = convertView;
		ImageView thumbnail;
		ProgressBar progress;
		View overlay;
		if (view == null) {
			view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_icons_grid, null, false);
			final GridViewHolder holder = new GridViewHolder();
			thumbnail = (ImageView) view.findViewById(R.id.wp_thumb);
			progress = (ProgressBar) view.findViewById(R.id.progress);
			overlay = view.findViewById(R.id.overlay);
			holder.thumb = thumbnail;
			holder.progress = progress;
			holder.overlay = overlay;
			view.setTag(holder);
		} else {
			final GridViewHolder holder = (GridViewHolder) view.getTag();
			thumbnail = holder.thumb;
			progress = holder.progress;
			overlay = holder.overlay;
		}
		final Integer icon = (Integer) icons.get(position);
		// The progress bar is hidden on every bind because the image is set directly from a
		// resource id.
		progress.setVisibility(View.GONE);
		thumbnail.setImageResource(icon);
		final View.OnClickListener cl;
		// A new listener is made on every bind so that a recycled cell acts on the icon it now
		// shows.
		if (previewMode) {
			cl = new ShowIconClickListener(this, icon);
		} else {
			cl = new RenameIconClickListener(this, icon);
		}
		overlay.setOnClickListener(cl);
		return view;
	}
}
