/*
 * Measures the text again after each layout, without the line limit, and reports the result. A
 * StaticLayout built with the view's own paint, width and spacing gives the full line count, which
 * is compared with maxLines. Each value is remembered and passed to the listener only when it
 * differs from the last report, so repeated layouts send nothing new.
 */
package org.dralador.market.ui.view.impl.widget;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that tells its listener how many lines the whole text takes at its width, and
 * whether maxLines now cuts it, each time one of the two changes.
 */
public class EllipsizeTextView extends TextView {

    private EllipsizeListener ellipsizeListener;
    /**
     * Starts at -1 so the first real count is always reported.
     */
    private int lineCount = -1;
    private boolean ellipsized;

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEllipsizeListener(EllipsizeListener listener) {
        ellipsizeListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Width available to text: the view minus padding and compound drawables on both sides.
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width <= 0 || ellipsizeListener == null) {
            return;
        }
        // Laid out with no line limit, so the count is that of the whole text.
        StaticLayout full = new StaticLayout(getText(), getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        int count = full.getLineCount();
        boolean cut = count > getMaxLines();
        // Reported only on change; a layout with the same result calls nothing.
        if (count != lineCount) {
            lineCount = count;
            ellipsizeListener.onLineCountChanged(count);
        }
        if (cut != ellipsized) {
            ellipsized = cut;
            ellipsizeListener.onEllipsizeChanged(cut);
        }
    }

    public interface EllipsizeListener {
        void onEllipsizeChanged(boolean ellipsized);

        void onLineCountChanged(int lineCount);
    }
}
