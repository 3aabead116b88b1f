/*
 * Only forwards each constructor to WebView, so it behaves exactly like one; DragLayout checks its
 * scroll through ViewCompat.canScrollVertically, as for any view.
 */
package org.dralador.market.ui.view.impl.widget.draglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web page of a DragLayout's second page: the layout reads its scroll position to know when a
 * pull down at the page's top should bring the first page back.
 */
public class CustWebView extends WebView {

    public CustWebView(Context context) {
        super(context);
    }

    public CustWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
