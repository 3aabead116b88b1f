/*
 * Draws an animated splash logo from three bitmaps named in the view's styled attributes. A source
 * image is stretched over the whole view, and two shader-filled ovals grow from the bottom-right
 * corner on top of it. A linear ValueAnimator runs progress from 0 to 1 over 1500 ms, and each
 * update redraws. Layer 1 grows to fill the view; layer 2 grows to 45% of the width and 70% of the
 * height. The bitmaps are recycled on detach and decoded again on reattach, and the animation
 * restarts from the beginning on every attach.
 */
package org.dralador.market.ui.view.impl.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import org.dralador.market.R;

public class SplashLogoView extends View implements ValueAnimator.AnimatorUpdateListener{
    private static String TAG = "SplashLogoView";
    private static float INITIAL_SCALE = 1f;
    private static int ANIMATION_DURATION = 1500; // 启动动画时长

    private ValueAnimator animator;
    private Paint layer1Paint, layer2Paint, bitmapPaint;
    private Bitmap srcBitmap, layer1Bitmap, layer2Bitmap;
    private Rect bounds;
    private Matrix shaderMatrix;
    private RectF rect1, rect2;
    private int layer1Width, layer2Width;
    private int layer1Res, layer2Res, srcRes;
    private BitmapShader layer1Shader, layer2Shader;

    private float progress = 0; // animation progress 0-1

    public SplashLogoView(Context context){
        super(context);
        initAttributes(null);
    }

    public SplashLogoView(Context context,AttributeSet attrs){
        super(context,attrs);
        initAttributes(attrs);
    }

    public SplashLogoView(Context context,AttributeSet attrs,int defStyleAttr){
        super(context,attrs,defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs){
        // The resource ids are read by index 0, 1 and 2 in the order of
        // R.styleable.SplashLogoView: layer 1, layer 2, then the source image.
        TypedArray attributesArray = getContext().getTheme().obtainStyledAttributes(attrs,R.styleable.SplashLogoView,0,0);

        animator = ValueAnimator.ofFloat(0,1);
        animator.setInterpolator(new LinearInterpolator()); // 匀速动画
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(this);

        // three layer bitmaps
        layer1Res = attributesArray.getResourceId(0,0);
        layer1Bitmap = BitmapFactory.decodeResource(getResources(),layer1Res);
        layer2Res = attributesArray.getResourceId(1,0);
        layer2Bitmap = BitmapFactory.decodeResource(getResources(),layer2Res);
        srcRes = attributesArray.getResourceId(2,0);
        srcBitmap = BitmapFactory.decodeResource(getResources(),srcRes);

        // CLAMP repeats each bitmap's edge pixels beyond its bounds, so parts of an oval outside
        // the scaled bitmap take the edge colour.
        layer1Shader = new BitmapShader(layer1Bitmap,Shader.TileMode.CLAMP,Shader.TileMode.CLAMP);
        layer2Shader = new BitmapShader(layer2Bitmap,Shader.TileMode.CLAMP,Shader.TileMode.CLAMP);

        layer1Paint = new Paint();
        layer1Paint.setAntiAlias(true);
        layer1Paint.setStyle(Paint.Style.FILL);

        layer2Paint = new Paint();
        layer2Paint.setAntiAlias(true);
        layer2Paint.setStyle(Paint.Style.FILL);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStyle(Paint.Style.FILL);

        layer1Paint.setShader(layer1Shader);
        layer2Paint.setShader(layer2Shader);

        bounds = new Rect();
        shaderMatrix = new Matrix();

        // These unscaled widths are the divisors updateShaderScale uses to fit each layer to the
        // view width.
        layer1Width = layer1Bitmap.getWidth();
        layer2Width = layer2Bitmap.getWidth();

        rect1 = new RectF();
        rect2 = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);

        drawSource(canvas);
        drawLayer1(canvas);
        drawLayer2(canvas);
    }

    @Override
    protected void onSizeChanged(int w,int h,int oldw,int oldh){
        super.onSizeChanged(w,h,oldw,oldh);
        bounds.set(0,0,w,h); // 更新最外边框

        // Runs once the view has its size, before the first draw, so the shaders are already
        // scaled to the view width when onDraw uses them.
        updateShaderScale(w); // 更新渲染器缩放倍率
    }

    @Override
    protected void onAttachedToWindow(){
        super.onAttachedToWindow();
        // A recycled srcBitmap means the view was detached, and all three bitmaps were recycled
        // together. So all three are decoded again, new shaders are built, and they are scaled to
        // the last known bounds, because onSizeChanged does not run again when the size is
        // unchanged.
        if(srcBitmap.isRecycled()){
            layer1Bitmap = BitmapFactory.decodeResource(getResources(),layer1Res);
            layer2Bitmap = BitmapFactory.decodeResource(getResources(),layer2Res);
            srcBitmap = BitmapFactory.decodeResource(getResources(),srcRes);
            layer1Shader = new BitmapShader(layer1Bitmap,Shader.TileMode.CLAMP,Shader.TileMode.CLAMP);
            layer2Shader = new BitmapShader(layer2Bitmap,Shader.TileMode.CLAMP,Shader.TileMode.CLAMP);
            layer1Paint.setShader(layer1Shader);
            layer2Paint.setShader(layer2Shader);
            updateShaderScale(bounds.width());
        }
        // Restarts the animation from progress 0 on every attach.
        animator.start();
    }

    /**
     * Each shader gets a uniform scale of viewWidth / bitmapWidth, so both layers span the view
     * width with their aspect ratio kept. For example, a 200-pixel-wide bitmap in a 600-pixel view
     * is scaled 3x.
     */
    private void updateShaderScale(int width){
        float scale;
        // update layer 1 scale
        scale = (width / (float) layer1Width);
        shaderMatrix.setScale(scale,scale);
        layer1Shader.setLocalMatrix(shaderMatrix);
        // update layer 2 scale
        scale = (width / (float) layer2Width);
        shaderMatrix.setScale(scale,scale);
        layer2Shader.setLocalMatrix(shaderMatrix);
    }

    /* 绘制原始资源图片 */
    private void drawSource(Canvas canvas){
        canvas.drawBitmap(srcBitmap,null,bounds,bitmapPaint);
    }

    /* 绘制layer1 */
    private void drawLayer1(Canvas canvas){
        // Example: with 400x300 bounds at progress 0.5, rect1 runs from (200, 150) to (400, 300).
        // At progress 1 it covers the whole view.
        int drawLeft = (int) (bounds.right - bounds.width() * progress);
        int drawTop = (int) (bounds.bottom - bounds.height() * progress);
        rect1.set(drawLeft, drawTop, bounds.right, bounds.bottom);
        // Radii of half the width and half the height turn the rounded rectangle into an ellipse
        // inscribed in rect1. The shader is fixed to the view, so the growing ellipse reveals more
        // of the image rather than moving it.
        canvas.drawRoundRect(rect1, rect1.width() / 2, rect1.height() / 2, layer1Paint);
    }

    /* 绘制layer2 */
    private void drawLayer2(Canvas canvas){
        // Same growth as layer 1, limited to 45% of the width and 70% of the height. At progress
        // 0.5 in 400x300 bounds, the left edge is 400 - 90 = 310 and the top is 300 - 105 = 195.
        int drawLeft = (int) (bounds.right - bounds.width() * 0.45f * progress);
        int drawTop = (int) (bounds.bottom - bounds.height() * 0.7f * progress);
        rect2.set(drawLeft, drawTop, bounds.right, bounds.bottom);
        canvas.drawRoundRect(rect2, rect2.width() / 2, rect2.height() / 2, layer2Paint);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator){
        // The animated value is a Float between 0 and 1, because the animator was built with
        // ofFloat(0, 1).
        progress = (float) valueAnimator.getAnimatedValue();

        invalidate(); // 发起绘制
    }

    @Override
    protected void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        // Recycled bitmaps must not be drawn again. onAttachedToWindow checks srcBitmap to know
        // when it has to decode them again.
        layer1Bitmap.recycle();
        layer2Bitmap.recycle();
        srcBitmap.recycle();
    }
}
