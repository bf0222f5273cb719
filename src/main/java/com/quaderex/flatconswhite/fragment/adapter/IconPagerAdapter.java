/*
 * Feeds a six-page ViewPager of icon grids. Each page is a new IconsGridFragment whose arguments
 * carry one of IconCache's six section lists under "icons_base", and its title comes from the
 * matching string. Position 0 maps to section 1, and positions 1 to 5 map to sections 2 to 6.
 * getCount fixes the count at six, so the pager never asks for the positions that return null.
 */
package com.quaderex.flatconswhite.fragment.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quaderex.flatconswhite.R;
import com.quaderex.flatconswhite.core.icon.IconCache;
import com.quaderex.flatconswhite.fragment.icons.grid.IconsGridFragment;

public final class IconPagerAdapter extends FragmentPagerAdapter {
    FragmentManager manager;
    Context context;

    public IconPagerAdapter(FragmentManager manager, Context context) {
        super(manager);
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final Fragment getItem(int position) {
        Fragment fragment = null;
        // A fresh Bundle is made on each call, so every fragment gets its own arguments.
        Bundle bundle = new Bundle();
        // default is listed first but matches only positions outside 0 to 5. The empty case 0
        // falls out of the switch into the section-1 code below. For example, position 3 sets
        // section4Icons, while position 0 ends up with section1Icons.
        switch (position) {
            default:
                return fragment;
            case 1:
                fragment = new IconsGridFragment();
                bundle.putSerializable("icons_base", IconCache.section2Icons);
                fragment.setArguments(bundle);
                return fragment;
            case 2:
                fragment = new IconsGridFragment();
                bundle.putSerializable("icons_base", IconCache.section3Icons);
                fragment.setArguments(bundle);
                return fragment;
            case 3:
                fragment = new IconsGridFragment();
                bundle.putSerializable("icons_base", IconCache.section4Icons);
                fragment.setArguments(bundle);
                return fragment;
            case 4:
                fragment = new IconsGridFragment();
                bundle.putSerializable("icons_base", IconCache.section5Icons);
                fragment.setArguments(bundle);
                return fragment;
            case 5:
                fragment = new IconsGridFragment();
                bundle.putSerializable("icons_base", IconCache.section6Icons);
                fragment.setArguments(bundle);
                return fragment;
            case 0:
        }
        // Only position 0 gets here, since every other case returns inside the switch.
        fragment = new IconsGridFragment();
        bundle.putSerializable("icons_base", IconCache.section1Icons);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Uses the same mapping as getItem(): 0 falls through to the section-1 title, and out-of-range
        // positions give null.
        switch (position) {
            default:
                return null;
            case 1:
                return this.context.getString(R.string.icon_section2);
            case 2:
                return this.context.getString(R.string.icon_section3);
            case 3:
                return this.context.getString(R.string.icon_section4);
            case 4:
                return this.context.getString(R.string.icon_section5);
            case 5:
                return this.context.getString(R.string.icon_section6);
            case 0:
        }
        return this.context.getString(R.string.icon_section1);
    }

    @Override
    public final int getCount() {
        return 6;
    }
}
