package com.quaderex.flatconswhite.core.icon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;

/**
 * Returns a chosen icon to the app that asked for one (a launcher's icon picker) and finishes.
 */
public final class IconApplier {

    public static void apply(Activity activity, int icon) {
        Intent result = new Intent();
        // Both a bitmap and a resource reference are returned, so the picker can use whichever it
        // reads.
        result.putExtra("icon", BitmapFactory.decodeResource(activity.getResources(), icon));
        result.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(activity, icon));
        activity.setResult(Activity.RESULT_OK, result);
        // Finishing delivers the result to the caller.
        activity.finish();
    }
}
