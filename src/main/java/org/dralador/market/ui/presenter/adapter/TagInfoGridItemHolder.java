/*
 * Shows one tag content item as a thumbnail tile and reports taps by position to the listener the
 * holder was created with. The thumbnail URL is built from the item's file name with a 200 by 200
 * limit and the center-trim scale mode.
 */
package org.dralador.market.ui.presenter.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.ShowOffContentData;
import org.dralador.market.ui.module.image.impl.ThumbUrlConstructor;

public class TagInfoGridItemHolder extends SimpleRecyclerViewHolder<ShowOffContentData> {
    @BindView(R.id.showOffThumb)
    SimpleDraweeView thumb;

    private TagInfoLinearItemHolder.ITagInfoOnClickListener onClickListener;

    public TagInfoGridItemHolder(ViewGroup parent, TagInfoLinearItemHolder.ITagInfoOnClickListener onClickListener) {
        super(parent, R.layout.item_tag_info_grid);

        this.onClickListener = onClickListener;
    }

    @Override
    public void bind(ShowOffContentData data, int viewType, final int position) {
        String thumbUrl = new ThumbUrlConstructor().buildUrl(data.getFile_name(), ThumbUrlConstructor.ScaleMode.LIMIT_MIN_BY_WIDTH_HEIGHT_TRIM_CENTER, 200, 200);
        Uri uri = Uri.parse(thumbUrl);
        thumb.setImageURI(uri);

        // The handler reports the position passed at bind time, so a row that moves without being
        // rebound reports its old position.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onImageClick(position);
            }
        });
    }
}
