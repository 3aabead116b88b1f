/*
 * Feeds a RecyclerView of show-off posts through a binder that supplies the contents, the end-page
 * flag, the empty text and the click listener. Posts are sorted into small, medium or large row
 * types by their tag count. Once there are at least five posts, a footer row is added after them,
 * and its item is the binder's end-page flag.
 */
package org.dralador.market.ui.presenter.adapter;

import android.view.ViewGroup;

import java.util.List;

import org.dralador.market.ui.base.IAdapterBinder;
import org.dralador.market.ui.base.SimpleRecyclerAdapter;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.v2.ShowOffContentData;

public class ShowOffListAdapter extends SimpleRecyclerAdapter {
    public static final int TYPE_SMALL = 0;
    public static final int TYPE_MEDIUM = 1;
    public static final int TYPE_LARGE = 2;
    public static final int TYPE_FOOTER = 3;

    /**
     * Minimum post count for a footer: 4 posts give 4 rows, and 5 posts give 6 rows.
     */
    private static final int FOOTER_THRESHOLD = 5;

    public interface ShowOffListAdapterBinder extends IAdapterBinder {
        boolean isEndPage();

        List<ShowOffContentData> getContents();

        String getEmptyText();

        ShowOffListHolder.OnShowOffListAdapterListener getListener();
    }

    public ShowOffListAdapter(ShowOffListAdapterBinder adapterBinder) {
        super(adapterBinder);
    }

    @Override
    public Object getItem(int viewType, int subPosition) {
        switch (viewType) {
            case TYPE_FOOTER:
                // The footer's item is the Boolean end-page flag, not a post.
                return ((ShowOffListAdapterBinder) adapterBinder).isEndPage();
            case TYPE_SMALL:
            case TYPE_MEDIUM:
            case TYPE_LARGE:
                return ((ShowOffListAdapterBinder) adapterBinder).getContents().get(subPosition);

        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {

        //达到5条时，需要加上脚部
        if (((ShowOffListAdapterBinder) adapterBinder).getContents().size() >= FOOTER_THRESHOLD
                && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            // Picks the row size from the post's tag count: 10 or fewer is small, 11 to 20 is
            // medium and more is large, so 15 tags gives TYPE_MEDIUM.
            int tagSize = ((ShowOffListAdapterBinder) adapterBinder).getContents().get(position).getTags().size();
            if (tagSize <= 10) return TYPE_SMALL;
            else if (tagSize <= 20) return TYPE_MEDIUM;
            else return TYPE_LARGE;
        }
    }

    @Override
    public int getItemCount() {
        // A null content list gives no rows at all, not even a footer.
        if (((ShowOffListAdapterBinder) adapterBinder).getContents() != null) {

            //达到5条时，需要加上脚部
            int count = ((ShowOffListAdapterBinder) adapterBinder).getContents().size();
            if (count >= FOOTER_THRESHOLD) return count + 1;
            return count;
        } else {
            return 0;
        }
    }

    @Override
    public SimpleRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(parent);
        } else {
            // Every non-footer type gets a ShowOffListHolder, which receives the view type so it
            // can size itself.
            return new ShowOffListHolder(parent, viewType, ((ShowOffListAdapterBinder) adapterBinder).getListener());
        }
    }
}
