/*
 * Swallows any ACTION_UP that arrives within the double-tap timeout of the last accepted
 * ACTION_UP, returning true without passing it to the WebView. Only accepted ups reset the timer:
 * with a 300ms timeout, ups at 0, 200 and 400ms pass, drop and pass.
 */
package org.dralador.market.ui.view.impl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.WebView;

public class IntegralWebView extends WebView {

    long lastTouchTime = 0;

    public IntegralWebView(Context context){
        super(context) ;
    }

    public IntegralWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean consumed = true;
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            long currentTouchTime = System.currentTimeMillis();
            if (currentTouchTime - lastTouchTime <= ViewConfiguration.getDoubleTapTimeout()) {
                return consumed;
            }
            lastTouchTime = currentTouchTime;
        }
        return super.dispatchTouchEvent(ev);
    }
}
