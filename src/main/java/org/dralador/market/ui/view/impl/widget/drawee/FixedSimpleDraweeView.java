/*
 * Skips a repeat load when a view is bound again with the same address. The last address is
 * remembered and compared before the call reaches SimpleDraweeView, so only a new or null address
 * makes it build a new request.
 */
package org.dralador.market.ui.view.impl.widget.drawee;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A SimpleDraweeView that keeps its image when a list binds it again with the same address, so
 * rows don't flash the placeholder on every refresh.
 */
public class FixedSimpleDraweeView extends SimpleDraweeView {

    /**
     * The address of the last image actually requested.
     */
    private Uri currentUri;

    public FixedSimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public FixedSimpleDraweeView(Context context) {
        super(context);
    }

    public FixedSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        // Skipped only for the same non-null address while a controller is already set; a null
        // address always passes.
        if (uri != null && uri.equals(currentUri) && getController() != null) {
            return;
        }
        // Recorded before the request so the next bind compares against it.
        currentUri = uri;
        super.setImageURI(uri, callerContext);
    }
}
