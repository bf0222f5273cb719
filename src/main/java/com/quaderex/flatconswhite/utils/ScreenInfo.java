/*
 * Turns the current configuration into resource qualifier names: the size bits of screenLayout
 * become a size class, and densityDpi becomes the smallest density bucket whose value is not below
 * it.
 */
package com.quaderex.flatconswhite.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * The screen's size class and density bucket, as the resource qualifiers name them.
 */
public final class ScreenInfo {
    public static String getScreenSize(Context context) {
        // The mask keeps only the size bits; an undefined size falls to the default and reads as
        // "normal".
        switch (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "small";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "large";
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "xlarge";
            default:
                return "normal";
        }
    }

    public static String getDensity(Context context) {
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        // Each bucket takes dpi up to and including its constant, so 320 gives xhdpi, 213 gives
        // hdpi and 400 gives xxhdpi; anything above the xxhigh value is xxxhdpi.
        if (dpi <= DisplayMetrics.DENSITY_LOW) {
            return "ldpi";
        } else if (dpi <= DisplayMetrics.DENSITY_MEDIUM) {
            return "mdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_HIGH) {
            return "hdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XHIGH) {
            return "xhdpi";
        } else if (dpi <= DisplayMetrics.DENSITY_XXHIGH) {
            return "xxhdpi";
        }
        return "xxxhdpi";
    }
}
