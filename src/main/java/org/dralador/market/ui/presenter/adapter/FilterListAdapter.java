/*
 * Shows a horizontal strip of picture filters, each previewed on a small thumbnail of the source
 * image, and highlights the one the user picked. The constructor decodes the thumbnail once, and
 * each bind runs that filter over it, except at position 0, which shows the thumbnail unfiltered.
 * A click reports the position to the FilterItemClickListener, stores it as the selection and
 * rebinds every row, so the yellow border and the marker move to the new item.
 */
package org.dralador.market.ui.presenter.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanveza.data.image.ImageBuilder;

import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.utils.BitmapUtils;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.support.utils.PictureFilterUtils;
import org.dralador.market.ui.model.bean.v2.PictureFilter;
import org.dralador.market.ui.view.impl.widget.CircleImageView;

/**
 * A adapter for filter list
 */
public class FilterListAdapter extends RecyclerView.Adapter{
    /**
     * Index of the highlighted filter; it starts at 0 so the first item is selected before any
     * click.
     */
    private int selectedPosition = 0;
    List<PictureFilter> filters;
    /**
     * A single small copy of the source, reused as the input for every preview so that full-size
     * filtering is avoided. It may be null when decoding fails.
     */
    Bitmap thumbnail;
    FilterItemClickListener itemClickListener;
    /**
     * ctor, init filter list
     * @param filters filter list
     * @param sourceUri source picture
     */
    public FilterListAdapter(List<PictureFilter> filters, String sourceUri) {
        this.filters = filters;
        // RGB_565 at 150x150 keeps the shared preview bitmap small.
        ImageBuilder builder = new ImageBuilder()
                .withConfig(Bitmap.Config.RGB_565)
                .withSize(150, 150);
        thumbnail = BitmapUtils.decodeFile(sourceUri, builder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_filter, null);
        // Each cell is 100dp wide and fills the strip's height.
        view.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(parent.getContext(), 100.0F), LinearLayout.LayoutParams.MATCH_PARENT));
        return new FilterHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FilterHolder filterHolder = (FilterHolder) holder;

        PictureFilter pictureFilter = filters.get(position);

        //set filter name
        filterHolder.filterName.setText(pictureFilter.getName());

        //set filter pic
        Bitmap filterThumb;
        // Position 0 and a failed decode both show the thumbnail as it is. Every other position
        // runs applyFilter again on each bind, so the preview is rebuilt whenever a row is
        // recycled.
        if (position == 0 || thumbnail == null) {
            filterThumb = thumbnail;
        } else {
            filterThumb = PictureFilterUtils.applyFilter(holder.itemView.getContext(), thumbnail, pictureFilter.getFilter());
        }
        filterHolder.filterImage.setImageBitmap(filterThumb);

        //set item click listener
        filterHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, but the selection still moves when none is set.
                if (itemClickListener != null) {
                    itemClickListener.onFilterClick(position);
                }
                selectedPosition = position;
                // Rebinding everything is what clears the old highlight and draws the new one.
                notifyDataSetChanged();
            }
        });

        //set selected item need be high light
        if (selectedPosition == position) {
            filterHolder.filterImage.setBorderColor(holder.itemView.getContext().getResources().getColor(R.color.common_yellow));
            filterHolder.selectedView.setVisibility(View.VISIBLE);
        } else {
            filterHolder.filterImage.setBorderColor(holder.itemView.getContext().getResources().getColor(R.color.common_deep_black));
            filterHolder.selectedView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }


    public void setItemClickListener(FilterItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private class FilterHolder extends RecyclerView.ViewHolder {
        CircleImageView filterImage;
        TextView filterName;
        View selectedView;

        public FilterHolder(View itemView) {
            super(itemView);
            filterImage = (CircleImageView) itemView.findViewById(R.id.filterImage);
            filterName = (TextView) itemView.findViewById(R.id.filterName);
            selectedView = itemView.findViewById(R.id.selectedView);
        }
    }

    public interface FilterItemClickListener {
        void onFilterClick(int position);
    }
}
