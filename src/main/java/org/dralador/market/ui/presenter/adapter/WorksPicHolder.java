/*
 * Binds one read-only tile in a grid of work photos. The image view is sized to a square of two
 * fifths of the parent's width after a margin, and a thumbnail trimmed to that square is loaded
 * into it. Taps are reported to the adapter's listener by position.
 */
package org.dralador.market.ui.presenter.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.ui.base.BaseRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonalPhotoData;
import org.dralador.market.ui.module.image.IThumbUrlConstructor;
import org.dralador.market.ui.module.image.impl.ThumbUrlConstructor;

public class WorksPicHolder extends BaseRecyclerViewHolder<ShowOffPersonalPhotoData> {
    private WorksPicAdapter.OnWorksPicListener listener;
    private SimpleDraweeView worksImg;
    private int picSize;

    public WorksPicHolder(ViewGroup parent, WorksPicAdapter.OnWorksPicListener listener) {
        super(parent, R.layout.item_works_pic);
        this.listener = listener;
        worksImg = (SimpleDraweeView) findView(R.id.worksImg);
        // Same formula as the edit grid: a 1080-pixel parent with dip2px returning 90 gives 396.
        // Here the size is set on the image view rather than on the whole row.
        picSize = (parent.getWidth() - DensityUtil.dip2px(getContext(), 30)) * 2/5;
        worksImg.setLayoutParams(new LinearLayout.LayoutParams(picSize, picSize));
    }

    @Override
    public void bind(final ShowOffPersonalPhotoData data, int viewType, final int position) {
        worksImg.getHierarchy().setPlaceholderImage(R.drawable.default_img_small_5x4);
        // Every non-empty file name, whatever its scheme, is turned into a trimmed thumbnail URL.
        if (!TextUtils.isEmpty(data.getFile_name())) {
            IThumbUrlConstructor constructor = new ThumbUrlConstructor();
            String finalUrl = constructor.buildTrimmedUrlByEdges(data.getFile_name(), picSize, picSize);
            Log.e("marlow", "大师作品=" + finalUrl);
            worksImg.setImageURI(Uri.parse(finalUrl));
        }else {
            // Clearing the image on an empty name keeps a recycled row from still showing the
            // previous photo.
            worksImg.setImageURI((Uri) null);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the adapter position captured at bind time.
                    listener.onPicSelected(position);
                }
            }
        });

    }
}
