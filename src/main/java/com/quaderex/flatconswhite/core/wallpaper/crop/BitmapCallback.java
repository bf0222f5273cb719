/*
 * One-method callback that hands its implementer a Bitmap through onBitmapReady.
 */
package com.quaderex.flatconswhite.core.wallpaper.crop;

import android.graphics.Bitmap;

public abstract interface BitmapCallback
{
  public abstract void onBitmapReady(Bitmap paramBitmap);
}
