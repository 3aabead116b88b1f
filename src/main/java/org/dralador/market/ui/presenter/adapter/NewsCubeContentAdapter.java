/*
 * Drives a fixed two-row list: a reading-guide header at position 0 and a footer at position 1.
 * The layout comes from getItemCount and getItemViewType, and createHolder picks the holder class
 * from the view type. The binder passed to the constructor goes to SimpleRecyclerAdapter and
 * exposes the article and a click listener.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.dralador.market.ui.base.IAdapterBinder;
import org.dralador.market.ui.base.SimpleRecyclerAdapter;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.ArticleData;
import org.dralador.market.ui.presenter.holder.NewsCubeContentFooter;
import org.dralador.market.ui.presenter.holder.NewsCubeReadingGuideHeader;

/**
 * 新闻酷内页面Adapter
 */
public class NewsCubeContentAdapter extends SimpleRecyclerAdapter {

    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
    /**
     * TYPE_READING_GUIDE and TYPE_FOOTER are the values getItemViewType returns.
     */
    public static final int TYPE_READING_GUIDE = 2;
    public static final int TYPE_FOOTER = 3;
    private static final String TAG = "NewsCubeContentAdapter";

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public NewsCubeContentAdapter(NewsCubeContentBinder binder) {
        super(binder);
    }

    /**
     * Returns null for every view type and position.
     */
    @Override
    public Object getItem(int viewType, int subPosition) {
        return null;
    }

    public SimpleRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {

        SimpleRecyclerViewHolder<String> holder;
        // Only TYPE_READING_GUIDE gets the header. Every other view type gets a footer.
        switch (viewType) {
            case TYPE_READING_GUIDE:
                holder = new NewsCubeReadingGuideHeader(parent);
                break;
            default:
                holder = new NewsCubeContentFooter(parent);
                break;
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        // The size is fixed at two and does not depend on any data.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        // Starts at TYPE_FOOTER and switches only for position 0. For example, position 0 gives 2
        // and position 1 gives 3.
        int itemViewType = TYPE_FOOTER;
        switch (position) {
            case 0:
                itemViewType = TYPE_READING_GUIDE;
                break;
            default:
                break;
        }

        return itemViewType;
    }


    /**
     * Passed to SimpleRecyclerAdapter. It supplies the article and a click listener.
     */
    public interface NewsCubeContentBinder extends IAdapterBinder {

        ArticleData.Article getArticle();

        View.OnClickListener getClickListener();
    }
}
