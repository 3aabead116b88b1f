/*
 * Draws a pull-to-refresh header as layered bitmaps (a window, a font image, an animated moon and
 * a cloud), each scaled or faded by the current pull percent. The constructor loads every bitmap
 * up front and sizes the drawable to the screen width at the window image's aspect ratio. It then
 * makes that height the refresh layout's final offset, and shrinks the drawing box to 80% with
 * margins that centre it. setPercent feeds the draw helpers and an optional listener. start and
 * stop drive a Handler loop that steps the moon frame every 100 ms and redraws.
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

public class MoonDrawable extends RefreshDrawable implements Runnable{
	
	/**
	 * Not read anywhere in this class.
	 */
	private static String TAG = MoonDrawable.class.getSimpleName();
	
	private int marginX;
	private int marginY;
	
	private int width;
	private int height;
	
	/**
	 * Fraction of the full header box that the artwork occupies; the remainder becomes equal
	 * margins on each side.
	 */
	private final static float scaleRatio = 0.8f;
	private final static int frameInterval = 100;
	/**
	 * Moon animation frames in playback order; run wraps the index back to 0 after the last one.
	 */
	private int[] moonFrameIds =
		{
			R.mipmap.refresh_moon0,
			R.mipmap.refresh_moon1,
			R.mipmap.refresh_moon2,
			R.mipmap.refresh_moon3,
			R.mipmap.refresh_moon4,
			R.mipmap.refresh_moon5
		};

	/**
	 * Decoded moon frames, index-aligned with moonFrameIds and selected by frameIndex in
	 * drawMoonFrame.
	 */
	Bitmap[] frameBitmaps;
	Bitmap windowBitmap;
	Bitmap fontBitmap;
	Bitmap cloudBitmap;
	
	Matrix matrix = new Matrix();
	private Handler handler = new Handler();
	
	float percent;
	/**
	 * Holds the value percent had before the latest setPercent call; the -1 start value is
	 * overwritten on the first call.
	 */
	float lastPercent = -1;
	private OnPercentChangeListener percentListener;
	
	private boolean running = false;
	private int frameIndex = 0;//[0 ... length-1]
	/**
	 * Example: a 1080 px wide screen and a 540x300 window image give height 600, marginX 108,
	 * marginY 60, and then a drawing box of width 864 and height 480.
	 */
	public MoonDrawable(Context context, PullRefreshLayout refreshLayout) {
		super(context, refreshLayout);
		width = context.getResources().getDisplayMetrics().widthPixels;
		windowBitmap = BitmapUtils.getInstance().getBitmap(context, R.mipmap.refresh_window);
		fontBitmap = BitmapUtils.getInstance().getBitmap(context, R.mipmap.refresh_font);
		cloudBitmap = BitmapUtils.getInstance().getBitmap(context, R.mipmap.refresh_cloud);
		frameBitmaps = new Bitmap[moonFrameIds.length];
		for (int i = 0; i < moonFrameIds.length; i++) {
			frameBitmaps[i] = BitmapUtils.getInstance().getBitmap(context, moonFrameIds[i]);
		}
		
		// Read before setFinalOffset below, so this starts at minus the layout's previous final
		// offset, not the new height.
		offset = - refreshLayout.getFinalOffset();
		
		height = (int) (windowBitmap.getHeight() * ((float)width/ windowBitmap.getWidth()));
		// The layout's final offset becomes the unscaled height, so the header area fits the
		// full-width window image.
		refreshLayout.setFinalOffset(height);
		
		marginX = (int) (1.0f*width * (1-scaleRatio) / 2);
		marginY = (int) (1.0f*height * (1-scaleRatio) / 2);
		
		// Compound assignment truncates the float product back to int.
		width *= scaleRatio;
		height *= scaleRatio;
	}
	
	private int offset;
	@Override
	public void setOffset(int offsetDelta) {
		// Offset accumulates deltas and is never reset here, so callers must send relative
		// changes.
		offset += offsetDelta;
		invalidateSelf();
	}

	@Override
	public void setPercent(float percent) {
		
		lastPercent = this.percent;
		this.percent = percent;
		// Fires only on a real change; on the first call lastPercent is the field's default 0, so
		// a first percent of 0 notifies nobody.
		if(percentListener != null && lastPercent != this.percent){
			percentListener.onPercentChange(this.percent ,  lastPercent);
		}
	}

	@Override
	public void setColorSchemeColors(int[] colors) {
	}
	
	
	@Override
	public void run() {
		if(running){
			// The next tick is posted before the frame advances, so the loop keeps going until
			// stop clears running and removes the callback.
			handler.postDelayed(this,frameInterval);
			// Cycles 0,1,...,5,0 for the six frames.
			if(frameIndex >= moonFrameIds.length - 1){
				frameIndex = 0;
			}else{
				frameIndex++;
			}
			this.invalidateSelf();
		}
	}

	@Override
	public void start() {
		running = true;
		// The first frame step comes after 20 ms rather than a full frameInterval.
		handler.postDelayed(this, 20);
	}

	@Override
	public void stop() {
		running = false;
		handler.removeCallbacks(this);
		// Resets to the first frame so the next start begins from frame 0.
		frameIndex = 0;
	}
	
	@Override
	public boolean isRunning() {
		return running;
	}

	@Override
	public void draw(Canvas canvas) {
		final int saveCount = canvas.save();
		// Layers are painted back to front, so the cloud ends up over the moon, and the moon over
		// the font and window.
		canvas.translate(0, 0);
		drawWindow(canvas);
		drawFont(canvas);
		drawMoonFrame(canvas);
		drawCloud(canvas);
		canvas.restoreToCount(saveCount);
	}
	
	public interface OnPercentChangeListener{
		public void onPercentChange(float percent , float lastPercent);
	}
	
	public void setOnPercentChangeListener(OnPercentChangeListener l){
		this.percentListener = l;
	}
	
	private void drawWindow(Canvas canvas){
		matrix.reset();
		// Pull percent is taken by magnitude and capped at 1, so overscroll beyond the full pull
		// does not keep enlarging the layers.
		float drawPercent = Math.min(1, Math.abs(percent));
		// The window starts at half the box width and grows linearly to the full width at percent
		// 1. Example: box 864 and image 540 give initScale 0.8 and a final scale of 1.6.
		float initScale = 1f*width/windowBitmap.getWidth() / 2;
		float scale = initScale + 1f*initScale * drawPercent ;
		// Centres the scaled image in the box: at full scale the image width equals the box width,
		// so bmLeft is just marginX.
		float bmLeft = -(scale * windowBitmap.getWidth() - width) / 2 +marginX;
		float bmTop = -(scale * windowBitmap.getHeight() - height) / 2 + marginY;
		matrix.postScale(scale, scale);
		matrix.postTranslate(bmLeft, bmTop);
		canvas.drawBitmap(windowBitmap, matrix, null);
	}
	
	private void drawFont(Canvas canvas){
		matrix.reset();
		float drawPercent = Math.min(1, Math.abs(percent));
		// The font starts at two thirds of the box width and grows by half again, reaching the
		// full box width at percent 1.
		float initScale = 1f*width*2/3/fontBitmap.getWidth();
		float scale = initScale + 1f*0.5f*initScale * drawPercent ;
		float bmLeft = -(scale * fontBitmap.getWidth() - width) / 2 + marginX;
		float bmTop = -(scale * fontBitmap.getHeight() - height) / 2 + marginY;
		matrix.postScale(scale, scale);
		matrix.postTranslate(bmLeft, bmTop);
		canvas.drawBitmap(fontBitmap, matrix, null);
	}
	
	private void drawCloud(Canvas canvas){
		matrix.reset();

		float drawPercent = Math.min(1, Math.abs(percent));
		// The scale is derived from the font image's width, not the cloud's, and grows from
		// initScale to ten times initScale at percent 1.
		float initScale = 1f*width/10/fontBitmap.getWidth();
		float scale = initScale + 9*initScale * drawPercent ;
		// Equals the final scale at percent 1, so the offset terms vanish there and the cloud
		// lands at one fifth of the box in from its top-left corner. At lower percents it sits
		// further right and down by the cloud's size times the scale shortfall.
		final float initCenterOffsetByNext = 10*initScale;
		float bmLeft = width/5 + cloudBitmap.getWidth() * (initCenterOffsetByNext - scale) + marginX;
		float bmTop = height/5 + cloudBitmap.getHeight() * (initCenterOffsetByNext - scale) + marginY ;
		// Fades in with the pull. Example: percent 0.5 gives alpha 127.
		int alpha = (int) (255*drawPercent);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setAlpha(alpha);
		matrix.postScale(scale, scale);
		matrix.postTranslate(bmLeft, bmTop);
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));  
		canvas.drawBitmap(cloudBitmap, matrix, paint);
	}
	
	private void drawMoonFrame(Canvas canvas){
		matrix.reset();
		float drawPercent = Math.min(1, Math.abs(percent));
		// The frame scale is fixed, with no dependence on percent, so the moon keeps a constant
		// size and position while the other layers animate.
		float scale = 1f*width/fontBitmap.getWidth();
		float bmLeft = width/5 + marginX;
		float bmTop = height/5 + marginY ;
		int alpha = (int) (255*drawPercent);
		Paint paint = new Paint();
		paint.setAlpha(alpha);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		matrix.postScale(scale, scale);
		matrix.postTranslate(bmLeft, bmTop);
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));  
		// The frame is chosen by frameIndex, which only run advances, so the moon stays still
		// unless start has been called.
		canvas.drawBitmap(frameBitmaps[frameIndex], matrix, null);
	}
}
