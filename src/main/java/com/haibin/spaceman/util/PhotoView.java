/*
 * Zoom state lives in zoomMatrix and scale. applyMatrix combines baseMatrix, which fits the
 * drawable centred in the view, with zoomMatrix into drawMatrix and installs it. Pinch and double
 * tap both go through zoomBy, which keeps scale between 1 and 4 and scales about the touch point,
 * while a drag moves zoomMatrix only when zoomed. applyMatrix then shifts zoomMatrix so the image
 * stays centred along an axis where it fits and leaves no gap where it overflows. A new drawable
 * resets the zoom.
 */
package com.haibin.spaceman.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that, once enable() is called, zooms with a pinch (1x to 4x) or a double tap
 * (1x / 2.5x), pans while zoomed, and keeps reporting single taps as clicks.
 */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    private boolean zoomEnabled;
    /**
     * Current zoom relative to the fitted image, always between 1 and 4; it tracks the scale part
     * of zoomMatrix.
     */
    private float scale = 1f;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // GestureDetector confirms a single tap only after the double-tap timeout, so a
                // double tap never also counts as a click.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles between sizes: any zoom above 1x goes back to 1x, and 1x goes to 2.5x.
                // The factor is relative: at scale 1 it is 2.5 / 1 = 2.5, and at scale 3 it is 1 /
                // 3, which brings scale back to 1.
                zoomBy((scale > 1f ? 1f : DOUBLE_TAP_SCALE) / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    // The distances are the previous position minus the current one, so they are
                    // negated to move the image with the finger; applyMatrix then keeps the edges
                    // in bounds.
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }
        });
    }

    /**
     * Turns zooming on.
     */
    public void enable() {
        zoomEnabled = true;
        setScaleType(ScaleType.MATRIX);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) {
            return super.onTouchEvent(event);
        }
        // Both detectors see every event: the scale detector handles pinches, and the gesture
        // detector handles taps and drags.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Keep a pager from taking the gesture while zoomed.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        }
        // Every event is consumed while zoom is on, so a click listener fires only through
        // performClick on a confirmed single tap.
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Also called by the ImageView constructor, before the fields are set.
        if (zoomMatrix != null) {
            // The old zoom belonged to the previous image, so the new one starts at 1x.
            zoomMatrix.reset();
            scale = 1f;
            applyMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits baseMatrix to the new view size.
        applyMatrix();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // The scale is clamped first, and then only the ratio actually allowed is applied. At
        // scale 3.5, a factor of 2 gives target 4 and a post-scale of 4 / 3.5 ≈ 1.14, so
        // zoomMatrix never goes past 4x.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        zoomMatrix.postScale(target / scale, target / scale, focusX, focusY);
        scale = target;
        applyMatrix();
    }

    /**
     * Fits the image into the view (centred), then applies the zoom, keeping the image over the
     * view without gaps where it is larger than the view.
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (!zoomEnabled || d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // A drawable without an intrinsic size reports -1, as a ColorDrawable does, and is then
        // treated as view-sized.
        float dw = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : getWidth();
        float dh = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : getHeight();
        // CENTER scales the drawable evenly to fit inside the view and centres it.
        baseMatrix.setRectToRect(new RectF(0, 0, dw, dh), new RectF(0, 0, getWidth(), getHeight()),
                Matrix.ScaleToFit.CENTER);
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        // On-screen bounds of the image under the current transform, used to work out the
        // correction.
        RectF rect = new RectF(0, 0, dw, dh);
        drawMatrix.mapRect(rect);
        // The correction goes into zoomMatrix, so it carries over into later gestures.
        zoomMatrix.postTranslate(fix(rect.left, rect.right, getWidth()), fix(rect.top, rect.bottom, getHeight()));
        // Rebuilt because zoomMatrix has just changed.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    /**
     * Offset along one axis for an image spanning start to end in a view of length size. An image
     * that fits is centred: start -50, end 350 and size 600 give (600 - 400) / 2 + 50 = 150, which
     * moves it to 100..500. A larger image is pulled to close a gap: start 20 gives -20, and start
     * below 0 with end 500 and size 600 gives 100; otherwise the offset is 0.
     */
    private static float fix(float start, float end, float size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
