/*
 * Displays an image in a Fresco SimpleDraweeView with the MATRIX scale type and builds that matrix
 * itself. After each new image, the next global layout pass runs updateMatrix once. That either
 * fits the image to the view width, or, in MODE_ORIGINAL with a known imageHeight, keeps it
 * unscaled and centred. It records the base scale and offsets and then notifies the
 * OnInitiatedListener. scaleImage and moveVertically rebuild the matrix from those base values, so
 * each call replaces the previous transform rather than adding to it.
 */
package org.dralador.market.ui.view.impl.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 用于显示 没有固定的比例的布满全屏的图片。
 * 将图片按照ScalableImageView 的宽度成比例缩放,保证图片不会被拉伸或仅填充图片的一部分
 */
public class ScalableImageView extends SimpleDraweeView implements ViewTreeObserver.OnGlobalLayoutListener{
  public final static int MODE_FIT_WIDTH = 0;
  public final static int MODE_ORIGINAL = 1;
  
  private int offsetX, offsetY;
  /**
   * In fit-width mode updateMatrix writes the scaled image height here, capped at the view width.
   * In MODE_ORIGINAL a non-zero value from setImageHeight is the box height the image is centred
   * in.
   */
  private int imageHeight;
  /**
   * Set by every setImage call and cleared after the next global layout, so the matrix is computed
   * once per image rather than on every layout.
   */
  private boolean needsLayout = true;
  private Matrix imageMatrix = new Matrix();
  private OnInitiatedListener initiatedListener;
  float baseScale = 1.0f; // 基准Matrix的缩放比例
  private int mode = MODE_FIT_WIDTH;
  
  public ScalableImageView(Context context,AttributeSet attrs){
    super(context,attrs);
    setScaleType(ScaleType.MATRIX);
  }

  public ScalableImageView(Context context){
    this(context,null);
  }

  @Override
  protected void onDetachedFromWindow(){
    super.onDetachedFromWindow();
    // The layout listener lives only while the view is attached, matching its registration in
    // onAttachedToWindow.
    getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }

  @Override
  protected void onAttachedToWindow(){
    super.onAttachedToWindow();
    getViewTreeObserver().addOnGlobalLayoutListener(this);
  }

  public void onGlobalLayout() {
    if(needsLayout){
      updateMatrix();
      // The flag is cleared even when updateMatrix found no drawable, so the matrix is then not
      // built until another setImage call.
      needsLayout = false;
    }
  }
  
  public void setMode(int mode){
    this.mode = mode;
  }

  public void setImageBitmap(Bitmap bm) {
    super.setImageBitmap(bm);
    needsLayout = true;
  }

  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
    needsLayout = true;
  }

  @Deprecated
  public void setImageResource(int resId) {
    super.setImageResource(resId);
    needsLayout = true;
  }

  private void updateMatrix(){
    Drawable drawable = getDrawable();
    if(drawable != null){
      int width = getWidth(); // view的宽度
      int dw = drawable.getIntrinsicWidth(); // 图片的原始宽度
      int dh = drawable.getIntrinsicHeight();// 图片的原始高度

      if(mode == MODE_ORIGINAL && imageHeight != 0){
        int height = imageHeight;
        baseScale = 1.0f;
        offsetX = (width - dw) / 2;
        offsetY = (height - dh) / 2;
      }else{
        int targetW = getWidth(); // 按照view宽度缩放后的宽度
        // Example: a 1080-wide view and a 540x1620 image give targetH 3240, which is capped to
        // imageHeight 1080, with baseScale 2.0 and offsetX 270.
        int targetH = dh * targetW / dw; // 按照view宽度缩放后的高度
        if(targetH > width){
          imageHeight = width;
        }else{
          imageHeight = targetH;
        }

        baseScale = (float) targetW / dw;
        offsetX = (width - dw) / 2;
        offsetY = 0;
      }
      
      // 设置基础Matrix,从这里动态修改Scale和Translate可以实现图片的缩放和偏移
      imageMatrix.reset();
      imageMatrix.postTranslate(offsetX,offsetY); // 偏移图片,使图片居中
      // Translating first and then scaling about the top centre puts the image's left edge at 0.
      // With the numbers above, x' = 540 + 2*(x + 270 - 540) = 2x, so the 540-pixel image spans 0
      // to 1080.
      imageMatrix.postScale(baseScale,baseScale,getWidth() / 2,0); // 缩放图片,使图片按宽度100%缩放
      setImageMatrix(imageMatrix); 

      if(initiatedListener != null){
        initiatedListener.onInitiated();
      }
    }
  }

  public int getImageHeight(){
    return imageHeight;
  }
  
  public void setImageHeight(int height){
    imageHeight = height;
  }

  public void setOnInitiatedListener(OnInitiatedListener initiatedListener){
    this.initiatedListener = initiatedListener;
  }

  /**
   * Zoom is relative to baseScale. Because the matrix restarts from offsetX and offsetY, any shift
   * applied by moveVertically is discarded.
   */
  public void scaleImage(float scaleFactor){
    // 以基础缩放倍数为基准,重新应用缩放,实现动态缩放效果
    float scale = baseScale * scaleFactor;

    imageMatrix.reset();
    imageMatrix.postTranslate(offsetX,offsetY);
    imageMatrix.postScale(scale,scale,getWidth() / 2,0); // 以view顶部中点为缩放中心
    setImageMatrix(imageMatrix);
  }

  /**
   * The offset is added before the base scale, so the on-screen shift is offset * baseScale. Any
   * factor from scaleImage is dropped.
   */
  public void moveVertically(int offset){
    imageMatrix.reset();
    imageMatrix.postTranslate(offsetX,offsetY + offset);
    imageMatrix.postScale(baseScale,baseScale,getWidth() / 2,0); // 以view顶部中点为缩放中心
    setImageMatrix(imageMatrix);
  }

  public interface OnInitiatedListener{
    void onInitiated();
  }
}
