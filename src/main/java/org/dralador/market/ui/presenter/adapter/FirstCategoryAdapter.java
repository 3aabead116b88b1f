/*
 * Lists top-level categories and tracks one selected row, showing it in the disabled state. A
 * single click listener is shared by all rows and finds its row through the holder stored in the
 * view's tag. It reports the clicked category to the optional OnItemSelectListener, updates the
 * selection and redraws the list.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.dralador.market.R;
import org.dralador.market.ui.model.bean.Category;
import org.dralador.market.ui.model.bean.FirstCategory;

/**
 * Adapter for category name, e.g. 手机+数码
 */
public class FirstCategoryAdapter extends RecyclerView.Adapter {

    private List<FirstCategory> categories;
    private OnItemSelectListener selectListener;
    /**
     * Index of the selected category; the first row is selected before any click.
     */
    private int selectedPosition = 0;

    public FirstCategoryAdapter(List<FirstCategory> simpleCategories) {
        this.categories = simpleCategories;
    }

    public interface OnItemSelectListener {
        void onItemSelected(FirstCategory category, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }


    public ViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View root = View.inflate(parent.getContext(), R.layout.item_first_category, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(lp);

        return new ViewHolder(root);
    }


    public void bindItem(ViewHolder holder, final int position) {

        // The category is read through the Category type, so only its name is used here.
        Category model = categories.get(position);

        holder.categoryName.setText(model.getCat_name());

        //set distinct view when item been selected
        if (position == selectedPosition) {
            holder.itemView.setEnabled(false);
            holder.categoryName.setEnabled(false);
        } else {
            holder.itemView.setEnabled(true);
            holder.categoryName.setEnabled(true);
        }

        // One listener instance serves every row, and it relies on the tag set below to know which
        // row was tapped.
        holder.itemView.setOnClickListener(itemClickListener);

        // Storing the holder, not the position, lets the click handler ask getAdapterPosition for
        // the row's current position when the click happens.
        holder.itemView.setTag(holder);

    }

    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewHolder holder = (ViewHolder) v.getTag();
            // getAdapterPosition is read at click time, so the position reflects the adapter's
            // state at that moment rather than the position at bind time.
            int position = holder.getAdapterPosition();

            if(selectListener != null) {
                FirstCategory category= categories.get(position);
                selectListener.onItemSelected(category, position);
            }

            selectedPosition = position;
            // Redrawing everything re-enables the old selection and disables the new one.
            notifyDataSetChanged();

        }
    };

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.selectListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView categoryName;

        public ViewHolder(View itemView) {
            super(itemView);

            categoryName = (TextView) itemView.findViewById(R.id.categoryName);
        }
    }

}
