/*
 * Binds one cell of an editable grid of photos. A cell is either an add tile that shows only the
 * upload button, or a photo tile that shows the picture with a delete button. Both tiles are
 * squares whose side is computed once in the constructor from the parent's width. That same side
 * is the target size for loading the picture. Taps go to the adapter's listener, which may be
 * null.
 */
package org.dralador.market.ui.presenter.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.ui.base.BaseRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonalPhotoData;
import org.dralador.market.ui.module.image.IThumbUrlConstructor;
import org.dralador.market.ui.module.image.impl.ThumbUrlConstructor;

public class WorksPicEditHolder extends BaseRecyclerViewHolder<ShowOffPersonalPhotoData> {
    private TextView uploadPicBtn;
    private SimpleDraweeView worksImg;
    private TextView deleteBtn;
    WorksPicEditAdapter.OnWorksPicEditListener listener;
    /**
     * Side of the square cell in pixels, shared by the row's layout size and the image request
     * size.
     */
    int picSize;

    public WorksPicEditHolder(ViewGroup parent, WorksPicEditAdapter.OnWorksPicEditListener listener) {
        super(parent, R.layout.item_works_pic_edit);
        this.listener = listener;
        uploadPicBtn = (TextView) findView(R.id.uploadPicBtn);
        worksImg = (SimpleDraweeView) findView(R.id.worksImg);
        deleteBtn = (TextView) findView(R.id.deleteBtn);
        // Integer math multiplies before dividing: with a 1080-pixel-wide parent and dip2px
        // returning 90, (1080 - 90) * 2 / 5 = 396. The parent must already have its width when the
        // holder is created for this size to be meaningful.
        picSize = (parent.getWidth() - DensityUtil.dip2px(getContext(), 30)) * 2/5;
        itemView.setLayoutParams(new LinearLayout.LayoutParams(picSize, picSize));
    }

    @Override
    public void bind(final ShowOffPersonalPhotoData data, int viewType, int position) {
        // View type 0 is the add tile; every other type is treated as a photo.
        if (viewType == 0) {
            worksImg.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.GONE);
            uploadPicBtn.setVisibility(View.VISIBLE);
            // The whole cell, not just the upload button, triggers the add action.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick();
                    }
                }
            });
        } else {
            worksImg.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.VISIBLE);
            uploadPicBtn.setVisibility(View.GONE);
            worksImg.getHierarchy().setPlaceholderImage(R.drawable.default_img_small_5x4);
            if (!TextUtils.isEmpty(data.getFile_name())) {
                // Names starting with http are requested through a thumbnail URL trimmed to a
                // picSize by picSize square.
                if (data.getFile_name().startsWith("http")) {
                    IThumbUrlConstructor constructor = new ThumbUrlConstructor();
                    String finalUrl = constructor.buildTrimmedUrlByEdges(data.getFile_name(), picSize, picSize);
                    Uri uri = Uri.parse(finalUrl);
                    worksImg.setImageURI(uri);
                }else {
                    // Any other name is parsed as a URI and loaded through a Fresco request whose
                    // ResizeOptions downsample the decode to about the cell size. Passing the old
                    // controller lets Fresco reuse it instead of building a fresh one.
                    Uri uri = Uri.parse(data.getFile_name());
                    ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
                    imageRequestBuilder.setResizeOptions(new ResizeOptions(picSize, picSize));
                    DraweeController draweeController = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequestBuilder
                            .build()).setOldController(worksImg.getController()).setAutoPlayAnimations(true).build();
                    worksImg.setController(draweeController);
                }
            }
            // The delete callback receives the bound data object captured when bind ran.
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPhotoDeleteClick(data);
                    }
                }
            });
        }
    }
}
