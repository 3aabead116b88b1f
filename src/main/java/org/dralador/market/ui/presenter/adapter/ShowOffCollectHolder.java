/*
 * Square grid cell that shows one dynamic item's image as a circle. The constructor sizes the cell
 * from the parent's width, and bind loads the image or a default, then sends clicks with that item
 * to the listener given at construction.
 */
package org.dralador.market.ui.presenter.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.lanveza.data.request.impl.network.NetworkImageManager;

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.ui.base.BaseRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonalDynamicData;
import org.dralador.market.ui.view.impl.widget.CircleImageView;

public class ShowOffCollectHolder extends BaseRecyclerViewHolder<ShowOffPersonalDynamicData> {
    ShowOffCollectAdapter.OnShowOffCollectListener listener;
    CircleImageView image;
    public ShowOffCollectHolder(ViewGroup parent, ShowOffCollectAdapter.OnShowOffCollectListener listener) {
        super(parent, R.layout.item_show_off_collect);
        this.listener = listener;
        // A third of the parent's width after a 10-dip allowance: if the parent is 1080 px and 10
        // dip converts to 30 px, each side is (1080 - 30) / 3 = 350 px.
        int width = (parent.getWidth() - DensityUtil.dip2px(getContext(), 10.0F)) / 3;
        itemView.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        image = (CircleImageView) findView(R.id.dynamicImg);
    }

    @Override
    public void bind(final ShowOffPersonalDynamicData data, int viewType, int position) {
        if (!TextUtils.isEmpty(data.getFile_name()) && (data.getFile_name().startsWith("http://") || data.getFile_name().startsWith("https://"))) {
            NetworkImageManager.getInstance().displayImage(data.getFile_name(), image, R.drawable.default_img_small, 400, 400);
        } else {
            image.setImageResource(R.drawable.default_img_small);
        }

        // Set again on every bind so a recycled cell reports the item it now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDynamicSelected(data);
                }
            }
        });
    }
}
