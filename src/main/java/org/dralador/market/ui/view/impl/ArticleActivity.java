/*
 * Shows one article in a WebView together with its comments, related goods, action buttons and a
 * comment input bar. It acts as the view half of a presenter pair. Clicks, page-load completion,
 * keyboard changes and activity results go to an ArticlePresenter, which calls back into the
 * IArticleView methods here to fill content, toggle sections and open other screens. While a
 * comment is being written, the bottom bar and the input layout swap places. A global layout
 * listener infers soft-keyboard visibility from the root view's position and size and reports it
 * to the presenter. Page scripts reach the activity through a ContentListener bridge, whose
 * callbacks are posted to the main thread before they act.
 */
package org.dralador.market.ui.view.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.lanveza.data.request.impl.network.NetworkImageManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.dralador.market.R;
import org.dralador.market.support.image.ImageViewerActivity;
import org.dralador.market.support.share.IShare;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.support.utils.EmojiUtils;
import org.dralador.market.support.utils.UmengUtils;
import org.dralador.market.support.utils.UrlUtils;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IArticlePresenter;
import org.dralador.market.ui.presenter.impl.ArticlePresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IArticleView;
import org.dralador.market.ui.view.impl.widget.LoadingView;
import org.dralador.market.ui.view.impl.widget.ShareDialog;

/**
 * One instance serves as the click listener for every button wired in onCreate. onClick dispatches
 * on the clicked view's id.
 */
public class ArticleActivity extends BaseActivity implements View.OnClickListener, IArticleView {


    /**
     * These fields stay package-private because the binder class in the same package assigns and
     * clears them directly.
     */
    @BindView(R.id.topBar)
    ViewGroup topBar;
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.articleScrollLayout)
    ScrollView articleScrollLayout;
    @BindView(R.id.articleContent)
    WebView articleContentWeb;
    @BindView(R.id.commentRootView)
    LinearLayout commentRootView;
    @BindView(R.id.commentLayout)
    LinearLayout commentLayout;
    @BindView(R.id.commentMore)
    TextView commentMore;
    @BindView(R.id.goodsRootView)
    LinearLayout goodsRootView;
    @BindView(R.id.goodsLayout)
    LinearLayout goodsLayout;
    @BindView(R.id.commentBtn)
    ImageView commentBtn;
    @BindView(R.id.wxShareBtn)
    TextView wxShareBtn;
    @BindView(R.id.pyShareBtn)
    TextView pyShareBtn;
    @BindView(R.id.sinaShareBtn)
    TextView sinaShareBtn;
    @BindView(R.id.moreShareBtn)
    TextView moreShareBtn;
    @BindView(R.id.zanBtn)
    ImageView zanBtn;
    @BindView(R.id.commentCount)
    TextView commentCount;
    @BindView(R.id.collectBtn)
    ImageView collectBtn;
    @BindView(R.id.shareBtn)
    ImageView shareBtn;
    @BindView(R.id.bottomBar)
    LinearLayout bottomBar;
    @BindView(R.id.inputLayout)
    RelativeLayout inputLayout;
    @BindView(R.id.contentEdit)
    EditText contentEdit;
    @BindView(R.id.inputBtn)
    TextView inputBtn;
    @BindView(R.id.finishBtn)
    TextView finishBtn;
    @BindView(R.id.cancelBtn)
    TextView cancelBtn;
    @BindView(R.id.commentShareLayout)
    LinearLayout commentShareLayout;
    /**
     * Holds the stub until setArticleEmptyVisible inflates it. From then on the inflated view is
     * kept in loadingView.
     */
    @BindView(R.id.emptyLayout)
    ViewStub emptyViewStub;

    /**
     * Written only by the layout listener's delayed check. The back button reads it to choose
     * between closing the keyboard and finishing.
     */
    boolean softKeyboardVisible = false;

    /**
     * Set by setArticleBottomBarHidden. The attach and detach callbacks each read its current value,
     * so the layout listener is removed only if the value is unchanged between attach and detach.
     */
    boolean hidden = false;

    private IArticlePresenter presenter;

    /**
     * Created lazily from emptyViewStub. A ViewStub inflates only once, so later calls only toggle
     * this view's visibility.
     */
    LoadingView loadingView;

    /**
     * At most one share dialog is kept. showShareDialog dismisses the previous one before showing
     * another, and onDestroy dismisses whatever remains.
     */
    private ShareDialog shareDialog;

    InputMethodManager inputMethodManager;


    /**
     * Read once in onCreate. The height feeds the keyboard check, and the width sizes the goods
     * images.
     */
    int screenHeight;
    int screenWidth;

    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it move
     * bridge callbacks onto the UI thread.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound view fields are used straight after setContentView, so they must already be
        // bound when it returns.
        setContentView(R.layout.activity_article);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        screenHeight = wm.getDefaultDisplay().getHeight();
        screenWidth = wm.getDefaultDisplay().getWidth();
        commentBtn.setOnClickListener(this);
        zanBtn.setOnClickListener(this);
        collectBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        inputBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        finishBtn.setOnClickListener(this);

        commentMore.setOnClickListener(this);
        wxShareBtn.setOnClickListener(this);
        pyShareBtn.setOnClickListener(this);
        sinaShareBtn.setOnClickListener(this);
        moreShareBtn.setOnClickListener(this);


        // The title bar and WebView are configured before the presenter is attached. Any callback
        // the presenter makes during attachView therefore finds prepared views.
        initTitleBar();

        //初始化WebView
        initWebView();
        commentCount.getPaint().setFakeBoldText(true);
        presenter = new ArticlePresenter();
        presenter.attachView(this);
    }

    private void initTitleBar() {
        // Inflated without a parent so TitleViewSetter can attach it. Its clicks go to onClick
        // like the other buttons.
        View leftView = LayoutInflater.from(this).inflate(R.layout.view_back, null, false);
        leftView.setOnClickListener(this);

        TitleViewSetter.of(topBar)
                .setLeftView(leftView)
                .setText(getString(R.string.article_title))
                .setTextColor(R.color.common_top_title_text_color)
                .setBackgroundResId(R.color.common_bg_color)
                .bind();
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        articleContentWeb.getSettings().setDefaultTextEncodingName("UTF-8");

        articleContentWeb.getSettings().setJavaScriptEnabled(true);

        // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and goes to the
        // network only when nothing is cached.
        articleContentWeb.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Network images are held back during the load and released in onPageFinished, so the text
        // renders before images are fetched.
        articleContentWeb.getSettings().setBlockNetworkImage(true);

        articleContentWeb.getSettings().setAllowFileAccess(false);
        articleContentWeb.getSettings().setAllowFileAccessFromFileURLs(false);
        articleContentWeb.getSettings().setAllowUniversalAccessFromFileURLs(false);

        // Exposes a ContentListener to page scripts under the given name. Its methods are called
        // on a WebView background thread, which is why they post their work through handler.
        articleContentWeb.addJavascriptInterface(new ContentListener(), "WWTX");

        articleContentWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The presenter is notified first. Clearing the image block on the next line then
                // starts the image requests that were held back.
                presenter.onContentLoaded();
                articleContentWeb.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Load errors are only logged; the page state is not changed here.
                Log.e("ArticleWeb", "ERROR=" + errorCode + "-" + description + "   " + failingUrl);
            }
        });

        articleContentWeb.setWebChromeClient(new WebChromeClient() {


        });


    }

    private void playVideo(String url) {
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("video_url", url);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the topicSourceId from the launching intent on every resume, not only the first
        // one.
        UmengUtils.onArticleClick(this, getIntent().getStringExtra("topicSourceId"));
        // hideKeyboard only hides the soft keyboard. Every resume and stop closes it.
        hideKeyboard();
        // WebView.onResume is called by reflection. If the lookup or the call fails, the exception
        // is printed and the resume continues.
        try {
            Method m = articleContentWeb.getClass().getMethod("onResume");
            m.invoke(articleContentWeb, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        hideKeyboard();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topLeftView: {
                // Back first closes an open keyboard. Only a press made while the flag reads
                // closed finishes the activity.
                if (softKeyboardVisible) {
                    hideKeyboard();
                } else {
                    finish();
                }
                break;
            }
            case R.id.emptyView:
                presenter.reloadArticle();
                break;
            case R.id.inputBtn:
                presenter.startComment();
                break;
            case R.id.commentBtn:
                presenter.showComments();
                break;
            case R.id.zanBtn:
                presenter.likeArticle();
                break;
            case R.id.collectBtn:
                presenter.collectArticle();
                break;
            case R.id.shareBtn:
                presenter.showShareDialog();
                break;
            case R.id.cancelBtn:
                presenter.cancelComment();
                break;
            case R.id.finishBtn:

                // The draft is trimmed, so input made only of whitespace reaches the presenter as
                // an empty string.
                presenter.commentArticle(contentEdit.getText().toString().trim());
                break;
            case R.id.wxShareBtn:
                presenter.shareTo(IShare.Platform.WEIXIN);
                break;
            case R.id.pyShareBtn:
                presenter.shareTo(IShare.Platform.PENGYOU);
                break;
            case R.id.sinaShareBtn:
                presenter.shareTo(IShare.Platform.SINA);
                break;
            case R.id.commentLayout:
            case R.id.commentMore:
                presenter.showComments();
                break;
            case R.id.moreShareBtn:
                presenter.shareTo(IShare.Platform.MORE);
                break;

        }
    }

    @Override
    public void showImageViewer(int index, final String[] imgs) {
        Intent intent = new Intent(getActivity(), ImageViewerActivity.class);
        intent.putExtra("extra_position", index);
        intent.putExtra("extra_image_urls", imgs);
        startActivity(intent);
    }

    @Override
    public void openArticleComments(String key, String topicTitle) {
        Intent intent = new Intent(getActivity(), CommentActivity.class);
        intent.putExtra("topicSourceId", key);
        intent.putExtra("topicTitle", topicTitle);
        getActivity().startActivity(intent);
    }

    @Override
    public void setArticleContentVisible(boolean liked) {
        // true shows the WebView, and false removes it from layout with GONE.
        if (liked) {
            articleContentWeb.setVisibility(View.VISIBLE);
        } else {
            articleContentWeb.setVisibility(View.GONE);
        }
    }

    @Override
    public void setArticleEmptyVisible(boolean canComment) {
        // true switches to the empty/loading state, which hides the article, the comment-share
        // bar, the comments and the goods list. false hides only the loading view and shows the
        // article; the other sections stay hidden until their own setters run.
        if (canComment) {
            if (loadingView == null) {
                // inflate swaps the stub out of the hierarchy and works only once, so the result
                // is cached. Its clicks go to onClick.
                loadingView = (LoadingView) emptyViewStub.inflate();
                loadingView.setOnClickListener(this);
            } else {
                loadingView.setVisibility(View.VISIBLE);
            }
            articleContentWeb.setVisibility(View.GONE);
            commentShareLayout.setVisibility(View.GONE);
            commentRootView.setVisibility(View.GONE);
            goodsLayout.setVisibility(View.GONE);
        } else {
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            articleContentWeb.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void openGoodsDetail(String itemId) {
        Intent intent = new Intent(getActivity(), GoodsActivity.class);
        intent.putExtra("goods_id", itemId);
        getActivity().startActivity(intent);
    }

    @Override
    public void showShareDialog() {

        // Nothing is shown once the activity is finishing.
        if (null != getActivity() && !getActivity().isFinishing()) {
            if (shareDialog != null) {
                shareDialog.dismiss();
                shareDialog = null;
            }
            // The listener reads the shareDialog field when clicked, so it dismisses whichever
            // dialog is current at that moment.
            shareDialog = DialogUtils.showShareDialog(getActivity(), new ShareDialog.OnShareClickListener() {
                @Override
                public void onShare(IShare.Platform platform) {
                    presenter.shareArticle(platform);
                    shareDialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Mirrors onResume: WebView.onPause is called by reflection, and failures are printed
            // and ignored.
            Method m = articleContentWeb.getClass().getMethod("onPause");
            m.invoke(articleContentWeb, (Object[]) null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here releases the dialog's hold on the activity's window before the activity
        // goes away.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }

    }

    @Override
    public void openLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void setArticleCollected(boolean collected) {
        collectBtn.setSelected(collected);
    }

    @Override
    public void setArticleLiked(boolean liked) {
        zanBtn.setSelected(liked);
    }

    @Override
    public void setArticleCommentCountVisible(boolean likeEnabled) {
        if (likeEnabled) {
            commentCount.setVisibility(View.VISIBLE);
        } else {
            commentCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void setArticleShareVisible(boolean shareEnabled) {
        if (shareEnabled) {
            commentShareLayout.setVisibility(View.VISIBLE);
        } else {
            commentShareLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setArticleCommentCount(String likeCount) {
        commentCount.setText(likeCount);
    }

    @Override
    public void showInputLayout() {
        // Runs unless the input layout is already visible and the bottom bar already gone, so
        // repeated calls do not re-request focus.
        if (inputLayout.getVisibility() != View.VISIBLE || bottomBar.getVisibility() != View.GONE) {
            contentEdit.requestFocus();
            inputLayout.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideInputLayout() {
        // This is the reverse of showInputLayout and does nothing if the bottom bar is
        // already showing.
        if (inputLayout.getVisibility() != View.GONE || bottomBar.getVisibility() != View.VISIBLE) {
            inputLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showKeyboard() {
        // The input layout is made visible first, so the EditText is on screen when the keyboard
        // request arrives.
        showInputLayout();
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, as in
        // hideKeyboard.
        inputMethodManager.showSoftInput(contentEdit, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void hideKeyboard() {
        // Uses the EditText's window token. Flags 0 hide the keyboard however it was shown,
        // including with SHOW_FORCED.
        inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // While the bottom bar is hidden the listener is not registered, so the presenter receives
        // no keyboard events.
        if (!hidden) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!hidden) {
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        }
    }

    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Each layout pass posts a check 100 ms later, so the measurement sees the settled
            // layout. Several passes in a row each queue their own check.
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // In landscape the check can only clear a set flag and report hidden; it never
                    // reports shown.
                    if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (softKeyboardVisible) {
                            softKeyboardVisible = false;
                            presenter.onKeyboardHidden();
                        }
                    } else {
                        int[] location = new int[2];
                        rootView.getLocationOnScreen(location);
                        // the soft keyboard is treated as open when the visible area exceeds the laid-out content
                        if (screenHeight - location[1] > rootView.getHeight() + bottomBar.getHeight()) {
                            softKeyboardVisible = true;
                            presenter.onKeyboardShown();
                        } else {
                            softKeyboardVisible = false;
                            presenter.onKeyboardHidden();
                        }
                    }
                }
            }, 100);
        }
    };

    @Override
    public void clearInput() {
        // Empties the draft while the input layout keeps its current visibility.
        contentEdit.setText("");
    }

    @Override
    public void setArticleContent(String content) {
        // The HTML loads with the app's asset folder as its base URL, so relative references in
        // the content resolve against the bundled assets.
        articleContentWeb.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
    }

    @Override
    public void addArticleComment(String shareContent, String shareNickName, String shareDate, String shareAvatar) {

        // Each call appends one row. clearArticleComments clears the rows, so a reload that skips that
        // call duplicates them. When the avatar URL is empty, the image loader is not called.
        if (getActivity() != null) {
            View itemview = View.inflate(getActivity(), R.layout.item_article_comment, null);
            TextView commentNickname = (TextView) itemview.findViewById(R.id.commentNickname);
            TextView commentDate = (TextView) itemview.findViewById(R.id.commentDate);
            TextView commentContent = (TextView) itemview.findViewById(R.id.commentContent);
            ImageView commentAvatar = (ImageView) itemview.findViewById(R.id.avatarImg);

            if (!TextUtils.isEmpty(shareAvatar)) {
                // The avatar is requested at 200 by 200, with default_avatar as the placeholder.
                NetworkImageManager.getInstance().displayImage(shareAvatar, commentAvatar, R.mipmap.default_avatar, 200, 200);
            }
            commentNickname.setText(shareNickName);
            commentDate.setText(shareDate);
            // Comment text passes through EmojiUtils.parseEmoji, while the nickname and date are
            // set as given.
            commentContent.setText(EmojiUtils.parseEmoji(shareContent));
            commentLayout.addView(itemview);
        }
    }

    @Override
    public void setArticleCommentsVisible(boolean followed) {
        if (followed) {
            commentRootView.setVisibility(View.VISIBLE);
        } else {
            commentRootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setArticleGoodsVisible(boolean favorite) {
        if (favorite) {
            // Both the section root and the item row are toggled together.
            goodsRootView.setVisibility(View.VISIBLE);
            goodsLayout.setVisibility(View.VISIBLE);
        } else {
            goodsRootView.setVisibility(View.GONE);
            goodsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void addArticleGoods(final String goodsId, String goodsTitle, String picUrl) {
        if (getActivity() != null) {
            // Example: if dip2px returns 30 on a 1080-wide screen, size is (1080 - 90) / 3 = 330,
            // which becomes each goods image's height.
            int pading = DensityUtil.dip2px(getActivity(), 10.0F);
            int size = (screenWidth - pading * 3) / 3;
            View itemview = View.inflate(getActivity(), R.layout.item_article_goods, null);
            ImageView goodsImg = (ImageView) itemview.findViewById(R.id.goodsImg);
            TextView goodsName = (TextView) itemview.findViewById(R.id.goodsName);
            // picUrl is converted to an absolute URL before loading.
            NetworkImageManager.getInstance().loadImage(UrlUtils.toAbsoluteUrl(picUrl), goodsImg);
            goodsName.setText(goodsTitle);
            // A width of 0 with weight 1 splits the row evenly among the goods items, while the
            // image takes the fixed height size.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            itemview.setLayoutParams(params);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
            goodsImg.setLayoutParams(imageParams);
            // goodsId is captured per item, so each row opens its own goods entry.
            itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.openGoods(goodsId);
                }
            });
            goodsLayout.addView(itemview);
        }
    }

    @Override
    public void clearArticleGoods() {
        // addArticleGoods only appends, so without this call a reload would stack new items after
        // the old ones.
        goodsLayout.removeAllViews();
    }

    @Override
    public void clearArticleComments() {
        // This clears the comment rows added by addArticleComment.
        commentLayout.removeAllViews();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class sees each result first, then every result is passed to the presenter.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void confirmShareToSina() {

        DialogUtils.showConfirmDialogByRes(getActivity(), R.string.dialog_share_to_sina_title,
                R.string.dialog_share_to_sina_msg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only the confirm button calls shareToSina. The dialog is dismissed after
                        // that call.
                        presenter.shareToSina();
                        dialogInterface.dismiss();
                    }
                });

    }

    @Override
    public void showLoadingView() {
        // Inflates or re-shows the loading view first, which guarantees loadingView is non-null
        // for the next line.
        setArticleEmptyVisible(true);
        loadingView.setLoading(true);
    }

    @Override
    public void stopArticleLoading() {
        // loadingView is null until showLoadingView or setArticleEmptyVisible(true) has run, so
        // this must come after one of them.
        loadingView.setLoading(false);
    }

    @Override
    public void setArticleBottomBarHidden(boolean hidden) {
        // The flag is stored before the bar changes. It takes effect only at the next attach or
        // detach and does not touch a listener that is already registered.
        this.hidden = hidden;
        if (hidden) {
            bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Non-static, so it can reach the activity's handler, presenter and playVideo.
     */
    public class ContentListener {

        /**
         * 图片点击
         */
        @JavascriptInterface
        public void onImgClick(final String link) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (link != null && link.startsWith("http://")) {
                        presenter.openImage(link);
                    }
                }
            });
        }

        /**
         * 视频点击
         */
        @JavascriptInterface
        public void onVideoClick(final String url) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (url != null && url.startsWith("http://")) {
                        // This runnable already runs on the main thread through handler, so
                        // runOnUiThread runs playVideo at once instead of queueing it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                playVideo(url);
                            }
                        });
                    }
                }
            });
        }

    }

}
