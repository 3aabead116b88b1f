/*
 * Sets up a title bar container: its text, an optional text color and background, and optional
 * views pinned to its left and right edges. All values wait in fields until bind, which does
 * nothing when the container is null. For the resource fields, zero means unset, and bind then
 * leaves that attribute as it is.
 */
package org.dralador.market.ui.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dralador.market.R;

/**
 * <pre>
 *     TitleViewSetter.of((ViewGroup)root.findViewById(R.id.titleView))
 *                 .setText("实名绑定")
 *                 .setBackgroundResId(R.drawable.transparent_bg)
 *                 .setTextColor(R.color.white)
 *                 .setLeftView(arrowImageView)
 *                 .setRightView(editTextView)
 *                 .bind();
 * </pre>
 */
public class TitleViewSetter {

    private String text;

    /**
     * A color resource id, not a color value; bind resolves it through the container's resources.
     */
    private int textColor;

    private int backgroundResId;

    private View leftView;

    private View rightView;

    private ViewGroup titleView;

    private TitleViewSetter(ViewGroup titleView) {
        this.titleView = titleView;
    }

    public static TitleViewSetter of(ViewGroup titleView) {
        return new TitleViewSetter(titleView);
    }

    public TitleViewSetter setLeftView(View leftView) {
        this.leftView = leftView;
        return this;
    }

    public TitleViewSetter setRightView(View rightView) {
        this.rightView = rightView;
        return this;
    }

    public TitleViewSetter setText(String text) {
        this.text = text;
        return this;
    }

    public TitleViewSetter setTextColor(int resId) {
        this.textColor = resId;
        return this;
    }

    public TitleViewSetter setBackgroundResId(int resId) {
        this.backgroundResId = resId;
        return this;
    }

    public void bind() {
        if (titleView != null) {
            TextView titleTextView = (TextView) titleView.findViewById(R.id.titleText);
            titleTextView.setText(text);

            if (backgroundResId != 0) {
                titleView.setBackgroundResource(backgroundResId);
            }
            if (textColor != 0) {
                titleTextView.setTextColor(titleView.getResources().getColor(textColor));
            }
            // Params already on the view must be RelativeLayout params, because they are cast; a
            // view with none gets new params with wrap-content width and full height. Only the
            // alignment rule is added, so other rules already present stay.
            if (leftView != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) leftView.getLayoutParams();
                if (lp == null) {
                    lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                }
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                leftView.setLayoutParams(lp);
                // The view takes the fixed topLeftView id. A view can have only one parent, so
                // binding twice with the same left view makes addView throw.
                leftView.setId(R.id.topLeftView);
                titleView.addView(leftView);
            }
            if (rightView != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rightView.getLayoutParams();
                if (lp == null) {
                    lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                }
                // Same steps on the right edge, using the topRightView id and the same one-parent
                // rule.
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rightView.setLayoutParams(lp);
                rightView.setId(R.id.topRightView);
                titleView.addView(rightView);
            }
        }
    }
}
