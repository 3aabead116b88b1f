/*
 * Pull-to-refresh indicator that draws a filled pie wedge and tints it from the color scheme.
 * While the user drags, setOffset sets the wedge angle from the summed pull offset, and setPercent
 * blends from the fourth scheme color to the first. After start, a Handler runnable advances level
 * every 20 ms and updateColor blends between neighbouring scheme colors, until stop removes the
 * runnable. setColorSchemeColors has to be called first, with at least four colors.
 */
package cn.lanveza.pulltorefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.TypedValue;

/**
 * Refresh indicator that draws a pie arc growing with the pull offset
 * and cycles through the color scheme while running.
 */
class ArcDrawable extends RefreshDrawable {

	private RectF arcBounds;
	
	private boolean running;
	/**
	 * Animation step from 0 to MAX_LEVEL, in four bands of 50 steps, one band per scheme color.
	 */
	private int level;
	private int[] colorSchemeColors;
	private float sweepAngle;

	private int startOffset;
	private int currentOffset;
	
	private Paint paint;
	
	private Handler handler = new Handler();
	private Runnable animateRunnable = new Runnable() {
		@Override
		public void run() {
			// Reposts itself only while running. At 20 ms per step, the 201 steps from 0 to 200
			// take about four seconds per color cycle.
			if (isRunning()) {
				level++;
				if (level > MAX_LEVEL) {
					level = 0;
				}
				updateColor(level);
				invalidateSelf();
				handler.postDelayed(this, 20);
			}
		}
	};

	ArcDrawable(Context context, PullRefreshLayout parent) {
		super(context, parent);

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.RED);
	}

	@Override
	public void setPercent(float percent) {
		// Indexes 3 and 0 are read, so the scheme needs at least four colors.
		paint.setColor(blendColors(percent, colorSchemeColors[3], colorSchemeColors[0]));
	}
	
	@Override
	public void setColorSchemeColors(int[] colorSchemes) {
		colorSchemeColors = colorSchemes;
	}

	@Override
	public void setOffset(int offset){
		// Offsets arrive as deltas and are added up.
		startOffset += offset;
		currentOffset += offset;
		float offsetTop = currentOffset;
		if(currentOffset > getRefreshLayout().getFinalOffset()){
			offsetTop = getRefreshLayout().getFinalOffset();
		}
        // The float offsetTop forces float division. With a final offset of 120, a current offset
        // of 60 gives 180 degrees, and anything past 120 is capped at a full circle.
        sweepAngle = 360 * (offsetTop / getRefreshLayout().getFinalOffset());
		invalidateSelf();
	}

	@Override
	public void start() {
		running = true;
		handler.post(animateRunnable);
	}

	private static final int MAX_LEVEL = 200;

	private void updateColor(int level) {
		// Level 200 is treated as 0, so the band index i stays between 0 and 3.
		if (level == MAX_LEVEL) level = 0;
        // Level 120 gives i = 2 and percent 20 / 50 = 0.4, so the color is 40% of the way from
        // color 2 to color 3. At i = 3 the modulo makes the next color index 0.
        final float percent = level % 50 / 50f;
        // get color position
        int i = level / 50;
        // get colors from color number
        final int currentColor = colorSchemeColors[i];
        final int nextColor = colorSchemeColors[(i + 1) % colorSchemeColors.length];
        paint.setColor(blendColors(percent, currentColor, nextColor));
	}

	@Override
	public void stop() {
		running = false;
		handler.removeCallbacks(animateRunnable);
	}

	@Override
	public boolean isRunning() {
		return running;
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		
		int mWidth = dpToPx(40);
		int mHeight = mWidth;
		
		// A 40 dp square centered on the bounds' width and sitting on the top edge; integer
		// halving can shift it by a pixel.
		arcBounds = new RectF(bounds.width()/2 - mWidth/2, bounds.top, bounds.width()/2 + mWidth/2, bounds.top + mHeight);
	}
	
	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		drawArc(canvas);
		canvas.restore();
	}

	private void drawArc(Canvas canvas) {
		// Start angle 270 is twelve o'clock, since Canvas measures angles clockwise from three
		// o'clock. useCenter true fills a wedge to the center instead of a bare arc.
		canvas.drawArc(arcBounds, 270, sweepAngle, true, paint);
	}

	private int dpToPx(int dp){
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
	}
	
	/**
     * Interpolates each ARGB channel from {@code color1} towards {@code color2}.
     *
     * @param ratio 0.0 returns {@code color1}, 1.0 returns {@code color2}.
     */
    private int blendColors(float ratio, int color1, int color2) {
        int startA = color1 >> 24 & 0xff;
        int startR = color1 >> 16 & 0xff;
        int startG = color1 >> 8 & 0xff;
        int startB = color1 & 0xff;
        int endA = color2 >> 24 & 0xff;
        int endR = color2 >> 16 & 0xff;
        int endG = color2 >> 8 & 0xff;
        int endB = color2 & 0xff;
        // In Java, + binds tighter than << and << tighter than |, so each channel is interpolated
        // and offset before it is shifted into place. Ratio 0.5 from alpha 0 to alpha 255 gives
        // 127.
        return (int) ((endA - startA) * ratio) + startA << 24 | (int) ((endR - startR) * ratio) + startR << 16
                | (int) ((endG - startG) * ratio) + startG << 8 | (int) ((endB - startB) * ratio) + startB;
    }
}
