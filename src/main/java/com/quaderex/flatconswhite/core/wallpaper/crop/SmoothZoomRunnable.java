/*
 * Animates the controller's zoom over 300 ms. Each run computes a value that grows linearly with
 * the time since startTime, calls zoomTo about a fixed centre, and reposts itself on the
 * controller's handler.
 */
package com.quaderex.flatconswhite.core.wallpaper.crop;

final class SmoothZoomRunnable
  implements Runnable
{
  final CropController cropper;
  final float durationMs;
  final long startTime;
  final float startValue;
  final float valueStep;
  final float centerX;
  final float centerY;

  SmoothZoomRunnable(CropController paramCropController, long paramLong, float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4)
  {
    this.cropper = paramCropController;
    this.durationMs = 300.0F;
    this.startTime = paramLong;
    this.startValue = paramFloat1;
    this.valueStep = paramFloat2;
    this.centerX = paramFloat3;
    this.centerY = paramFloat4;
  }

  @Override
  public final void run()
  {
    long now = System.currentTimeMillis();
    // Elapsed is capped at 300, so the last call lands exactly on startValue + 300 * valueStep.
    // For example, a start of 1.0 with a step of 0.005 per ms ends at 2.5.
    float elapsed = Math.min(this.durationMs, (float)(now - this.startTime));
    float value = elapsed * this.valueStep + this.startValue;
    this.cropper.zoomTo(value, this.centerX, this.centerY);
    // keep stepping until the full duration has passed
    if (elapsed < this.durationMs)
      this.cropper.handler.post(this);
  }
}
