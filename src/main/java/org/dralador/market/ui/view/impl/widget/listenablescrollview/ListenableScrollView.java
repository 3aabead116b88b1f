/*
 * Passes every scroll change on to one optional listener, with the same four values ScrollView
 * hands to onScrollChanged: new and old horizontal and vertical offsets.
 */
package org.dralador.market.ui.view.impl.widget.listenablescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each scroll change to its listener.
 */
public class ListenableScrollView extends ScrollView {

    private IOnScrollListener onScrollListener;

    public ListenableScrollView(Context context) {
        super(context);
    }

    public ListenableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(IOnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // ScrollView handles the change first; the listener hears of it after.
        super.onScrollChanged(l, t, oldl, oldt);
        // No listener means the change is only ScrollView's own.
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface IOnScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
