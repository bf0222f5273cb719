/*
 * Posted 150 ms after a drawer click, it closes the drawer that holds the static drawer list.
 */
package com.quaderex.flatconswhite.fragment.drawer;

final class ScrollToSelectionRunnable implements Runnable {
	final NavDrawerActivity activity;

	ScrollToSelectionRunnable(NavDrawerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.drawerLayout.closeDrawer(NavDrawerActivity.drawerList);
	}
}
