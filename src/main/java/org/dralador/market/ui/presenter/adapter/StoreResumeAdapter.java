/*
 * Shows a store's profile as a RecyclerView list: one header row with the logo, name and an info
 * text, then one image row per entry in the store's supplier_desc list. The adapter reads
 * presenter.getStoreInfo() on every count and bind. Images, including the header logo, are loaded
 * through NetworkImageManager. The header's info text is assembled by buildInfoText with
 * SpannableBuilder.
 */
package org.dralador.market.ui.presenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanveza.data.request.impl.network.NetworkImageManager;

import org.dralador.market.R;
import org.dralador.market.support.utils.DisplayUtil;
import org.dralador.market.ui.model.bean.v2.StoreInfo;
import org.dralador.market.ui.presenter.IStoreResumePresenter;
import org.dralador.market.ui.utils.SpannableBuilder;

public class StoreResumeAdapter extends RecyclerView.Adapter {

    /**
     * getItemViewType uses this as the count of header rows. It has the same value as
     * TYPE_IMAGE_ITEM, so the type returned for images matches the image case.
     */
    private static final int TYPE_IMAGE = 1;
    private static final String TAG ="StoreResumeAdapter";

    private static final int TYPE_HEADER_ITEM = 0;
    private static final int TYPE_IMAGE_ITEM = 1;

    private IStoreResumePresenter presenter;

    public StoreResumeAdapter(IStoreResumePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view  = null;
        switch (viewType)
        {
            case TYPE_HEADER_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_store_resume_header, parent, false);
                break;

            // Every type other than the header, unknown ones included, gets the image layout.
            case TYPE_IMAGE_ITEM:
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_store_resume_image_item, parent, false);
                break;
        }

        return new StoreResumeHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        StoreResumeHolder storeResumeHolder = (StoreResumeHolder)holder;
        // Read fresh on each bind. It and its getData() must be non-null, but getItemCount only
        // guarantees the first.
        StoreInfo data = presenter.getStoreInfo();
        switch (storeResumeHolder.viewType)
        {
            case TYPE_HEADER_ITEM:
                Context ctx = storeResumeHolder.infoView.getContext();
                storeResumeHolder.infoView.setText(buildInfoText(ctx, data));

                storeResumeHolder.title.setText(data.getData().getSupplier_name());

                String logoUrl = data.getData().getLogo_file();

                // The logo is loaded only for a non-empty URL; otherwise the ImageView is left as
                // it was.
                if(!TextUtils.isEmpty(logoUrl))
                {
                    NetworkImageManager.getInstance().loadImage(logoUrl, storeResumeHolder.logo);
                }
                break;
            case TYPE_IMAGE_ITEM:
                ctx = storeResumeHolder.imageView.getContext();
                // position - 1 skips the header, so position 1 shows supplier_desc entry 0. Each
                // entry must be a String, or the cast throws ClassCastException.
                String imageUrl = (String)data.getData().getSupplier_desc().get(position - 1);

                int screeWidth =  DisplayUtil.getScreenWidth(ctx);
                // Caps the image width at the screen width.
                storeResumeHolder.imageView.setMaxWidth(screeWidth);

                // Every image URL is written to the log at error level on each bind.
                Log.e(TAG,imageUrl);

                // Only the first image gets the default_img_long placeholder; the others load
                // without one.
                if(position - 1 == 0)
                {
                    NetworkImageManager.getInstance().loadImage(imageUrl,storeResumeHolder.imageView, R.drawable.default_img_long);
                }
                else
                {
                    NetworkImageManager.getInstance().loadImage(imageUrl, storeResumeHolder.imageView);
                }

                break;
        }
    }

    /**
     * Builds the info text as colored segments: an open-time label and value, a location label and
     * region, an extra location line with the address when one is present, and a contact label and
     * phone number. Labels and their three-space gaps are always added, but each value is added
     * only when it is non-empty. A missing value therefore leaves its label with trailing spaces.
     */
    private CharSequence buildInfoText(Context ctx, StoreInfo data) {
        SpannableBuilder span = SpannableBuilder.of(ctx);
        span.append(R.color.store_resume_info_title, ctx.getString(R.string.open_time));
        span.append(R.color.store_resume_info_content, "   ");

        String addTime = data.getData().getAdd_time();
        if (!TextUtils.isEmpty(addTime)) {
            span.append(R.color.store_resume_info_content, data.getData().getAdd_time());
        }

        span.appendLine(R.color.store_resume_info_title, ctx.getString(R.string.location));
        span.append(R.color.store_resume_info_content, "   ");

        String region = data.getData().getRegion();

        if(!TextUtils.isEmpty(region))
        {
            span.append(R.color.store_resume_info_content, region);
        }

        String address = data.getData().getAddress();
        if(!TextUtils.isEmpty(address))
        {
            // This second location label uses news_card_bg, not the title color used by the other
            // labels.
            span.appendLine(R.color.news_card_bg, ctx.getString(R.string.location));
            span.append(R.color.store_resume_info_content, "   ");

            span.append(R.color.store_resume_info_content,address);
        }

        span.appendLine(R.color.store_resume_info_title, ctx.getString(R.string.contact_support));
        span.append(R.color.store_resume_info_content, "   ");

        String tel = data.getData().getTel();
        if(!TextUtils.isEmpty(tel))
        {
            span.append(R.color.store_resume_info_content,data.getData().getTel());
        }
        return span.build();
    }

    @Override
    public int getItemCount() {
        // Counts one header plus one row per supplier_desc entry, so 3 images give 4 rows.
        // getData() and getSupplier_desc() must be non-null once getStoreInfo() is.
        return presenter.getStoreInfo() == null ? 0 : presenter.getStoreInfo().getData().getSupplier_desc().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, and every later position is an image row.
        return position < TYPE_IMAGE ? TYPE_HEADER_ITEM : TYPE_IMAGE;
    }

    /**
     * Header holders fill infoView, logo and title. Image holders use the item view itself as
     * imageView, so the image layout's root must be an ImageView. The fields of the other type
     * stay null.
     */
    public class StoreResumeHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView infoView;
        int viewType;
        ImageView logo;
        TextView title;
        public StoreResumeHolder(View itemView,int viewType) {
            super(itemView);
            this.viewType = viewType;
            switch (viewType)
            {
                case TYPE_HEADER_ITEM:
                    infoView = (TextView) itemView.findViewById(R.id.storeInfoView);
                    logo = (ImageView)itemView.findViewById(R.id.logo);
                    title = (TextView)itemView.findViewById(R.id.storeTitle);
                    break;
                case TYPE_IMAGE_ITEM:
                default:
                    imageView = (ImageView) itemView;
                    break;
            }

        }
    }
}
