/*
 * Loads a paged ranking list into a list the adapter was built around, so the adapter sees
 * in-place changes after notifyDataSetChanged. attachView wires the adapter, shows the loading
 * view and requests page 1. Refresh and reload request page 1 again, and load-more asks for the
 * page after the last one that returned data. Selecting a row opens that user's page.
 */
package org.dralador.market.ui.presenter.impl;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.v2.Ranking;
import org.dralador.market.ui.model.bean.v2.RankingData;
import org.dralador.market.ui.model.request.v2.RankingRequestBuilder;
import org.dralador.market.ui.presenter.ITagRankingPresenter;
import org.dralador.market.ui.presenter.adapter.TagRankingAdapter;
import org.dralador.market.ui.view.ITagRankingView;

public class TagRankingPresenter extends Presenter<ITagRankingView> implements ITagRankingPresenter<ITagRankingView>, TagRankingAdapter.OnTagRankingListener {

    TagRankingAdapter adapter;
    /**
     * Handed to the adapter once in attachView. It is cleared and appended to but never replaced,
     * so the adapter's reference stays valid.
     */
    List<RankingData> rankingList = new ArrayList<>();
    /**
     * Last page that returned a non-empty result. After pages 1 and 2 have loaded and page 3 comes
     * back empty, it stays 2, so the next load-more requests page 3 again.
     */
    int currentPage = 1;

    @Override
    public void attachView(ITagRankingView view) {
        super.attachView(view);
        adapter = new TagRankingAdapter(rankingList);
        adapter.setRankingListener(this);
        view.setAdapter(adapter);
        view.showLoadingView();
        loadPage(1);
    }

    private void loadPage(final int page) {
        IRequest request = new RankingRequestBuilder("", page).build();
        request.execute(Ranking.class, new RequestCallback<Ranking>() {
            @Override
            public void onSuccess(Ranking result, String originString, String statusCode, boolean isCache) {
                if (result.getCode() == 0) {
                    // Page 1 replaces the list contents, and later pages append.
                    if (page == 1){
                        rankingList.clear();
                    }
                    if (!result.getData().isEmpty()){
                        currentPage = page;
                    }
                    rankingList.addAll(result.getData());
                }
                // The refresh and loading indicators are stopped whether or not the code was 0.
                attachedView.stopRefreshing();
                attachedView.hideLoadingView();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Exception error, String error1, boolean isCache) {
                adapter.notifyDataSetChanged();
                attachedView.stopRefreshing();
                attachedView.hideLoadingView();
            }
        });
    }

    @Override
    public void loadRanking() {
        attachedView.showLoadingView();
        loadPage(1);
    }

    @Override
    public void loadMoreRanking() {
        loadPage(currentPage + 1);
    }

    @Override
    public void refreshRanking() {
        loadPage(1);
    }

    @Override
    public void onRankingSelected(RankingData data) {
        attachedView.openUserPage(data.getUser_id());
    }
}
