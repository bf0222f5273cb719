package com.quaderex.flatconswhite.core.wallpaper;

import java.io.Serializable;

/**
 * One wallpaper of the list: its file name, the title shown in the grid, the thumbnail's address
 * and the full image's address.
 */
public class WallpaperItem implements Serializable {
    public String name;
    public String title;
    /**
     * The thumbnail's address; imageUrl holds the full image, so the two must not be swapped.
     */
    public String url;
    public String imageUrl;
}
