/*
 * Pages through the logged-in user's collected articles. Every load goes through loadArticles,
 * which sends no request when logged out; otherwise it fetches one page, clearing the list first
 * for page 1 and appending to it for any other page. loadCollects, loadMore and reloadCollects
 * share currentPage, isLastPage and isLoading to number and gate requests. deleteCollect asks for
 * confirmation in a dialog and then calls collectArticle, whose zero code reloads page 1 and sets
 * RESULT_OK.
 */
package org.dralador.market.ui.presenter.impl;

import android.app.Activity;
import android.content.DialogInterface;

import cn.lanveza.data.request.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.ArticleCollect;
import org.dralador.market.ui.model.bean.ArticleCollectData;
import org.dralador.market.ui.model.bean.SupportOrCollectData;
import org.dralador.market.ui.model.request.ArticleCollectListRequestBuilder;
import org.dralador.market.ui.model.request.ArticleCollectRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IArticleCollectPresenter;
import org.dralador.market.ui.presenter.adapter.ArticleCollectListAdapter;
import org.dralador.market.ui.view.IArticleCollectView;

public class ArticleCollectPresenter extends Presenter<IArticleCollectView> implements IArticleCollectPresenter<IArticleCollectView> {

	private boolean isLastPage = false;
	private boolean isLoading = false;
	/**
	 * Last page number that returned items, or 1 after a refresh; loadMore asks for the one after
	 * it.
	 */
	private int currentPage = 1;
	private ArticleCollectListAdapter adapter;
	private List<ArticleCollect> articles = new ArrayList<>();

	@Override
	public void attachView(IArticleCollectView view) {
		super.attachView(view);
		adapter = new ArticleCollectListAdapter(articles);
		view.setArticleCollectAdapter(adapter);

		view.showLoadingView();
		loadArticles(currentPage);
	}

	private void loadArticles(final int page) {
		// When logged out no request is sent and isLoading stays false; the view only drops its
		// loading indicators over the current list.
		if (!LocalStorage.isLogin(view.getActivity())) {
			adapter.notifyDataSetChanged();
			view.hideLoadingView();
			view.hideProgressDialog();
		} else {
			isLoading = true;
			String uid = LocalStorage.getUid(view.getActivity());
			new ArticleCollectListRequestBuilder(uid, page).build().execute(ArticleCollectData.class, new RequestCallback<ArticleCollectData>() {
				@Override
				public void onSuccess(ArticleCollectData result, String json, String cookie, boolean isLocal) {
					if (result != null) {
						if (page == 1) {
							articles.clear();
						}

						// Example: with currentPage 2, loadMore requests page 3. Items there make
						// currentPage 3, while an empty page leaves it at 2 and sets isLastPage,
						// so loadMore stops until a later non-empty page clears it.
						if (!result.getData().isEmpty()) {
							currentPage = page;
							isLastPage = false;
						} else {
							isLastPage = true;
						}
						articles.addAll(result.getData());
					}

					adapter.notifyDataSetChanged();
					view.onLoadComplete();
					view.hideLoadingView();
					view.hideProgressDialog();
					view.showArticleCollectEmpty();

					// Reset on both success and error so loadCollects and loadMore are not
					// blocked for good.
					isLoading = false;
				}

				@Override
				public void onError(Exception error, String json, boolean isLocal) {
					adapter.notifyDataSetChanged();
					view.onLoadComplete();
					view.hideLoadingView();
					view.hideProgressDialog();
					view.showArticleCollectEmpty();

					isLoading = false;
				}
			});
		}
	}

	public void collectArticle(String articleId) {
		view.showProgressDialog(null);

		String uid = LocalStorage.getUid(view.getActivity());
		new ArticleCollectRequestBuilder(articleId, uid).build().execute(SupportOrCollectData.class, new RequestCallback<SupportOrCollectData>() {
			@Override
			public void onSuccess(SupportOrCollectData result, String json, String cookie, boolean isLocal) {
				// A code of 0 takes the success path; the progress dialog stays up here because
				// the page-1 reload hides it when it finishes.
				if (result.getCode() == 0) {
					currentPage = 1;
					loadArticles(currentPage);

					view.getActivity().setResult(Activity.RESULT_OK);
					view.showTips(result.getInfo(), true);
				} else {
					view.showTips(result.getInfo(), false);
					view.hideProgressDialog();
				}
			}

			@Override
			public void onError(Exception error, String json, boolean isLocal) {
				view.hideProgressDialog();
			}
		});

	}

	@Override
	public void loadCollects() {
		// Ignored while a page request is in flight, so a refresh cannot overlap a running load.
		if(isLoading)
		{
			return;
		}

		currentPage = 1;
		view.showProgressDialog(null);
		loadArticles(currentPage);
	}

	@Override
	public void loadMore() {
		if(isLoading)
		{
			return;
		}
		if (isLastPage) {
			// With 9 or fewer items the end of the list is reached silently; the tip appears only
			// for longer lists.
			if (articles.size() > 9) {
				view.showTips(view.getActivity().getString(R.string.tips_last_page));
			}
		} else {
			loadArticles(currentPage + 1);
		}
	}

	@Override
	public void openCollect(int position) {
		if (position >= 0 && position < articles.size()) {
			view.openArticle(articles.get(position).getArticle_id());
		}
	}

	@Override
	public void deleteCollect(final int position) {
		if (position >= 0 && position < articles.size()) {
			DialogUtils.showConfirmDialogByRes(view.getActivity(), R.string.dialog_collect_title, R.string.dialog_article_collect_msg,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							// The item is read when the dialog is confirmed, using the position
							// given when it was opened.
							collectArticle(articles.get(position).getArticle_id());
							dialogInterface.dismiss();
						}
					});
		}
	}

	@Override
	public void reloadCollects() {
		// Requests currentPage again rather than resetting to page 1 as loadCollects does.
		view.showLoadingView();
		loadArticles(currentPage);
	}

}
