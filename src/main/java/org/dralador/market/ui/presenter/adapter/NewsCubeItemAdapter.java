/*
 * Feeds a RecyclerView with a banner header at position 0, article rows, an optional expanded row
 * and a footer at the last position, all read from the ArticleList the IArticleBinder supplies.
 * getItemViewType picks the type from the position and expandedPosition, getSubPosition maps an
 * adapter position back to an index in the article list, and getItem resolves the object for that
 * type. expand and collapse change expandedPosition and notify the RecyclerView, so item count,
 * types and sub positions shift together.
 */
package org.dralador.market.ui.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.dralador.market.ui.base.IAdapterBinder;
import org.dralador.market.ui.base.SimpleRecyclerAdapter;
import org.dralador.market.ui.base.SimpleRecyclerViewHolder;
import org.dralador.market.ui.model.bean.ArticleHomeItem;
import org.dralador.market.ui.model.bean.ArticleList;
import org.dralador.market.ui.model.bean.Banner;
import org.dralador.market.ui.presenter.holder.NewsCubeContentMaskHolder;
import org.dralador.market.ui.presenter.holder.NewsCubeHeaderHolder;
import org.dralador.market.ui.presenter.holder.NewsCubeItemHolder;
import org.dralador.market.ui.utils.NewsCubeFooterBeen;

public class NewsCubeItemAdapter extends SimpleRecyclerAdapter {

    /**
     * Type ids are returned by getItemViewType and switched on in createHolder and getItem.
     * TYPE_NORMAL and TYPE_ITEM share the value 1, so they select the same branches.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_EXPANDED_ITEM = 3;
    public static final int TYPE_FOOTER = 4;


    private static final String LOG_TAG = "NewsCubeAdapter";
    /**
     * Number of rows ahead of the first article (the header). EXPAND_OFFSET_EXTRA has the same
     * value and is added next to it in the count and the expand position.
     */
    private static final int EXPAND_OFFSET = 1;
    private static final int EXPAND_OFFSET_EXTRA = EXPAND_OFFSET;

    /**
     * Adapter position of the extra expanded row, or RecyclerView.NO_POSITION (-1) when nothing is
     * expanded.
     */
    private int expandedPosition = -1;//展开项

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    public interface IArticleBinder extends IAdapterBinder {

        ArticleList getArticleList();

        boolean isEndPage();

        View.OnClickListener getBannerClickListener(int position);

        View.OnClickListener getExpandClickListener(boolean isExpanded, int position);
    }

    public NewsCubeItemAdapter(NewsCubeItemAdapter.IArticleBinder binder) {

        super(binder);
    }



    /**
     * The header returns the banner at subPosition, or null when there is no list or no banners.
     * An item returns the article at subPosition. The footer builds a new NewsCubeFooterBeen on
     * each call, and other types give null.
     */
    @Override
    public Object getItem(int viewType, int subPosition) {

        Object o = null;

        switch (viewType) {
            case TYPE_HEADER:
                if (((IArticleBinder)adapterBinder).getArticleList() != null) {
                    List<Banner> banners = ((IArticleBinder)adapterBinder).getArticleList().getData().getHead_imgs();
                    if (banners.size() != 0)
                        o = banners.get(subPosition);
                }
                break;
            case TYPE_ITEM:
                o = ((IArticleBinder)adapterBinder).getArticleList().getData().getList().get(subPosition);
                break;
            case TYPE_FOOTER:
                NewsCubeFooterBeen been = new NewsCubeFooterBeen();
                o = been;

                String color = "#FFFFFF";

                // offset counts the rows ahead of the articles; with a row expanded it becomes 2.
                int offset = 1;

                //展开项后，item position需要加上一下偏移
                if (isExpanded()) {
                    offset+= EXPAND_OFFSET_EXTRA;
                }

                // Takes the colour of the article just above the footer. Example: 3 articles and
                // no expansion put the footer at 4, giving index 4 - 1 - 1 = 2, the last article.
                // Expanded, the footer is at 5 and 5 - 2 - 1 is again 2. An index out of range
                // keeps the white default.
                if ( (((IArticleBinder)adapterBinder).getArticleList() != null )
                        && subPosition - offset - 1 >= 0
                        && (((IArticleBinder)adapterBinder).getArticleList().getData().getList().size() > subPosition - offset - 1)){
                    ArticleHomeItem lastItem = (ArticleHomeItem)((IArticleBinder)adapterBinder).getArticleList().getData().getList().get(subPosition - offset - 1);
                    color = lastItem.getArticle().getColor();
                }
                // A '#' is prefixed here before NewsCubeFooterViewHolder parses the colour.
                been.setColor("#" + color);
                been.setEndPage(((IArticleBinder)adapterBinder).isEndPage());
                break;
            default:

        }
        return o;
    }

    /**
     * Every type other than header, item and footer, TYPE_EXPANDED_ITEM included, gets a
     * NewsCubeContentMaskHolder.
     */
    public SimpleRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {

        SimpleRecyclerViewHolder holder;
        switch (viewType) {
            case TYPE_HEADER:
                holder = new NewsCubeHeaderHolder(parent, (NewsCubeItemAdapter.IArticleBinder) adapterBinder);
                break;
            case TYPE_ITEM:
                holder = new NewsCubeItemHolder(parent, (NewsCubeItemAdapter.IArticleBinder) adapterBinder);
                break;
            case TYPE_FOOTER:
                holder = new NewsCubeFooterViewHolder(parent);
                break;
            default:
                holder = new NewsCubeContentMaskHolder(parent);
                break;
        }
        return holder;
    }

    /**
     * The checks run in order: position 0 is the header, the expanded position comes before the
     * footer test, and the last position is the footer. Example: 3 articles with no expansion give
     * 5 rows, so 0 is the header, 1 to 3 are items and 4 is the footer.
     */
    @Override
    public int getItemViewType(int position) {

        int type = TYPE_ITEM;

        if (position < 1) {
            type = TYPE_HEADER;
        } else if (expandedPosition == position) {
            type = TYPE_EXPANDED_ITEM;
        } else if (position == getItemCount() - 1) {
            type = TYPE_FOOTER;
        }


        return type;
    }

    /**
     * With no article list only the header row exists. Otherwise the count is the article count
     * plus both offsets, plus one more while a row is expanded: 3 articles give 5, or 6 when
     * expanded.
     */
    @Override
    public int getItemCount() {


        return ((NewsCubeItemAdapter.IArticleBinder) adapterBinder).getArticleList() == null ? 1
                : expandedPosition == RecyclerView.NO_POSITION ?
                ((IArticleBinder) adapterBinder).getArticleList().getData().getList().size() + EXPAND_OFFSET + EXPAND_OFFSET_EXTRA
                : ((IArticleBinder) adapterBinder).getArticleList().getData().getList().size() + EXPAND_OFFSET + EXPAND_OFFSET_EXTRA + 1;

    }

    /**
     * Item rows drop the header offset, and rows past the expanded one drop one more so they still
     * index the article list. Example: with the expanded row at 3, position 4 becomes 3 and then
     * 2. The header always maps to 0, and other types keep the adapter position.
     */
    @Override
    protected int getSubPosition(int type, int position) {

        switch (type) {
            case TYPE_HEADER:
                position = 0;
                break;
            case TYPE_ITEM:
                position -= EXPAND_OFFSET;
                if (expandedPosition != RecyclerView.NO_POSITION && position + EXPAND_OFFSET > expandedPosition ) {
                    position --;
                }
                break;
            default:

        }
        return position;
    }


    public void expand(int index) {

        insertExpandedItem(index);
    }

    public void collapse() {

        removeExpandedItem();
    }

    public boolean isExpanded() {

        return expandedPosition != RecyclerView.NO_POSITION;
    }


    /**
     * The expanded row goes at index + 2, so index 0 inserts at position 2. Setting
     * expandedPosition before notifyItemInserted means getItemCount already counts the new row
     * when the RecyclerView asks.
     */
    private void insertExpandedItem(int index) {

        expandedPosition = index + EXPAND_OFFSET + EXPAND_OFFSET_EXTRA;
        Log.e(LOG_TAG, "do expand" + index);
        Log.e(LOG_TAG, " insert item to " + expandedPosition);
        notifyItemInserted(expandedPosition);

    }

    /**
     * The notify uses the old position, then the field is cleared so getItemCount drops the extra
     * row.
     */
    private void removeExpandedItem() {

        notifyItemRemoved(expandedPosition);
        expandedPosition = RecyclerView.NO_POSITION;

    }

}
