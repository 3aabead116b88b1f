/*
 * Shows a forum in a WebView with back, forward, refresh, stop and home buttons above a grid index
 * list, and hands the behaviour to a ForumPresenter. onCreate creates the presenter and attaches
 * this view before the setup methods run, because each of them asks the presenter for a listener,
 * a WebView client, the span lookup or the adapter. The presenter then drives the screen through
 * the IForumView methods, such as loading a URL, showing progress, enabling buttons, running an
 * action or hiding the index. onResume asks the presenter to reload the forum every time the
 * activity comes to the front.
 */
package org.dralador.market.ui.view.impl;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseActivity;
import org.dralador.market.ui.presenter.IForumPresenter;
import org.dralador.market.ui.presenter.impl.ForumPresenter;
import org.dralador.market.ui.utils.TitleViewSetter;
import org.dralador.market.ui.view.IForumView;

public class ForumActivity extends BaseActivity implements IForumView {

  private static final String TAG = "ForumActivity";
  /**
   * These equal the case labels in performForumAction and setForumActionEnabled, so the same ids name
   * both the button and the action.
   */
  public static final int goBackId = R.id.goBack;
  public static final int goForwardId = R.id.goForward;
  public static final int refreshId = R.id.refresh;
  public static final int stopId = R.id.stop;
  public static final int homeId = R.id.home;

  /**
   * These fields are package-private so the binder in the same package can assign and clear them;
   * they are null until bound.
   */
  @BindView(R.id.webProgress) ProgressBar webProgress;
  @BindView(R.id.forumView) WebView forumView;
  @BindView(R.id.goBack) View goBackView;
  @BindView(R.id.goForward) View goForward;
  @BindView(R.id.refresh) View refresh;
  @BindView(R.id.stop) View stop;
  @BindView(R.id.home) View home;
  @BindView(R.id.forumIndex) RecyclerView indexRecyclerView;
  @BindView(R.id.titleView) ViewGroup titleView;

  private IForumPresenter presenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_forum);

    presenter = new ForumPresenter();
    presenter.attachView(this);

    setupWebView();
    setupTitleBar();
    setupNavListeners();
    setupIndexList();
  }

  private void setupTitleBar() {
    // The title's left view is inflated with no parent and not attached, then handed to
    // TitleViewSetter to place; its click goes to the presenter's back listener.
    View leftView =
        LayoutInflater.from(getActivity()).inflate(R.layout.view_back, null, false);
    leftView.setOnClickListener(presenter.getBackClickListener());
    TitleViewSetter.of(titleView)
        .setLeftView(leftView)
        .setBackgroundResId(R.color.goods_title_bg_color)
        .bind();
  }

  private void setupWebView() {
    forumView.setWebViewClient(presenter.getWebViewClient());
    forumView.setWebChromeClient(presenter.getWebChromeClient());
  }

  private void setupNavListeners() {
    // Each navigation button gets the listener from getNavClickListener. The button ids equal the
    // action values that performForumAction and setForumActionEnabled switch on.
    goBackView.setOnClickListener(presenter.getNavClickListener());
    goForward.setOnClickListener(presenter.getNavClickListener());
    refresh.setOnClickListener(presenter.getNavClickListener());
    stop.setOnClickListener(presenter.getNavClickListener());
    home.setOnClickListener(presenter.getNavClickListener());
  }

  private void setupIndexList() {
    // The index grid has three columns, and the presenter's span lookup decides how many of the
    // three each item takes.
    GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
    layoutManager.setSpanSizeLookup(presenter.getSpanSizeLookup());
    indexRecyclerView.setLayoutManager(layoutManager);

    indexRecyclerView.setAdapter(presenter.getForumIndexAdapter());
  }

  /**
   * The presenter's action id selects which button to enable or disable; an id outside the listed
   * cases does nothing.
   */
  @Override public void setForumActionEnabled(int action, boolean isEnable) {
    switch (action) {
      case R.id.home:
        refresh.setEnabled(isEnable);
        break;
      case R.id.goBack:
        goBackView.setEnabled(isEnable);
        break;
      case R.id.goForward:
        goForward.setEnabled(isEnable);
        break;
      case R.id.refresh:
        refresh.setEnabled(isEnable);
        break;
      case R.id.stop:
        stop.setEnabled(isEnable);
        break;
      default:
        break;
    }
  }

  /**
   * home only shows the index list, while the other actions drive the WebView's history and
   * loading. An id outside the listed cases is ignored.
   */
  @Override public void performForumAction(int action) {
    switch (action) {
      case R.id.home:
        setForumIndexVisible(true);
        break;
      case R.id.goBack:
        forumView.goBack();
        break;
      case R.id.goForward:
        forumView.goForward();
        break;
      case R.id.refresh:
        forumView.reload();
        break;
      case R.id.stop:
        forumView.stopLoading();
        break;
      default:
        break;
    }
  }

  /**
   * GONE rather than INVISIBLE, so the hidden index takes no layout space.
   */
  @Override public void setForumIndexVisible(boolean isVisible) {
    if (isVisible) {
      indexRecyclerView.setVisibility(View.VISIBLE);
    } else {
      indexRecyclerView.setVisibility(View.GONE);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // The reload runs on every resume, including the first one after onCreate.
    presenter.reloadForum();
  }

  @Override public void loadForumUrl(String url) {
    forumView.loadUrl(url);
  }

  @Override public void setForumProgress(int progress) {
    // The value is passed straight to the bar, whose default maximum is 100.
    webProgress.setProgress(progress);
  }

  @Override public void finishPage() {
    finish();
  }
}
