/*
 * Shows its drawable through drawMatrix, which is rebuilt each time as baseMatrix followed by
 * zoomMatrix. resetBase sets baseMatrix to scale and centre the drawable in the view, and clears
 * zoomMatrix, whenever the drawable, the size or the fit mode changes. Pinch, drag, double tap and
 * zoomTo only change zoomMatrix and the scale that tracks its zoom. Every change ends in apply,
 * which centres or edge-aligns the mapped image and stores that correction in zoomMatrix as well,
 * so the next gesture starts from the corrected position.
 */
package org.dralador.market.support.image;

import android.animation.ValueAnimator;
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
 * An image that can be pinched to zoom (1x to 4x), dragged while zoomed, and double-tapped to
 * switch between 1x and 2x. At 1x the picture fits the view (when fit to screen) or keeps its size.
 */
public class ImageViewTouch extends ImageView {

    private static final float MAX_SCALE = 4f;

    /**
     * Fits the drawable into the view at 1x and centres it.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * The user's zoom and pan, applied after baseMatrix; its scale factor is kept in scale.
     */
    private final Matrix zoomMatrix = new Matrix();
    /**
     * baseMatrix, then zoomMatrix, plus the edge correction; the view draws with this matrix.
     */
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private boolean fitToScreen;
    /**
     * Zoom on top of the base fit, kept between 1 and MAX_SCALE.
     */
    private float scale = 1f;

    public ImageViewTouch(Context context) {
        this(context, null);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Matrix mode makes the ImageView draw with the matrix set in apply instead of its own
        // scaling.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped to 1..4: at scale 3, a pinch factor of 1.5 gives 4, not 4.5.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                // Scaling by the ratio of the new scale to the old one, about the fingers' focus,
                // keeps the point under the fingers in place.
                zoomMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                scale = target;
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning works only while zoomed; apply then keeps the picture against the edges.
                if (scale > 1f) {
                    // distanceX and distanceY are the previous position minus the current one, so
                    // they are negated to move the picture with the finger.
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles between 1x and 2x over 200 ms; from 1.5x a double tap returns to 1x.
                zoomTo(scale > 1f ? 1f : 2f, 200);
                return true;
            }
        });
    }

    public void setFitToScreen(boolean fitToScreen) {
        this.fitToScreen = fitToScreen;
        resetBase();
    }

    /**
     * Zooms about the view's centre to the given scale, over durationMs.
     */
    public void zoomTo(float target, long durationMs) {
        // Clamped like a pinch; the animation runs from the current scale.
        final float to = Math.max(1f, Math.min(MAX_SCALE, target));
        ValueAnimator animator = ValueAnimator.ofFloat(scale, to);
        animator.setDuration(durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float s = (Float) animation.getAnimatedValue();
                // Each frame scales by its ratio to the previous scale, so the steps multiply out
                // to the target: going from 1 to 2 through 1.5, the factors are 1.5 and then 4/3.
                zoomMatrix.postScale(s / scale, s / scale, getWidth() / 2f, getHeight() / 2f);
                scale = s;
                apply();
            }
        });
        animator.start();
    }

    /**
     * Whether the zoomed picture still reaches past the view's edge on the side a drag by dx
     * would bring in.
     */
    public boolean canScroll(int dx) {
        // At 1x the picture never needs panning, so the pager may turn the page.
        if (scale <= 1f || getDrawable() == null) {
            return false;
        }
        RectF rect = imageRect();
        // A positive dx is a drag to the right, which needs picture beyond the left edge; a
        // negative dx needs picture beyond the right edge.
        return dx > 0 ? rect.left < 0 : rect.right > getWidth();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor can set a drawable before this class's fields exist, so the
        // reset is skipped while baseMatrix is still null.
        if (baseMatrix != null) {
            resetBase();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so a new size redoes it and drops any zoom.
        resetBase();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always claiming the event keeps the whole gesture here for the two detectors.
        return true;
    }

    private void resetBase() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        zoomMatrix.reset();
        scale = 1f;
        // Before the first layout the width is 0; in that case, and for drawables without an
        // intrinsic width, the base stays identity and the drawable sits at the top left.
        if (d != null && getWidth() > 0 && d.getIntrinsicWidth() > 0) {
            float dw = d.getIntrinsicWidth();
            float dh = d.getIntrinsicHeight();
            // The side that fills the view first decides: a 2000×1000 image in a 1000×1000 view
            // gets 0.5, is drawn at 1000×500 and is moved down 250 to be centred.
            float s = Math.min(getWidth() / dw, getHeight() / dh);
            if (!fitToScreen) {
                // Without fit to screen, small images keep their size: 400×300 in 1000×1000 would
                // get 2.5 but stays at 1, offset by 300 and 350.
                s = Math.min(s, 1f);
            }
            baseMatrix.setScale(s, s);
            baseMatrix.postTranslate((getWidth() - dw * s) / 2, (getHeight() - dh * s) / 2);
        }
        apply();
    }

    private RectF imageRect() {
        Drawable d = getDrawable();
        // Needs a drawable; its intrinsic rectangle is mapped into view coordinates through
        // drawMatrix.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }

    /**
     * Keeps a zoomed picture from leaving a gap at an edge, then shows it.
     */
    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        if (getDrawable() != null) {
            RectF rect = imageRect();
            float dx = 0;
            float dy = 0;
            // A picture narrower than the view is centred; a wider one is moved only if it leaves
            // a gap at its left or right edge, and the same rule holds vertically below.
            if (rect.width() <= getWidth()) {
                dx = (getWidth() - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            // Posting the correction into zoomMatrix as well keeps it for later gestures, not just
            // for this frame.
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }
}
