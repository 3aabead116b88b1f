/*
 * Shows one personal post as a square thumbnail tile and reports taps, by post id, to the
 * dynamic-list listener. The tile size is fixed in the constructor from the parent width and
 * reused for every bind.
 */
package org.dralador.market.ui.presenter.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonalDynamicData;
import org.dralador.market.ui.module.image.IThumbUrlConstructor;
import org.dralador.market.ui.module.image.impl.ThumbUrlConstructor;

public class ShowOffPersonalDynamicHolder extends BaseRecyclerViewHolder<ShowOffPersonalDynamicData> {
    SimpleDraweeView dynamicImg;

    ShowOffDynamicAdapter.OnShowOffDynamicListener listener;

    int imageSize;

    public ShowOffPersonalDynamicHolder(ViewGroup parent, ShowOffDynamicAdapter.OnShowOffDynamicListener listener) {
        super(parent, R.layout.item_show_off_personal_dynamic);
        this.listener = listener;
        dynamicImg = (SimpleDraweeView) findView(R.id.dynamicImg);
        // three square images per row
        imageSize = parent.getWidth() / 3;
        itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageSize));
    }

    @Override
    public void bind(final ShowOffPersonalDynamicData data, int viewType, int adapterPosition) {
        // An empty file name clears the image, so a recycled tile never shows an earlier picture.
        if (!TextUtils.isEmpty(data.getFile_name())) {
            IThumbUrlConstructor constructor = new ThumbUrlConstructor();
            String url = constructor.buildTrimmedUrlByEdges(data.getFile_name(), imageSize, imageSize);
            dynamicImg.setImageURI(Uri.parse(url));
        } else {
            dynamicImg.setImageURI((Uri) null);
        }
        // Each bind attaches a new listener, so a tap reports the id of the data bound most
        // recently.
        dynamicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDynamicClicked(data.getId());
                }
            }
        });
    }
}
