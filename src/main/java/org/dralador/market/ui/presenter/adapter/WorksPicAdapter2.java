/*
 * Feeds a list of personal photos to an AdapterView, showing each one as a square image loaded
 * from its file name. getView inflates item_works_pic only when no view is offered for reuse and
 * keeps a Holder in the view's tag. Later calls reuse the already sized ImageView and only reload
 * the picture.
 */
package org.dralador.market.ui.presenter.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.lanveza.data.request.impl.network.NetworkImageManager;

import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonalPhotoData;

public class WorksPicAdapter2 extends BaseAdapter {

    List<ShowOffPersonalPhotoData> photos;

    public WorksPicAdapter2(List<ShowOffPersonalPhotoData> photos) {
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public ShowOffPersonalPhotoData getItem(int position) {
        return getPhoto(position);
    }

    public ShowOffPersonalPhotoData getPhoto(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so the id of a photo changes whenever items before it are
        // added or removed.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        Holder holder;
        if (convertView == null) {
            view = View.inflate(parent.getContext(), R.layout.item_works_pic, null);
            holder = new Holder(parent, view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }

        ShowOffPersonalPhotoData data = getPhoto(position);

        if (!TextUtils.isEmpty(data.getFile_name())) {
            // A non-empty file name goes to NetworkImageManager.loadImage with default_img_small
            // as placeholder and 400 by 400 as size. An empty name shows the placeholder directly,
            // replacing any picture left on a reused view.
            NetworkImageManager.getInstance().loadImage(data.getFile_name(), holder.image, R.drawable.default_img_small, 400, 400);
        } else {
            holder.image.setImageResource(R.drawable.default_img_small);
        }

        return view;
    }

    private class Holder {
        private ImageView image;

        Holder(ViewGroup parent, View view) {
            int parentW = parent.getContext().getResources().getDisplayMetrics().widthPixels;
            image = (ImageView) view.findViewById(R.id.worksImg);
            // Two columns share the screen width after 30dp is taken off. If the screen is 1080px
            // and dip2px returns 90, each image is (1080 − 90) / 2 = 495px square.
            int w = (parentW - DensityUtil.dip2px(parent.getContext(), 30)) / 2;

            image.setLayoutParams(new LinearLayout.LayoutParams(w, w));
            Log.e("dev", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!" + w);
        }
    }
}
