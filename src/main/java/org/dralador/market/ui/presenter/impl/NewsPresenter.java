/*
 * Drives a news screen. It keeps a category list whose first entry is a local recommend item and
 * feeds that list to a view pager and a dropdown. It also handles one selected article: its
 * content, like, collect, comment and share actions. attachView must run first, since it builds
 * the adapters, the share helper and the starter category list that the other methods use.
 * loadCategories replaces the list from the network and keeps the pager index and the dropdown
 * selection in step. updateSubArticle sets the article used by loadArticle, the comment, like,
 * collect and submit actions and the final share step, and each of these skips its work while that
 * article is null. The web content calls back through the JavaScript hooks, which move to the UI
 * thread before opening the image viewer or a video.
 */
package org.dralador.market.ui.presenter.impl;

import cn.lanveza.data.request.IRequest;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import cn.lanveza.data.request.RequestCallback;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.share.IShare;
import org.dralador.market.support.share.ShareListener;
import org.dralador.market.support.share.UMShare;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.bean.ArticleCat;
import org.dralador.market.ui.model.bean.ArticleCatItem;
import org.dralador.market.ui.model.bean.ArticleData;
import org.dralador.market.ui.model.bean.SubArticle;
import org.dralador.market.ui.model.bean.SupportOrCollectData;
import org.dralador.market.ui.model.impl.ArticleModel;
import org.dralador.market.ui.model.request.ArticleCatListRequestBuilder;
import org.dralador.market.ui.model.request.ArticleCollectRequestBuilder;
import org.dralador.market.ui.model.request.ArticleRequestBuilder;
import org.dralador.market.ui.model.request.ArticleSupportRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.INewsPresenter;
import org.dralador.market.ui.presenter.adapter.NewsFragmentPageAdapter;
import org.dralador.market.ui.utils.jsi.IContentJSI;
import org.dralador.market.ui.view.impl.NewsActivity;
import org.dralador.market.ui.view.impl.widget.ShareDialog;

public class NewsPresenter extends Presenter<NewsActivity> implements INewsPresenter<NewsActivity>, IContentJSI {
    private static final String TAG = "NewsPresenter";

    /**
     * Category names copied from each server reply. Only loadCategories writes this list, and the
     * recommend item goes into articleCat alone, not here.
     */
    private List<String> catNames;
    /**
     * Holds the category list. Position 0 is always the local recommend item, so each server
     * category sits one position later in the pager and the dropdown. loadCategories and
     * restoreState replace it.
     */
    private ArticleCat articleCat;
    private NewsFragmentPageAdapter pageAdapter;
    /**
     * Pager position shared by the page listener, showTabs and loadCategories. A reload resets it
     * to 0 when it falls outside the new list.
     */
    private int currentIndex = 0;
    /**
     * Dropdown of categories. It holds its own copy of the items and is filled only by a
     * successful loadCategories, so it stays empty until then.
     */
    private ArrayAdapter<ArticleCatItem> spinnerAdapter;

    /**
     * Article shown in the content pane, set by updateSubArticle and null until that call.
     */
    private SubArticle article;
    private UMShare shareHelper;
    /**
     * Image URLs from the last successful loadArticle, used by openImageViewer to place a clicked
     * image. Null until then.
     */
    private String[] imageUrls;

    @Override
    public void attachView(NewsActivity view) {
        super.attachView(view);
        shareHelper = new UMShare();
        List<ArticleCatItem> data = new ArrayList<>();
        articleCat = new ArticleCat();
        articleCat.setData(data);
        catNames = new ArrayList<>();
        addRecommendCategory();
        pageAdapter = new NewsFragmentPageAdapter(view.getFragmentActivity().getSupportFragmentManager(), this);
        spinnerAdapter = new ArrayAdapter<>(view.getContext(), R.layout.view_news_spinner);
        spinnerAdapter.setDropDownViewResource(R.layout.item_news_cube_cat);
    }

    @Override
    public void loadCategories() {
        new ArticleCatListRequestBuilder().build().execute(ArticleCat.class, new RequestCallback<ArticleCat>() {
            @Override
            public void onSuccess(ArticleCat result, String json, String cookie, boolean fromCache) {
                view.refreshNews();
                articleCat = result;
                catNames.clear();
                for (ArticleCatItem item : articleCat.getData()) {
                    catNames.add(item.getCat_name());
                }
                addRecommendCategory();
                // The adapter is cleared before addAll, else a second load would append a
                // duplicate set of categories.
                spinnerAdapter.clear();
                spinnerAdapter.addAll(articleCat.getData());
                spinnerAdapter.notifyDataSetChanged();
                pageAdapter.notifyDataSetChanged();
                if (currentIndex >= articleCat.getData().size()) {
                    currentIndex = 0;
                }
                view.selectNewsCategory(currentIndex);
                view.setNewsPage(currentIndex);
            }

            @Override
            public void onError(Exception ex, String json, boolean fromCache) {
                Log.e(TAG, "request article error");
            }
        });
    }

    @Override
    public void loadArticle()
    {
        if(article != null)
        {
            String artId = article.getArticle_id();
            String uid  = LocalStorage.getUid(view.getContext());
            new ArticleRequestBuilder(artId, uid, IRequest.LOCAL_AND_NETWORK).build().execute(ArticleData.class, new RequestCallback<ArticleData>() {
                @Override
                public void onSuccess(ArticleData result, String json, String cookie, boolean fromCache) {
                    String content = result.getData().getArticle().getContent();
                    view.setNewsContent(content);
                    // Any non-zero like or collect value counts as set; only 0 clears the flag.
                    if(result.getData().getLike() == 0)
                    {
                        view.setNewsPraised(false);
                    }else
                    {
                        view.setNewsPraised(true);
                    }
                    if(result.getData().getCollect() == 0)
                    {
                        view.setNewsCollected(false);
                    }else
                    {
                        view.setNewsCollected(true);
                    }
                    // A comment_size that Integer.valueOf cannot parse throws, is caught, and
                    // leaves the count at 0, which hides the badge. Examples: 0 or abc hide it, 42
                    // shows 42, and 150 shows 99+.
                    int commentCount = 0;
                    try
                    {
                        commentCount = Integer.valueOf(result.getData().getArticle().getComment_size());
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    if(commentCount <= 0)
                    {
                        view.setNewsCommentCountVisible(false);
                    }else if(commentCount > 99)
                    {
                        view.setNewsCommentCountVisible(true);
                        view.setNewsCommentCount("99+");
                    }else
                    {
                        view.setNewsCommentCountVisible(true);
                        view.setNewsCommentCount(String.valueOf(commentCount));
                    }
                    imageUrls = result.getData().getArticle().getImages();
                }

                @Override
                public void onError(Exception ex, String json, boolean fromCache) {
                }
            });
        }
    }

    // The "recommend" category is always placed first, ahead of the server categories.
    private void addRecommendCategory() {
        ArticleCatItem recCat = new ArticleCatItem();
        recCat.setCat_name(view.getString(R.string.recommend));
        // Each call adds one more item, so it runs once per fresh list: in attachView on the empty
        // list and in loadCategories on the new server list.
        articleCat.getData().add(0, recCat);
    }

    @Override
    public IContentJSI getContentJsi() {
        // The presenter itself serves as the JavaScript bridge, through onImgClick and
        // onVideoClick.
        return this;
    }

    @Override
    public View.OnClickListener getInputClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.showKeyboard();
            }
        };
    }

    @Override
    public View.OnClickListener getCommentClickListener() {
        // Opens the comment screen for the current article. It does nothing, with no message, when
        // there is no article or no connection.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(article != null)
                {
                    if(view.isConnectInternet())
                    {
                        view.openNewsComments(article.getArticle_id(), article.getTitle());
                    }
                }
            }
        };
    }

    @Override
    public View.OnClickListener getSupportClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                supportArticle();
            }
        };
    }

    /**
     * Toggles support for the current article. A user who is not logged in gets openLogin(). With
     * no connection, nothing happens.
     */
    private void supportArticle()
    {
        if(article != null)
        {
            if(!LocalStorage.isLogin(view.getActivity()))
            {
                view.openLogin();
            }else
            {
                if(view.isConnectInternet())
                {
                    // The progress dialog shown here is hidden on every outcome: success, a
                    // non-zero code and a request error.
                    view.showProgressDialog(null);
                    new ArticleSupportRequestBuilder(article.getArticle_id(), LocalStorage.getUid(view.getActivity())).build()
                            .execute(SupportOrCollectData.class, new RequestCallback<SupportOrCollectData>() {
                                @Override
                                public void onSuccess(SupportOrCollectData result, String json, String cookie, boolean fromCache) {
                                    // Code 0 means the toggle was applied, and data gives the new
                                    // state: 1 marks the article praised, any other value
                                    // unpraised. A non-zero code shows the server's info text and
                                    // keeps the current state.
                                    if(result.getCode() == 0)
                                    {
                                        view.showTips(result.getInfo(), true);
                                        if(result.getData() == 1)
                                        {
                                            view.setNewsPraised(true);
                                        }else
                                        {
                                            view.setNewsPraised(false);
                                        }
                                        view.hideProgressDialog();
                                    }else
                                    {
                                        view.showTips(result.getInfo(), false);
                                        view.hideProgressDialog();
                                    }
                                }

                                @Override
                                public void onError(Exception ex, String json, boolean fromCache) {
                                    view.showTips("操作失败", false);
                                    view.hideProgressDialog();
                                }
                            });
                }
            }
        }
    }

    @Override
    public View.OnClickListener getCollectClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectArticle();
            }
        };
    }

    /**
     * Follows the same flow as supportArticle, but for the collect flag. On success it also sets
     * the activity result to RESULT_OK, which no other path here does, so a rejected or failed
     * request leaves the result unset.
     */
    private void collectArticle()
    {
        if(article != null)
        {
            if(!LocalStorage.isLogin(view.getActivity()))
            {
                view.openLogin();
            }else
            {
                if(view.isConnectInternet())
                {
                    view.showProgressDialog(null);
                    new ArticleCollectRequestBuilder(article.getArticle_id(), LocalStorage.getUid(view.getActivity())).build()
                            .execute(SupportOrCollectData.class, new RequestCallback<SupportOrCollectData>() {
                                @Override
                                public void onSuccess(SupportOrCollectData result, String json, String cookie, boolean fromCache) {
                                    if(result.getCode() == 0)
                                    {
                                        view.showTips(result.getInfo(), true);
                                        if(result.getData() == 1)
                                        {
                                            view.setNewsCollected(true);
                                        }else
                                        {
                                            view.setNewsCollected(false);
                                        }
                                        view.hideProgressDialog();
                                        view.getActivity().setResult(Activity.RESULT_OK);
                                    }else
                                    {
                                        view.showTips(result.getInfo(), false);
                                        view.hideProgressDialog();
                                    }
                                }

                                @Override
                                public void onError(Exception ex, String json, boolean fromCache) {
                                    view.showTips("操作失败", false);
                                    view.hideProgressDialog();
                                }
                            });
                }
            }
        }

    }

    @Override
    public View.OnClickListener getShareClickListener() {
        // Opens the share dialog only when connected; the article check happens later, in
        // shareToMedia.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(view.isConnectInternet())
                {
                    view.showShareDialog();
                }
            }
        };
    }

    @Override
    public ShareDialog.OnShareClickListener getShareListener()
    {
        // The share dialog is dismissed right after shareToPlatform returns, including on the Sina
        // path, where the share itself waits for confirmation.
        return new ShareDialog.OnShareClickListener() {
            @Override
            public void onShare(IShare.Platform platform) {
                shareToPlatform(platform);
                view.dismissShareDialog();
            }
        };
    }

    /**
     * Maps the app's platform enum to the share library's SHARE_MEDIA, so PENGYOU goes to
     * WEIXIN_CIRCLE and QQ_ZONE to QZONE. Sina returns early because its share then runs only from
     * the confirm button. Any unlisted platform returns without sharing.
     */
    private void shareToPlatform(IShare.Platform platform)
    {

        SHARE_MEDIA share_media;
        switch (platform) {
            case QQ:
                share_media = SHARE_MEDIA.QQ;
                break;

            case SINA:
                // Sharing to Sina needs a confirmation first
                DialogUtils.showConfirmDialogByRes(view.getActivity(), R.string.dialog_share_to_sina_title, R.string.dialog_share_to_sina_msg,
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        shareToMedia(SHARE_MEDIA.SINA);
                        dialogInterface.dismiss();
                    }
                });
                return;
            case WEIXIN:
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            case PENGYOU:
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case QQ_ZONE:
                share_media = SHARE_MEDIA.QZONE;
                break;
            default:
                return;
        }

        shareToMedia(share_media);

    }

    /**
     * Fills gaps before sharing. A missing file_url uses the bundled default image, an empty title
     * uses the app name, and an empty description becomes a single space so it is never empty. The
     * link carries the article id, and results go to shareListener.
     */
    private void shareToMedia(SHARE_MEDIA share_media) {
        if(article != null)
        {
            UMImage shareImage;
            if(TextUtils.isEmpty(article.getFile_url()))
            {
                shareImage = new UMImage(view.getActivity(), R.mipmap.ic_share_default);
            }else
            {
                shareImage = new UMImage(view.getActivity(), article.getFile_url());
            }

            String title = article.getTitle();
            if(TextUtils.isEmpty(title))
            {
                title = view.getActivity().getString(R.string.app__name);
            }
            String description = article.getDescription();
            if(TextUtils.isEmpty(description))
            {
                description = " ";
            }
            shareHelper.share(view.getActivity(), share_media, title, description,
                    "http://share.example/article.html?id=" + article.getArticle_id(), shareImage, shareListener);
        }
    }


    /**
     * Reports share outcomes: success shows a tip, an error shows the message it was given, and a
     * cancel shows nothing.
     */
    final ShareListener shareListener = new ShareListener() {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onSuccess() {
            view.showTips(view.getActivity().getString(R.string.tips_share_success), true);
        }

        @Override
        public void onError(String msgTip) {
            view.showTips(msgTip, false);
        }
    };

    @Override
    public View.OnClickListener getCancelClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.hideKeyboard();
            }
        };
    }

    @Override
    public View.OnClickListener getSubmitClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComment();
            }
        };
    }

    @Override
    public void updateSubArticle(boolean isThumb, SubArticle subArticle) {
        article = subArticle;
        view.setNewsHeader(isThumb, subArticle.getFile_url(), subArticle.getTitle(), subArticle.getAdd_time(),
                subArticle.getDescription(), subArticle.getColor());
    }

    @Override
    public PagerAdapter getPagerAdapter() {
        return pageAdapter;
    }

    @Override
    public ViewPager.OnPageChangeListener getPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentIndex and the dropdown in step when the user swipes; the dropdown's
                // listener moves the pager the other way.
                currentIndex = position;
                view.selectNewsCategory(currentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
    }

    @Override
    public void saveState(Bundle outState) {
        // Writes the categories under the same key that restoreState reads back. The two keys must
        // stay equal.
        outState.putSerializable("fragmentSavedState", articleCat);
    }

    @Override
    public void restoreState(Bundle savedState) {
        if (savedState.containsKey("fragmentSavedState")) {
            articleCat = (ArticleCat) savedState.getSerializable("fragmentSavedState");
            pageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshNews() {
        pageAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTabs() {
        view.selectNewsCategory(currentIndex);
    }

    @Override
    public List<ArticleCatItem> getCategories() {
        return articleCat.getData();
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.closeNews();
            }
        };
    }

    @Override
    public ArrayAdapter<ArticleCatItem> getCategoryAdapter() {
        return spinnerAdapter;
    }

    @Override
    public AdapterView.OnItemSelectedListener getCategorySelectedListener() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The parameter named view hides the presenter's field, hence the qualified
                // NewsPresenter.this.view.
                NewsPresenter.this.view.setNewsPage(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
    }

    @Override
    public View.OnClickListener getContentBackClickListener()
    {
        return new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                Log.e(TAG, "getContentTitleOnClickListener");
                view.setNewsListVisible(true);
                view.resetCurrentCube();
            }
        };
    }

    @JavascriptInterface
    @Override
    public void onImgClick(final String url) {
        view.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (url != null && url.startsWith("http://")) {
                    openImageViewer(url);
                }
            }
        });

    }

    // Finds the clicked image among the article images by its file name
    private void openImageViewer(String url)
    {
        if(imageUrls != null && imageUrls.length > 0)
        {
            int index = 0;
            // The image name is the text after the last slash; with no slash, lastIndexOf gives -1
            // and the whole string is used. For a click on .../b.jpg with imageUrls [.../a.jpg,
            // .../b.jpg], the loop breaks at b.jpg and the viewer opens at index 1.
            String curImgName = url.substring(url.lastIndexOf("/") + 1, url.length());
            for(String imgUrl : imageUrls)
            {
                String imgName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1, imgUrl.length());
                if(imgName.equals(curImgName))
                {
                    break;
                }
                index++;
            }
            view.showImageViewer(index, imageUrls);
        }else
        {
            // With no image list from loadArticle, the viewer opens on the clicked image alone.
            view.showImageViewer(0, new String[]{url});
        }
    }

    @JavascriptInterface
    @Override
    public void onVideoClick(final String url) {
        view.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (url != null && url.startsWith("http://")) {
                    view.openVideo(url);
                }
            }
        });

    }


    /**
     * Checks run in order: empty text gets a tip, a user who is not logged in gets openLogin(),
     * and with no connection nothing happens. Only then is the comment published.
     */
    private void submitComment()
    {
        if(article != null)
        {
            String content = view.getCommentContent();
            if(TextUtils.isEmpty(content))
            {
                view.showTips(view.getActivity().getString(R.string.tips_content_not_null), false);
            }else
            {
                if(!LocalStorage.isLogin(view.getActivity()))
                {
                    view.openLogin();
                }else
                {
                    if(view.isConnectInternet())
                    {
                        view.hideKeyboard();
                        view.showProgressDialog(null);
                        // Sent through ArticleModel with the article id and title. On success the
                        // input is cleared and the comment screen opens. On error only the
                        // progress dialog closes, so the typed text stays in place.
                        new ArticleModel().submitComment(article.getArticle_id(), article.getTitle(),
                                content, 0L, new DataCallback() {
                            @Override
                            public void onSuccess(Object obj, int count, String cookie) {
                                view.clearInput();
                                view.hideProgressDialog();
                                view.openNewsComments(article.getArticle_id(), article.getTitle());
                            }

                            @Override
                            public void onError(int code, String info) {
                                view.hideProgressDialog();
                            }
                        });
                    }
                }
            }
        }
    }
}
