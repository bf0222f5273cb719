/*
 * Loads the image named by the intent's data, applies its EXIF rotation, and hands it with the
 * requested aspect to CropController. Save draws the framed pixels into a new bitmap on the main
 * thread. A background thread then writes it as PNG to the output Uri and posts back to set the
 * result and finish. If the image cannot be decoded, the screen finishes at once.
 */
package com.quaderex.flatconswhite.core.wallpaper.crop;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.quaderex.flatconswhite.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop screen. It shows the image given as the intent's data with a crop frame of the aspect
 * aspect_x:aspect_y. Save writes the framed part, scaled down to at most max_x by max_y, to the
 * output Uri and returns that Uri under "output"; Cancel returns RESULT_CANCELED.
 */
public class CropImageActivity extends LifecycleDispatchActivity implements View.OnClickListener {
    /**
     * Created on the main thread together with the activity, so runnables posted from the save
     * thread run there.
     */
    private final Handler handler = new Handler();
    private int aspectX;
    private int aspectY;
    private int maxX;
    private int maxY;
    private Uri sourceUri;
    private Uri saveUri;
    private RotatedBitmap rotatedBitmap;
    private CropController cropView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_crop);
        cropView = (CropController) findViewById(R.id.crop_image);
        findViewById(R.id.crop_save).setOnClickListener(this);
        findViewById(R.id.crop_cancel).setOnClickListener(this);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // With no extras, the aspect and maximum stay 0, meaning a free frame and no size limit,
        // and saveUri stays null.
        if (extras != null) {
            aspectX = extras.getInt("aspect_x");
            aspectY = extras.getInt("aspect_y");
            maxX = extras.getInt("max_x");
            maxY = extras.getInt("max_y");
            saveUri = extras.getParcelable("output");
        }
        sourceUri = intent.getData();
        loadInput();
        // Without an image there is nothing to crop: the screen closes as cancelled.
        if (rotatedBitmap == null) {
            finish();
            return;
        }
        cropView.setAspect(aspectX, aspectY);
        cropView.setRotatedBitmap(rotatedBitmap, true);
    }

    private void loadInput() {
        // The rotation is read from the file behind the Uri before decoding; the bitmap is decoded
        // at full size.
        int rotation = ImageFileUtils.getExifRotation(ImageFileUtils.getFileFromUri(getContentResolver(), sourceUri));
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(sourceUri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                rotatedBitmap = new RotatedBitmap(bitmap, rotation);
            }
        } catch (IOException e) {
            // A missing or unreadable source leaves rotatedBitmap null, which onCreate treats as
            // nothing to crop.
            e.printStackTrace();
        } finally {
            ImageFileUtils.closeQuietly(in);
        }
    }

    @Override
    public void onClick(View view) {
        // Every other click, including Cancel, ends the screen cancelled.
        if (view.getId() == R.id.crop_save) {
            onSaveClicked();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void onSaveClicked() {
        Rect crop = cropView.getCropRect();
        int width = crop.width();
        int height = crop.height();
        int outWidth = width;
        int outHeight = height;
        // A crop larger than the maximum is scaled down to fit it, keeping its ratio.
        if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
            float ratio = (float) width / height;
            // The side that reaches its limit first wins. A 1000 x 2000 crop with max 540 x 960
            // has ratio 0.5; 540 / 960 = 0.5625 > 0.5, so the height is 960 and the width 960 x
            // 0.5 rounded = 480.
            if ((float) maxX / maxY > ratio) {
                outHeight = maxY;
                outWidth = (int) (maxY * ratio + .5F);
            } else {
                outWidth = maxX;
                outHeight = (int) (maxX / ratio + .5F);
            }
        }
        final Bitmap cropped = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        // Same order as on screen: the bitmap's own matrix, then the crop's corner moved to 0,0 in
        // rotated coordinates, then scaling to the output size. Pixels outside the crop fall off
        // the new bitmap.
        Matrix matrix = rotatedBitmap.createMatrix();
        matrix.postTranslate(-crop.left, -crop.top);
        matrix.postScale((float) outWidth / width, (float) outHeight / height);
        // Filtering smooths the downscale. Drawing happens before the dialog opens; only
        // compressing and writing run in the background.
        new Canvas(cropped).drawBitmap(rotatedBitmap.bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));

        ProgressDialog dialog = ProgressDialog.show(this, null, getString(R.string.crop_saving), true, false);
        new Thread(new ProgressDialogTask(this, new Runnable() {
            @Override
            public void run() {
                saveOutput(cropped);
            }
        }, dialog, handler)).start();
    }

    // Runs on the background thread; the result is set and the screen closed on the main thread.
    private void saveOutput(Bitmap cropped) {
        OutputStream out = null;
        boolean saved = false;
        try {
            out = getContentResolver().openOutputStream(saveUri);
            // compress returns false on failure; PNG is lossless, so the quality 100 has no
            // effect.
            saved = cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            ImageFileUtils.closeQuietly(out);
        }
        final boolean ok = saved;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A failed save finishes without a result, so the caller gets the default
                // RESULT_CANCELED.
                if (ok) {
                    setResult(RESULT_OK, new Intent().putExtra("output", saveUri));
                }
                finish();
            }
        });
    }
}
