/*
 * Measures an image view whose height follows the drawable's aspect ratio at the given width,
 * capped at that width. CENTER_CROP fills the resulting box without distorting the image.
 */
package org.dralador.market.ui.view.impl.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 高度自适应ImageView  width_100%, height_wrap_content
 */
public class SelfAdaptionImageView extends ImageView{
  
  public SelfAdaptionImageView(Context context){
    this(context,null);
  }

  public SelfAdaptionImageView(Context context,AttributeSet attrs){
    super(context,attrs);
    setScaleType(ScaleType.CENTER_CROP); // 居中剪切图片,不会变形
  }

  @Override
  protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
    Drawable drawable = getDrawable();
    if(drawable != null){
      int dw = drawable.getIntrinsicWidth();
      int dh = drawable.getIntrinsicHeight();

      int targetW = MeasureSpec.getSize(widthMeasureSpec);
      // Example: width 1000 and a 400x300 drawable give a height of 750. A 300x600 drawable gives
      // 2000, which is capped to 1000, so the view is square and CENTER_CROP trims the top and
      // bottom.
      int targetH = dh * targetW / dw;
      if(targetH > targetW){
        targetH = targetW;
      }
      
      // 重新设置图片的高度
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(targetH,MeasureSpec.EXACTLY);
    }
    
    // Without a drawable, the parent's height spec is passed through unchanged.
    super.onMeasure(widthMeasureSpec,heightMeasureSpec);
  }
}
