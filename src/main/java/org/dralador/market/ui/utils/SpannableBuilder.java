/*
 * Builds styled text by appending strings to one SpannableStringBuilder, each optionally colored
 * from a color resource. appendLine adds a newline before its text, so calling it first gives a
 * leading line break. build returns the builder field itself, so later appends still change a
 * result that was already returned.
 */
package org.dralador.market.ui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

/**
 * either
 * <pre>
 *    SpannableBuilder.of(context)
 *                   .append(R.color.title, "商品总价：")
 *                   .appendLine(R.color.blue, "￥220").build()
 * </pre>
 * or
 * <pre>
 *      SpannableBuilder.of(context)
 *                  .appendLine(R.color.title, "商品总价：")
 *                  .appendLine(R.color.blue, "￥220").build()
 * </pre>
 */
public class SpannableBuilder {

    private Context context;
    private SpannableStringBuilder builder;

    private SpannableBuilder(Context context) {
        this.context = context;
        builder = new SpannableStringBuilder();
    }

    public static SpannableBuilder of(Context context) {
        return new SpannableBuilder(context);
    }

    public SpannableBuilder append(int colorResId, String text) {
        appendColored(colorResId, text);
        return this;
    }

    public SpannableBuilder appendLine(int colorResId, String text) {
        builder.append("\n");
        appendColored(colorResId, text);
        return this;
    }

    public CharSequence build() {
        return builder;
    }

    private void appendColored(int colorResId, String text) {
        // The span covers only the text just appended, from the old length to the new one; with
        // colorResId 0 that text stays uncolored. EXCLUSIVE_EXCLUSIVE stops text appended later
        // from taking on this color.
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        if (colorResId != 0) {
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorResId)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
