/*
 * Shows a bitmap through three stacked matrices and lets the user place a crop frame over it.
 * setRotatedBitmap builds baseMatrix and a centred frame in rotated-bitmap coordinates. suppMatrix
 * adds zoom and pan, and updateMatrix applies the bitmap's own matrix followed by both. Touches
 * move or resize the frame in bitmap coordinates, clamp it with keepInside and pan with
 * ensureVisible, and a release may post a smooth zoom. onDraw maps the frame into view pixels on
 * every draw to shade around it, and getCropRect gives callers the frame in rotated-bitmap pixels.
 */
package com.quaderex.flatconswhite.core.wallpaper.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The crop image view: shows the bitmap fitted into the view with a crop frame of a fixed aspect
 * over it. Dragging inside the frame moves it, dragging a corner resizes it; on release the view
 * zooms smoothly so that a small frame fills more of it, and pans to keep the frame in sight.
 */
public class CropController extends ImageView {
    /**
     * Values of motion; 0 means the touch began outside the frame and its corners, so drags are
     * ignored until the next ACTION_DOWN.
     */
    private static final int MOVE = 1;
    private static final int GROW = 2;

    /**
     * Main-thread queue for the smooth zoom that zoomToFrame posts; a Handler binds to the looper
     * of the thread that constructs the view.
     */
    public final Handler handler = new Handler();
    /**
     * Holds a null bitmap until setRotatedBitmap runs; frame stays null until then, which is what
     * onTouchEvent and onDraw check.
     */
    private RotatedBitmap rotatedBitmap = new RotatedBitmap(null, 0);
    // baseMatrix fits the rotated bitmap into the view, suppMatrix zooms and pans on top of it.
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    /**
     * Set when setRotatedBitmap is called before the view has a width; onLayout runs it and clears
     * it.
     */
    private Runnable pendingLayout;
    /**
     * Cap for suppMatrix's zoom, recomputed for each bitmap; 1 allows no zoom past the fitted
     * size.
     */
    private float maxZoom = 1F;
    private int aspectX;
    private int aspectY;
    // The frame in the rotated bitmap's coordinates.
    private RectF frame;
    private int motion;
    /**
     * Sign of the dragged corner on each axis: -1 for left or top, 1 for right or bottom, so
     * dragging any corner outward grows the frame.
     */
    private float growX;
    private float growY;
    /**
     * Previous touch position in view pixels; each move uses only the step since then.
     */
    private float lastX;
    private float lastY;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();

    public CropController(Context context) {
        this(context, null);
    }

    public CropController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The image matrix set in updateMatrix only takes effect under ScaleType.MATRIX.
        setScaleType(ScaleType.MATRIX);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2F * getResources().getDisplayMetrics().density);
        framePaint.setColor(0xFFFFFFFF);
        shadePaint.setColor(0x99000000);
    }

    /**
     * The frame's aspect; zero for either side leaves it free.
     */
    public void setAspect(int x, int y) {
        aspectX = x;
        aspectY = y;
    }

    /**
     * Shows the bitmap with the largest centred frame; before the view has a size this is put off
     * until its first layout.
     */
    public void setRotatedBitmap(RotatedBitmap bitmap, boolean resetZoom) {
        // A width of zero means the view has not been laid out, so no fit scale can be computed
        // yet.
        if (getWidth() <= 0) {
            pendingLayout = new ResultDeliveryTask(this, bitmap, resetZoom);
            return;
        }
        rotatedBitmap = bitmap;
        setImageBitmap(bitmap.bitmap);
        baseMatrix.reset();
        if (bitmap.bitmap != null) {
            float width = bitmap.getRotatedWidth();
            float height = bitmap.getRotatedHeight();
            // Fit scale: a 2000 x 1000 rotated bitmap in a 1080 x 1920 view gives min(0.54, 1.92)
            // = 0.54, so it is drawn 1080 x 540 and moved down (1920 - 540) / 2 = 690.
            float scale = Math.min(getWidth() / width, getHeight() / height);
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((getWidth() - width * scale) / 2F, (getHeight() - height * scale) / 2F);
            // Allows zooming up to four times the size at which one bitmap pixel fills one view
            // pixel; for the example 4 x max(1.85, 0.52) ≈ 7.4, and never below 1.
            maxZoom = Math.max(1F, Math.max(width / getWidth(), height / getHeight()) * 4F);
            makeFrame(width, height);
        }
        // With resetZoom false the earlier zoom and pan stay on top of the new base matrix.
        if (resetZoom) {
            suppMatrix.reset();
        }
        updateMatrix();
    }

    /**
     * Builds the largest frame of the aspect that fits, centred. For 2000 x 1000 at 9:16, 2000 x
     * 16 > 1000 x 9, so the width becomes 1000 x 9 / 16 = 562.5, left is 718.75 and top is 0.
     */
    private void makeFrame(float width, float height) {
        float frameWidth = width;
        float frameHeight = height;
        if (aspectX > 0 && aspectY > 0) {
            if (width * aspectY > height * aspectX) {
                frameWidth = height * aspectX / aspectY;
            } else {
                frameHeight = width * aspectY / aspectX;
            }
        }
        float left = (width - frameWidth) / 2F;
        float top = (height - frameHeight) / 2F;
        frame = new RectF(left, top, left + frameWidth, top + frameHeight);
    }

    /**
     * The frame in the rotated bitmap's pixels.
     */
    public Rect getCropRect() {
        // Each edge is rounded on its own. frame is only set once a bitmap has been shown, so this
        // needs setRotatedBitmap to have run.
        return new Rect(Math.round(frame.left), Math.round(frame.top), Math.round(frame.right), Math.round(frame.bottom));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The field is cleared before running, so a task that stores a new pending layout keeps
        // it.
        Runnable pending = pendingLayout;
        if (pending != null) {
            pendingLayout = null;
            pending.run();
        }
    }

    // Maps the rotated bitmap's coordinates to the view's.
    private Matrix frameMatrix() {
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(suppMatrix);
        return matrix;
    }

    private RectF viewFrame() {
        RectF rect = new RectF();
        frameMatrix().mapRect(rect, frame);
        return rect;
    }

    private void updateMatrix() {
        // The bitmap's own matrix comes first, so the base and supp matrices work in
        // rotated-bitmap coordinates.
        Matrix matrix = rotatedBitmap.createMatrix();
        matrix.postConcat(frameMatrix());
        setImageMatrix(matrix);
        invalidate();
    }

    /**
     * suppMatrix only ever receives uniform scales and translations, so MSCALE_X is its zoom
     * factor.
     */
    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public void zoomTo(float scale, float centerX, float centerY) {
        if (scale > maxZoom) {
            scale = maxZoom;
        }
        // Relative step: going from zoom 2 to zoom 3 posts a scale of 1.5 about the given point.
        float delta = scale / getScale();
        suppMatrix.postScale(delta, delta, centerX, centerY);
        // Scaling about an off-centre point can open gaps at the edges; center removes them before
        // the matrix is applied.
        center();
        updateMatrix();
    }

    // Keeps the image centred where it is smaller than the view and without gaps where it is larger.
    private void center() {
        RectF rect = new RectF(0, 0, rotatedBitmap.getRotatedWidth(), rotatedBitmap.getRotatedHeight());
        frameMatrix().mapRect(rect);
        float deltaX = 0;
        float deltaY = 0;
        // For example, a mapped image 800 wide in a 1080 view is moved so that its left edge sits
        // at 140.
        if (rect.width() < getWidth()) {
            deltaX = (getWidth() - rect.width()) / 2F - rect.left;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
        } else if (rect.right < getWidth()) {
            deltaX = getWidth() - rect.right;
        }
        if (rect.height() < getHeight()) {
            deltaY = (getHeight() - rect.height()) / 2F - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < getHeight()) {
            deltaY = getHeight() - rect.bottom;
        }
        suppMatrix.postTranslate(deltaX, deltaY);
    }

    // Zooms so that the frame fills about 60% of the view, over SmoothZoomRunnable's 300 ms.
    private void zoomToFrame() {
        RectF rect = viewFrame();
        // rect is in view pixels at the current zoom, so multiplying by getScale gives an absolute
        // zoom. A 300 x 540 frame at zoom 1 in a 1080 x 1920 view gives min(3.6, 3.56) x 0.6 ≈
        // 2.13.
        float zoom = Math.max(1F, Math.min(getWidth() / rect.width(), getHeight() / rect.height()) * .6F * getScale());
        // Changes under 10% of the target are skipped; in the example, (2.13 - 1) / 2.13 ≈ 0.53,
        // so it animates.
        if (Math.abs(zoom - getScale()) / zoom > .1F) {
            float[] center = { frame.centerX(), frame.centerY() };
            frameMatrix().mapPoints(center);
            float oldScale = getScale();
            // Passes the start time, the start zoom, the zoom change per millisecond towards the
            // target capped at maxZoom, and the frame's centre in view pixels.
            handler.post(new SmoothZoomRunnable(this, System.currentTimeMillis(), oldScale, (Math.min(zoom, maxZoom) - oldScale) / 300F, center[0], center[1]));
        }
    }

    // Pans the image so that the frame is inside the view.
    private void ensureVisible() {
        RectF rect = viewFrame();
        // A frame 20 px past the left edge gives +20, and one 30 px past the right edge gives -30.
        float deltaX = Math.max(0, -rect.left) + Math.min(0, getWidth() - rect.right);
        float deltaY = Math.max(0, -rect.top) + Math.min(0, getHeight() - rect.bottom);
        if (deltaX != 0 || deltaY != 0) {
            suppMatrix.postTranslate(deltaX, deltaY);
            updateMatrix();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a bitmap there is no frame, and returning false leaves the touch unconsumed.
        // After that every event returns true, so a gesture's move and up events come here.
        if (frame == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                RectF rect = viewFrame();
                // A corner is hit within 24 dp on both axes; a touch near only one edge but inside
                // the frame is a move.
                float slop = 24F * getResources().getDisplayMetrics().density;
                boolean nearLeft = Math.abs(event.getX() - rect.left) < slop;
                boolean nearRight = Math.abs(event.getX() - rect.right) < slop;
                boolean nearTop = Math.abs(event.getY() - rect.top) < slop;
                boolean nearBottom = Math.abs(event.getY() - rect.bottom) < slop;
                if ((nearLeft || nearRight) && (nearTop || nearBottom)) {
                    motion = GROW;
                    growX = nearLeft ? -1 : 1;
                    growY = nearTop ? -1 : 1;
                } else if (rect.contains(event.getX(), event.getY())) {
                    motion = MOVE;
                } else {
                    motion = 0;
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // View pixels become bitmap pixels by dividing by zoom times fit scale: with fit
                // 0.54 and zoom 2, a 54 px drag moves the frame 50 bitmap pixels.
                float scale = getScale() * mapScale();
                float dx = (event.getX() - lastX) / scale;
                float dy = (event.getY() - lastY) / scale;
                if (motion == MOVE) {
                    frame.offset(dx, dy);
                    keepInside();
                    ensureVisible();
                } else if (motion == GROW) {
                    // The corner's signs are applied, so dragging outward counts as positive
                    // growth.
                    grow(dx * growX, dy * growY);
                    ensureVisible();
                }
                lastX = event.getX();
                lastY = event.getY();
                // The frame can change without a matrix change, so the shading is redrawn here.
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (motion != 0) {
                    zoomToFrame();
                }
                motion = 0;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * baseMatrix holds only one uniform scale and a translation, so MSCALE_X is the fit scale.
     */
    private float mapScale() {
        float[] values = new float[9];
        baseMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    // Grows or shrinks the frame about its centre, keeping the aspect, within the bitmap.
    private void grow(float dx, float dy) {
        float width = rotatedBitmap.getRotatedWidth();
        float height = rotatedBitmap.getRotatedHeight();
        // The frame grows about its centre, so both opposite sides move by the drag and the size
        // changes by twice it.
        float newWidth = frame.width() + 2 * dx;
        float newHeight = frame.height() + 2 * dy;
        if (aspectX > 0 && aspectY > 0) {
            // When the vertical drag outweighs the horizontal one, weighted by the aspect, the
            // width follows the height. Either way the height is then derived from the width.
            if (Math.abs(dx * aspectY) < Math.abs(dy * aspectX)) {
                newWidth = newHeight * aspectX / aspectY;
            }
            // Widest frame whose height also fits: for 9:16 on 2000 x 1000 this is min(2000,
            // 562.5) = 562.5. No side goes below 16 px.
            float maxWidth = Math.min(width, height * aspectX / aspectY);
            newWidth = Math.max(Math.min(newWidth, maxWidth), 16F);
            newHeight = newWidth * aspectY / aspectX;
        } else {
            newWidth = Math.max(Math.min(newWidth, width), 16F);
            newHeight = Math.max(Math.min(newHeight, height), 16F);
        }
        float centerX = frame.centerX();
        float centerY = frame.centerY();
        frame.set(centerX - newWidth / 2F, centerY - newHeight / 2F, centerX + newWidth / 2F, centerY + newHeight / 2F);
        // Growing about the centre can push an edge outside the bitmap; the size already fits, so
        // shifting is enough.
        keepInside();
    }

    /**
     * Shifts the frame without resizing it; a frame with left at -10 moves right by 10.
     */
    private void keepInside() {
        float width = rotatedBitmap.getRotatedWidth();
        float height = rotatedBitmap.getRotatedHeight();
        frame.offset(Math.max(0, -frame.left) + Math.min(0, width - frame.right),
                Math.max(0, -frame.top) + Math.min(0, height - frame.bottom));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame == null) {
            return;
        }
        RectF rect = viewFrame();
        // The top and bottom bands span the full width, and the side bands only the frame's
        // height, so no area is shaded twice.
        canvas.drawRect(0, 0, getWidth(), rect.top, shadePaint);
        canvas.drawRect(0, rect.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, shadePaint);
        canvas.drawRect(rect.right, rect.top, getWidth(), rect.bottom, shadePaint);
        canvas.drawRect(rect, framePaint);
    }
}
