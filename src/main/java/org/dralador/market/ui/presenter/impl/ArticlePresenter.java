/*
 * Drives an article screen: attachView reads the article id and launch flag from the starting
 * Intent, then fetchArticle loads the article through the model and pushes like, collect,
 * comment-count and HTML content state into the view. Once the view reports the content rendered,
 * onContentLoaded shows comments, up to three goods and the share entry, unless the flag is
 * "notice". Like, collect and comment actions first check login and connection, then call the
 * model and update the view from the reply. Sharing maps the chosen platform to a SHARE_MEDIA
 * target and hands title, description, link and image to the share helper, which reports back
 * through shareListener.
 */
package org.dralador.market.ui.presenter.impl;

import cn.lanveza.data.request.IRequest;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.sohu.cyan.android.sdk.entity.Comment;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.share.IShare;
import org.dralador.market.support.share.ShareListener;
import org.dralador.market.support.share.UMShare;
import org.dralador.market.support.utils.TimeFormatUtil;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IArticleModel;
import org.dralador.market.ui.model.bean.ArticleData;
import org.dralador.market.ui.model.bean.GoodsListItem;
import org.dralador.market.ui.model.bean.SupportOrCollectData;
import org.dralador.market.ui.model.impl.ArticleModel;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IArticlePresenter;
import org.dralador.market.ui.view.IArticleView;

public class ArticlePresenter extends Presenter<IArticleView> implements IArticlePresenter<IArticleView> {

    /**
     * The model and share helper are set only in attachView, and only when the Intent carries a
     * non-empty id; until then they are null.
     */
    IArticleModel articleModel;

    private IShare shareHelper;
    String articleId;

    String articleTitle;
    String articleDescription;
    String articleFileUrl;
    /**
     * Holds the last non-empty content across loads, so a reload that returns empty content or
     * fails keeps the earlier article instead of the empty state.
     */
    String articleContent = null;
    /**
     * Defaulted to "default" in attachView so the string switches here and in onContentLoaded
     * never switch on null, which would throw a NullPointerException.
     */
    private String launchFlag;
    /**
     * Set by each successful load; onContentLoaded checks it before showing comments and goods.
     */
    private ArticleData.Article article;
    private String[] articleImages;

    @Override
    public void attachView(IArticleView view) {
        super.attachView(view);

        // Both extras come from the Intent that started the activity; an empty id shows an error
        // tip and finishes the activity without creating the model or loading anything.
        articleId = view.getActivity().getIntent().getStringExtra("topicSourceId");
        launchFlag = view.getActivity().getIntent().getStringExtra("flag");

        if (TextUtils.isEmpty(articleId)) {
            view.showTips(view.getActivity().getString(R.string.tips_id_error), false);
            view.getActivity().finish();
        } else {
            if (TextUtils.isEmpty(launchFlag)) {
                launchFlag = "default";
            }

            // Only "notice" hides the bottom bar; any other flag, including the default, shows it.
            switch (launchFlag) {
                case "notice":
                    view.setArticleBottomBarHidden(true);
                    break;
                default:
                    view.setArticleBottomBarHidden(false);
                    break;
            }

            shareHelper = new UMShare();
            articleModel = new ArticleModel();
            // The first load passes LOCAL_AND_NETWORK to the model as its strategy.
            fetchArticle(IRequest.LOCAL_AND_NETWORK);
        }
    }

    /**
     * strategy is passed unchanged to loadArticle: attachView uses LOCAL_AND_NETWORK and
     * reloadArticle NETWORK_ONLY.
     */
    private void fetchArticle(int strategy) {
        // The loading view is hidden by stopArticleLoading, which runs in onError or later in
        // onContentLoaded, not in onSuccess.
        view.showLoadingView();
        articleModel.loadArticle(view.getContext(), articleId,
                LocalStorage.getUid(view.getActivity()), strategy, new DataCallback<ArticleData>() {
                    @Override
                    public void onSuccess(ArticleData result, int page, String cookie) {
                        article = result.getData();

                        // Any nonzero like or collect value counts as set.
                        if (result.getData().getLike() == 0) {
                            view.setArticleLiked(false);
                        } else {
                            view.setArticleLiked(true);
                        }

                        if (result.getData().getCollect() == 0) {
                            view.setArticleCollected(false);
                        } else {
                            view.setArticleCollected(true);
                        }

                        // comment_size arrives as a string; if it cannot be parsed the count stays
                        // 0 and the badge is hidden. Example: "150" shows "99+", "7" shows "7",
                        // "0" hides the badge.
                        int commentCount = 0;
                        try {
                            commentCount = Integer.valueOf(result.getData().getArticle().getComment_size());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (commentCount <= 0) {
                            view.setArticleCommentCountVisible(false);
                        } else if (commentCount > 99) {
                            view.setArticleCommentCountVisible(true);
                            view.setArticleCommentCount("99+");
                        } else {
                            view.setArticleCommentCountVisible(true);
                            view.setArticleCommentCount(String.valueOf(commentCount));
                        }

                        // Images, title, description and file url are kept for openImage,
                        // showComments, commentArticle and shareTo.
                        articleImages = result.getData().getArticle().getImages();
                        articleTitle = result.getData().getArticle().getTitle();
                        articleDescription = result.getData().getArticle().getDescription();
                        articleFileUrl = result.getData().getArticle().getFile_url();
                        // Three cases: non-empty new content replaces articleContent; empty new
                        // content with earlier content re-renders the earlier one; both empty
                        // shows the empty view and returns before rendering.
                        if (TextUtils.isEmpty(result.getData().getArticle().getContent())) {
                            if (TextUtils.isEmpty(articleContent)) {
                                view.setArticleEmptyVisible(true);
                                return;
                            } else {
                                view.setArticleEmptyVisible(false);
                            }
                        } else {
                            articleContent = result.getData().getArticle().getContent();
                            view.setArticleEmptyVisible(false);
                        }
                        // Put the article content into the <body> of the asset template
                        String htmlContent = loadAssetText("article.html");
                        // (?is) makes the match case-insensitive and lets the dot cross newlines;
                        // the lookbehind and lookahead keep the body tags and replace everything
                        // between the first <body> and the last </body>, since .* is greedy.
                        // quoteReplacement keeps $ and backslashes in the content literal. If the
                        // template failed to load it is "" and nothing is replaced.
                        htmlContent = htmlContent.replaceAll("(?is)(?<=<body>).*(?=</body>)", java.util.regex.Matcher.quoteReplacement(articleContent));
                        view.setArticleContent(htmlContent);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A failed reload keeps the content already shown. stopArticleLoading is called
                        // either way.
                        if (TextUtils.isEmpty(articleContent)) {
                            view.setArticleEmptyVisible(true);
                            view.showTips(msg, false);
                        }
                        view.stopArticleLoading();
                    }
                });
    }

    /**
     * readLine drops line terminators, so the lines are joined with no separator. Any failure
     * yields "", which fetchArticle then passes to the view unchanged.
     */
    public String loadAssetText(String fileUrl) {
        InputStreamReader inputReader;
        BufferedReader bufReader;
        String line;
        String result = "";
        try {
            inputReader = new InputStreamReader(view.getActivity().getResources()
                    .getAssets().open(fileUrl));
            bufReader = new BufferedReader(inputReader);
            while ((line = bufReader.readLine()) != null)
                result += line;
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    @Override
    public void openImage(String imgUrl) {
        if (articleImages!=null&&articleImages.length>0) {
            int i=0;
            String urlName = imgUrl.substring(imgUrl.lastIndexOf("/")+1,imgUrl.length());
            for (String image:articleImages
                 ) {
                String imageName = image.substring(image.lastIndexOf("/")+1,image.length());
                if (imageName.equals(urlName)) {
                    break;
                }
                i++;
            }
            view.showImageViewer(i,articleImages);
        } else {
            // With no image list from the article, the viewer shows just the tapped url.
            view.showImageViewer(0, new String[]{imgUrl});
        }
    }

    @Override
    public void replyComment(String pid) {

    }

    @Override
    public void showComments() {
        // articleTitle may still be null here if no load has succeeded yet.
        if (!TextUtils.isEmpty(articleId) && view.isConnectInternet()) {
            view.openArticleComments(articleId, articleTitle);
        }
    }

    @Override
    public void onContentLoaded() {

        // The Handler posts to the calling thread's Looper, so this must be called on a Looper
        // thread. After 200 ms, stopArticleLoading always runs. The rest runs only once a load has set
        // article.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.stopArticleLoading();
                if (article != null) {
                    // Clearing first keeps repeated calls, such as after reloadArticle, from
                    // adding the same rows twice.
                    view.clearArticleComments();
                    view.clearArticleGoods();
                    switch (launchFlag) {
                        case "notice":
                            view.setArticleCommentsVisible(false);
                            view.setArticleGoodsVisible(false);
                            view.setArticleShareVisible(false);

                            break;
                        default:
                            view.setArticleShareVisible(true);
                            loadComments();
                            loadGoods();
                            break;
                    }
                }
            }
        }, 200);
    }

    /**
     * Requires article to be non-null. Only onContentLoaded calls this, and it checks article first.
     */
    private void loadComments() {
        List<Comment> commentList = article.getComments();
        if (commentList == null || commentList.isEmpty()) {
            view.setArticleCommentsVisible(false);
        } else {
            view.setArticleCommentsVisible(true);
            for (Comment cm : commentList) {
                // Each comment's create_time is formatted as yyyy-MM-dd; nickname and avatar are
                // read from its passport.
                view.addArticleComment(cm.content, cm.passport.nickname,
                        TimeFormatUtil.formatTime("yyyy-MM-dd", cm.create_time), cm.passport.img_url);
            }
        }
    }

    private void loadGoods() {
        List<GoodsListItem> goodsList = article.getGoods();
        if (goodsList == null || goodsList.isEmpty()) {
            view.setArticleGoodsVisible(false);
        } else {
            view.setArticleGoodsVisible(true);
            int size = goodsList.size();
            // Caps the list at three; example: with 5 goods, only indexes 0, 1 and 2 are added.
            if (size > 3) size = 3;
            for (int i = 0; i < size; i++) {
                GoodsListItem goods = goodsList.get(i);
                view.addArticleGoods(goods.getGoods_id(), goods.getGoods_name(), goods.getGoods_thumb());
            }
        }
    }

    @Override
    public void openGoods(String uid) {
        // An empty goods id is ignored.
        if (!TextUtils.isEmpty(uid)) {
            view.openGoodsDetail(uid);
        }
    }

    @Override
    public void likeArticle() {
        // Not logged in opens login; logged in but offline does nothing here; otherwise a progress
        // dialog is shown that both callbacks hide.
        if (!LocalStorage.isLogin(view.getActivity())) {
            view.openLogin();
        } else if (view.isConnectInternet()) {
            view.showProgressDialog(null);
            articleModel.supportArticle(view.getContext(), articleId,
                    LocalStorage.getUid(view.getActivity()), new DataCallback<SupportOrCollectData>() {
                        @Override
                        public void onSuccess(SupportOrCollectData result, int page, String cookie) {
                            view.showTips(result.getInfo(), true);
                            // The reply carries the resulting state: 1 means liked, any other
                            // value not liked; its info message is shown as a tip either way.
                            if (result.getData() == 1) {
                                view.setArticleLiked(true);
                            } else {
                                view.setArticleLiked(false);
                            }
                            view.hideProgressDialog();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            view.showTips(msg, false);
                            view.hideProgressDialog();
                        }
                    });
        }
    }

    @Override
    public void showShareDialog() {
        if (view.isConnectInternet()) {
            view.showShareDialog();
        }
    }

    @Override
    public void collectArticle() {
        if (!LocalStorage.isLogin(view.getActivity())) {
            view.openLogin();
        } else if (view.isConnectInternet()) {
            view.showProgressDialog(null);
            articleModel.collectArticle(view.getContext(), articleId,
                    LocalStorage.getUid(view.getActivity()), new DataCallback<SupportOrCollectData>() {
                        @Override
                        public void onSuccess(SupportOrCollectData result, int page, String cookie) {
                            view.showTips(result.getInfo(), true);
                            if (result.getData() == 1) {
                                view.setArticleCollected(true);
                            } else {
                                view.setArticleCollected(false);
                            }
                            view.hideProgressDialog();
                            // Sets RESULT_OK so an activity that started this one for a result
                            // learns, when this one finishes, that a collect request succeeded.
                            view.getActivity().setResult(Activity.RESULT_OK);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            view.showTips(msg, false);
                            view.hideProgressDialog();
                        }

                    });
        }
    }

    @Override
    public void shareArticle(IShare.Platform platform) {
        SHARE_MEDIA shareWay = null;
        // WEIXIN, PENGYOU, QQ and QQ_ZONE map straight to targets; SINA asks the view to confirm
        // first, and shareToSina does the share itself; any other platform returns without
        // sharing.
        switch (platform) {
            case WEIXIN:
                shareWay = SHARE_MEDIA.WEIXIN;
                break;
            case PENGYOU:
                shareWay = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case QQ:
                shareWay = SHARE_MEDIA.QQ;
                break;
            case QQ_ZONE:
                shareWay = SHARE_MEDIA.QZONE;
                break;
            case SINA:
                view.confirmShareToSina();
                return;
            default:
                return;
        }
        shareTo(shareWay);
    }

    private void shareTo(SHARE_MEDIA shareWay) {
        UMImage umImage;
        // Fallbacks: the default share image without a file url, the app name without a title, a
        // single space without a description. The title and description fields are overwritten
        // with these, so later uses of articleTitle see the app name.
        if (TextUtils.isEmpty(articleFileUrl)) {
            umImage = new UMImage(view.getActivity(), R.mipmap.ic_share_default);
        } else {
            umImage = new UMImage(view.getActivity(), articleFileUrl);
        }
        if (TextUtils.isEmpty(articleTitle)) {
            articleTitle = view.getActivity().getString(R.string.app__name);
        }
        if (TextUtils.isEmpty(articleDescription)) {
            articleDescription = " ";
        }
        // The link appends the article id as the id query parameter; the outcome arrives in
        // shareListener.
        shareHelper.share(view.getActivity(), shareWay, articleTitle, articleDescription,
                "http://share.example/article.html?id=" + articleId, umImage, shareListener);
    }

    @Override
    public void shareToSina() {
        shareTo(SHARE_MEDIA.SINA);
    }

    @Override
    public void shareTo(IShare.Platform platform) {
        // MORE opens the share dialog.
        if (platform == IShare.Platform.MORE) {
            view.showShareDialog();
        } else {
            shareArticle(platform);
        }
    }

    @Override
    public void onKeyboardShown() {
        view.showInputLayout();
    }

    @Override
    public void onKeyboardHidden() {
        view.hideInputLayout();
    }

    @Override
    public void startComment() {
        view.showKeyboard();
    }

    @Override
    public void cancelComment() {
        view.hideInputLayout(); view.hideKeyboard();
    }

    @Override
    public void commentArticle(String content) {
        // Checks run in order: empty content, then login, then connection; offline does nothing
        // here.
        if (TextUtils.isEmpty(content)) {
            view.showTips(view.getActivity().getString(R.string.tips_content_not_null), false);
        } else if (!LocalStorage.isLogin(view.getActivity())) {
            view.openLogin();
        } else if (view.isConnectInternet()) {
            view.hideInputLayout(); view.hideKeyboard();
            view.showProgressDialog(null);

            // On success the input is cleared and the comments screen opens; on error only the
            // dialog is hidden and the typed text is not cleared.
            articleModel.submitComment(articleId, articleTitle, content, 0L, new DataCallback() {
                @Override
                public void onSuccess(Object result, int page, String cookie) {
                    view.clearInput();
                    view.hideProgressDialog();
                    view.openArticleComments(articleId, articleTitle);
                }

                @Override
                public void onError(int code, String msg) {
                    view.hideProgressDialog();
                }
            });
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded to the share helper.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void reloadArticle() {
        if (view.isConnectInternet()) {
            // Runs only online, with the network-only strategy; if it fails, content from the
            // earlier load stays shown.
            fetchArticle(IRequest.NETWORK_ONLY);
        }
    }

    /**
     * Share success and error become tips; cancel shows nothing.
     */
    ShareListener shareListener = new ShareListener() {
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
        public void onError(String msg) {
            view.showTips(msg, false);
        }
    };

}
