/*
 * A single static boolean flag, false until some code assigns it.
 */
package com.quaderex.flatconswhite.fragment.icons;

public final class PreviewFlags {
	public static boolean enabled;
}
