/*
 * Creates the views of a comment thread's floors in code, with no layout file. A normal floor is a
 * vertical stack: a header row with the author's nickname on the left and the floor number on the
 * right, then the comment text. Its taps and long presses go to one shared listener. The collapsed
 * floor carries ids so the caller can find its label and spinner and switch them while hidden
 * floors load.
 */
package org.dralador.market.ui.view.impl.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.dralador.market.R;
import org.dralador.market.ui.model.bean.Comment;

/**
 * Builds the floors of a FloorView: one quoted comment each (its floor number, author and text),
 * or the collapsed floor that stands for the hidden ones.
 */
public class SubFloorFactory {

    /**
     * Read when a tap happens, so a listener set later also serves floors already built.
     */
    private FloorView.OnFloorClickListener floorClickListener;

    public void setOnFloorClickListener(FloorView.OnFloorClickListener listener) {
        floorClickListener = listener;
    }

    /**
     * A tap on the floor gives its comment to the listener (onCommentClick), a long press too
     * (onCommentLongClick).
     */
    public View buildSubFloor(final Comment comment, ViewGroup parent, int index) {
        Context context = parent.getContext();
        LinearLayout floor = new LinearLayout(context);
        floor.setOrientation(LinearLayout.VERTICAL);
        // 6 dp turned into pixels for the display.
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        floor.setPadding(padding, padding, padding, padding);

        LinearLayout header = new LinearLayout(context);
        TextView name = new TextView(context);
        name.setText(comment.getNickname());
        name.setTextColor(Color.GRAY);
        // Zero width with weight 1 lets the name take all room the number leaves.
        header.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView number = new TextView(context);
        // The floor_index string resource formatted with the given index.
        number.setText(context.getString(R.string.floor_index, index));
        number.setTextColor(Color.GRAY);
        header.addView(number);
        floor.addView(header);

        TextView content = new TextView(context);
        content.setText(comment.getContent());
        floor.addView(content);

        floor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (floorClickListener != null) {
                    floorClickListener.onCommentClick(comment);
                }
            }
        });
        floor.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (floorClickListener != null) {
                    floorClickListener.onCommentLongClick(comment);
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        return floor;
    }

    /**
     * The collapsed floor: a label (hide_text) and a spinner (hide_pb) shown while it opens.
     */
    public View buildSubHideFloor(Comment comment, ViewGroup parent) {
        Context context = parent.getContext();
        LinearLayout floor = new LinearLayout(context);
        floor.setGravity(Gravity.CENTER);
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        floor.setPadding(padding, padding, padding, padding);
        TextView text = new TextView(context);
        // Ids let the caller look up the label and spinner later.
        text.setId(R.id.hide_text);
        text.setText(R.string.floor_show_hidden);
        floor.addView(text);
        ProgressBar progress = new ProgressBar(context);
        progress.setId(R.id.hide_pb);
        // Hidden at first; only the caller shows it.
        progress.setVisibility(View.GONE);
        // A square spinner three times the padding, so 18 dp.
        floor.addView(progress, new LinearLayout.LayoutParams(padding * 3, padding * 3));
        return floor;
    }
}
