/*
 * Draws a filled disc of fixed radius at the view centre. Once progress is above 0, it adds a
 * clockwise ring starting at the top, whose sweep is progress out of 100, with the percentage text
 * in the middle. Sizes and colours are read from attributes once at construction, and setProgress
 * only stores the value and repaints.
 */
package org.dralador.market.ui.view.impl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.dralador.market.R;

public class CircleProgressBar extends View {
    private int fillColor;
    private int strokeColor;

    private float radius;// 填充半径
    private float arcRadius;
    private float strokeWidth;

    private Paint fillPaint;
    private Paint strokePaint;
    private Paint textPaint;

    private int centerX;
    private int centerY;

    private float textWidth;
    private float textHeight;

    private int progress;
    private int maxProgress = 100;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
        initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typeArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, 0, 0);

        // Attributes are read by position: 0 disc radius, 1 ring width, 2 disc colour, 3 ring and
        // text colour. The fallbacks 80 and 10 are in pixels.
        radius = typeArray.getDimension(0, 80);
        strokeWidth = typeArray.getDimension(1, 10);
        fillColor = typeArray.getColor(2, Color.WHITE);
        strokeColor = typeArray.getColor(3, Color.WHITE);

        // The ring's centre line sits half a stroke outside the disc, so its inner edge touches
        // the disc: radius 80 and width 10 give 85, a ring from 80 to 90.
        arcRadius = radius + strokeWidth / 2;
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(strokeColor);
        textPaint.setTextSize(radius / 2);

        // The text height is the font's ascent-to-descent span, rounded up; onDraw moves the
        // baseline down by a quarter of it so the digits sit near the vertical centre.
        Paint.FontMetrics fm = textPaint.getFontMetrics();// 得到字体样式的Metrics
        // 计算出文字高度
        textHeight = (int) (Math.ceil(fm.descent - fm.ascent));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        centerX = this.getWidth() / 2;
        centerY = this.getHeight() / 2;

        canvas.drawCircle(centerX, centerY, radius, fillPaint);

        if (progress > 0) {// 具有进度
            RectF oval = new RectF();
            oval.left = centerX - arcRadius;
            oval.top = centerY - arcRadius;
            oval.right = centerX - arcRadius + arcRadius * 2;
            oval.bottom = centerY - arcRadius + arcRadius * 2;

            // The sweep is 360 * progress / maxProgress degrees from -90, the top, so progress 25
            // gives 90 degrees. progress is not clamped, and a sweep of 360 or more draws the full
            // ring.
            canvas.drawArc(oval, -90, 360 * ((float) progress / (float) maxProgress), false, strokePaint);

            // 显示进度文字
            String txt = progress + "%";
            textWidth = textPaint.measureText(txt, 0, txt.length());
            canvas.drawText(txt, centerX - textWidth / 2, centerY + textHeight / 4, textPaint);
        }
    }

    public void setProgress(int newProgress) {
        // No range check is made; values of 0 or below show only the disc.
        progress = newProgress;
        invalidate();
    }
}
