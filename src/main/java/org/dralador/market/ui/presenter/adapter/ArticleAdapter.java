/*
 * Builds an article screen over a mixed list whose element class picks the row type.
 * ArticleContent renders HTML in a WebView, ArticleShare shows share buttons, ArticleComment lists
 * comments, and ArticleGoods lays out goods in one weighted row. Every row reports through a
 * single ArticleListener: share and comment taps go through one shared click listener switched on
 * view id, goods taps carry the goods id, and page-load completion comes from the WebView client.
 * Image taps arrive from page JavaScript through ContentListener, which posts back to the
 * handler's thread before reading the list.
 */
package org.dralador.market.ui.presenter.adapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanveza.data.request.impl.network.NetworkImageManager;

import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.share.IShare;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.support.utils.UrlUtils;
import org.dralador.market.ui.model.bean.ArticleComment;
import org.dralador.market.ui.model.bean.ArticleContent;
import org.dralador.market.ui.model.bean.ArticleGoods;
import org.dralador.market.ui.model.bean.ArticleShare;
import org.dralador.market.ui.model.bean.Comment;
import org.dralador.market.ui.model.bean.GoodsListItem;

public class ArticleAdapter extends RecyclerView.Adapter {
    /**
     * Codes returned by getItemViewType and switched on in onCreateViewHolder; the values only
     * need to be distinct.
     */
    private final static int TYPE_CONTENT = 1;
    private final static int TYPE_SHARE = 2;
    private final static int TYPE_COMMENT = 3;
    private final static int TYPE_GOODS = 4;
    private final static int TYPE_UNKNOWN = 5;
    List<Object> items;
    ArticleListener listener;
    /**
     * One instance serves the four share buttons and the comment container; the view id picks the
     * callback and any other id does nothing. Taps are dropped while no listener is set.
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                switch (v.getId()) {
                    case R.id.wxShareBtn:
                        listener.onShareClick(IShare.Platform.WEIXIN);
                        break;
                    case R.id.pyShareBtn:
                        listener.onShareClick(IShare.Platform.PENGYOU);
                        break;
                    case R.id.sinaShareBtn:
                        listener.onShareClick(IShare.Platform.SINA);
                        break;
                    case R.id.moreShareBtn:
                        listener.onShareClick(IShare.Platform.MORE);
                        break;
                    case R.id.commentLayout:
                        listener.onCommentClick();
                        break;
                }
            }
        }
    };

    /**
     * Bound to the looper of the thread that creates the adapter, so work posted from JavaScript
     * callbacks runs on that thread.
     */
    Handler handler = new Handler();

    public ArticleAdapter(List<Object> list) {
        items = list;
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_CONTENT:
                View view = View.inflate(parent.getContext(), R.layout.layout_article_content, null);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                holder = new ContentHolder(view);
                break;
            case TYPE_SHARE:
                view = View.inflate(parent.getContext(), R.layout.layout_article_share, null);
                holder = new ShareHolder(view);
                break;
            case TYPE_COMMENT:
                View v = View.inflate(parent.getContext(), R.layout.layout_article_comment, null);
                v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new CommentHolder(v);
                break;
            case TYPE_GOODS:
                v = View.inflate(parent.getContext(), R.layout.layout_article_goods, null);
                v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new GoodsHolder(v);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        Object object = items.get(position);
        // Classes are tested in this fixed order, and the first match decides the type.
        return (object instanceof ArticleContent ? TYPE_CONTENT :
                (object instanceof ArticleShare ? TYPE_SHARE :
                (object instanceof ArticleComment ? TYPE_COMMENT :
                        (object instanceof ArticleGoods ? TYPE_GOODS : TYPE_UNKNOWN))));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object obj = items.get(position);
        // Each branch also checks the element's class, so a holder paired with a mismatched
        // element is left unbound. The share branch needs no element because its buttons are wired
        // in ShareHolder.
        if (holder instanceof ContentHolder && obj instanceof ArticleContent) {
            bindContent((ContentHolder) holder, (ArticleContent) obj);
        } else if (holder instanceof ShareHolder) {
            bindShare((ShareHolder) holder, position);
        } else if (holder instanceof CommentHolder && obj instanceof ArticleComment) {
            bindComment((CommentHolder) holder, (ArticleComment) obj);
        } else if (holder instanceof GoodsHolder && obj instanceof ArticleGoods) {
            bindGoods((GoodsHolder) holder, (ArticleGoods) obj);
        }
    }

    private void bindContent(ContentHolder holder, ArticleContent item) {
        // Using the app's asset folder as base URL lets the article HTML refer to bundled files by
        // relative path; the content is read as UTF-8 HTML.
        holder.contentView.loadDataWithBaseURL("file:///android_asset/", item.getContent(), "text/html", "utf-8", null);
    }

    private void bindShare(ShareHolder holder, int position) {
    }

    private void bindComment(CommentHolder holder, ArticleComment item) {
        // A null or empty comment list hides the row instead of removing it from the list.
        if (item.getComments() != null && !item.getComments().isEmpty()) {
            holder.itemView.setVisibility(View.VISIBLE);
            // Cleared first because the container is refilled on every bind, and a recycled holder
            // would otherwise keep earlier comments.
            holder.commentContainer.removeAllViews();
            TextView viewMore;
            for (Comment comment : item.getComments()) {
                View itemView = View.inflate(holder.itemView.getContext(), R.layout.item_article_comment, null);
                TextView commentNickname = (TextView) itemView.findViewById(R.id.commentNickname);
                TextView commentDate = (TextView) itemView.findViewById(R.id.commentDate);
                TextView commentContent = (TextView) itemView.findViewById(R.id.commentContent);
                commentNickname.setText(comment.getNickname());
                // Concatenating with "" turns the creation time into text whatever its type.
                commentDate.setText("" + comment.getCreateTime());
                commentContent.setText(comment.getContent());
                holder.commentContainer.addView(itemView);
            }
            // A centered "view more" line follows the comments, padded 8 dp above and below.
            viewMore = new TextView(holder.itemView.getContext());
            viewMore.setText(R.string.view_more);
            viewMore.setGravity(Gravity.CENTER);
            int padding = DensityUtil.dpToPx(holder.itemView.getContext(), 8);
            viewMore.setPadding(0, padding, 0, padding);
            holder.commentContainer.addView(viewMore);
            // The container has id commentLayout, so the shared listener maps any tap on it to
            // onCommentClick.
            holder.commentContainer.setOnClickListener(shareClickListener);
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    private void bindGoods(GoodsHolder holder, ArticleGoods item) {
        if (item.getGoods() != null && !item.getGoods().isEmpty()) {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.goodsContainer.removeAllViews();
            // Uses the row's width once it has been laid out. On first bind that width is still 0,
            // so the display width is used instead.
            int screenWidth = holder.itemView.getWidth() > 0 ? holder.itemView.getWidth() : holder.itemView.getResources().getDisplayMetrics().widthPixels;
            int margins = DensityUtil.dpToPx(holder.itemView.getContext(), 10);
            // Three cells with three margins. For example, a width of 1080 and margins of 30 px
            // give (1080 - 90) / 3 = 330 px image height.
            int goodsSize = (screenWidth - margins*3) / 3;
            for (final GoodsListItem goodsItem : item.getGoods()) {
                final View itemView = View.inflate(holder.itemView.getContext(), R.layout.item_article_goods, null);
                ImageView goodsImg = (ImageView) itemView.findViewById(R.id.goodsImg);
                TextView goodsName = (TextView) itemView.findViewById(R.id.goodsName);
                NetworkImageManager.getInstance().displayImage(UrlUtils.toAbsoluteUrl(goodsItem.getGoods_thumb()), goodsImg);
                goodsName.setText(goodsItem.getGoods_name());
                // Zero width with weight 1 splits the row evenly among however many goods there
                // are, while the image height stays at goodsSize.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.weight = 1;
                itemView.setLayoutParams(lp);
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, goodsSize);
                goodsImg.setLayoutParams(lp1);
                // Each cell captures its own goods item, so a click reports that item's id.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onGoodsClick(goodsItem.getGoods_id());
                        }
                    }
                });
                holder.goodsContainer.addView(itemView);
            }
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    public void setListener(ArticleListener listener) {
        this.listener = listener;
    }

    public interface ArticleListener {
        void onPageFinished2();

        void onShareClick(IShare.Platform platform);

        void onCommentClick();

        /**
         * Receives the tapped image's position in the array together with the array of image URLs.
         */
        void onImageClick(int index, String[] images);

        void onGoodsClick(String id);
    }

    private class ContentHolder extends RecyclerView.ViewHolder {
        WebView contentView;

        @SuppressLint("JavascriptInterface")
        public ContentHolder(View itemView) {
            super(itemView);
            contentView = (WebView) itemView.findViewById(R.id.articleContent);
            contentView.getSettings().setDefaultTextEncodingName("UTF-8");
            // JavaScript is enabled so the page can call the ContentListener registered under the
            // name "WWTX".
            contentView.getSettings().setJavaScriptEnabled(true);
            contentView.addJavascriptInterface(new ContentListener(), "WWTX");
            contentView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (listener != null) {
                        listener.onPageFinished2();
                    }
                }
            });
        }
    }

    public class ContentListener {
        @JavascriptInterface
        public void onImageUrlClick(final String url) {
            // WebView bridge calls arrive off the main thread, so the work is posted to the
            // handler before it reads items or calls the listener.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null && url != null && url.startsWith("http://")) {
                        // Relies on the first list element being the ArticleContent; its image
                        // list is searched by file name.
                        String[] imgs = ((ArticleContent) items.get(0)).getImages();
                        if (imgs != null && imgs.length > 0) {
                            int index = 0;

                            // Compares only the part after the last slash, so the same file name
                            // under another path still matches. For example, a tapped
                            // ".../a/pic1.jpg" matches ".../b/pic1.jpg" and yields that entry's
                            // index.
                            String curImgName = url.substring(url.lastIndexOf("/") + 1, url.length());
                            for (String imgUrl : imgs) {
                                String imgName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1, imgUrl.length());
                                if (imgName.equals(curImgName)) {
                                    break;
                                }
                                index++;
                            }
                            listener.onImageClick(index, imgs);
                        }else{
                            // With no image list, the tapped URL alone is sent as a one-element
                            // array at index 0.
                            listener.onImageClick(0, new String[]{url});
                        }
                    }
                }
            });
        }
    }

    private class ShareHolder extends RecyclerView.ViewHolder {

        public ShareHolder(View itemView) {
            super(itemView);
            // Buttons are wired once per holder because they carry no per-item data.
            itemView.findViewById(R.id.sinaShareBtn).setOnClickListener(shareClickListener);
            itemView.findViewById(R.id.wxShareBtn).setOnClickListener(shareClickListener);
            itemView.findViewById(R.id.pyShareBtn).setOnClickListener(shareClickListener);
            itemView.findViewById(R.id.moreShareBtn).setOnClickListener(shareClickListener);
        }
    }

    private class CommentHolder extends RecyclerView.ViewHolder {
        LinearLayout commentContainer;

        public CommentHolder(View itemView) {
            super(itemView);
            // Found by id commentLayout, the same id the shared click listener checks to fire
            // onCommentClick.
            commentContainer = (LinearLayout) itemView.findViewById(R.id.commentLayout);
        }
    }

    private class GoodsHolder extends RecyclerView.ViewHolder {
        public LinearLayout goodsContainer;

        public GoodsHolder(View itemView) {
            super(itemView);
            goodsContainer = (LinearLayout) itemView.findViewById(R.id.goodsLayout);
        }
    }
}
