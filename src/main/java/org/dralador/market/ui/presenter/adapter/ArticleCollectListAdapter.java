/*
 * Supplies rows for a list view of collected articles. Each row shows a title, a date, comment and
 * like counts with small icons, and a remote image. The adapter keeps the caller's list by
 * reference, so the count and the rows follow whatever that list holds at draw time. getView
 * reuses recycled rows through a holder kept in the view tag, so a row view is inflated and looked
 * up only once and is then rebound for each position it is given.
 */
package org.dralador.market.ui.presenter.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanveza.data.request.impl.network.NetworkImageManager;

import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.utils.TimeFormatUtil;
import org.dralador.market.support.utils.UrlUtils;
import org.dralador.market.ui.model.bean.ArticleCollect;

public class ArticleCollectListAdapter extends BaseAdapter {
    /**
     * The caller's list, stored without copying; getCount and getView both read it directly, so it
     * must not be null.
     */
    private List<ArticleCollect> articles;

    public ArticleCollectListAdapter(List<ArticleCollect> list) {
        articles = list;
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int position) {
        return getArticle(position);
    }

    /**
     * Typed form of getItem; like List.get it throws for a position outside the list.
     */
    public ArticleCollect getArticle(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so an id follows a slot, not an article, when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        GoodsHolder articleHolder;
        // A new row is inflated, given the fixed goods-list item height and tagged with a holder;
        // recycled rows come back carrying that tag, which the cast in the else branch relies on.
        if (view == null) {
            view = View.inflate(parent.getContext(), R.layout.view_article_item, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getContext().getResources().getDimensionPixelSize(R.dimen.goods_list_item_height)));
            // Left non-clickable so the row does not consume touches itself and the list view's
            // own item handling receives them.
            view.setClickable(false);

            articleHolder = new GoodsHolder(view);
            view.setTag(articleHolder);

        } else {
            articleHolder = (GoodsHolder) view.getTag();
        }
        ArticleCollect article = articles.get(position);
        Resources res = parent.getContext().getResources();
        // Icon edge length and icon-to-text gap, read once per bind and shared by the comment and
        // like icons.
        int size = res.getDimensionPixelSize(R.dimen.news_item_icon_size);
        int padding = res.getDimensionPixelOffset(R.dimen.news_item_icon_padding_to_text);

        articleHolder.titleText.setText(article.getTitle());
        // add_time is in seconds; append "000" to get milliseconds
        articleHolder.timeText.setText(TimeFormatUtil.formatTime("yyyy-MM-dd", article.getAdd_time()+"000"));
        articleHolder.commentsText.setText(article.getComment_size());
        Drawable commentIcon = res.getDrawable(R.mipmap.ic_comment);
        assert commentIcon != null;
        // setCompoundDrawables draws with the bounds already on the drawable, so they are set
        // first to make each icon a size by size square.
        commentIcon.setBounds(0, 0, size, size);
        articleHolder.commentsText.setCompoundDrawables(commentIcon, null, null, null);
        articleHolder.commentsText.setCompoundDrawablePadding(padding);

        articleHolder.likesText.setText(article.getLike_size());

        Drawable likeIcon = res.getDrawable(R.mipmap.ic_like);
        assert likeIcon != null;
        likeIcon.setBounds(0, 0, size, size);
        articleHolder.likesText.setCompoundDrawables(likeIcon, null, null, null);
        articleHolder.likesText.setCompoundDrawablePadding(padding);

        // The stored file url is made absolute before loading; the small 5:4 default image stands
        // in until the load finishes, and 500 by 400 keeps that same ratio.
        NetworkImageManager.getInstance().displayImage(UrlUtils.toAbsoluteUrl(article.getFile_url()), articleHolder.logoImage, R.drawable.default_img_small_5x4, 500, 400);

        return view;
    }

    /**
     * Holds the five child views found by id once per inflated row, so rebinding a recycled row
     * skips findViewById.
     */
    private final class GoodsHolder {
        private ImageView logoImage;
        private TextView titleText;
        private TextView timeText;
        private TextView likesText;
        private TextView commentsText;

        public GoodsHolder(View itemView) {

            logoImage = (ImageView) itemView.findViewById(R.id.logo);
            titleText = (TextView) itemView.findViewById(R.id.title);
            timeText = (TextView) itemView.findViewById(R.id.timeToNow);
            likesText = (TextView) itemView.findViewById(R.id.numLikes);
            commentsText = (TextView) itemView.findViewById(R.id.numComments);
        }
    }
}
