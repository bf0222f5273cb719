package com.quaderex.flatconswhite.c.a;

/**
 * active: the wallpaper list was shown by a SET_WALLPAPER intent. enabled: the full wallpaper view
 * is open, so back and the drawer leave it first.
 */
public final class ToggleState {
    /**
     * Static, so the flags outlive any one activity instance but reset when the process ends.
     */
    public static boolean active;
    public static boolean enabled;

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
