/*
 * Shows an image cropped to a rectangle with a small triangle hanging below its bottom edge, and
 * can stroke that outline in a border colour. Setting an image or resizing the view leads to
 * updateShader. It turns the bitmap into a BitmapShader, rebuilds the outline path and calls
 * updateMatrix to centre-crop the bitmap over the whole view. onDraw then just paints that path
 * with the shader. Updates requested before initView has run are only flagged in pendingUpdate,
 * and initView replays them.
 */
package org.dralador.market.ui.view.impl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.dralador.market.R;

/**
 * 分类图片控件.<br/>
 * 底部带有一个三角形图形
 */
public class CategoryImageView extends ImageView {
    private static final int DEFAULT_CORNER_INDEX = 2;
    private static final int DEFAULT_ZERO_INDEX = 0;
    private static final ScaleType SCALE_TYPE = ScaleType.CENTER_CROP;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    private final Matrix matrix = new Matrix();
    private BitmapShader bitmapShader;
    private Bitmap bitmap;
    /**
     * Stays false while the superclass constructor runs. Overridden image setters called from
     * there must not touch path or the paints, because those fields are only assigned after
     * super() returns, so updateShader just records pendingUpdate.
     */
    private boolean initialized;
    private int bitmapHeight;
    private int bitmapWidth;
    private int triangleHeight;
    private int triangleOffset;
    private int borderColor;
    private int fillColor;
    private boolean recycleOnDetach;
    private final Paint bitmapPaint = new Paint();
    private final Paint fillPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private ColorFilter colorFilter;
    /**
     * Set when updateShader is asked to run before initView; initView then runs it once and clears
     * the flag.
     */
    private boolean pendingUpdate;
    private Path path;


    public CategoryImageView(Context context) {
        super(context);

        borderColor = fillColor = 0;
        recycleOnDetach = false;
        path = new Path();

        initView();
    }

    public CategoryImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        borderColor = fillColor = 0;
        recycleOnDetach = false;
        path = new Path();

        // Styleable entries are read by position: 0 is the triangle height, 1 its offset from the
        // left edge, 2 the detach flag and 3 the outline colour. Each one falls back to the value
        // already in the field.
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.CategoryImageView, defStyle, 0);
        recycleOnDetach = attr.getBoolean(DEFAULT_CORNER_INDEX, recycleOnDetach);
        triangleHeight = attr.getDimensionPixelSize(DEFAULT_ZERO_INDEX, triangleHeight);
        triangleOffset = attr.getDimensionPixelSize(1, triangleOffset);
        borderColor = attr.getColor(3, borderColor);// 取出三角线的颜色作为边缘颜色
        attr.recycle();

        initView();
    }

    public CategoryImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        // Calls the superclass setter directly, because the override below only validates and
        // stores nothing.
        super.setScaleType(SCALE_TYPE);
        initialized = true;

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);

        borderPaint.setStyle(Paint.Style.STROKE);

        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }

    public ScaleType getScaleType() {
        return SCALE_TYPE;
    }

    /**
     * Throws for anything other than CENTER_CROP and otherwise does nothing; the crop itself is
     * computed in updateMatrix, not by ImageView.
     */
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    /**
     * Only true is rejected and false is ignored, since the drawn shape is laid out from the
     * view's own width and height.
     */
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    protected void onDraw(Canvas canvas) {
        // Without a sized view and a bitmap nothing is drawn, not even the border.
        if (getWidth() > 0 && getHeight() > 0 && bitmap != null) {
            canvas.drawPath(path, bitmapPaint);
            // A border colour of 0 (fully transparent) skips the stroke. borderPaint never gets a
            // stroke width, so it draws with Paint's default hairline width.
            if (borderColor != 0) {
                canvas.drawPath(path, borderPaint); // 绘制边缘
            }
        }
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path and the matrix both depend on the view size, so they are rebuilt after every
        // size change.
        updateShader();
    }

    /**
     * <p/>Return the current color of the fill color.</p>
     *
     * @return int Color of the fill
     */
    public int getFillColor() {
        return fillColor;
    }

    /**
     * <p/>Set the fill color of the widget.</p>
     *
     * @param newColor The new color to set for the widget's fill.
     */
    public void setFillColor(@ColorInt int newColor) {
        if (newColor != fillColor) {
            this.fillColor = newColor;
            fillPaint.setColor(newColor);
            invalidate();
        }
    }

    /**
     * <p/>Set the fill color of the widget.</p>
     *
     * @param fillColorRes The color resource to use to fill the widget space
     */
    public void setFillColorResource(@ColorRes int fillColorRes) {
        setFillColor(getContext().getResources().getColor(fillColorRes));
    }


    /**
     * <p/>See {@link android.widget.ImageView#setImageBitmap(android.graphics.Bitmap)}.
     * </p>
     *
     * @param bm The bitmap to set
     */
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    /**
     * <p/>See {@link android.widget.ImageView#setImageDrawable(android.graphics.drawable.Drawable)}.
     * </p>
     *
     * @param drawable The drawable to set
     */
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Non-bitmap drawables are rendered into a new bitmap by toBitmap; a drawable that cannot
        // be rendered leaves bitmap null and the view blank.
        bitmap = toBitmap(drawable);
        updateShader();
    }

    /**
     * <p/>See {@link android.widget.ImageView#setImageResource(int)}.
     * </p>
     *
     * @param resId The ID of the resource to set
     */
    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        bitmap = toBitmap(getDrawable());
        updateShader();
    }

    /**
     * <p/>See {@link android.widget.ImageView#setImageURI(android.net.Uri)}.
     * </p>
     *
     * @param uri The Uri of an image
     */
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // A null uri clears the bitmap; otherwise the drawable that ImageView loaded is converted.
        bitmap = uri != null ? toBitmap(getDrawable()) : null;
        updateShader();
    }

    /**
     * <p/>See {@link android.widget.ImageView#setColorFilter(android.graphics.ColorFilter)}.
     * </p>
     *
     * @param cf The ColorFilter to apply to bitmap
     */
    public void setColorFilter(ColorFilter cf) {
        // The filters are compared by reference, so passing the same instance again does nothing.
        // The filter goes on bitmapPaint because onDraw paints through that paint rather than
        // through ImageView's own drawing.
        if (cf != colorFilter) {// 必须是不一样的，因此用!=
            this.colorFilter = cf;
            bitmapPaint.setColorFilter(colorFilter);
            invalidate();
        }
    }

    /**
     * Returns the drawable's own bitmap for a BitmapDrawable and otherwise draws the drawable into
     * a fresh ARGB_8888 bitmap; a null drawable gives null.
     */
    private Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable == null) {
            bitmap = null;
        } else {
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {// 非bitmap对象转化为bitmap

                try {
                    if (drawable instanceof ColorDrawable) {
                        // A ColorDrawable is a single colour, so a 2x2 bitmap is enough; the
                        // matrix later scales it up to cover the view.
                        bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
                    } else {
                        // Drawables without an intrinsic size report -1, which makes createBitmap
                        // throw; the catch below turns that into a null bitmap.
                        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
                    }

                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                } catch (Exception e) {
                    e.printStackTrace();
                    bitmap = null;
                }
            }
        }
        return bitmap;
    }

    /**
     * Does nothing while both dimensions are 0, and onSizeChanged calls it again once a size
     * exists. With no bitmap it only repaints, which leaves the view empty because onDraw needs a
     * bitmap.
     */
    private void updateShader() {
        if (!initialized) {//尚未初始化过
            pendingUpdate = true;
        } else if (getWidth() != 0 || getHeight() != 0) {
            if (bitmap == null) {
                invalidate();
            } else {
                // Outside the bitmap's own area the shader repeats its edge pixels.
                bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                bitmapPaint.setAntiAlias(true);
                bitmapPaint.setShader(bitmapShader);

                fillPaint.setColor(fillColor);
                borderPaint.setColor(borderColor);

                bitmapHeight = bitmap.getHeight();
                bitmapWidth = bitmap.getWidth();

                // The outline goes down the left side to the body's bottom edge at height minus
                // triangleHeight. It runs along that edge out to the apex at the very bottom of
                // the view and back, then goes up the right side.
                path.reset();
                path.moveTo(0, 0); //左上角
                path.lineTo(0, getHeight() - triangleHeight); // 左下角

                path.lineTo(triangleOffset, getHeight() - triangleHeight); //三角形起始点
                // Side of an equilateral triangle with the given height, 2h/sqrt(3). For
                // triangleHeight 30 it is 60/1.732 = 34.6, truncated to 34, so the apex sits 17 px
                // right of triangleOffset at the view's bottom.
                int triangleLineSize = (int) (triangleHeight * 2 / Math.sqrt(3));
                path.lineTo(triangleOffset + triangleLineSize / 2, getHeight()); // 三角形顶点
                path.lineTo(triangleOffset + triangleLineSize, getHeight() - triangleHeight); //三角形结束点

                path.lineTo(getWidth(), getHeight() - triangleHeight); // 右下角
                path.lineTo(getWidth(), 0); //右上角
                path.close();

                updateMatrix();
                invalidate();
            }
        }
    }

    /**
     * Centre-crops the bitmap over the full view, ignoring padding: the side that fits is scaled
     * to the view and the overflowing side is centred. For a 200x100 bitmap in a 100x100 view,
     * 200*100 > 100*100, so scale = 100/100 = 1 and dx = (100 - 200) * 0.5 = -50, hiding 50 px on
     * each side.
     */
    private void updateMatrix() {
        float dx = 0;
        float dy = 0;
        // Resets to identity so the previous scale and offset do not build up.
        matrix.set(null);

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        float scale;
        // Compares the aspect ratios by cross-multiplying; this is true when the bitmap is
        // relatively wider than the view.
        if (bitmapWidth * viewHeight > viewWidth * bitmapHeight) {
            scale = (float) viewHeight / (float) bitmapHeight;
            dx = (viewWidth - bitmapWidth * scale) * 0.5f;
        } else {
            scale = (float) viewWidth / (float) bitmapWidth;
            dy = (viewHeight - bitmapHeight * scale) * 0.5f;
        }

        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
        bitmapShader.setLocalMatrix(matrix);
    }

    /**
     * 在从窗体脱离时，按设置清除图片
     */
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the drawable also sets bitmap to null through toBitmap, so the view stays empty
        // until an image is set again.
        if (recycleOnDetach) {
            this.setImageDrawable(null);
        }
    }
}
