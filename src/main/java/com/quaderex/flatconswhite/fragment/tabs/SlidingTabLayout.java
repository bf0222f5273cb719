/*
 * Keeps a horizontally scrollable row of tabs in step with a ViewPager. setViewPager builds one
 * equal-width TextView per page title and registers a page listener. Tab clicks move the pager,
 * and page changes then run select. select marks the chosen child, stores its index in the inner
 * strip and invalidates it. The strip's onDraw paints a thin bar under that child in the
 * colorizer's colour, or white when none is set.
 */
package com.quaderex.flatconswhite.fragment.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of tabs, one for each page title of a ViewPager. Tapping a tab selects its page; the
 * selected tab is underlined in the colour the TabColorizer gives.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final TabStrip strip;
    private ViewPager viewPager;
    private TabColorizer colorizer;
    /**
     * One listener instance kept in a field, so setViewPager can remove this exact object from a
     * previous pager; a new listener per call would leave the old one registered.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new TabStrip(context);
        addView(strip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        this.colorizer = colorizer;
        strip.invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are cleared first, so calling this again with another pager does not append a
        // second set.
        strip.removeAllViews();
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        // The adapter is used without a null check, so the pager must have its adapter before this
        // call; the tabs are built from its count at the time of the call.
        PagerAdapter adapter = viewPager.getAdapter();
        float density = getResources().getDisplayMetrics().density;
        // 16dp in pixels: at density 2.0 this is 32 px on each side.
        int padding = (int) (16 * density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.WHITE);
            tab.setAllCaps(true);
            tab.setPadding(padding, padding, padding, padding);
            // A final copy of i for the anonymous listener to capture, so each tab jumps to its
            // own page.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlidingTabLayout.this.viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the strip's width.
            strip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Marks the page already showing, for which no page-selected event arrives.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setSelected(i == position);
        }
        strip.selected = position;
        strip.invalidate();
        // getChildAt gives null for an index with no tab, so the scroll is skipped then; otherwise
        // the tab's left edge is scrolled to the left of the view.
        View tab = strip.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft(), 0);
        }
    }

    /** The row of tabs; it draws the indicator under the selected one. */
    private final class TabStrip extends LinearLayout {
        final Paint paint = new Paint();
        final int thickness;
        int selected;

        TabStrip(Context context) {
            super(context);
            // LinearLayout normally skips onDraw; clearing willNotDraw lets the indicator be
            // painted.
            setWillNotDraw(false);
            thickness = (int) (3 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(selected);
            if (tab == null) {
                return;
            }
            paint.setColor(colorizer != null ? colorizer.getIndicatorColor(selected) : Color.WHITE);
            // The bar runs from the tab's left to its right edge over the strip's bottom thickness
            // pixels; at density 3.0 that is 9 px.
            canvas.drawRect(tab.getLeft(), getHeight() - thickness, tab.getRight(), getHeight(), paint);
        }
    }
}
