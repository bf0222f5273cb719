package com.quaderex.flatconswhite.core.wallpaper;

/**
 * How a wallpaper is fitted to the crop size: centerCrop cuts a window of the target's aspect from
 * the middle of the image, any other mode stretches the whole image. Centre crop is the default.
 */
public final class ScaleMode {
    public static int centerCrop = 1;
    /**
     * Static and mutable, so a choice lasts for the life of the process; any value but centerCrop
     * stretches.
     */
    public static int selected = centerCrop;
}
