/*
 * Shows a list of Region names and reports a tapped region to an OnRegionClickListener. Each bound
 * row carries its Region as its view tag. One shared click listener reads that tag back, so no
 * per-row listener objects are created.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.dralador.market.R;
import org.dralador.market.ui.model.bean.Region;

public class AddressSelectorAdapter extends RecyclerView.Adapter {
    private List<Region> regions;

    private class RegionHolder extends RecyclerView.ViewHolder {
        private TextView regionText;

        public RegionHolder(View itemView) {
            super(itemView);
            regionText = (TextView) itemView.findViewById(R.id.regionText);
        }
    }

    public interface OnRegionClickListener {
        void onRegionClick(Region region);
    }

    private OnRegionClickListener regionListener;
    /**
     * Reads the Region stored by onBindViewHolder; the tap is ignored while no region listener is
     * set.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Region region = (Region) view.getTag();
            if (regionListener != null) {
                regionListener.onRegionClick(region);
            }
        }
    };

    public AddressSelectorAdapter(List<Region> list) {
        regions = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout params are lost; they are set by hand to
        // full width and content height.
        View view = View.inflate(parent.getContext(), R.layout.item_address_area_selector, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RegionHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RegionHolder regionHolder = (RegionHolder) holder;
        Region region = regions.get(position);
        regionHolder.regionText.setText(region.getRegion_name());
        regionHolder.itemView.setOnClickListener(itemClickListener);
        // The tag is rewritten on every bind, so a recycled row always reports the region it
        // currently shows.
        regionHolder.itemView.setTag(region);
    }

    @Override
    public int getItemCount() {
        return regions.size();
    }

    public void setRegionListener(OnRegionClickListener listener) {
        this.regionListener = listener;
    }
}
