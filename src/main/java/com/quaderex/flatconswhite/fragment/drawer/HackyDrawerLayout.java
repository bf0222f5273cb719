/*
 * A DrawerLayout whose touch interception catches any Throwable from the base class. It prints the
 * error and reports the event as not intercepted, so the touch goes on to the child views.
 */
package com.quaderex.flatconswhite.fragment.drawer;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyDrawerLayout extends DrawerLayout {
	public HackyDrawerLayout(final Context context) {
		super(context);
	}

	public HackyDrawerLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public HackyDrawerLayout(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean wasIntercepted = false;
		try {
			wasIntercepted = super.onInterceptTouchEvent(ev);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return wasIntercepted;
	}
}
