package com.quaderex.flatconswhite.core.wallpaper.crop;

/**
 * Carries a rotated bitmap and the finish flag, so handing them to the controller can be posted as
 * a Runnable.
 */
final class ResultDeliveryTask
  implements Runnable
{
  final CropController cropper;
  final boolean finishAfter;
  final RotatedBitmap rotatedBitmap;

  ResultDeliveryTask(CropController paramCropController, RotatedBitmap paramRotatedBitmap, boolean paramBoolean)
  {
    this.cropper = paramCropController;
    this.rotatedBitmap = paramRotatedBitmap;
    this.finishAfter = paramBoolean;
  }

  @Override
  public final void run()
  {
    this.cropper.setRotatedBitmap(this.rotatedBitmap, this.finishAfter);
  }
}
