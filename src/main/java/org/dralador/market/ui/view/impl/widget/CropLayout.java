/*
 * Draws one bitmap through a single Matrix and, when cropping is on, dims everything outside a
 * centred frame whose width-to-height ratio comes from the crop size. Every setter, and every size
 * change, goes through reset, which rebuilds the frame and the matrix from scratch. Touch moves
 * then only post-translate that matrix. getCroppedBitmap inverts the same matrix to turn the frame
 * back into bitmap pixels, so the on-screen frame and the returned pixels always agree.
 */
package org.dralador.market.ui.view.impl.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture. With cropping on, a frame of the crop size's shape sits in the middle, the
 * picture covers it and can be dragged under it, and getCroppedBitmap gives the part inside.
 */
public class CropLayout extends View {

    /**
     * Translucent black (ARGB int) laid over the parts of the picture outside the frame.
     */
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Maps bitmap pixels to view coordinates: reset sets scale and centring, drags add
     * translations, and getCroppedBitmap inverts it.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Frame in view coordinates; it stays empty until the view has a non-zero size.
     */
    private final RectF cropRect = new RectF();
    private Bitmap bitmap;
    private boolean needCrop;
    /**
     * Ratio parts, not pixels; they default to a square and are kept positive so the divisions in
     * reset are safe.
     */
    private int cropWidth = 1;
    private int cropHeight = 1;
    /**
     * Last touch point, so each move shifts the picture only by the distance since the previous
     * event.
     */
    private float lastX;
    private float lastY;

    public CropLayout(Context context) {
        this(context, null);
    }

    public CropLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setNeedCrop(boolean needCrop) {
        this.needCrop = needCrop;
        // Cropping switches the scale rule between covering the frame and fitting the view, so any
        // drag offset is dropped.
        reset();
    }

    /**
     * The shape of the frame: width to height.
     */
    public void setCropSize(int width, int height) {
        // A zero or negative side is ignored and the previous ratio kept, but the layout is still
        // rebuilt.
        if (width > 0 && height > 0) {
            cropWidth = width;
            cropHeight = height;
        }
        reset();
    }

    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        reset();
    }

    /**
     * The part of the picture inside the frame, at the picture's own resolution (the whole picture
     * when cropping is off).
     */
    public Bitmap getCroppedBitmap() {
        // Returns the held bitmap itself when there is nothing to crop, including before the first
        // layout, when the frame is still empty.
        if (bitmap == null || !needCrop || cropRect.isEmpty()) {
            return bitmap;
        }
        Matrix inverse = new Matrix();
        // The inverse turns the frame back into bitmap pixels; e.g. with scale 2 and translation
        // (-100, 0), a frame edge at view x 0 is bitmap x 50.
        matrix.invert(inverse);
        RectF src = new RectF(cropRect);
        inverse.mapRect(src);
        // Rounded and clamped so the area starts inside the bitmap and does not run past its right
        // or bottom edge.
        int x = Math.max(0, Math.round(src.left));
        int y = Math.max(0, Math.round(src.top));
        int w = Math.min(bitmap.getWidth() - x, Math.round(src.width()));
        int h = Math.min(bitmap.getHeight() - y, Math.round(src.height()));
        // Bitmap.createBitmap rejects a zero width or height, hence the floor of one pixel.
        return Bitmap.createBitmap(bitmap, x, y, Math.max(1, w), Math.max(1, h));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    /**
     * Frame in the middle; picture centred, covering the frame (cropping) or fitting the view.
     */
    private void reset() {
        int w = getWidth();
        int h = getHeight();
        cropRect.setEmpty();
        matrix.reset();
        if (w == 0 || h == 0) {
            return;
        }
        // Tries the full view width first; e.g. a 1080x1920 view with ratio 1:2 gives 2160 high,
        // too tall, so it becomes 1920 high and 960 wide.
        float frameW = w;
        float frameH = frameW * cropHeight / cropWidth;
        if (frameH > h) {
            frameH = h;
            frameW = frameH * cropWidth / cropHeight;
        }
        cropRect.set((w - frameW) / 2, (h - frameH) / 2, (w + frameW) / 2, (h + frameH) / 2);
        if (bitmap != null) {
            float bw = bitmap.getWidth();
            float bh = bitmap.getHeight();
            // Covering takes the larger scale so both frame sides are filled; e.g. a 2000x1000
            // bitmap and a 1080x810 frame give max(0.54, 0.81) = 0.81, shown as 1620x810.
            float scale = needCrop ? Math.max(frameW / bw, frameH / bh) : Math.min(w / bw, h / bh);
            matrix.setScale(scale, scale);
            // Centres the scaled picture in the view; the frame is centred too, so a covering
            // picture starts out fully under it.
            matrix.postTranslate((w - bw * scale) / 2, (h - bh * scale) / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (needCrop && !cropRect.isEmpty()) {
            // Four bands (above, below, left, right) that meet without overlapping, so the dimming
            // is even.
            canvas.drawRect(0, 0, getWidth(), cropRect.top, dimPaint);
            canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), dimPaint);
            canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
            canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, dimPaint);
            canvas.drawRect(cropRect, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves touches to the parent when there is nothing to drag.
        if (!needCrop || bitmap == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Where the picture sits on screen now, before this move.
                RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
                matrix.mapRect(shown);
                // The picture may move only as far as it still covers the frame.
                float dx = Math.max(cropRect.right - shown.right, Math.min(cropRect.left - shown.left, event.getX() - lastX));
                // Same clamp vertically: e.g. frame top 555 and picture top 500 allow at most 55
                // px down, and the bottom edge bounds the move up.
                float dy = Math.max(cropRect.bottom - shown.bottom, Math.min(cropRect.top - shown.top, event.getY() - lastY));
                matrix.postTranslate(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
        }
        // Other actions are consumed too, so the parent does not take over mid-drag.
        return true;
    }
}
