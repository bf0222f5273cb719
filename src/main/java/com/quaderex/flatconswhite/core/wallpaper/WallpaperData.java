package com.quaderex.flatconswhite.core.wallpaper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A list of wallpapers as the wallpaper server gives it.
 */
public class WallpaperData implements Serializable {
    /**
     * Starts empty rather than null, so an unfilled list iterates as no wallpapers.
     */
    public ArrayList<WallpaperItem> data = new ArrayList<WallpaperItem>();
}
