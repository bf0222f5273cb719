/*
 * A static flag that IconsGridFragment reads to choose preview mode and that ShowIconClickListener
 * clears.
 */
package com.quaderex.flatconswhite.fragment.icons;

public final class IconFlags {
	public static boolean enabled;
	
	public static void setEnabled(final boolean value) {
        enabled = value;
    }
}
