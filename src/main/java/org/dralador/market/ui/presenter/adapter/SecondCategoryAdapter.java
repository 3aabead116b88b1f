/*
 * Shows second-level categories in a RecyclerView, one row per SecondCategory with its name above
 * a grid of its child categories. Each row's grid is rebuilt on every bind, with one cell per
 * child sized to a third of the RecyclerView's width. Each cell has a Fresco-loaded icon and a
 * click handler that passes the child Category to the listener set through setListener. The
 * listener is read at click time, so setting it after rows are bound still takes effect.
 */
package org.dralador.market.ui.presenter.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

import org.dralador.market.R;
import org.dralador.market.ui.model.bean.Category;
import org.dralador.market.ui.model.bean.SecondCategory;

public class SecondCategoryAdapter extends RecyclerView.Adapter {
    private List<SecondCategory> categories;
    private OnItemSelectListener listener;

    public interface OnItemSelectListener {
        void onItemSelected(Category category);
    }

    public SecondCategoryAdapter(List<SecondCategory> data) {
        this.categories = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the explicit layout params make the row fill the width and
        // wrap its height.
        View view = View.inflate(parent.getContext(), R.layout.item_second_category_conent, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CategoryHolder(parent, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SecondCategory category = getCategory(position);
        CategoryHolder categoryHolder = (CategoryHolder) holder;
        categoryHolder.categoryName.setText(category.getCat_name());
        // bindSubCategories calls size on this list directly, so getChildren is expected to return
        // a non-null list.
        categoryHolder.bindSubCategories(category.getChildren());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public SecondCategory getCategory(int position) {
        return categories.get(position);
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {
        GridLayout grid;
        TextView categoryName;
        Context context;
        ViewGroup parent;

        public CategoryHolder(ViewGroup parent, View itemView) {
            super(itemView);
            // The RecyclerView is kept so bindSubCategories can read its current width when sizing
            // cells.
            this.context = parent.getContext();
            this.parent = parent;
            this.grid = (GridLayout) itemView.findViewById(R.id.categoryGrid);
            this.categoryName = (TextView) itemView.findViewById(R.id.categoryName);
        }

        public void bindSubCategories(List<Category> list) {
            // Holders are recycled, so without clearing, a reused row would keep the previous
            // category's cells and append the new ones after them.
            grid.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                final Category category = list.get(i);
                View view = View.inflate(context, R.layout.item_second_category_sub, null);

                SimpleDraweeView icon = (SimpleDraweeView) view.findViewById(R.id.subCategoryIcon);
                TextView tv = (TextView) view.findViewById(R.id.subCategoryName);
                tv.setText(category.getCat_name());

                // Read at bind time, so it reflects the RecyclerView's current width; for a 1080
                // px wide list each cell is 360 px.
                int itemWidth = parent.getWidth() / 3;
                view.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

                // The icon is square and inset by the spacing on both sides: with a 360 px cell
                // and a 20 px spacing, iconSize is 360 - 40 = 320.
                int iconSize = itemWidth - context.getResources().getDimensionPixelSize(R.dimen.category_spacing_size) * 2;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iconSize, iconSize);
                lp.topMargin = context.getResources().getDimensionPixelSize(R.dimen.category_spacing_size);
                icon.setLayoutParams(lp);

                ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(category.getType_img()));
                // Has Fresco decode the image resized toward 300 by 300 pixels rather than at its
                // full size.
                imageRequestBuilder.setResizeOptions(new ResizeOptions(300, 300));

                PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequestBuilder.build());

                // Passing the icon's old controller lets Fresco reuse it on a recycled cell
                // instead of starting from scratch.
                DraweeController draweeController = controllerBuilder
                    .setOldController(icon.getController())
                    .setAutoPlayAnimations(true)
                    .build();

                icon.setController(draweeController);

                // category is final so this anonymous listener captures this cell's child.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemSelected(category);
                        }
                    }
                });

                grid.addView(view);
            }
        }
    }

}
