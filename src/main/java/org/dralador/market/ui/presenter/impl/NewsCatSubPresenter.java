/*
 * Loads a category's article list page by page and serves it to two adapters and a set of click,
 * scroll and refresh listeners. The category comes from an optional "tag" entry in the view's
 * arguments. setBannerVisible, which loadMore and the pull-to-refresh listener also call, fetches
 * page 1 and replaces the shared items list. loadPage fetches the page after currentPage and
 * appends it; the scroll listener calls it when scrolling stops at the last item after a downward
 * scroll. attachView must run before any other call, because it creates the list and adapters that
 * every callback uses.
 */
package org.dralador.market.ui.presenter.impl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.lanveza.data.request.RequestCallback;
import cn.lanveza.pulltorefresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.support.utils.AdLinkParser;
import org.dralador.market.support.utils.UmengUtils;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.ArticleHomeItem;
import org.dralador.market.ui.model.bean.ArticleList;
import org.dralador.market.ui.model.bean.Banner;
import org.dralador.market.ui.model.bean.SubRecommend;
import org.dralador.market.ui.model.bean.SubSpecial;
import org.dralador.market.ui.model.request.ArticleListRequestBuilder;
import org.dralador.market.ui.presenter.INewsCatSubPresenter;
import org.dralador.market.ui.presenter.adapter.NewsBannerAdapter;
import org.dralador.market.ui.presenter.adapter.NewsSubItemAdapter;
import org.dralador.market.ui.view.INewsCatSubView;

public class NewsCatSubPresenter extends Presenter<INewsCatSubView>
        implements INewsCatSubPresenter<INewsCatSubView> {

    private static final String logTag="NewsCatSubPresenter";

    /**
     * Holds the last page-1 network result; the header images used by getArticleClickListener come
     * from it, and while it is null setBannerVisible shows the loading view.
     */
    private ArticleList articleList;
    /**
     * Accumulates list entries across pages and is cleared only when a page-1 network result
     * arrives.
     */
    private List<ArticleHomeItem> items;
    private NewsSubItemAdapter subItemAdapter;
    private NewsBannerAdapter bannerAdapter;

    /**
     * Set once an empty page arrives and reset by each page-1 network result; isLoading returns
     * it.
     */
    private boolean noMoreData =false;
    /**
     * Number of the last page added to items, so the next loadPage asks for currentPage+1; a
     * page-1 load sets it to 1.
     */
    private int currentPage=0;
    private String categoryTag=null;

    @Override
    public void attachView(INewsCatSubView view) {
        super.attachView(view);

        // Creating the list here gives each attach an empty list before the adapters that share it
        // are built.
        this.items=new ArrayList<>();
        subItemAdapter=new NewsSubItemAdapter<>(this);
        bannerAdapter=new NewsBannerAdapter(this);
    }

    @Override
    public void setBannerVisible(boolean refresh) {

        // The loading view appears only when nothing has loaded yet, so a refresh over existing
        // data keeps the list visible.
        if(articleList==null){
            view.showLoadingView();
        }else {
            view.hideLoadingView();
        }

        // This load always uses the fixed strategy 5 and page 1, while loadPage takes its strategy
        // from the caller.
        ArticleListRequestBuilder builder=new ArticleListRequestBuilder(5);
        // The tag is re-read on every request, and an empty or missing tag sends no category
        // filter.
        categoryTag=readTagArgument();
        if(!TextUtils.isEmpty(categoryTag)){
            builder.withCatId(categoryTag);
        }
        builder.withPage("1")
                .build()
                .execute(ArticleList.class, new RequestCallback<ArticleList>() {
                    @Override
                    public void onSuccess(ArticleList result, String json, String cookie, boolean isLocal) {
                        // A local result leaves the page, list and end flag alone, and the
                        // adapters are still notified below; a network result resets to page 1 and
                        // drops every page appended earlier.
                        if(!isLocal) {
                            currentPage=1;
                            NewsCatSubPresenter.this.articleList=result;
                            items.clear();
                            noMoreData=false;
                            NewsCatSubPresenter.this.items.addAll(result.getData().getList());
                        }

                        subItemAdapter.d();
                        bannerAdapter.notifyDataSetChanged();

                        view.setNewsCatRefreshing(false);
                        view.hideLoadingView();
                    }

                    @Override
                    public void onError(Exception error, String json, boolean isLocal) {
                        // On error the list keeps its old contents, but the refresh indicator and
                        // loading view are still cleared.
                        subItemAdapter.d();

                        view.setNewsCatRefreshing(false);
                        view.hideLoadingView();

                    }
                });
    }

    @Override
    public void loadPage(int strategy) {

        // The strategy is passed through unchanged; the scroll listener passes 2.
        ArticleListRequestBuilder builder=new ArticleListRequestBuilder(strategy);
        categoryTag=readTagArgument();
        if(!TextUtils.isEmpty(categoryTag)){
            builder.withCatId(categoryTag);
        }
        // With currentPage 1 this asks for page "2"; currentPage only advances on a non-empty
        // network page, so after an error or an empty page the same page is requested again.
        builder.withPage(String.valueOf(currentPage+1))
                .build()
                .execute(ArticleList.class, new RequestCallback<ArticleList>() {
                    @Override
                    public void onSuccess(ArticleList result, String json, String cookie, boolean isLocal) {
                        if(!isLocal) {
                            // An empty list marks the end. The flag makes the adapter call here
                            // run only the first time the end is hit, and articleList keeps the
                            // last non-empty result.
                            if(result.getData().getList().size()==0){
                                //No more data
                                if(!noMoreData){
                                    subItemAdapter.d();
                                    noMoreData=true;
                                }
                                bannerAdapter.notifyDataSetChanged();
                            }else {
                                currentPage++;
                                NewsCatSubPresenter.this.items.addAll(result.getData().getList());
                                subItemAdapter.d();
                                bannerAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception error, String json, boolean isLocal) {
                        // An error changes neither currentPage nor the end flag, so the next
                        // scroll to the end retries the same page.
                        subItemAdapter.d();
                    }
                });
    }


    /**
     * Expects view.getArguments() to return a Bundle; one without a "tag" key yields null.
     */
    private String readTagArgument(){
        Bundle bundle=view.getArguments();
        if(bundle.containsKey("tag")){
            return bundle.getString("tag");
        }
        return null;
    }

    @Override
    public ArticleList getArticleList() {
        return articleList;
    }

    @Override
    public List<ArticleHomeItem> getArticleItems() {
        return items;
    }

    @Override
    public NewsSubItemAdapter getSubItemAdapter() {
        return subItemAdapter;
    }

    @Override
    public NewsBannerAdapter getBannerAdapter() {
        return bannerAdapter;
    }

    @Override
    public View.OnClickListener getArticleClickListener(int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(articleList!=null
                        && position<articleList.getData().getHead_imgs().size()) {
                    Banner header = articleList.getData().getHead_imgs().get(position);
                    openUrl(header.getUrl());

                    //Log ads click
                    UmengUtils.onAdsClick(view.getActivity(),header.getUrl());
                }
            }
        };
    }

    @Override
    public View.OnClickListener getBannerClickListener(int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleHomeItem item=items.get(position);

                switch (item.getType()){
                    case "article":
                        view.setNewsCatTitle(item.getArticle().getArticle_id());
                        break;
                    case "recommend":
                        SubRecommend recommend=item.getRecommend();
                        openUrl(recommend.getUrl());
                        break;
                    case "special":
                        SubSpecial special=item.getSpecial();
                        openUrl(special.getUrl());
                        break;
                }


            }
        };
    }

    /**
     * Every URL opened here goes through AdLinkParser with the view's activity.
     */
    private void openUrl(String url){
        AdLinkParser.parseAndOpen(view.getActivity(),url);
    }

    @Override
    public RecyclerView.OnScrollListener getScrollListener() {
        return new RecyclerView.OnScrollListener() {

            // Starts true, so an idle event before any scroll can already trigger a load if the
            // last item is visible.
            private boolean scrollingDown=true;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState){
                    // Loading happens only when scrolling settles; with 20 items the layout
                    // manager's position must be 19.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        LinearLayoutManager lm=(LinearLayoutManager)recyclerView.getLayoutManager();
                        int position=lm.t();
                        if(position+1==items.size()
                                && scrollingDown){
                            //Load next page.
                            NewsCatSubPresenter.this.loadPage(2);
                        }

                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A dy of zero counts as not scrolling down.
                if(dy>0){
                    scrollingDown=true;
                }else {
                    scrollingDown=false;
                }

                // The view's network check runs on every scroll callback.
                view.checkNetwork();
            }
        };
    }

    @Override
    public PullRefreshLayout.OnRefreshListener getRefreshListener() {
        return new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The request's callbacks turn the refreshing indicator off when the request
                // finishes.
                NewsCatSubPresenter.this.setBannerVisible(true);
                view.setNewsCatRefreshing(true);
            }
        };
    }

    @Override
    public void restoreState(Bundle outState) {
        // Writes currentPage into the given Bundle under "currentPage".
        outState.putInt("currentPage",currentPage);
    }

    @Override
    public void saveState(Bundle restoreState) {
        // A null Bundle is ignored.
        if(restoreState!=null){
            // The saved page is read but not applied.
            restoreState.getInt("currentPage",0);
        }
    }

    @Override
    public View.OnClickListener getRetryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry click only shows the empty view and starts no request.
                view.showNewsCatEmpty();
            }
        };
    }

    @Override
    public boolean isLoading() {
        // Returns true once an empty page has arrived, until the next page-1 network result.
        return noMoreData;
    }

    @Override
    public void loadMore() {
        // Reloads page 1 through setBannerVisible, replacing items instead of appending a page.
        setBannerVisible(true);
    }

}
