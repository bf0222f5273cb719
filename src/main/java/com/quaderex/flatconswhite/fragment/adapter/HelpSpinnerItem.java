package com.quaderex.flatconswhite.fragment.adapter;

/**
 * One help topic in the spinner: its title and its icon drawable.
 */
public final class HelpSpinnerItem {
    public String title;
    /**
     * A drawable resource id, not a loaded image.
     */
    public int icon;

    public HelpSpinnerItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
