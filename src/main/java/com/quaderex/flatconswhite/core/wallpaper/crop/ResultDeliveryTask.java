package com.quaderex.flatconswhite.core.wallpaper.crop;

/**
 * Carries a rotated bitmap and the flag that resets the zoom, so handing them to the controller
 * can be put off as a Runnable until the controller's first layout.
 */
final class ResultDeliveryTask
  implements Runnable
{
  final CropController cropper;
  final boolean resetZoom;
  final RotatedBitmap rotatedBitmap;

  ResultDeliveryTask(CropController paramCropController, RotatedBitmap paramRotatedBitmap, boolean paramBoolean)
  {
    this.cropper = paramCropController;
    this.rotatedBitmap = paramRotatedBitmap;
    this.resetZoom = paramBoolean;
  }

  @Override
  public final void run()
  {
    this.cropper.setRotatedBitmap(this.rotatedBitmap, this.resetZoom);
  }
}
