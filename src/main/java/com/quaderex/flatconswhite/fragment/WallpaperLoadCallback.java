/*
 * Picasso callback for the image shown in the PhotoView. On success it tells the listener the
 * image has loaded, then loads the same URL again into the fragment's target, which prepares the
 * crop. Errors are ignored, so bitmap and cropBitmap stay unset.
 */
package com.quaderex.flatconswhite.fragment;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

final class WallpaperLoadCallback
        implements Callback
{
    final WallpaperFullFragment fragment;

    WallpaperLoadCallback(WallpaperFullFragment wallpaperFullFragment)
    {
        super();
        fragment = wallpaperFullFragment;
    }

    @Override
    public final void onSuccess()
    {
        if (fragment.listener != null)
            fragment.listener.onImageLoaded();
        // Load the same image into the fragment's target to get the bitmap itself
        Picasso.with(fragment.getActivity()).load(fragment.wallpaper.imageUrl).into(fragment.target);
    }

    @Override
    public final void onError()
    {
    }
}
