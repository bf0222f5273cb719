package com.quaderex.flatconswhite.core.wallpaper;

import java.util.ArrayList;

/**
 * The wallpaper lists loaded from the server; null until RetryWallpaperFragment has loaded them.
 */
public final class WallpaperCache {
    /**
     * Static, so it is null again after the process restarts; check it before reading.
     */
    public static ArrayList<WallpaperData> wallpapers;
}
