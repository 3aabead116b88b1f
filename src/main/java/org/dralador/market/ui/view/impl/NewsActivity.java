/*
 * Hosts the news screen: a pager of news cubes, a category spinner, an article detail layer built
 * around a WebView, a bottom bar of comment, like, collect and share actions, and an inline
 * comment input. onCreate binds the layout, creates and attaches a NewsPresenter, and then wires
 * every view to adapters and listeners taken from that presenter. The presenter then drives the
 * screen back through the INewsView callbacks, for example setting content and header, toggling
 * layers, and opening other activities. A scroll listener moves the article header and top action
 * bar as the article scrolls. A global layout listener infers whether the soft keyboard is open
 * and swaps the bottom bar for the input layout to match.
 */
package org.dralador.market.ui.view.impl;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.dralador.market.R;
import org.dralador.market.support.image.ImageViewerActivity;
import org.dralador.market.support.utils.AssetsUtils;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.support.utils.DisplayUtil;
import org.dralador.market.ui.base.BaseFragmentActivity;
import org.dralador.market.ui.model.bean.SubArticle;
import org.dralador.market.ui.presenter.INewsPresenter;
import org.dralador.market.ui.presenter.impl.NewsPresenter;
import org.dralador.market.ui.view.INewsCubeView;
import org.dralador.market.ui.view.INewsView;
import org.dralador.market.ui.view.impl.widget.ShareDialog;
import org.dralador.market.ui.view.impl.widget.canstoppagingpager.CanStopPagingPager;
import org.dralador.market.ui.view.impl.widget.drawee.FixedSimpleDraweeView;
import org.dralador.market.ui.view.impl.widget.listenablescrollview.ListenableScrollView;

/**
 * The annotated view fields are package-visible so NewsActivity$$ViewBinder can assign them
 * directly.
 */
public class NewsActivity extends BaseFragmentActivity implements INewsView {

    private static String TAG = "NewsActivity";
    /**
     * Created and attached in onCreate before any setup call, because every setup method reads
     * adapters or listeners from it.
     */
    private INewsPresenter presenter;

    @BindView(R.id.rootView)View rootView;
    @BindView(R.id.contentLayer)View contentLayer;

    @BindView(R.id.contentTitle)ViewGroup contentTitleContainer;

    @BindView(R.id.content)WebView contentView;
    @BindView(R.id.thumb)FixedSimpleDraweeView thumbView;
    @BindView(R.id.articleTitle)TextView artTitleView;
    @BindView(R.id.titleContainer)View titleContainer;
    @BindView(R.id.createTime)TextView createTime;
    @BindView(R.id.spaceHolder)View spaceHolder;
    @BindView(R.id.scroller)ListenableScrollView scroller;
    @BindView(R.id.webContainer)View contentContainer;
    @BindView(R.id.readingGuideContainer)View readingGuideContainer;
    @BindView(R.id.readingGuide)TextView readingGuideView;

    @BindView(R.id.bottomBar)LinearLayout bottomBar;
    @BindView(R.id.inputBtn)TextView inputBtn;
    @BindView(R.id.commentBtn)ImageView commentBtn;
    @BindView(R.id.commentCount)TextView commentCount;
    @BindView(R.id.zanBtn)ImageView zanBtn;
    @BindView(R.id.collectBtn)ImageView collectBtn;
    @BindView(R.id.shareBtn)ImageView shareBtn;

    @BindView(R.id.inputLayout)RelativeLayout inputLayout;
    @BindView(R.id.contentEdit)EditText contentEdit;
    @BindView(R.id.finishBtn)TextView finishBtn;
    @BindView(R.id.cancelBtn)TextView cancelBtn;

    @BindView(R.id.topAction)ViewGroup topAction;
    @BindView(R.id.contentBackView)View contentBack;

    @BindView(R.id.newsPager)CanStopPagingPager newsPager;
    @BindView(R.id.backView)View backView;
    @BindView(R.id.catSpinner)Spinner catSpinner;
    @BindView(R.id.listLayer)View listLayer;
    @BindView(R.id.title)View titleView;
    @BindView(R.id.curtain)View curtain;

    /**
     * At most one share dialog is kept: a new one replaces and dismisses the old one, and
     * onDestroy dismisses whatever remains.
     */
    private ShareDialog shareDialog;
    private InputMethodManager inputMethodManager;
    /**
     * Written by the delayed check in globalLayoutListener and read there in landscape to decide
     * whether the input layout must be hidden.
     */
    boolean keyboardVisible = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must precede the setup calls below, since they use the bound view fields.
        // The base class is assumed to bind them once the content is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        presenter = new NewsPresenter();
        // Attaching first lets the presenter call back into this view during setupPager, which
        // already triggers refreshNews.
        presenter.attachView(this);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        setupPager();
        setupBackView();
        setupSpinner();
        setupWebView();
        setupActions();
        // Saved presenter state is restored only after all views are wired, so the restored
        // selection can be applied to them. showTabs runs in both the fresh and the restored case.
        if(savedInstanceState != null) {
            presenter.restoreState(savedInstanceState);
        }
        presenter.showTabs();
    }

    private void setupSpinner() {
        catSpinner.setAdapter(presenter.getCategoryAdapter());
        catSpinner.setOnItemSelectedListener(presenter.getCategorySelectedListener());
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings settings = contentView.getSettings();
        // Article HTML is loaded as a UTF-8 string in setNewsContent. Cached data is used whenever
        // present, even if it is stale.
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // The presenter's JavaScript interface object is exposed to page scripts under the name
        // WWTX. This only works because JavaScript is enabled two lines above.
        contentView.addJavascriptInterface(presenter.getContentJsi(), "WWTX");
        contentView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                Log.e(TAG, "onPageFinished");
                // Each newly loaded article starts at the top of the outer scroller rather than at
                // the previous article's offset.
                scroller.scrollTo(0, 0);
            }
        });
        // The header is given half the screen width as its height. For example, a 1080 px wide
        // screen gives a 540 px header.
        final int screenWidth = DisplayUtil.getScreenWidth(getActivity());
        final int titleViewHeight = screenWidth / 2;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentTitleContainer.getLayoutParams();
        layoutParams.height = titleViewHeight;
        contentTitleContainer.setLayoutParams(layoutParams);

        // spaceHolder gets the same height as the header, reserving room under it so the scrolled
        // content starts below the header.
        ViewGroup.LayoutParams layoutParams_ = spaceHolder.getLayoutParams();
        layoutParams_.height = titleViewHeight;
        spaceHolder.setLayoutParams(layoutParams_);

        // Slides the article header and the top action bar along with the scroll position
        scroller.setOnScrollListener(new ListenableScrollView.IOnScrollListener() {
            @Override
            public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
                // Read on every scroll event, so a change in the reading guide's height is picked
                // up. Example: guide 100 px with header 540 px gives outOfTitleOffset 640.
                final int offset = readingGuideContainer.getHeight();
                final int outOfTitleOffset = offset + titleViewHeight;

                // Using the numbers above: top 50 keeps the header at margin 0; top 300 sets
                // margin -200 so the header slides up with the content; top 700 or more hides the
                // header.
                if(top >= offset) {
                    if(top < outOfTitleOffset) {
                        setTitleMargin(-top + offset);
                        contentTitleContainer.setVisibility(View.VISIBLE);
                    } else {
                        contentTitleContainer.setVisibility(View.GONE);
                    }
                } else {
                    contentTitleContainer.setVisibility(View.VISIBLE);
                    setTitleMargin(0);
                }

                final int actionHeight = getResources().getDimensionPixelSize(R.dimen.title_view_height);

                // This visibility choice is always overridden by the block below, which sets
                // topAction visibility again on every event.
                if(outOfTitleOffset > 0) {
                    topAction.setVisibility(View.VISIBLE);
                } else {
                    topAction.setVisibility(View.GONE);
                }

                 // The top action bar appears only once the header has fully scrolled past. It
                 // then slides down from above by a negative margin until it is fully shown.
                 if(top >= (titleViewHeight + offset)) {
                     topAction.setVisibility(View.VISIBLE);
                     if(top > outOfTitleOffset + actionHeight) {
                         setTopActionMargin(0);
                     } else {
                         // Example with actionHeight 150: top 700 gives margin 700-640-150 = -90,
                         // so 60 px of the bar is visible; beyond top 790 the margin stays 0.
                         setTopActionMargin(top - outOfTitleOffset - actionHeight);
                     }
                 } else {
                     topAction.setVisibility(View.GONE);
                 }

            }
        });
        // Tapping the header and tapping the back view share one presenter listener.
        contentTitleContainer.setOnClickListener(presenter.getContentBackClickListener());
        contentBack.setOnClickListener(presenter.getContentBackClickListener());
    }

    private void setupActions() {
        commentBtn.setOnClickListener(presenter.getCommentClickListener());
        inputBtn.setOnClickListener(presenter.getInputClickListener());
        shareBtn.setOnClickListener(presenter.getShareClickListener());
        collectBtn.setOnClickListener(presenter.getCollectClickListener());
        zanBtn.setOnClickListener(presenter.getSupportClickListener());

        finishBtn.setOnClickListener(presenter.getSubmitClickListener());
        cancelBtn.setOnClickListener(presenter.getCancelClickListener());

        // Registered once here and removed in onDestroy. It fires on every layout pass of the
        // window.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * Needs the header's parent to be a RelativeLayout, otherwise the cast throws. Only the top
     * margin is set; the other margins are reset to 0.
     */
    private void setTitleMargin(int marginTop) {
        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) contentTitleContainer.getLayoutParams();
        lp.setMargins(0, marginTop, 0, 0);
        contentTitleContainer.setLayoutParams(lp);
    }

    /**
     * Same contract as setTitleMargin, applied to topAction. Negative values push the bar above
     * its resting position.
     */
    private void setTopActionMargin(int marginTop) {
        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) topAction.getLayoutParams();
        lp.setMargins(0, marginTop, 0, 0);
        topAction.setLayoutParams(lp);
    }

    // Guesses whether the soft keyboard is shown from the space left below the root view
    final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The screen height is captured at layout time. The rest of the check waits
                    // 100 ms on rootView's message queue, so it reads the positions after that
                    // delay.
                    final int screenHeight = DisplayUtil.getScreenHeight(NewsActivity.this);
                    rootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                    // By the time the delayed task runs the activity may be torn down, so a null
                    // context ends the check.
                    Context ctx = getContext();
                    if(ctx == null) return;
                    // In landscape the keyboard is never inferred; only an input layout already
                    // flagged as open is closed.
                    if (ctx.getResources().getConfiguration().orientation
                            == Configuration.ORIENTATION_LANDSCAPE) {
                        if (keyboardVisible) {
                            keyboardVisible = false;
                            hideInputLayout();
                        }
                    } else {
                        int[] location = new int[2];
                        rootView.getLocationOnScreen(location);

                        // This is the space from the root view's top edge to the screen bottom.
                        final int distance = (screenHeight - location[1]);

                        // The keyboard is treated as open when this space exceeds the root's
                        // height plus the bottom bar's height. Example: screen 1920, root at y 0
                        // with height 1000 (shrunk by the keyboard) and bar 120 gives 1920 > 1120,
                        // so it is open. With root height 1800 the space 1920 is not greater than
                        // 1920, so it is closed.
                        if(distance > (rootView.getHeight() + bottomBar.getHeight())) {
                            keyboardVisible = true;
                            showInputLayout();
                        } else {
                            keyboardVisible = false;
                            hideInputLayout();
                        }
                    }
                        }
                    }, 100);
                }
            };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Guarded because saving can in principle happen before onCreate has assigned the
        // presenter.
        if(presenter != null) presenter.saveState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Categories are reloaded on every resume, not only on first start.
        presenter.loadCategories();
        // WebView.onResume is called reflectively
        try {
            // If the lookup or the call fails, the exception is only printed and resuming
            // continues.
            contentView.getClass().getMethod("onResume").invoke(contentView, (Object[])null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // WebView.onPause is called reflectively
        try {
            // Like in onResume, a failure is printed and ignored, so onPause always completes.
            contentView.getClass().getMethod("onPause").invoke(contentView, (Object[])null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    private void setupBackView() {
        backView.setOnClickListener(presenter.getBackClickListener());
    }

    private void setupPager() {
        // The pager adapter and page listener come from the presenter, which therefore owns the
        // list of pages. refreshNews then fills it.
        newsPager.setAdapter(presenter.getPagerAdapter());
        newsPager.addOnPageChangeListener(presenter.getPageChangeListener());
        newsPager.setPageTransformer(true, new CubeOutTransformer());
        presenter.refreshNews();
    }

    @Override
    public void selectNewsCategory(int index) {
        catSpinner.setSelection(index);
    }

    @Override
    public void setNewsPage(int position) {
        newsPager.setCurrentItem(position);
    }

    /**
     * Does nothing. Refreshing after the list is hidden goes through presenter.refreshNews in
     * setNewsListVisible.
     */
    @Override
    public void refreshNews() {

    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return this;
    }

    @Override
    public void closeNews() {
        finish();
    }

    @Override
    public void setNewsListVisible(boolean visible) {
        if(visible) {
            listLayer.setVisibility(View.VISIBLE);
        } else {
            listLayer.setVisibility(View.GONE);
            // Hiding the list layer also asks the presenter to refresh the news pages. Showing it
            // does not.
            presenter.refreshNews();
        }
    }

    @Override
    public void setNewsContent(String formatContent) {
        String templateHtml;
        try {
            templateHtml = AssetsUtils.readAssetFile(getContext(), "article.html");
            // Replaces everything between the first <body> and the last </body> of the asset
            // template, case-insensitively and across lines, with the article markup.
            // quoteReplacement keeps any $ or \ in the content literal; for example, a price of
            // "$5" would otherwise be read as a group reference.
            String html = templateHtml.replaceAll("(?is)(?<=<body>).*(?=</body>)",java.util.regex.Matcher.quoteReplacement(formatContent));
            // The asset base URL makes relative links in the template resolve against the app's
            // assets. If the template cannot be read, the exception is printed and the WebView
            // keeps its previous page.
            contentView.loadDataWithBaseURL("file:///android_asset/",html, "text/html","utf-8", null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setNewsHeader(boolean hasThumb, String thumbUrl, String title,
                                 String createTime, String sourceName, String colorValue) {
        // Removing and re-adding a child moves it to the end of the container, where it is drawn
        // above its siblings. With a thumbnail the image ends up on top; without one the text
        // title block does.
        if(hasThumb) {
            contentTitleContainer.removeView(thumbView);
            contentTitleContainer.addView(thumbView);
        } else {
            contentTitleContainer.removeView(titleContainer);
            contentTitleContainer.addView(titleContainer);
        }
        artTitleView.setText(title);
        // The thumbnail URI is set even when hasThumb is false; Uri.parse throws on a null
        // thumbUrl.
        Uri uri = Uri.parse(thumbUrl);
        thumbView.setImageURI(uri);
        this.createTime.setText(createTime);
        readingGuideView.setText(sourceName);
        // colorValue is expected without a leading #, for example "3366CC". Color.parseColor
        // throws IllegalArgumentException on any value it cannot parse.
        contentTitleContainer.setBackgroundColor(Color.parseColor("#" + colorValue));
    }

    @Override
    public void resetCurrentCube() {
        int pos = newsPager.getCurrentItem();
        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Looks up the pager's current fragment by a tag built from the pager id and the current
        // position.
        Fragment item = supportFragmentManager.findFragmentByTag(
                "android:switcher:" + newsPager.getId() + ":" + pos);
        // If no fragment carries that tag, nothing is reset. A fragment that is found must
        // implement INewsCubeView, otherwise the cast throws.
        if(item != null) {
            INewsCubeView newsCubeView = (INewsCubeView) item;
            newsCubeView.releaseCubes();
            newsCubeView.setScrollEnabled(true);
        }
    }

    @Override
    public void showShareDialog() {
        // No dialog is shown while the activity is finishing. An existing dialog is dismissed
        // first so only one is ever open.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (shareDialog != null) {
                shareDialog.dismiss();
                shareDialog = null;
            }
            shareDialog = DialogUtils.showShareDialog(getActivity(), presenter.getShareListener());
        }
    }

    @Override
    public void dismissShareDialog() {
        // The reference is kept after dismissing. showShareDialog and onDestroy dismiss it again
        // and clear it.
        if (shareDialog != null) shareDialog.dismiss();
    }

    @Override
    public void setNewsArticle(boolean positive,SubArticle subArticle) {
        // The presenter's article is updated before it is asked to load, so the load uses the new
        // sub-article.
        presenter.updateSubArticle(positive,subArticle);
        presenter.loadArticle();
    }

    @Override
    public void openVideo(String url) {
        Intent intent = new Intent(getActivity(),VideoPlayActivity.class);
        intent.putExtra("video_url",url);
        startActivity(intent);
    }

    @Override
    public void openNewsComments(String topicSourceId,String topicTitle) {
        final Intent intent = new Intent(getActivity(), CommentActivity.class);
        intent.putExtra("topicSourceId",topicSourceId);
        intent.putExtra("topicTitle",topicTitle);
        getActivity().startActivity(intent);
    }

    @Override
    public void hideKeyboard() {
        hideInputLayout();
        inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
    }

    @Override
    public void showKeyboard() {
        showInputLayout();
        inputMethodManager.showSoftInput(contentEdit, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public String getCommentContent() {
        // Leading and trailing whitespace is dropped, so input made only of spaces comes back as
        // an empty string.
        return contentEdit.getText().toString().trim();
    }

    @Override
    public void clearInput() {
        contentEdit.setText("");
    }

    @Override
    public void openLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void showImageViewer(int index, String[] imageUrls) {
        final Intent intent = new Intent(getActivity(), ImageViewerActivity.class);
        intent.putExtra("extra_position", index);
        intent.putExtra("extra_image_urls", imageUrls);
        startActivity(intent);
    }

    @Override
    public void setNewsCommentCountVisible(boolean visible) {
        if(visible) {
            commentCount.setVisibility(View.VISIBLE);
        } else {
            commentCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNewsCommentCount(String text) {
        commentCount.setText(text);
    }

    @Override
    public void setNewsCollected(boolean selected) {
        collectBtn.setSelected(selected);
    }

    @Override
    public void setNewsPraised(boolean selected) {
        zanBtn.setSelected(selected);
    }

    private void showInputLayout() {
        // Returns early when the input layout is already shown, so the repeated calls made from
        // the layout listener change nothing.
        if(inputLayout.getVisibility() == View.VISIBLE && bottomBar.getVisibility() == View.GONE) {
            return;
        }
        contentEdit.requestFocus();
        inputLayout.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.GONE);
    }

    private void hideInputLayout() {
        // The mirror of showInputLayout: returns early when the bottom bar is already back.
        if(inputLayout.getVisibility() == View.GONE && bottomBar.getVisibility() == View.VISIBLE) {
            return;
        }
        inputLayout.setVisibility(View.GONE);
        bottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same listener instance added in setupActions. A delayed check already queued
        // may still run and then sees a null context.
        rootView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    @Override
    public void setNewsTitleCollapsed(final boolean isCollapse) {
        Log.e(TAG, "animTitle" + isCollapse);
        // The title view slides by its own dimension height: up to a top margin of -titleHeight to
        // collapse, back to 0 to expand.
        final int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_view_height);
        final ValueAnimator animator;
        // Each call builds and starts a new animator. A call made mid-animation does not stop the
        // earlier one, and both write the margin.
        if (isCollapse) {
            animator = ValueAnimator.ofInt(0, -titleHeight);
        } else {
            animator = ValueAnimator.ofInt(-titleHeight, 0);
        }
        animator.setDuration(500);
        // Requires titleView's parent to be a LinearLayout, otherwise the cast throws on the first
        // frame.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final int topMargin = (int) animation.getAnimatedValue();
                final LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) titleView.getLayoutParams();
                layoutParams.topMargin = topMargin;
                titleView.setLayoutParams(layoutParams);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Collapsing removes the curtain at the start, while expanding shows it only at
                // the end, so the curtain is never visible while the title is moving.
                if (isCollapse) curtain.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Paging between cubes is locked while the title is collapsed and unlocked again
                // after it expands.
                if (isCollapse) {
                    newsPager.setPagingEnable(false);
                } else {
                    newsPager.setPagingEnable(true);
                    curtain.setVisibility(View.VISIBLE);
                    // On expand the WebView is given an empty URL.
                    contentView.loadUrl("");
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }
}
