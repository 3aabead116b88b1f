/*
 * Lays out the article feed of a news sub-category in a RecyclerView, reading items, the banner
 * adapter, click listeners and loading state from the presenter. Each view type packs two decimal
 * parts: the ones digit picks the article, special or recommend layout, and the tens digit says
 * whether the row also carries the banner header, the paging footer, or both. onCreateViewHolder
 * inflates the layout and attaches those extras, NewsItemHolder finds and sizes the views once per
 * holder, and onBindViewHolder fills them for each position. onViewRecycled clears the images of
 * holders that are recycled.
 */
package org.dralador.market.ui.presenter.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanveza.data.request.impl.network.NetworkImageManager;

import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.support.utils.DisplayUtil;
import org.dralador.market.ui.model.bean.ArticleHomeItem;
import org.dralador.market.ui.presenter.INewsCatSubPresenter;
import org.dralador.market.ui.utils.BannerViewSetter;

public class NewsSubItemAdapter<T extends INewsCatSubPresenter> extends RecyclerView.Adapter {

    /**
     * Base for splitting a view type into its layout (viewType % 10) and group (viewType / 10).
     */
    private static final int TYPE_DIVISOR = 10;
    /**
     * These values are the ones digits of view types and are switched on in the create, bind and
     * recycle paths.
     */
    private static final int TYPE_ARTICLE = 0;
    private static final int TYPE_SPECIAL = TYPE_ARTICLE + 1;
    private static final int TYPE_RECOMMEND = TYPE_ARTICLE + 2;

    private static final int LAYOUT_ARTICLE = 1;
    private static final int LAYOUT_SPECIAL = 2;
    private static final int LAYOUT_RECOMMEND = 4;

    private static final String LOG_PREFIX = "tag  ";

    private static final String TAG = "NewsSubItemAdapter";
    /**
     * Source of all row data and listeners; getArticleItems is read again on every count, type and
     * bind call.
     */
    private T presenter;

    public NewsSubItemAdapter(T presenter) {

        this.presenter = presenter;
    }

    /**
     * The ones digit picks the layout. Each is inflated without attaching, because the
     * RecyclerView adds the item view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewGroup contentView;
        switch (getLayoutType(viewType)) {
            case TYPE_ARTICLE:
                contentView = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_article_item, parent, false);
                break;
            case TYPE_SPECIAL:
                contentView = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_special_item, parent, false);
                break;
            case TYPE_RECOMMEND:
                contentView = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_recommend_item, parent, false);
                break;
            default:
                contentView = null;
        }

        // Groups 3 and 7 mark the first row (20 + 10, or 20 + 10 + 40 for a single row). The
        // banner goes in at index 0 so it sits above the content, and its adapter is set once per
        // inflated holder.
        if (getGroupType(viewType) == 3 || getGroupType(viewType) == 7) {

            //noinspection ResourceType
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_news_banner, parent, false);
            // NewsItemHolder finds the header again through this id.
            headerView.setId(R.id.newsHeader);
            BannerViewSetter.fromView(headerView).setAdapter(presenter.getBannerAdapter()).build();
            contentView.addView(headerView, 0);
        }

        // Groups 6 and 7 mark the last row, and the footer is appended after the content.
        if (getGroupType(viewType) == 6 || getGroupType(viewType) == 7) {

            //noinspection ResourceType
            View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_news_footer, parent, false);
            // NewsItemHolder searches inside the view with this id for the footer's pagingText.
            footerView.setId(R.id.newsFooter);
            contentView.addView(footerView);
        }


        return new NewsItemHolder(contentView, viewType);
    }

    /**
     * The switch uses the layout digit stored in the holder, so it relies on getItemViewType
     * having given this position the holder's type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        NewsItemHolder itemHolder = (NewsItemHolder) holder;
        ArticleHomeItem itemData = (ArticleHomeItem) presenter.getArticleItems().get(position);


        NetworkImageManager networkImageManager = NetworkImageManager.getInstance();

        // The listener is reset on every bind because a holder is reused for other positions.
        itemHolder.itemContainer.setOnClickListener(presenter.getArticleClickListener(position));

        switch (getLayoutType(itemHolder.viewType)) {
            case TYPE_ARTICLE:
                // Icon size and gap come from dimension resources, so the comment and like icons
                // match in size beside their counts.
                Resources res = itemHolder.commentsText.getResources();
                int icSize, paddingToText;
                icSize = res.getDimensionPixelSize(R.dimen.news_item_icon_size);
                paddingToText = res.getDimensionPixelOffset(R.dimen.news_item_icon_padding_to_text);


                itemHolder.titleText.setText(itemData.getArticle().getTitle());
                itemHolder.timeText.setText(itemData.getArticle().getAdd_time());
                itemHolder.commentsText.setText(itemData.getArticle().getComment_size());
                itemHolder.descText.setText(itemData.getArticle().getDescription());

                Drawable icComments = res.getDrawable(R.mipmap.ic_comment);
                // setCompoundDrawables draws each drawable at its own bounds, so they are set to
                // icSize first; otherwise the icon would have no size.
                icComments.setBounds(0, 0, icSize, icSize);
                itemHolder.commentsText.setCompoundDrawables(icComments, null, null, null);
                itemHolder.commentsText.setCompoundDrawablePadding(paddingToText);

                itemHolder.likesText.setText(itemData.getArticle().getLike_size());
                Drawable icLike = res.getDrawable(R.mipmap.ic_like);
                icLike.setBounds(0, 0, icSize, icSize);
                itemHolder.likesText.setCompoundDrawables(icLike, null, null, null);
                itemHolder.likesText.setCompoundDrawablePadding(paddingToText);


                // Clearing first keeps a reused holder from showing the previous row's picture
                // while the new one loads, or when the URL is empty.
                itemHolder.logoImage.setImageBitmap(null);

                // A 150 px wide thumbnail at ratio 1.25 is requested 120 px high.
                if (!TextUtils.isEmpty(itemData.getArticle().getFile_url()))
                    loadThumbnail(itemData.getArticle().getFile_url(), itemHolder.logoImage, 150, 1.25f);


                break;

            case TYPE_SPECIAL:
                itemHolder.titleText.setText(itemData.getSpecial().getTitle());
                itemHolder.singleImage.setImageBitmap(null);
                networkImageManager.displayImage(itemData.getSpecial().getFiles(), itemHolder.singleImage);
                break;

            case TYPE_RECOMMEND:
                itemHolder.titleText.setText(itemData.getRecommend().getTitle());

                List<String> urlList = itemData.getRecommend().getFiles();

                // Three image URLs are expected here; a shorter list is logged and missing slots stay empty.
                if (urlList.size() < 3) {
                    Log.e(TAG, "news recommend less then 3 images");
                }



                // The three slots repeat one pattern with indexes 0, 1 and 2; width 500 at ratio
                // 1.25 gives 400 px high thumbnails.
                itemHolder.firstImage.setImageBitmap(null);
                String url = urlList.size() > 0 ? urlList.get(0) : null;
                if (!TextUtils.isEmpty(url))
                    loadThumbnail(url, itemHolder.firstImage, 500, 1.25f);

                itemHolder.secondImage.setImageBitmap(null);
                String url1 = urlList.size() > 1 ? urlList.get(1) : null;
                if (!TextUtils.isEmpty(url1))
                    loadThumbnail(url1, itemHolder.secondImage, 500, 1.25f);

                itemHolder.thirdImage.setImageBitmap(null);
                String url2 = urlList.size() > 2 ? urlList.get(2) : null;
                if (!TextUtils.isEmpty(url2))
                    loadThumbnail(url2, itemHolder.thirdImage, 500, 1.25f);

                break;

        }

        // Only build is called here; the banner adapter was attached when the header was inflated.
        if (getGroupType(itemHolder.viewType) == 3 || getGroupType(itemHolder.viewType) == 7) {

            BannerViewSetter.fromView(itemHolder.headerView).build();
        }

        // The footer text follows presenter.isLoading(): while it is true the no-more-page string
        // is shown, otherwise the loading-next-page one.
        if (getGroupType(itemHolder.viewType) == 6 || getGroupType(itemHolder.viewType) == 7) {
            if (presenter.isLoading()) {
                itemHolder.footerPagingText.setText(R.string.no_more_page);
            }else {
                itemHolder.footerPagingText.setText(R.string.loading_next_page);
            }
        }

    }


    /**
     * The height is width / radio cut to an int: 150 and 1.25 give 120, 500 and 1.25 give 400.
     */
    private void loadThumbnail(String url, ImageView imageView, int width, float radio) {

        int thumbHeight = (int) (width / radio);
        NetworkImageManager.getInstance().displayThumbnail(url, imageView, 0, width, thumbHeight);
    }

    /**
     * Ones digit is the layout type; tens digit is 2, plus 1 for the first item
     * (with header) and 4 for the last item (with footer).
     */
    @Override
    public int getItemViewType(int position) {

        ArticleHomeItem item = (ArticleHomeItem) presenter.getArticleItems().get(position);
        // Starting at 20 makes the tens digit 2 before the header and footer flags are added.
        int type = TYPE_DIVISOR * 2;
        switch (item.getType()) {
            case "article":
                type += TYPE_ARTICLE;
                break;
            case "special":
                type += TYPE_SPECIAL;
                break;
            case "recommend":
                type += TYPE_RECOMMEND;
                break;
            // An unknown item type resets the whole type to 0, dropping the base 20 as well.
            default:
                type = 0;
                break;
        }

        if (position == 0) {
            type += TYPE_DIVISOR;
        }

        // A single-item list gets both flags: an article becomes 20 + 10 + 40 = 70, group 7, with
        // header and footer. A last special in a longer list becomes 61, group 6.
        if (position + 1 == getItemCount()) {
            type += TYPE_DIVISOR*4;
        }

        return type;
    }

    @Override
    public int getItemCount() {

        // A null item list shows no rows.
        return presenter.getArticleItems() == null ? 0 : presenter.getArticleItems().size();
    }

    /**
     * Holds the views of one inflated row; only the fields that match its layout digit and group
     * are filled, and the rest stay null.
     */
    private class NewsItemHolder extends RecyclerView.ViewHolder {
        private int viewType;
        private ViewGroup rootView;
        private View itemContainer;
        private View headerView;
        private TextView footerPagingText;
        private TextView titleText;
        private TextView descText;
        private TextView timeText;
        private TextView likesText;
        private TextView commentsText;
        private ImageView logoImage;

        private ImageView singleImage;

        private ImageView firstImage;
        private ImageView secondImage;
        private ImageView thirdImage;

        public NewsItemHolder(ViewGroup view, int viewType) {
            super(view);

            this.viewType = viewType;


            titleText = (TextView) view.findViewById(R.id.title);
            itemContainer = view.findViewById(R.id.itemView);
            rootView = view;

            // Image sizes come from the screen width minus 20 dp of side padding and are worked
            // out once per holder, not on each bind.
            int horPadding = DensityUtil.dpToPx(view.getContext(), 20);
            int dividerWidth = DensityUtil.dpToPx(view.getContext(),10);
            int width = DisplayUtil.getScreenWidth(view.getContext());

            int imgWidth;
            int imgHeight;
            LinearLayout.LayoutParams lp;

            switch (getLayoutType(viewType)) {

                case TYPE_ARTICLE:
                    timeText = (TextView) view.findViewById(R.id.timeToNow);
                    likesText = (TextView) view.findViewById(R.id.numLikes);
                    commentsText = (TextView) view.findViewById(R.id.numComments);
                    logoImage = (ImageView) view.findViewById(R.id.logo);
                    descText = (TextView) view.findViewById(R.id.desc);
                    break;

                case TYPE_SPECIAL:
                    singleImage = (ImageView) view.findViewById(R.id.img);

                    // The special image spans the padded width at 2.5:1. Example: a 1080 px screen
                    // with 60 px padding gives 1020 by 408.
                    imgWidth = width - horPadding;
                    imgHeight = (int) (imgWidth / 2.5f);
                    // This image's parent is a RelativeLayout, so its params are cast to that
                    // type; the recommend images below use LinearLayout params.
                    RelativeLayout.LayoutParams spLp = (RelativeLayout.LayoutParams) singleImage.getLayoutParams();
                    spLp.width = imgWidth;
                    spLp.height = imgHeight;
                    singleImage.setLayoutParams(spLp);
                    break;

                case TYPE_RECOMMEND:
                    // The three recommend images share the padded width minus one 10 dp divider.
                    // Example: 1080, 60 and 30 px give 330 px wide and 264 px high.
                    imgWidth = (width - horPadding - dividerWidth) / 3;
                    imgHeight = (int) (imgWidth / 1.25f);

                    firstImage = (ImageView) view.findViewById(R.id.img1);
                    lp = (LinearLayout.LayoutParams) firstImage.getLayoutParams();
                    lp.width = imgWidth;
                    lp.height = imgHeight;
                    firstImage.setLayoutParams(lp);

                    secondImage = (ImageView) view.findViewById(R.id.img2);
                    lp = (LinearLayout.LayoutParams) secondImage.getLayoutParams();
                    lp.width = imgWidth;
                    lp.height = imgHeight;
                    secondImage.setLayoutParams(lp);

                    thirdImage = (ImageView) view.findViewById(R.id.img3);
                    lp = (LinearLayout.LayoutParams) thirdImage.getLayoutParams();
                    lp.width = imgWidth;
                    lp.height = imgHeight;
                    thirdImage.setLayoutParams(lp);

                    break;
            }

            if (getGroupType(viewType) == 6 || getGroupType(viewType) == 7) {
                // Searching inside the newsFooter view limits the lookup to the footer appended in
                // onCreateViewHolder.
                footerPagingText = (TextView) rootView.findViewById(R.id.newsFooter).findViewById(R.id.pagingText);
            }

            if (getGroupType(viewType) == 3 || getGroupType(viewType) == 7) {
                headerView = view.findViewById(R.id.newsHeader);
            }

        }
    }

    /**
     * Ones digit of a view type, e.g. 61 gives 1 (special).
     */
    private int getLayoutType(int viewTYpe) {
        return viewTYpe % TYPE_DIVISOR;
    }

    /**
     * Tens and higher digits, e.g. 61 gives 6 (footer only) and 70 gives 7 (header and footer).
     */
    private int getGroupType(int viewType) {
        return viewType / TYPE_DIVISOR;
    }

    /**
     * Drops the image drawables when a holder is recycled so views off screen do not keep the
     * bitmaps. The layout digit decides which image fields exist.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        NewsItemHolder itemHolder = (NewsItemHolder)holder;

        switch (getLayoutType(itemHolder.viewType)) {
            case TYPE_ARTICLE:
                itemHolder.logoImage.setImageDrawable(null);
                break;
            case TYPE_SPECIAL:
                itemHolder.singleImage.setImageDrawable(null);
                break;
            case TYPE_RECOMMEND:
                itemHolder.firstImage.setImageDrawable(null);
                itemHolder.secondImage.setImageDrawable(null);
                itemHolder.thirdImage.setImageDrawable(null);
                break;
        }

    }


}
