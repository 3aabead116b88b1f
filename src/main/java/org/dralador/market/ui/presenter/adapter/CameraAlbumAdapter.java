/*
 * Feeds a three-column grid whose first cell is a camera entry, followed by the album images.
 * Position 0 is always the camera cell, so any other position p maps to images[p - 1], and
 * getCount adds one for that extra cell. Each cell is made square from the parent's current width
 * at bind time, and local image files are loaded through Fresco, resized down to that square.
 */
package org.dralador.market.ui.presenter.adapter;

import android.net.Uri;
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

public class CameraAlbumAdapter extends BaseAdapter {

    /**
     * The number of cells the width calculation in getView splits each row into.
     */
    private final int columnCount = 3;
    List<AlbumImage> images;

    public CameraAlbumAdapter(List<AlbumImage> list) {
        images = list;
    }

    // the first cell is the camera entry
    @Override
    public int getCount() {
        return images.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return getAlbumImage(position);
    }

    public AlbumImage getAlbumImage(int position) {
        // Position 0 or below yields a fresh empty AlbumImage for the camera cell without touching
        // the list; position 3, for example, returns images.get(2).
        return position <= 0 ? new AlbumImage() : images.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CameraAlbumHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_camera_album, null);
            holder = new CameraAlbumHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CameraAlbumHolder) convertView.getTag();
        }

        int spacing = parent.getContext().getResources().getDimensionPixelSize(R.dimen.grid_spacing);
        // Width left after two spacing gaps and the parent's horizontal padding, split three ways;
        // a 1080-pixel parent with 12-pixel spacing and no padding gives (1080 - 24) / 3 = 352
        // pixels per side, with integer division dropping any remainder.
        int imgSize = (parent.getWidth() - spacing * 2 - parent.getPaddingLeft() - parent.getPaddingRight()) / columnCount;
        AbsListView.LayoutParams lp = new android.widget.AbsListView.LayoutParams(imgSize, imgSize);
        convertView.setLayoutParams(lp);

        if (position == 0) {
            // Clearing the URI drops the image a recycled cell last showed, so only the camera
            // placeholder is visible.
            holder.image.setImageURI((Uri) null);
            holder.image.getHierarchy().setPlaceholderImage(R.mipmap.ic_camera_white);
        } else {
            // The AlbumImage uri string is used as a file path and wrapped as a file URI; resizing
            // to the cell size keeps the decoded bitmap no larger than the cell.
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(getAlbumImage(position).getUri())));
            imageRequestBuilder.setResizeOptions(new ResizeOptions(imgSize, imgSize));
            // Passing the holder's old controller lets Fresco reuse it when a recycled cell is
            // bound to a new image.
            DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequestBuilder.build())
                    .setOldController(holder.image.getController())
                    .setAutoPlayAnimations(true)
                    .build();
            holder.image.setController(draweeController);
            holder.image.getHierarchy().setPlaceholderImage(R.drawable.default_img_small_5x4);
        }

        return convertView;
    }

    private class CameraAlbumHolder {
        SimpleDraweeView image;

        CameraAlbumHolder(View view) {
            image = (SimpleDraweeView) view.findViewById(R.id.publicityImg);
        }
    }
}
