/*
 * Draws ruled lines under an EditText's text, first under each laid-out line and then, at a fixed
 * row pitch, down through the blank area to the bottom padding. initAttrs reads the line style and
 * derives rowHeight from the font height plus the line spacing, and onDraw uses both values.
 */
package org.dralador.market.ui.view.impl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import org.dralador.market.R;

public class LineEditText extends EditText {

    private float lineSpacing;   // 行间距
    private int lineColor;       // 线条颜色
    private boolean dashed;      // 是否虚线
    private int strokeWidth;     // 画笔大小

    private Paint linePaint;     // 画笔对象
    private Rect textBounds;     // 边界
    private int rowHeight;       // 行高

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    public LineEditText(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    private void initAttrs(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.LineEditText, defStyleAttr, 0);
        lineSpacing = typedArray.getDimensionPixelSize(0, 0);
        // Styleable indices 0–3 hold the spacing, the color (default opaque black), the dashed
        // flag and the stroke width (default 3px).
        lineColor = typedArray.getColor(1, 0xFF000000);
        dashed = typedArray.getBoolean(2, false);
        strokeWidth = typedArray.getDimensionPixelSize(3, 3);
        typedArray.recycle();
        // 文本靠左上对齐
        setGravity(Gravity.LEFT | Gravity.TOP);
        // 文本边界
        textBounds = new Rect();
        // 画笔
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(strokeWidth);
        if (dashed) {
            // 设置虚线模式
            linePaint.setPathEffect(new DashPathEffect(new float[]{20, 20},
                    0));
        }
        // 文字高度（ascent 到 descent 的距离）
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        double textHeight = Math.ceil(fm.descent - fm.ascent);
        // SDK 16 起才能直接读取行间距
        if (Build.VERSION.SDK_INT >= 16) {
            // From SDK 16 on, the TextView's own extra line spacing replaces the attribute value,
            // so rowHeight matches the real text layout.
            lineSpacing = getLineSpacingExtra();
        }
        // Spacing 10 and a font height of 38 give a 48px row.
        rowHeight = (int) (lineSpacing + textHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 获取行基线的偏移量，文本显示行基线(Baseline)以下，那么为了让横线在整个文字行下面绘制，偏移量设计为行间距的一半
        float rowFloatOffset = getPaint().getFontMetrics().descent;
        // Offset below each baseline, e.g. spacing 10 and descent 9 give 5 + 9 = 14.
        int baseOffset = (int) (lineSpacing / 2 + rowFloatOffset);
        // 获取实际行数
        int realLineTotal = getLineCount();
        // 获取文本边界
        Rect bounds = textBounds;
        // 开始绘制实际文本的下划线
        int baseline = 0;
        // getLineBounds fills bounds with the line's left and right and returns its baseline. The
        // last values carry over to the blank-area loop.
        for (int i = 0; i < realLineTotal; i++) {
            baseline = getLineBounds(i, bounds);
            Path path = new Path();
            path.moveTo(bounds.left, baseline + baseOffset);
            path.lineTo(bounds.right, baseline + baseOffset);
            canvas.drawPath(path, linePaint);
        }
        // 开始绘制空白区域的下划线
        int relBaseLine = 0;
        int totalLine = 0;
        totalLine = getHeight() - getPaddingBottom() - getPaddingTop();
        // Number of rows that fit the inner height; 300/48 = 6, so with 2 text lines four more
        // rows are drawn.
        totalLine = totalLine / rowHeight;
        // Continues from the last text line's rule and adds one rowHeight for each blank row.
        baseline += baseOffset;// 重新确定起始画线点
        for (int j = realLineTotal; j < totalLine; j++) {
            baseline += rowHeight;
            relBaseLine = baseline;
            Path path = new Path();
            path.moveTo(bounds.left, relBaseLine);
            path.lineTo(bounds.right, relBaseLine);
            canvas.drawPath(path, linePaint);
        }
    }

}
