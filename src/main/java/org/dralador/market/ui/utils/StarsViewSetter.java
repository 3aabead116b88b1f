/*
 * Shows a rating by marking the first N children of a star container as selected and all the
 * others unselected, optionally giving each child the same click listener.
 */
package org.dralador.market.ui.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * <pre>
 *        StarsViewSetter.of((ViewGroup) root.findViewById(R.id.starsView))
 *                 .setStars(4)
 *                 .bind();
 * </pre>
 */
public class StarsViewSetter {

    private int stars;

    private View.OnClickListener clickListener;
    private ViewGroup starsView;

    private StarsViewSetter(ViewGroup starsView) {
        this.starsView = starsView;
    }

    public static StarsViewSetter of(ViewGroup starsView) {
        return new StarsViewSetter(starsView);
    }

    public StarsViewSetter setStars(int stars) {
        // Values outside 1 to 5 are ignored and keep the previous count, which starts at 0, so
        // bind then clears every star.
        if (stars > 0 && stars <= 5) {
            this.stars = stars;
        }
        return this;
    }

    public StarsViewSetter setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public void bind() {
        for (int i = 0; i < starsView.getChildCount(); i++) {
            View starView = starsView.getChildAt(i);
            if (clickListener != null) {
                starView.setOnClickListener(clickListener);
            }
            // Example: with 3 stars and five children, children 0 to 2 are selected and children 3
            // and 4 are not. Every child is reset on each bind, so binding again with fewer stars
            // clears the extra ones.
            if (i < stars) {
                starView.setSelected(true);
            } else {
                starView.setSelected(false);
            }
        }
    }
}
