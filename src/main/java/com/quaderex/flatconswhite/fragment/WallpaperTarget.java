/*
 * Receives the full wallpaper bitmap from Picasso and prepares the version that Apply writes. It
 * stores the bitmap in the fragment and picks one of four width-height pairs from integer
 * resources, based on the screen size and density that ScreenInfo reports. It then either scales
 * and crops the bitmap to that pair or keeps it whole for the max pair. The chosen pair goes into
 * thumbWidth and thumbHeight for SaveWallpaperTask. Finally it starts asynchronous palette
 * generation, whose callback tints the toolbar and status bar.
 */
package com.quaderex.flatconswhite.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import androidx.palette.graphics.Palette;

import com.quaderex.flatconswhite.R;
import com.quaderex.flatconswhite.utils.ScreenInfo;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

final class WallpaperTarget
        implements Target
{
    final WallpaperFullFragment fragment;

    WallpaperTarget(WallpaperFullFragment wallpaperFullFragment)
    {
        fragment = wallpaperFullFragment;
    }

    @Override
    public final void onBitmapLoaded(Bitmap loadedBitmap, Picasso.LoadedFrom from)
    {
        // The four target sizes come from integer resources, read on every load.
        int maxWidth = fragment.activity.getResources().getInteger(R.integer.wall_max_width);
        int maxHeight = fragment.activity.getResources().getInteger(R.integer.wall_max_height);
        int largeWidth = fragment.activity.getResources().getInteger(R.integer.wall_large_width);
        int largeHeight = fragment.activity.getResources().getInteger(R.integer.wall_large_height);
        int mediumWidth = fragment.activity.getResources().getInteger(R.integer.wall_medium_width);
        int mediumHeight = fragment.activity.getResources().getInteger(R.integer.wall_medium_height);
        int smallWidth = fragment.activity.getResources().getInteger(R.integer.wall_small_width);
        int smallHeight = fragment.activity.getResources().getInteger(R.integer.wall_small_height);
        // Stored first, because every branch below reads fragment.bitmap. Picasso calls this on
        // the main thread, so any scaling runs there too.
        fragment.bitmap = loadedBitmap;
        // Small or normal screens at mdpi or hdpi use the small size.
        if (ScreenInfo.getScreenSize(fragment.activity).equalsIgnoreCase("small")
                && (ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("hdpi")
                || ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("mdpi")))
        {
            fragment.thumbHeight = smallHeight;
            fragment.thumbWidth = smallWidth;
            fragment.cropBitmap = WallpaperFullFragment.scaleAndCrop(fragment.bitmap, smallWidth, smallHeight);
        }
        else if (ScreenInfo.getScreenSize(fragment.activity).equalsIgnoreCase("normal")
                && (ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("hdpi")
                || ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("mdpi")))
        {
            fragment.thumbHeight = smallHeight;
            fragment.thumbWidth = smallWidth;
            fragment.cropBitmap = WallpaperFullFragment.scaleAndCrop(fragment.bitmap, smallWidth, smallHeight);
        }
        else if (ScreenInfo.getScreenSize(fragment.activity).equalsIgnoreCase("normal")
                && ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("xhdpi"))
        {
            fragment.thumbHeight = mediumHeight;
            fragment.thumbWidth = mediumWidth;
            fragment.cropBitmap = WallpaperFullFragment.scaleAndCrop(fragment.bitmap, mediumWidth, mediumHeight);
        }
        else if (ScreenInfo.getScreenSize(fragment.activity).equalsIgnoreCase("normal")
                && ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("xxhdpi"))
        {
            fragment.thumbHeight = largeHeight;
            fragment.thumbWidth = largeWidth;
            fragment.cropBitmap = WallpaperFullFragment.scaleAndCrop(fragment.bitmap, largeWidth, largeHeight);
        }
        else if (!ScreenInfo.getScreenSize(fragment.activity).equalsIgnoreCase("normal")
                || !ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("xxxhdpi"))
        {
            // On large screens, hdpi uses medium, xhdpi and xxhdpi use large, and xxxhdpi keeps
            // the whole bitmap. For example, a large xxhdpi screen takes the next branch and is
            // cropped to the large size.
            if (ScreenInfo.getScreenSize(fragment.activity).equalsIgnoreCase("large")
                    && ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("hdpi"))
            {
                fragment.thumbHeight = mediumHeight;
                fragment.thumbWidth = mediumWidth;
                fragment.cropBitmap = WallpaperFullFragment.scaleAndCrop(fragment.bitmap, mediumWidth, mediumHeight);
            }
            else if (ScreenInfo.getScreenSize(fragment.activity).equalsIgnoreCase("large")
                    && (ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("xxhdpi")
                    || ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("xhdpi")))
            {
                fragment.thumbHeight = largeHeight;
                fragment.thumbWidth = largeWidth;
                fragment.cropBitmap = WallpaperFullFragment.scaleAndCrop(fragment.bitmap, largeWidth, largeHeight);
            }
            else if (ScreenInfo.getScreenSize(fragment.activity).equalsIgnoreCase("large")
                    && (ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("xxxhdpi")
                    || ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("xxhdpi")))
            {
                fragment.thumbHeight = maxHeight;
                fragment.thumbWidth = maxWidth;
                // The max size is recorded but the bitmap is not resized, so cropBitmap is the
                // same object as bitmap.
                fragment.cropBitmap = fragment.bitmap;
            }
            else if (ScreenInfo.getScreenSize(fragment.activity).equalsIgnoreCase("xlarge")
                    && ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("hdpi"))
            {
                fragment.thumbHeight = mediumHeight;
                fragment.thumbWidth = mediumWidth;
                fragment.cropBitmap = WallpaperFullFragment.scaleAndCrop(fragment.bitmap, mediumWidth, mediumHeight);
            }
            else if (ScreenInfo.getScreenSize(fragment.activity).equalsIgnoreCase("xlarge")
                    && (ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("xxhdpi")
                    || ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("xhdpi")))
            {
                fragment.thumbHeight = largeHeight;
                fragment.thumbWidth = largeWidth;
                fragment.cropBitmap = WallpaperFullFragment.scaleAndCrop(fragment.bitmap, largeWidth, largeHeight);
            }
            else if (ScreenInfo.getScreenSize(fragment.activity).equalsIgnoreCase("xlarge")
                    && (ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("xxxhdpi")
                    || ScreenInfo.getDensity(fragment.activity).equalsIgnoreCase("xxhdpi")))
            {
                fragment.thumbHeight = maxHeight;
                fragment.thumbWidth = maxWidth;
                fragment.cropBitmap = fragment.bitmap;
            }
            else
            {
                // Any other combination, such as small xhdpi, large mdpi or an unlisted density
                // string, keeps the full bitmap at the max size.
                fragment.thumbHeight = maxHeight;
                fragment.thumbWidth = maxWidth;
                fragment.cropBitmap = fragment.bitmap;
            }
        }
        else
        {
            fragment.thumbHeight = maxHeight;
            fragment.thumbWidth = maxWidth;
            fragment.cropBitmap = fragment.bitmap;
        }
        // The palette is computed from the unscaled bitmap asynchronously and delivered to
        // PaletteCallback.
        Palette.from(loadedBitmap).generate(new PaletteCallback(this));
    }

    /**
     * A failed load leaves bitmap, cropBitmap and the thumb sizes unchanged.
     */
    @Override
    public final void onBitmapFailed(Drawable errorDrawable)
    {
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable)
    {
    }
}
