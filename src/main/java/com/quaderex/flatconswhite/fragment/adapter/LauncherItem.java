/*
 * Holds one launcher row's data; LauncherAdapter reads title, iconRes and status directly from the
 * package-visible fields.
 */
package com.quaderex.flatconswhite.fragment.adapter;

public final class LauncherItem {
    String title;
    int iconRes;
    private String description;
    String status;

    public LauncherItem(String title, int iconRes, String description, String status) {
        this.title = title;
        this.iconRes = iconRes;
        this.description = description;
        this.status = status;
    }
}
