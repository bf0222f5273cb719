package com.quaderex.flatconswhite.fragment.drawer;

import android.view.View;
import android.widget.AdapterView;

import com.quaderex.flatconswhite.R;
import com.quaderex.flatconswhite.c.a.ToggleState;
import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * Handles a drawer row tap. It first leaves ToggleState mode, then switches section and title.
 */
final class DrawerItemClickListener implements AdapterView.OnItemClickListener {
	final NavDrawerActivity activity;

	DrawerItemClickListener(NavDrawerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		final NavDrawerActivity navDrawerActivity = activity;
		if (ToggleState.enabled) {
			// Pops the back stack, then restores the normal toolbar colour and status tint.
			navDrawerActivity.fragments.popBackStack();
			ToggleState.setEnabled(false);
			NavDrawerActivity.toolbar.setBackgroundColor(navDrawerActivity.getResources().getColor(R.color.actionbar_bg));
			final SystemBarTintManager tintManager = new SystemBarTintManager(navDrawerActivity);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.theme_dark);
		}
		// position indexes config.items directly, so the items array must match the adapter order.
		DrawerItem dItem = navDrawerActivity.config.items[position];
		navDrawerActivity.selectSection(dItem.getId());
		NavDrawerActivity.drawerList.setItemChecked(position, true);
		if (dItem.isTitleUpdated()) {
			navDrawerActivity.setTitle(dItem.getTitle());
		}
		// Delayed by 150 ms so the selection updates before the drawer acts on the list.
		navDrawerActivity.handler.postDelayed(new ScrollToSelectionRunnable(navDrawerActivity), 150L);
	}
}
