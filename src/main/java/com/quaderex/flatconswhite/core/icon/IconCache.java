package com.quaderex.flatconswhite.core.icon;

import android.content.Context;
import android.content.res.Resources;

import com.quaderex.flatconswhite.R;

import java.util.ArrayList;

/**
 * The icons of the pack as drawable resource ids: each section's list and all of them together,
 * read from the resource arrays of drawable names.
 */
public final class IconCache {
    public static ArrayList<Integer> cachedIcons;
    public static ArrayList<Integer> section1Icons;
    public static ArrayList<Integer> section2Icons;
    public static ArrayList<Integer> section3Icons;
    public static ArrayList<Integer> section4Icons;
    public static ArrayList<Integer> section5Icons;
    public static ArrayList<Integer> section6Icons;

    public static void load(Context context) {
        section1Icons = load(context, R.array.icons_section1);
        section2Icons = load(context, R.array.icons_section2);
        section3Icons = load(context, R.array.icons_section3);
        section4Icons = load(context, R.array.icons_section4);
        section5Icons = load(context, R.array.icons_section5);
        section6Icons = load(context, R.array.icons_section6);
        // The combined list is built in full before being assigned, so cachedIcons never holds a
        // half-filled list. The order is section 1 to 6, and an icon listed in two sections
        // appears twice.
        ArrayList<Integer> all = new ArrayList<Integer>();
        all.addAll(section1Icons);
        all.addAll(section2Icons);
        all.addAll(section3Icons);
        all.addAll(section4Icons);
        all.addAll(section5Icons);
        all.addAll(section6Icons);
        cachedIcons = all;
    }

    /** The drawable ids of the names in one array; names without a drawable are left out. */
    public static ArrayList<Integer> load(Context context, int array) {
        Resources res = context.getResources();
        ArrayList<Integer> icons = new ArrayList<Integer>();
        for (String name : res.getStringArray(array)) {
            // getIdentifier returns 0 for a name with no drawable; such names are skipped, so a
            // list can be shorter than its array.
            int id = res.getIdentifier(name, "drawable", context.getPackageName());
            if (id != 0) {
                icons.add(id);
            }
        }
        return icons;
    }
}
