/*
 * Handles a tap on a drawer row. When ToggleState is on, it first pops the back stack, clears the
 * flag and resets the toolbar and status bar colors. It then selects the tapped item's section,
 * checks the row, sets the title if the item asks for it, and closes the drawer after a 150 ms
 * delay.
 */
package com.quaderex.flatconswhite.fragment.drawer;

import android.view.View;
import android.widget.AdapterView;

import com.quaderex.flatconswhite.R;
import com.quaderex.flatconswhite.c.a.ToggleState;
import com.readystatesoftware.systembartint.SystemBarTintManager;

final class DrawerItemClickListener implements AdapterView.OnItemClickListener {
	final NavDrawerActivity activity;

	DrawerItemClickListener(NavDrawerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		if (ToggleState.enabled) {
			activity.fragments.popBackStack();
			ToggleState.setEnabled(false);
			NavDrawerActivity.toolbar.setBackgroundColor(activity.getResources().getColor(R.color.actionbar_bg));
			final SystemBarTintManager tintManager = new SystemBarTintManager(activity);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.theme_dark);
		}
		// The position indexes config.items directly, so the adapter must list the same array in
		// the same order.
		DrawerItem item = activity.config.items[position];
		activity.selectSection(item.getId());
		NavDrawerActivity.drawerList.setItemChecked(position, true);
		if (item.isTitleUpdated()) {
			activity.setTitle(item.getTitle());
		}
		activity.handler.postDelayed(new ScrollToSelectionRunnable(activity), 150L);
	}
}
