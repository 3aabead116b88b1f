/*
 * Builds a titled showcase block with an action label, an optional icon, and a height sized for
 * one row of COLUMN_COUNT items. inflate creates a new view from the layout, while fromView plus
 * show fills one that already exists. Both go through applyLayout, which sets the texts and the
 * action listener first and then fixes the block height. show needs the fromView constructor,
 * because the context one leaves view null.
 */
package org.dralador.market.ui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.support.utils.DisplayUtil;

public class ShowcaseBuilder {

    /**
     * Items per row; applyLayout divides the screen width by this after taking out one dip of gap
     * between each neighbouring pair.
     */
    public static final int COLUMN_COUNT = 3;

    private Context context;
    /**
     * only one use
     */
    private View view;
    private String title;
    private float aspect = 1f;
    private String actionText;
    private View.OnClickListener actionClickListener;
    private int iconResId;
    private int marginTop;

    private ShowcaseBuilder(Context context) {
        this.context = context;
    }

    private ShowcaseBuilder(View view) {
        this.view = view;
        context = view.getContext();
    }

    public static ShowcaseBuilder fromContext(Context context) {
        return new ShowcaseBuilder(context);
    }

    public static ShowcaseBuilder fromView(View view) {
        return new ShowcaseBuilder(view);
    }

    public ShowcaseBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShowcaseBuilder setActionText(String str) {
        this.actionText = str;
        return this;
    }

    public ShowcaseBuilder setActionClickListener(View.OnClickListener listener) {
        this.actionClickListener = listener;
        return this;
    }

    public ShowcaseBuilder setIconResId(int resId) {
        this.iconResId = resId;
        return this;
    }

    public ShowcaseBuilder setAspect(float aspect) {
        this.aspect = aspect;
        return this;
    }

    public ShowcaseBuilder setMarginTop(int marginTop) {
        this.marginTop = marginTop;
        return this;
    }

    public View inflate() {

        View showcaseView = LayoutInflater.from(context).inflate(R.layout.view_showcase, null, false);
        return applyLayout(showcaseView);
    }

    public void show() {
        applyLayout(view);
    }

    private View applyLayout(View showcaseView) {
        TextView titleTextView = (TextView) showcaseView.findViewById(R.id.showcaseTitle);
        titleTextView.setText(title);
        TextView actionTextView = (TextView) showcaseView.findViewById(R.id.showcaseAction);
        actionTextView.setText(actionText);
        actionTextView.setOnClickListener(actionClickListener);
        // Zero means no icon. Otherwise the drawable is scaled to three quarters of its intrinsic
        // size, moved down 6 dip, and placed to the right of the action text. setCompoundDrawables
        // draws nothing unless bounds were set first.
        if (iconResId != 0) {
            Drawable drawable = context.getResources().getDrawable(iconResId);
            if (drawable != null) {
                int width = (int) (drawable.getIntrinsicWidth() * 0.75);
                int height = (int) (drawable.getIntrinsicHeight() * 0.75);
                drawable.setBounds(0, DensityUtil.dip2px(context, 6), width, DensityUtil.dip2px(context, 6) + height);
                actionTextView.setCompoundDrawables(null, null, drawable,null);
            }
        }

        //分别记录屏幕宽度，标题、内容的高度
        int screenWidth = DisplayUtil.getScreenWidth(context);
        // Example: on a 1080 px screen where 2 dip is 6 px, each item is (1080 - 6) / 3 = 358 px
        // wide; the integer division runs before the float conversion, so the remainder is
        // dropped.
        float itemWidth = (screenWidth - DensityUtil.dip2px(context, (COLUMN_COUNT - 1) * 1)) / COLUMN_COUNT;
        // aspect is width over height, so 358 px at aspect 1 gives 358 px of height, and at 0.75
        // it gives 477 px.
        int viewHeight = (int) (itemWidth / aspect);
        int titleHeight = context.getResources().getDimensionPixelOffset(R.dimen.showcase_view_title_height);
        int deltHeight = context.getResources().getDimensionPixelOffset(R.dimen.showcase_view_text_height);
        int deltHeight2 = deltHeight;
        // Block height adds the title row, the item image height, two text rows of
        // showcase_view_text_height each, and one more dip.
        int occupiedHeight = titleHeight + viewHeight + deltHeight + deltHeight2 + DensityUtil.dip2px(context, 1 * 1);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, occupiedHeight);
        if (marginTop != 0) {
            lp.topMargin = marginTop;
        }
        showcaseView.setLayoutParams(lp);
        return showcaseView;
    }

}
