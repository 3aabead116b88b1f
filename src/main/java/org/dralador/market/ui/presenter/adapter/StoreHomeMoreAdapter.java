/*
 * Shows a string array as TextView rows. It also puts a fixed 20 dp icon on the left of the rows
 * at positions ITEM_RESUME, ITEM_PHONE_CALL and ITEM_SHARE_STORE.
 */
package org.dralador.market.ui.presenter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;

public class StoreHomeMoreAdapter extends ArrayAdapter {

    /**
     * These are the row positions that get an icon in getView, so the order of the string array
     * passed in must match them.
     */
    public static final int ITEM_RESUME = 0;
    public static final int ITEM_PHONE_CALL = 1;
    public static final int ITEM_SHARE_STORE = 2;

    private int layoutResId;
    private String[] items;

    public StoreHomeMoreAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
        // The layout id and the array are kept for getView, which inflates and fills each row
        // itself instead of using ArrayAdapter's default binding.
        layoutResId = resource;
        items = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled convertView is reused as it is; a row is inflated only when there is none to
        // reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        }
        // The layout's root view must be a TextView for this cast to succeed.
        TextView itemView = (TextView) convertView;
        if (position < items.length) {
            itemView.setText(items[position]);
        }

        // 添加button的图标
        Drawable iconDrawable = null;

        switch (position) {
            case ITEM_RESUME:
                iconDrawable = parent.getContext().getResources().getDrawable(R.mipmap.ic_resume);
                break;
            case ITEM_PHONE_CALL:
                iconDrawable = parent.getContext().getResources().getDrawable(R.mipmap.ic_phone_call);
                break;
            case ITEM_SHARE_STORE:
                iconDrawable = parent.getContext().getResources().getDrawable(R.mipmap.ic_share_store);
        }

        if (iconDrawable != null) {
            // Icons are scaled to 20 dp square, which is 40 px at density 2. setCompoundDrawables
            // draws them with exactly these bounds.
            int iconSize = DensityUtil.dip2px(parent.getContext(), 20.0f);
            iconDrawable.setBounds(0, 0, iconSize, iconSize);
            itemView.setCompoundDrawables(iconDrawable, null, null, null);
        }

        return convertView;
    }
}
