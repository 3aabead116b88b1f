/*
 * Renders a tag string into a bitmap by laying out an inflated TextView template off screen.
 */
package org.dralador.market.ui.model.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.dralador.market.R;

public class TextImageCreator {
    public static Bitmap createTagBitmap(Context context, String tag){
        LayoutInflater inflater = LayoutInflater.from(context);
        TextView textView = (TextView)inflater.inflate(R.layout.view_news_tag_template, null, false);
        textView.setText(tag);
        // UNSPECIFIED specs let the text take its natural size, which layout then applies before
        // the drawing cache is built.
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        textView.buildDrawingCache();
        // The bitmap returned is this view's own drawing cache.
        Bitmap bitmap = textView.getDrawingCache();
        return bitmap;
    }
}
