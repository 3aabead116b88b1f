/*
 * Shows photo albums as rows, each with a cover image loaded from a local file through Fresco and
 * the album's bucket name. Taps are reported by list position. onBindViewHolder stores the
 * position as a keyed tag on the row. The one shared click listener reads it back and passes it to
 * OnAlbumItemClickListener.
 */
package org.dralador.market.ui.presenter.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.ui.model.bean.v2.Album;

public class AlbumAdapter extends RecyclerView.Adapter {
    private List<Album> albums;
    private OnAlbumItemClickListener albumClickListener;
    /**
     * The tag holds an Integer boxed from the bind position; the cast unboxes it. Taps are dropped
     * while no album listener is set.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (albumClickListener != null) {
                albumClickListener.onAlbumClick((int) v.getTag(R.id.list_position));
            }
        }
    };

    public AlbumAdapter(List<Album> list) {
        albums = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so full-width, content-height params are applied by hand on
        // the next line.
        View view = View.inflate(parent.getContext(), R.layout.item_album, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AlbumHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumHolder albumHolder = (AlbumHolder) holder;
        Album album = albums.get(position);
        // album.getUri() is treated as a file-system path and turned into a file URI.
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(album.getUri())));
        // Decoding is resized to the icon's layout-param width and height, so a large photo is not
        // decoded at full resolution.
        imageRequestBuilder.setResizeOptions(new ResizeOptions(albumHolder.albumIcon.getLayoutParams().width, albumHolder.albumIcon.getLayoutParams().height));
        // Passing the old controller lets Fresco reuse it when the holder is recycled rather than
        // start from scratch.
        DraweeController draweeController = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequestBuilder.build())
                .setOldController(albumHolder.albumIcon.getController())
                .setAutoPlayAnimations(true)
                .build();
        albumHolder.albumIcon.setController(draweeController);
        albumHolder.albumIcon.getHierarchy().setPlaceholderImage(R.drawable.default_img_small_5x4);
        albumHolder.albumText.setText(album.getBucketName());
        albumHolder.itemView.setOnClickListener(clickListener);
        // Keyed with R.id.list_position so it does not clash with the view's plain tag. It is
        // rewritten on each bind, so recycled rows report their current position.
        albumHolder.itemView.setTag(R.id.list_position, position);
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public void setAlbumClickListener(OnAlbumItemClickListener listener) {
        this.albumClickListener = listener;
    }

    public interface OnAlbumItemClickListener {
        void onAlbumClick(int index);
    }

    private class AlbumHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView albumIcon;
        TextView albumText;

        public AlbumHolder(View itemView) {
            super(itemView);
            albumIcon = (SimpleDraweeView) itemView.findViewById(R.id.albumIcon);
            albumText = (TextView) itemView.findViewById(R.id.albumText);
        }
    }

}
