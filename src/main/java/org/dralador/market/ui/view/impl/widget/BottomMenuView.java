/*
 * Full-width popup with an opaque white background, holding three buttons from an inflated layout.
 * Each tap is forwarded to one listener as unfollow, unlike or cancel. onClick itself never
 * dismisses the popup, so the response, including any dismissal, is left to that listener.
 */
package org.dralador.market.ui.view.impl.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import org.dralador.market.R;

public class BottomMenuView extends PopupWindow implements View.OnClickListener {

    OnBottomMenuClickLister clickListener;

    public BottomMenuView(Context context) {
        // Width fills the parent and height wraps the inflated content.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.view_show_off_list_more, null);
        setContentView(view);
        // Lets the popup receive touches that land outside its window.
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        setBackgroundDrawable(dw);

        view.findViewById(R.id.unfollowBtn).setOnClickListener(this);
        view.findViewById(R.id.unlikeBtn).setOnClickListener(this);
        view.findViewById(R.id.cancelBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps do nothing; ids other than the three buttons fall through the
        // switch.
        if (clickListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.unfollowBtn:
                clickListener.onUnfollow();
                break;
            case R.id.unlikeBtn:
                clickListener.onUnlike();
                break;
            case R.id.cancelBtn:
                clickListener.onCancel();
                break;
        }
    }

    public void setClickListener(OnBottomMenuClickLister l) {
        clickListener = l;
    }

    public interface OnBottomMenuClickLister {
        void onUnfollow();

        void onUnlike();

        void onCancel();
    }
}
