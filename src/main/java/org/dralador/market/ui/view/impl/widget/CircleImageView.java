/*
 * Draws an image as a circle, or as a rounded rectangle when a corner radius is given, with an
 * optional fill behind it, a border stroke and an overlay colour on top. Image setters, size
 * changes and border width or overlay changes go through updateShader. It builds the BitmapShader,
 * computes viewBounds, borderBounds, borderRadius and circleRadius, then calls updateMatrix to
 * centre-crop the bitmap into borderBounds. onDraw paints fill, bitmap, border and overlay in that
 * order. Work requested before initView is deferred through pendingUpdate.
 */
package org.dralador.market.ui.view.impl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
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
 * 圆形图片控件.<br/>
 * 注意: 仅支持居中裁剪；不支持自动调整范围
 */
public class CircleImageView extends ImageView {

    private static final int DEFAULT_CORNER_INDEX = 2;
    private static final int DEFAULT_ZERO_INDEX = 0;
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;
    private static final int DEFAULT_ZERO_VALUE = 0;
    /**
     * Value of cornerRadius that means circle mode; updateShader also falls back to it when the
     * given radius is too large.
     */
    private static final int DEFAULT_NO_CORNER = -1;
    private static final boolean DEFAULT_FALSE = false;
    private static final ScaleType SCALE_TYPE = ScaleType.CENTER_CROP;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * Area the image fills: viewBounds shrunk by the border width unless the border overlays the
     * image.
     */
    private final RectF borderBounds = new RectF();// 边框范围
    /**
     * Padded content area; the border stroke is placed relative to it.
     */
    private final RectF viewBounds = new RectF();// 显示控件范围
    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint fillPaint = new Paint();
    private final Paint overlayPaint = new Paint();

    private Bitmap bitmap;
    private BitmapShader bitmapShader;
    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * Radius of the border stroke's centre line, chosen so the whole stroke stays inside
     * viewBounds.
     */
    private float borderRadius;// 边框半径
    /**
     * Radius of the image shape, which is also the corner radius in rounded-rectangle mode.
     */
    private float circleRadius;// 图形半径
    private int borderColor;// 边框颜色
    private int borderWidth;// 边框宽度
    private int fillColor;
    private boolean recycleOnDetach;
    private boolean borderOverlay;
    private boolean pendingUpdate;
    /**
     * False while the superclass constructor runs, when the final paints and rects are not yet
     * assigned, so updateShader only sets pendingUpdate until initView.
     */
    private boolean initialized;
    private int cornerRadius;// 半径
    private int overlayColor; // 显示覆盖层的颜色，用于按下显示效果
    private ColorFilter colorFilter;

    public CircleImageView(Context context) {
        super(context);// 使用的是默认的颜色效果
        // This constructor reads no attributes, so the instance starts in circle mode.
        cornerRadius = DEFAULT_NO_CORNER;

        borderColor = DEFAULT_BORDER_COLOR;
        borderWidth = DEFAULT_ZERO_VALUE;// 边框颜色与宽度
        fillColor = DEFAULT_ZERO_VALUE;//背景颜色

        overlayColor = DEFAULT_ZERO_VALUE;// 默认按钮覆盖颜色为透明色
        borderOverlay = DEFAULT_FALSE;
        recycleOnDetach = DEFAULT_FALSE;

        initView();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        borderColor = DEFAULT_BORDER_COLOR;
        borderWidth = DEFAULT_ZERO_VALUE;// 边框颜色与宽度
        fillColor = DEFAULT_ZERO_VALUE;//背景颜色

        overlayColor = DEFAULT_ZERO_VALUE;// 默认按钮覆盖颜色为透明色
        borderOverlay = DEFAULT_FALSE;
        recycleOnDetach = DEFAULT_FALSE;

        // Attributes are read by position: 0 border width, 1 border colour, 2 border overlay, 3
        // fill colour, 4 corner radius (-1 when absent), 5 detach flag, 6 overlay colour.
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);

        borderWidth = attr.getDimensionPixelSize(DEFAULT_ZERO_INDEX, borderWidth);
        borderColor = attr.getColor(1, borderColor);
        borderOverlay = attr.getBoolean(2, borderOverlay);
        fillColor = attr.getColor(3, fillColor);
        cornerRadius = attr.getDimensionPixelSize(4, DEFAULT_NO_CORNER);
        recycleOnDetach = attr.getBoolean(5, recycleOnDetach);
        overlayColor = attr.getColor(6, overlayColor);

        attr.recycle();

        initView();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        // Goes to the superclass directly because the override below only validates.
        super.setScaleType(SCALE_TYPE);
        initialized = true;

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);

        overlayPaint.setColor(overlayColor);
        overlayPaint.setAntiAlias(true);
        overlayPaint.setStyle(Paint.Style.FILL);

        // With a corner radius, both radii take it at once, so the rounded corners are already set
        // before updateShader has measured anything.
        if (cornerRadius != DEFAULT_NO_CORNER) {
            borderRadius = cornerRadius;
            circleRadius = cornerRadius;
        }

        if (pendingUpdate) {//添加过图片未进行更新，需要进行更新
            updateShader();
            pendingUpdate = false;
        }
    }

    public ScaleType getScaleType() {
        return SCALE_TYPE;
    }

    public void setScaleType(ScaleType scaleType) {
        if (scaleType != SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    public void setAdjustViewBounds(boolean adjustViewBounds) {
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    protected void onDraw(Canvas canvas) {
        //尺寸有效
        if (getWidth() > DEFAULT_ZERO_VALUE && getHeight() > 0) {

            // Every layer is centred on the view. Without overlay, circleRadius is half a border
            // width smaller than borderRadius, so the stroke's inner edge meets the image edge.
            // With overlay, the stroke covers the image's rim.
            if (cornerRadius == DEFAULT_NO_CORNER) {// 圆形，没有设置角半径
                // A colour of 0 (transparent) or a zero border width skips that layer.
                if (fillColor != DEFAULT_ZERO_VALUE) {
                    canvas.drawCircle((float) getWidth() / 2.0F, (float) getHeight() / 2.0F,
                            circleRadius, fillPaint);
                }

                if (null != bitmap) {
                    canvas.drawCircle((float) getWidth() / 2.0F, (float) getHeight() / 2.0F,
                            circleRadius, bitmapPaint);
                }

                if (borderWidth != DEFAULT_ZERO_VALUE) {
                    canvas.drawCircle((float) getWidth() / 2.0F, (float) getHeight() / 2.0F,
                            borderRadius, borderPaint);
                }

                if (overlayColor != DEFAULT_ZERO_VALUE) {
                    canvas.drawCircle((float) getWidth() / 2.0F, (float) getHeight() / 2.0F,
                            circleRadius, overlayPaint);
                }
            } else {// 非圆形，需要带角度的矩形
                if (fillColor != DEFAULT_ZERO_VALUE) {
                    // The fill covers the whole view rectangle, ignoring padding and border.
                    canvas.drawRoundRect(new RectF(DEFAULT_ZERO_VALUE, DEFAULT_ZERO_VALUE, getWidth(), getHeight()),
                            circleRadius, circleRadius, fillPaint);
                }

                //需要先填充，再绘制边框
                viewBounds.set((float) borderWidth / 2.0F + (float) getPaddingLeft(), (float) borderWidth / 2.0F + (float) getPaddingTop(),
                        (float) (getWidth() - getPaddingRight()) - (float) borderWidth / 2.0F,
                        (float) (getHeight() - getPaddingBottom()) - (float) borderWidth / 2.0F); // 计算需要显示的区域，需要减去边框的位置
                // In this mode onDraw replaces the rects from updateShader. viewBounds was inset
                // by half the border width from the padding because a stroke is centred on its
                // path, which keeps the whole border inside the padded area.
                borderBounds.set(viewBounds); //设置矩形范围，并内置偏移，可以留出margin
                if (!borderOverlay) {//检查处于内部还是外部
                    // borderWidth / 2 is integer division. A 5 px border insets viewBounds by 2.5
                    // and the image area by a further 2, so the image starts at 4.5, half a pixel
                    // under the stroke's inner edge at 5. A 4 px border gives an exact fit at 4.
                    borderBounds.inset((float) (borderWidth / 2), (float) (borderWidth / 2));
                }

                if (null != bitmap) {
                    canvas.drawRoundRect(borderBounds, circleRadius, circleRadius, bitmapPaint);
                }

                if (borderWidth != DEFAULT_ZERO_VALUE) {
                    canvas.drawRoundRect(viewBounds, borderRadius, borderRadius, borderPaint);
                }

                if (overlayColor != DEFAULT_ZERO_VALUE) {
                    canvas.drawRoundRect(borderBounds, circleRadius, circleRadius, overlayPaint);
                }
            }
        }
    }

    /**
     * The radii, rects and matrix all depend on the view size, so they are rebuilt after every
     * size change.
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    /**
     * <p/>Return the color of the border.</p>
     *
     * @return The border color
     */
    public int getBorderColor() {
        return borderColor;
    }

    /**
     * <p/>Set the color of the border.</p>
     *
     * @param newColor The new color (including alpha) to set the border
     */
    public void setBorderColor(@ColorInt int newColor) {
        // Only the paint colour changes, so a repaint is enough; no geometry depends on it.
        if (newColor != borderColor) {
            borderColor = newColor;
            borderPaint.setColor(borderColor);
            invalidate();
        }
    }

    /**
     * <p/>Set the color of the border from a color resource.</p>
     *
     * @param borderColorRes The color resource to use for the border
     */
    public void setBorderColorResource(@ColorRes int borderColorRes) {
        setBorderColor(getContext().getResources().getColor(borderColorRes));
    }

    /**
     * <p/>Return the color drawn behind the circle-shaped drawable for the
     * widget.</p>
     *
     * @return The color drawn behind the drawable
     */
    public int getFillColor() {
        return fillColor;
    }

    /**
     * <p/>Set the fill color of the widget, ie: the color inside the circle.</p>
     *
     * @param newColor The new color to set for the widget's fill.
     */
    public void setFillColor(@ColorInt int newColor) {
        if (newColor != fillColor) {
            fillColor = newColor;
            fillPaint.setColor(newColor);
            invalidate();
        }
    }

    /**
     * <p/>Set the fill color of the widget, ie: the color inside the circle.</p>
     *
     * @param fillColorRes the color resource to use to fill the widget space
     */
    public void setFillColorResource(@ColorRes int fillColorRes) {
        setFillColor(getContext().getResources().getColor(fillColorRes));
    }

    /**
     * <p/>Return the width of the border drawn around the drawable for the
     * circle-shaped widget.</p>
     *
     * @return The width of the border in pixels
     */
    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * <p/>Set the width of the border drawn around the drawable for the
     * circle-shaped widget.</p>
     *
     * @param newWidth The new width for the border
     */
    public void setBorderWidth(int newWidth) {
        // The border width changes the radii and the image area, so the whole geometry is
        // recomputed.
        if (newWidth != borderWidth) {
            borderWidth = newWidth;
            updateShader();
        }
    }

    /**
     * <p/>Return whether the border should overlay the drawable for the
     * circle-shaped widget.</p>
     *
     * @return Boolean indicating if the border should be overlaid or not
     */
    public boolean isBorderOverlay() {
        return borderOverlay;
    }

    /**
     * <p/>Set whether the border should overlay the drawable for the circle-shaped
     * widget.</p>
     *
     * @param newOverlay Boolean indicating if the border should be overlaid or not
     */
    public void setBorderOverlay(boolean newOverlay) {
        if (newOverlay != borderOverlay) {
            borderOverlay = newOverlay;
            // Overlay decides whether borderBounds is inset, so the geometry is recomputed.
            updateShader();
        }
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
        // Non-bitmap drawables are rendered by toBitmap; one that cannot be rendered leaves bitmap
        // null, and then only fill, border and overlay are drawn.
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
        // Compared by reference; the filter goes on bitmapPaint, the paint onDraw uses for the
        // image.
        if (cf != colorFilter) {
            this.colorFilter = cf;
            bitmapPaint.setColorFilter(colorFilter);
            invalidate();
        }
    }

    /**
     * Returns a BitmapDrawable's own bitmap, draws a ColorDrawable into a 2x2 bitmap and any other
     * drawable at its intrinsic size. Sizes of -1 make createBitmap throw, and the catch then
     * yields null.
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
                        bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
                    } else {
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

    private void updateShader() {
        if (!initialized) {//尚未初始化过
            pendingUpdate = true;
        } else if (getWidth() != DEFAULT_ZERO_VALUE || getHeight() != DEFAULT_ZERO_VALUE) {
            if (bitmap == null) {
                invalidate();
            } else {
                bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                bitmapPaint.setAntiAlias(true);
                bitmapPaint.setShader(bitmapShader);

                borderPaint.setColor(borderColor);
                borderPaint.setStrokeWidth(borderWidth);
                fillPaint.setColor(fillColor);

                bitmapHeight = bitmap.getHeight();
                bitmapWidth = bitmap.getWidth();

                viewBounds.set((float) getPaddingLeft(), (float) getPaddingTop(),
                        (float) (getWidth() - getPaddingRight()),
                        (float) (getHeight() - getPaddingBottom()));
                // Stroke centre radius that keeps the whole stroke inside viewBounds. For a 100x80
                // view with no padding and a 4 px border it is min((80-4)/2, (100-4)/2) = 38, so
                // the stroke spans 36 to 40 from the centre.
                borderRadius = Math.min((viewBounds.height() - (float) borderWidth) / 2.0F,
                        (viewBounds.width() - (float) borderWidth) / 2.0F);

                borderBounds.set(viewBounds);
                if (!borderOverlay) {
                    // Without overlay the image area loses the full border width on each side. In
                    // the example it becomes 92x72, and circleRadius below is 36, exactly the
                    // stroke's inner edge.
                    borderBounds.inset((float) borderWidth, (float) borderWidth);
                }

                circleRadius = Math.min(borderBounds.height() / 2.0F, borderBounds.width() / 2.0F);

                // A corner radius smaller than circleRadius switches to rounded-rectangle mode
                // with that radius. Otherwise cornerRadius is set back to -1, and the view stays a
                // circle for the rest of its life, since the attribute value is not kept anywhere
                // else.
                if (cornerRadius != DEFAULT_NO_CORNER) {
                    if (cornerRadius < circleRadius) {
                        borderRadius = cornerRadius;
                        circleRadius = cornerRadius;
                    } else {
                        cornerRadius = DEFAULT_NO_CORNER;
                    }
                }

                updateMatrix();
                invalidate();
            }
        }
    }

    /**
     * Centre-crops the bitmap into borderBounds and then moves it to that rect's top-left corner.
     * With borderBounds 92x72 at (4,4) and a 100x100 bitmap, 100*72 > 92*100 is false. So scale =
     * 92/100 = 0.92, dy = (72 - 92) * 0.5 = -10, and the bitmap is placed at (4, -6).
     */
    private void updateMatrix() {
        float dx = 0.0F;
        float dy = 0.0F;

        // Resets to identity so earlier scales do not build up.
        matrix.set(null);

        float scale;
        if (bitmapWidth * borderBounds.height() > borderBounds.width() * bitmapHeight) {
            scale = borderBounds.height() / (float) bitmapHeight;
            dx = (borderBounds.width() - (float) bitmapWidth * scale) * 0.5F;
        } else {
            scale = borderBounds.width() / (float) bitmapWidth;
            dy = (borderBounds.height() - (float) bitmapHeight * scale) * 0.5F;
        }

        matrix.setScale(scale, scale);
        matrix.postTranslate(borderBounds.left + dx, borderBounds.top + dy);
        bitmapShader.setLocalMatrix(matrix);
    }

    /**
     * 在从窗体脱离时，按设置清除图片
     */
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (recycleOnDetach) {
            // Clearing the drawable sets bitmap to null, so only the fill, border and overlay
            // remain until a new image is set.
            this.setImageDrawable(null);
        }
    }
}
