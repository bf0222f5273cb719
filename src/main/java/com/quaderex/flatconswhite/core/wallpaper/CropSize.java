package com.quaderex.flatconswhite.core.wallpaper;

/**
 * The size the wallpaper is cropped to, chosen for the screen when the full image has loaded.
 */
public final class CropSize {
    /**
     * Both are 0 until the full image has loaded; read them only after that.
     */
    public static int width;
    public static int height;
}
