/*
 * Lays out the tag search list as history tags first, then an optional title row, then hot tags. A
 * footer row follows the hot tags only when the title is hidden and the binder reports more. All
 * data comes from the TagAdapterBinder given to the constructor: getItemViewType and getItemCount
 * decide the rows, getSubPosition turns a position into an index into the hot-tag list, and
 * getItem returns the history tag, title, footer text or hot tag for a row. All of these read
 * titleVisible, so they must agree on it.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import org.dralador.market.ui.base.IAdapterBinder;
import org.dralador.market.ui.base.SimpleRecyclerAdapter;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.ShowSearchTagData;

public class ShowOffSearchTagAdapter extends SimpleRecyclerAdapter {

    /**
     * 历史的列表
     */
    public static final int TYPE_HISTORY = 0;

    /**
     * 标题提示
     */
    public static final int TYPE_TITLE = 1;

    /**
     * 热门列表
     */
    public static final int TYPE_TAG = 2;

    public static final int TYPE_FOOTER = 3;

    /**
     * 标签只占一列
     */
    private static final int spanSizeTag = 1;


    /**
     * 历史列表只占一列
     */
    private static final int spanSizeHistory = 1;

    /**
     * Decides whether the row right after the history tags is a title; while it is true, no footer
     * row is produced.
     */
    private boolean titleVisible = true;

    public ShowOffSearchTagAdapter(TagAdapterBinder presenter) {
        super(presenter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }


    public SimpleRecyclerViewHolder createItemHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HISTORY://历史搜索
                // History and hot tags share one holder class and the binder's tag click listener.
                return new TagSearchItemHolder(parent, ((TagAdapterBinder) adapterBinder).getTagClickListener());
            case TYPE_TITLE://标题
                return new SearchTitleItemHolder(parent);
            case TYPE_FOOTER:
                return new SimpleFooterViewHolder(parent);
            case TYPE_TAG:
            default://热门标签
                return new TagSearchItemHolder(parent, ((TagAdapterBinder) adapterBinder).getTagClickListener());
        }
    }


    @Override
    public int getItemViewType(int position) {
        // With 3 history tags and the title shown, positions 0-2 are history and 3 is the title;
        // with the title hidden, more available and 5 hot tags, the footer sits at 3 + 5 = 8.
        if (position < ((TagAdapterBinder) adapterBinder).getHistoryTags().size()) {
            return TYPE_HISTORY;
        } else if ((position == ((TagAdapterBinder) adapterBinder).getHistoryTags().size()) && titleVisible) {
            return TYPE_TITLE;
        } else if (!titleVisible && ((TagAdapterBinder) adapterBinder).hasMore() && position == ((TagAdapterBinder) adapterBinder).getHistoryTags().size() + ((TagAdapterBinder) adapterBinder).getHotTags().size()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_TAG;
        }
    }

    @Override
    public Object getItem(int viewType, int position) {
        Object object = null;
        switch (viewType) {
            case TYPE_HISTORY:
                object = ((TagAdapterBinder) adapterBinder).getHistoryTags().get(position);
                break;
            case TYPE_TITLE:
                object = ((TagAdapterBinder) adapterBinder).getTitle();
                break;
            case TYPE_FOOTER:
                object = ((TagAdapterBinder) adapterBinder).getFooterText();
                break;
            case TYPE_TAG:
            default:
                object = ((TagAdapterBinder) adapterBinder).getHotTags().get(position);
                break;
        }

        return object;
    }

    @Override
    protected int getSubPosition(int viewType, int position) {
        int subPosition;
        switch (viewType) {
            // Hot tags start after the history rows and, when shown, the title: with 3 history
            // tags and a title, position 4 maps to hot tag 0; without the title it maps to hot tag
            // 1.
            case TYPE_TAG: {
                int hisCount = ((TagAdapterBinder) adapterBinder).getHistoryTags().size();
                subPosition = titleVisible ? position - hisCount - 1 : position - hisCount;
                break;
            }
            default:
                subPosition = super.getSubPosition(viewType, position);
                break;
        }
        return subPosition;
    }

    @Override
    public int getItemCount() {
        int size = ((TagAdapterBinder) adapterBinder).getHistoryTags().size() + ((TagAdapterBinder) adapterBinder).getHotTags().size();
        // Adds one row for the title or, when the title is hidden, for the footer if there is
        // more: 3 history and 5 hot tags give 9 rows either way, or 8 with no title and nothing
        // more.
        return titleVisible ? size + 1 : (((TagAdapterBinder) adapterBinder).hasMore() ? size + 1 : size);
    }


    /**
     * Only stores the flag; the caller must notify the adapter afterwards for the list on screen
     * to follow.
     */
    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    /**
     * Data source for the list; both tag lists must be non-null because their sizes are read for
     * every row.
     */
    public interface TagAdapterBinder extends IAdapterBinder {
        List<ShowSearchTagData> getHistoryTags();


        List<ShowSearchTagData> getHotTags();

        TagSearchItemHolder.TagItemOnClickListener getTagClickListener();

        String getTitle();

        String getFooterText();

        boolean hasMore();
    }
}
