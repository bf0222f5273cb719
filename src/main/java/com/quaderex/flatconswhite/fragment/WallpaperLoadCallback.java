package com.quaderex.flatconswhite.fragment;

import android.graphics.Bitmap;

import com.g.a.bg;
import com.g.a.bj;

/**
 * Runs once the PhotoView has finished loading. It then requests the same URL again into the
 * fragment's target to get the Bitmap itself for cropping.
 */
final class WallpaperLoadCallback
        extends com.g.a.n
{
    final WallpaperFullFragment fragment;

    WallpaperLoadCallback(WallpaperFullFragment wallpaperFullFragment)
    {
        super();
        fragment = wallpaperFullFragment;
    }

    @Override
    public final void a()
    {
        if (fragment.listener != null)
            fragment.listener.onImageLoaded();
        // Load the same image into the fragment's target to get the bitmap itself
        com.g.a.aw request = com.g.a.ah.a(fragment.getActivity()).a(fragment.wallpaper.imageUrl);
        com.g.a.bf target = fragment.target;
        long started = System.nanoTime();
        bj.a();
        if (target == null)
            throw new IllegalArgumentException("Target must not be null.");
        // A request that fits the image to a view size cannot deliver into a plain Target, because
        // a Target has no view to measure.
        if (request.d)
            throw new IllegalStateException("Fit cannot be used with a Target.");
        // A request with no image data cancels anything pending on the target and may show a
        // placeholder instead of loading.
        if (!request.b.a())
        {
            request.a.a(target);
            if (request.e)
                request.a();
        }
        else
        {
            com.g.a.au requestData = request.a(started);
            String key = bj.a(requestData);
            // Unless memory-cache reads are skipped, a cached bitmap is delivered synchronously
            // and no new request is queued.
            if (!request.c)
            {
                Bitmap cached = request.a.b(key);
                if (cached != null)
                {
                    request.a.a(target);
                    com.g.a.an loadedFrom = com.g.a.an.MEMORY;
                    target.a(cached);
                    return;
                }
            }
            if (request.e)
                request.a();
            bg action = new bg(request.a, target, requestData, request.c, request.g, request.i, key, request.j);
            request.a.a(action);
        }
    }
}
