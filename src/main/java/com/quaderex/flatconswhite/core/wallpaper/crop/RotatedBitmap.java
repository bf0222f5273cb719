/*
 * Pairs a bitmap with a rotation in degrees and reports the size and transform seen after
 * rotating; ResultDeliveryTask passes it on to the controller.
 */
package com.quaderex.flatconswhite.core.wallpaper.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

final class RotatedBitmap
{
  Bitmap bitmap;
  int rotation;

  public RotatedBitmap(Bitmap paramBitmap, int paramInt)
  {
    this.bitmap = paramBitmap;
    // Reduced modulo 360: 450 becomes 90, and -90 stays -90 because Java keeps the sign of the
    // dividend.
    this.rotation = (paramInt % 360);
  }

  public final Matrix createMatrix()
  {
    Matrix localMatrix = new Matrix();
    if ((this.bitmap == null) || (this.rotation == 0))
      return localMatrix;
    // The bitmap's centre moves to the origin, it rotates, then it moves to the rotated box's
    // centre. For example, 400x200 at 90 degrees: translate (-200,-100), rotate, translate
    // (100,200). Integer halves truncate odd sizes.
    localMatrix.preTranslate(-(this.bitmap.getWidth() / 2), -(this.bitmap.getHeight() / 2));
    localMatrix.postRotate(this.rotation);
    localMatrix.postTranslate(getRotatedWidth() / 2, getRotatedHeight() / 2);
    return localMatrix;
  }

  private boolean isSideways()
  {
    // Odd quarter turns swap width and height: 90 and 270 are sideways, 180 is not, and other
    // angles count by their whole quarter turns (e.g. 100 counts as 90).
    return (this.rotation / 90 % 2 != 0);
  }

  public final int getRotatedHeight()
  {
    if (this.bitmap == null)
      return 0;
    if (isSideways())
      return this.bitmap.getWidth();
    return this.bitmap.getHeight();
  }

  public final int getRotatedWidth()
  {
    if (this.bitmap == null)
      return 0;
    if (isSideways())
      return this.bitmap.getHeight();
    return this.bitmap.getWidth();
  }

  public final void recycle()
  {
    if (this.bitmap != null)
    {
      this.bitmap.recycle();
      // Clearing the reference makes later size queries return 0 and createMatrix return the
      // identity.
      this.bitmap = null;
    }
  }
}
