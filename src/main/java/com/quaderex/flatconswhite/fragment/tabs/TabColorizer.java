package com.quaderex.flatconswhite.fragment.tabs;

/**
 * Gives the colour of the selected-tab indicator for a tab position.
 */
public interface TabColorizer {
    /**
     * Asked on every strip draw for the selected position. It returns a packed ARGB colour, as
     * Paint.setColor takes.
     */
    int getIndicatorColor(int position);
}
