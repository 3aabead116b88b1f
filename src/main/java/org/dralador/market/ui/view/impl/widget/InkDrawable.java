/*
 * Renders a pull-to-refresh indicator from 28 bitmap frames loaded once through BitmapUtils. While
 * the user pulls, setPercent stores the pull fraction and drawFrame picks a frame and a vertical
 * offset from it. After start, run reposts itself on a Handler every 100ms to step through the
 * frames in a loop until stop removes it. The constructor also resets the owning
 * PullRefreshLayout's final offset from the frame height.
 */
package org.dralador.market.ui.view.impl.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Handler;

import cn.lanveza.pulltorefresh.PullRefreshLayout;
import cn.lanveza.pulltorefresh.RefreshDrawable;

import org.dralador.market.R;
import org.dralador.market.support.utils.BitmapUtils;

public class InkDrawable extends RefreshDrawable implements Runnable {
    private static String TAG = "MoonDrawable";

    public interface OnPercentChangeListener {
        void onPercentChanged(float percent, float previousPercent);
    }

    private OnPercentChangeListener percentListener;
    float percent; //the progress percentage
    private static final int FRAME_DURATION = 100;
    private int[] progressFrames = {
            R.mipmap.progress1,
            R.mipmap.progress2,
            R.mipmap.progress3,
            R.mipmap.progress4,
            R.mipmap.progress5,
            R.mipmap.progress6,
            R.mipmap.progress7,
            R.mipmap.progress8,
            R.mipmap.progress9,
            R.mipmap.progress10,
            R.mipmap.progress11,
            R.mipmap.progress12,
            R.mipmap.progress13,
            R.mipmap.progress14,
            R.mipmap.progress15,
            R.mipmap.progress16,
            R.mipmap.progress17,
            R.mipmap.progress18,
            R.mipmap.progress19,
            R.mipmap.progress20,
            R.mipmap.progress21,
            R.mipmap.progress22,
            R.mipmap.progress23,
            R.mipmap.progress24,
            R.mipmap.progress25,
            R.mipmap.progress26,
            R.mipmap.progress27,
            R.mipmap.progress28,
    };

    Bitmap[] frames;
    Matrix matrix = new Matrix();

    private int maxWidth;
    private static final float SCALE_RATIO = 0.8f;

    /**
     * Needs at least one frame, because frames[0] sets three values. The layout's final offset
     * becomes 1.5× the frame height, frameX becomes half the leftover screen width, and maxOffsetY
     * a quarter of the frame height. An 80px-tall frame gives a final offset of 120 and a
     * maxOffsetY of 20.
     */
    public InkDrawable(Context context, PullRefreshLayout p) {
        super(context, p);
        this.maxWidth = context.getResources().getDisplayMetrics().widthPixels;
        frames = new Bitmap[progressFrames.length];
        for (int i = 0; i < progressFrames.length; i++) {
            frames[i] = BitmapUtils.getInstance().getBitmap(context, progressFrames[i]);
        }
        // startOffset begins at minus the layout's previous final offset and is shifted by every
        // setOffset call.
        startOffset = -p.getFinalOffset();
        p.setFinalOffset(frames[0].getHeight() * 3 / 2);
        frameX = (maxWidth - frames[0].getWidth()) / 2;
        maxOffsetY = frames[0].getHeight() / 4;
        this.maxWidth = (int) (maxWidth * SCALE_RATIO);
    }

    private Handler handler = new Handler();
    float lastPercent = -1;

    @Override
    public void setColorSchemeColors(int[] colors) {
    }

    /**
     * The listener hears only real changes, together with the previous value. The first call
     * compares against the initial 0.
     */
    @Override
    public void setPercent(float percent) {
        lastPercent = this.percent;
        this.percent = percent;
        if (percentListener != null && lastPercent != this.percent) {
            percentListener.onPercentChanged(this.percent, lastPercent);
        }
        float progressPercent = Math.min(1f, Math.abs(percent));
    }

    @Override
    public void setOffset(int position) {
        startOffset += position;
        invalidateSelf();
    }


    private boolean running = false;

    /**
     * Reposts before advancing, so the loop keeps ticking every FRAME_DURATION until running is
     * false. After the last frame it returns to frame 0.
     */
    @Override
    public void run() {
        if (running) {
            handler.postDelayed(this, FRAME_DURATION);
            if (frameIndex >= progressFrames.length - 1) {
                frameIndex = 0;
            } else frameIndex++;
            invalidateSelf();
        }
    }

    /**
     * The first tick comes 20ms after start instead of a full frame later.
     */
    @Override
    public void start() {
        running = true;
        handler.postDelayed(this, 20);
    }

    /**
     * Resets to frame 0 so the next pull starts from the first frame.
     */
    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(this);
        frameIndex = 0;
    }

    @Override
    public boolean isRunning() {
        return running;
    }


    private int startOffset;

    @Override
    public void draw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.translate(0, 0);
        drawFrame(canvas);
        canvas.restoreToCount(saveCount);
    }

    public void setOnPercentChangeListener(OnPercentChangeListener l) {
        this.percentListener = l;
    }


    private int maxOffsetY;
    private int frameX;

    private int frameIndex = 0;

    /**
     * Nothing is drawn below a 30 percent pull; above it, the 0.3–1 range is remapped to 0–1. A
     * pull of 0.65 gives 0.5, which places the frame maxOffsetY/2 down and, when not running,
     * shows frame 28×0.5−1 = 13. A full pull shows frame 27.
     */
    private void drawFrame(Canvas canvas) {
        matrix.reset();
        float progressPercent = Math.min(1f, Math.abs(percent));
        int alpha = (int) (255 * progressPercent);
        if (progressPercent < 0.3) {
            return;
        } else {
            progressPercent = (progressPercent - 0.3f) / 0.7f;
        }
        int offsetY = (int) (maxOffsetY * progressPercent);
        float sourceScale = SCALE_RATIO;
        // While running, the animation loop owns frameIndex; only idle pulls derive it from the
        // percent.
        if (!running) {
            frameIndex = (int) ((progressFrames.length) * progressPercent) - 1;
        }
        // Clamps to the frame array; a remapped value just above 0 gives −1, which is raised to 0.
        if (frameIndex < 0) {
            frameIndex = 0;
        }
        if (frameIndex >= progressFrames.length) {
            frameIndex = progressFrames.length - 1;
        }
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // Scaling is applied before the translation, so frameX and offsetY are used in unscaled
        // pixels.
        matrix.postScale(sourceScale, sourceScale);
        matrix.postTranslate(frameX, offsetY);
        // Turns on anti-aliasing and bitmap filtering for the canvas so the 0.8 scale is drawn
        // smoothed.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawBitmap(frames[frameIndex], matrix, null);
    }
}
