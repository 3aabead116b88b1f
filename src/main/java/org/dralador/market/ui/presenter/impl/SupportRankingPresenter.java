/*
 * Loads the "all" support ranking page by page into rankingList, which SupportRankingAdapter
 * shares in place from attachView onward. loadRanking() and refreshRanking request page 1, which
 * clears the list; loadMoreRanking requests the next page and appends it. Tapping an entry opens
 * its user's page.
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
import org.dralador.market.ui.presenter.ISupportRankingPresenter;
import org.dralador.market.ui.presenter.adapter.SupportRankingAdapter;
import org.dralador.market.ui.view.ISupportRankingView;

public class SupportRankingPresenter extends Presenter<ISupportRankingView>
        implements ISupportRankingPresenter<ISupportRankingView>,
        SupportRankingAdapter.OnTagRankingListener {

    SupportRankingAdapter adapter;
    List<RankingData> rankingList;
    /**
     * Last page that returned entries; it starts at 1.
     */
    int page = 1;

    public SupportRankingPresenter() {
        rankingList = new ArrayList<>();
    }

    @Override
    public void attachView(ISupportRankingView view) {
        super.attachView(view);
        adapter = new SupportRankingAdapter(rankingList);
        adapter.setListener(this);
        view.setAdapter(adapter);

        view.showLoadingView();
        loadRanking(1);
    }

    private void loadRanking(final int page) {
        IRequest request = new RankingRequestBuilder("all", page).build();
        request.execute(Ranking.class, new RequestCallback<Ranking>() {
            @Override
            public void onSuccess(Ranking result, String json, String cookie, boolean isLocal) {
                // A non-zero code leaves the list unchanged, but the refresh indicator and loading
                // view are still stopped.
                if(result.getCode() == 0) {
                    if (page == 1) {
                        rankingList.clear();
                    }
                    //有数据时保存当前请求页
                    if (!result.getData().isEmpty()) {
                        SupportRankingPresenter.this.page = page;
                    }
                    rankingList.addAll(result.getData());
                }

                view.stopRefreshing();
                view.hideLoadingView();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Exception error, String json, boolean isLocal) {
                adapter.notifyDataSetChanged();
                view.stopRefreshing();
                view.hideLoadingView();
            }
        });
    }

    @Override
    public void loadRanking() {
        view.showLoadingView();
        loadRanking(1);
    }

    @Override
    public void loadMoreRanking() {
        // For example, with page = 2 this requests 3. If page 3 is empty, page stays 2, so the
        // next call asks for 3 again.
        loadRanking(page + 1);
    }

    @Override
    public void refreshRanking() {
        loadRanking(1);
    }

    @Override
    public void onRankingClick(RankingData data) {
        // Entries without a user are ignored on click.
        if(data.getUser() != null) {
            view.openUserPage(data.getUser().getUser_id());
        }
    }
}
