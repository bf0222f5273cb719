package com.quaderex.flatconswhite.core.wallpaper.crop;

import android.content.Intent;
import android.net.Uri;

/**
 * Starts the intent for the crop screen with the source image as its data; the caller adds the
 * output, aspect and maximum size extras and the target class.
 */
public class CropIntentBuilder {
    public Intent intent;

    public CropIntentBuilder(Uri source) {
        intent = new Intent();
        // The source Uri goes in as data, which CropImageActivity reads with getData.
        intent.setData(source);
    }
}
