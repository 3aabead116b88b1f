/*
 * Builds a vertical stack of comment floors from a SubComments set, with each child view created
 * by a SubFloorFactory and numbered from 1. When there are fewer than seven comments,
 * populateFloors adds every floor. Otherwise it adds the first two, a collapsed floor and the
 * last, and clicking the collapsed floor rebuilds the full list. updateMargins gives each child
 * insets that shrink toward the last child, and dispatchDraw paints the bound drawable behind
 * every child. setComments must be called before populateFloors, which reads the stored comments.
 */
package org.dralador.market.ui.view.impl.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;

import org.dralador.market.R;
import org.dralador.market.ui.model.bean.Comment;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FloorView extends LinearLayout {
    /**
     * Creates each floor view and holds the floor click listener passed in through
     * setOnFloorClickListener.
     */
    private SubFloorFactory floorFactory = new SubFloorFactory();

    private SubComments comments;
    private Drawable boundDrawable;

    /**
     * Base step in pixels for every margin, set in init to 3dp; at density 2 it is 6px.
     */
    private int gap;

    public interface OnFloorClickListener {
        void onCommentClick(Comment comment);

        void onCommentLongClick(Comment comment);
    }

    public void setBoundDrawer(Drawable drawable) {
        this.boundDrawable = drawable;
    }

    public void setComments(SubComments comments) {
        this.comments = comments;
    }

    /**
     * Counts child views, so after a collapsed populate it returns 4, not the number of comments.
     */
    public int getFloorNum() {
        return getChildCount();
    }


    public FloorView(Context context) {
        super(context);
        init(context);
    }

    public FloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FloorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        gap = (int) (3 * context.getResources().getDisplayMetrics().density);
    }


    /**
     * Appends floors without removing existing children, so a second call on the same view adds
     * them again. Nothing is added when the comments' iterator is null.
     */
    public void populateFloors() {
        if (comments.iterator() != null) {
            // With fewer than seven comments every one is shown, numbered 1 to count in iteration
            // order.
            if (comments.count() < 7) {
                int i = 1;
                Iterator<Comment> iterator = comments.iterator();
                while (iterator.hasNext()) {
                    View view = floorFactory.buildSubFloor(iterator.next(), this, i);
                    addView(view);
                    i++;
                }
            } else {
                // Show the first two floors, a collapsed floor and the last one; clicking the collapsed floor expands all
                View view = floorFactory.buildSubFloor(comments.getComment(0), this, 1);
                addView(view);
                view = floorFactory.buildSubFloor(comments.getComment(1), this, 2);
                addView(view);
                // The collapsed floor is built from the third comment and carries no floor number.
                view = floorFactory.buildSubHideFloor(comments.getComment(2), this);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Before the rebuild, the hide text's compound drawables are cleared and
                        // the progress bar inside the clicked view is shown.
                        TextView hide_text = (TextView) v.findViewById(R.id.hide_text);
                        hide_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        v.findViewById(R.id.hide_pb).setVisibility(VISIBLE);
                        // Drops the four collapsed-layout children and rebuilds every floor.
                        // Margins are recomputed afterwards because the child count changed.
                        removeAllViews();
                        int i = 1;
                        Iterator<Comment> iterator = comments.iterator();
                        while (iterator.hasNext()) {
                            View view = floorFactory.buildSubFloor(iterator.next(), FloorView.this, i);
                            addView(view);
                            i++;
                        }
                        updateMargins();
                    }
                });
                addView(view);
                // The last floor keeps its true number, so 10 comments give floors 1, 2,
                // collapsed, 10.
                view = floorFactory.buildSubFloor(comments.getComment(comments.size() - 1), this, comments.size());
                addView(view);
            }
            updateMargins();
        }
    }

    /**
     * Replaces each child's layout params. The side inset is min(floorNum−i−1, 4)×gap and the top
     * margin is min(floorNum−i, 4)×gap, with 0 top margin for the last child. With 3 floors and
     * gap 3, child 0 gets inset 6 and top 9, child 1 gets inset 3 and top 6, and child 2 gets 0
     * and 0.
     */
    public void updateMargins() {
        int floorNum = getChildCount();
        for (int i = 0; i < floorNum; i++) {
            View view = getChildAt(i);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            int margin = (floorNum - i - 1) < 4 ? (floorNum - i - 1) * gap : 4 * gap;
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            if (i == floorNum - 1) {
                lp.topMargin = 0;
            } else {
                int topMargin = (floorNum - i) < 4 ? (floorNum - i) * gap : 4 * gap;
                lp.topMargin = topMargin;
            }
            view.setLayoutParams(lp);
        }
    }


    /**
     * Paints the bound drawable over each child's rectangle, from the last child to the first,
     * before the children draw, so it sits behind their content. Nothing is painted when no
     * drawable is set.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        int floorNum = getChildCount();
        if (boundDrawable != null && floorNum > 0)
            for (int i = floorNum - 1; i >= 0; i--) {
                View view = getChildAt(i);
                boundDrawable.setBounds(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                boundDrawable.draw(canvas);
            }
        super.dispatchDraw(canvas);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    /**
     * An empty FloorView measures to 0×0 instead of using LinearLayout's measurement, which would
     * include padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() <= 0) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * The listener is stored in the factory, not in this view.
     */
    public void setOnFloorClickListener(OnFloorClickListener l) {
        floorFactory.setOnFloorClickListener(l);
    }
}
