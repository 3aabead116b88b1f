/*
 * Backs a three-column image grid, an AbsListView adapter, over a list of AlbumImage, loading each
 * cell from a local file via Fresco. getView works out a square cell size from the parent's width.
 * It reuses the holder kept in the cell's tag. It uses the image's thumbnail path, falling back to
 * the full image path when the thumbnail is empty.
 */
package org.dralador.market.ui.presenter.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.ui.model.bean.v2.AlbumImage;

public class AlbumPictureAdapter extends BaseAdapter {
    private final int columnCount = 3;
    List<AlbumImage> images;

    public AlbumPictureAdapter(List<AlbumImage> list) {
        images = list;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return getImage(position);
    }

    public AlbumImage getImage(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so ids follow the list order rather than the images.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CameraAlbumHolder holder;
        int verticalSpacing = parent.getContext().getResources().getDimensionPixelSize(R.dimen.grid_spacing);
        // Width left after padding and the gaps between columns, divided by three. For example,
        // width 1080, spacing 12 and no padding give (1080 - 24) / 3 = 352 pixels per side.
        int imgSize = (parent.getWidth() - verticalSpacing * (columnCount - 1) - parent.getPaddingLeft() - parent.getPaddingRight()) / columnCount;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_camera_album, null);
            holder = new CameraAlbumHolder(convertView);
            // Cell size is set only when the cell is inflated, so a recycled cell keeps the size
            // it got then. The decode size below always uses the value just computed.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(imgSize, imgSize);
            convertView.setLayoutParams(lp);
            convertView.setTag(holder);
        } else {
            holder = (CameraAlbumHolder) convertView.getTag();
        }

        String uri = getImage(position).getThumb();
        // TextUtils.isEmpty treats both null and "" as empty.
        if(TextUtils.isEmpty(uri)){
            uri = getImage(position).getUri();
        }
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(uri)));
        imageRequestBuilder.setResizeOptions(new ResizeOptions(imgSize, imgSize));
        DraweeController draweeController = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequestBuilder.build())
                .setOldController(holder.imageView.getController())
                .setAutoPlayAnimations(true)
                .build();
        holder.imageView.setController(draweeController);
        holder.imageView.getHierarchy().setPlaceholderImage(R.drawable.default_img_small_5x4);
        return convertView;
    }

    private class CameraAlbumHolder {
        SimpleDraweeView imageView;
        View clickStatusView;

        CameraAlbumHolder(View view) {
            imageView = (SimpleDraweeView) view.findViewById(R.id.publicityImg);
            clickStatusView = view.findViewById(R.id.clickStatusView);
        }
    }
}
