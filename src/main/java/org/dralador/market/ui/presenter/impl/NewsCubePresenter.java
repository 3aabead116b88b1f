/*
 * Serves an expandable list of articles for the category in the view's "tag" argument, keeping
 * only entries whose type is "article". It acts as the binder for both of its adapters. loadCubes
 * fetches page 1 and replaces articleList. refreshCubes is started by the scroll listener at the
 * list end; it fetches the next page and appends it to articleList's own list, so a loadCubes
 * network result must come first. The expand click listener switches itemAdapter between one
 * expanded article and the collapsed list, and collapseCube takes the same collapse path.
 */
package org.dralador.market.ui.presenter.impl;

import cn.lanveza.data.request.IRequest;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.lanveza.data.request.RequestCallback;

import java.util.Iterator;

import org.dralador.market.support.utils.AdLinkParser;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.ArticleData;
import org.dralador.market.ui.model.bean.ArticleHomeItem;
import org.dralador.market.ui.model.bean.ArticleItemData;
import org.dralador.market.ui.model.bean.ArticleList;
import org.dralador.market.ui.model.bean.Banner;
import org.dralador.market.ui.model.request.ArticleListRequestBuilder;
import org.dralador.market.ui.presenter.INewsCubePresenter;
import org.dralador.market.ui.presenter.adapter.NewsCubeContentAdapter;
import org.dralador.market.ui.presenter.adapter.NewsCubeItemAdapter;
import org.dralador.market.ui.view.INewsCubeView;

public class NewsCubePresenter extends Presenter<INewsCubeView>
        implements INewsCubePresenter<INewsCubeView>,NewsCubeContentAdapter.NewsCubeContentBinder,NewsCubeItemAdapter.IArticleBinder {

    private static final String logTag="NewsCubePresenter";

    /**
     * Holds the filtered page-1 result with later pages appended into its list; it stays null
     * until loadCubes gets a network result, and the click listeners read from it.
     */
    private ArticleList articleList;
    private NewsCubeItemAdapter itemAdapter;
    private NewsCubeContentAdapter contentAdapter;
    private ArticleData.Article selectedArticle;

    /**
     * Starts at 1, so a refreshCubes call made before loadCubes asks for page 2.
     */
    private int currentPage=1;
    private boolean noMoreData =false;
    /**
     * True while a next-page request is pending; only a network-side callback clears it.
     */
    private boolean loadingMore=false;

    private String tag;

    @Override
    public void attachView(INewsCubeView view) {
        super.attachView(view);

        this.itemAdapter=new NewsCubeItemAdapter(this);
        this.contentAdapter=new NewsCubeContentAdapter(this);

    }

    @Override
    public View.OnClickListener getExpandClickListener(final boolean isThumbRight,final int index) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(logTag, "item on click" + index + ":" + v.toString());

                if (!itemAdapter.isExpanded()) {
                    ArticleHomeItem item = articleList.getData().getList().get(index);
                    view.setNewsCubeArticle(isThumbRight, item.getArticle());
                    Log.e(logTag, " doing disable scroll");
                    view.setScrollEnabled(false);

                    view.scrollToCube(index + 1, v.getTop());
                    view.collapseNewsTitle();
                    itemAdapter.expand(index);

                }else {
                    view.expandNewsTitle();
                    itemAdapter.collapse();
                }

            }
        };
    }

    @Override
    public View.OnClickListener getBannerClickListener(final int index) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index selects one of articleList's header images, whose URL is opened through
                // AdLinkParser.
                Banner banner=articleList.getData().getHead_imgs().get(index);
                AdLinkParser.parseAndOpen(view.getActivity(),banner.getUrl());

            }
        };
    }

    @Override
    public ArticleList getArticleList() {
        return articleList;
    }

    @Override
    public boolean isEndPage() {
        return noMoreData;
    }

    @Override
    public NewsCubeItemAdapter getCubeAdapter() {
        return itemAdapter;
    }

    @Override
    public void loadCubes() {
        //Load first page.
        tag=readTagArgument();

        // Unlike refreshCubes, this passes the tag to withCatId even when it is null or empty.
        new ArticleListRequestBuilder(IRequest.NETWORK_FALLBACK_LOCAL)
                .withCatId(tag)
                .withPage("1")
                .build().execute(ArticleList.class, new RequestCallback<ArticleList>() {
            @Override
            public void onSuccess(ArticleList result, String json, String cookie, boolean isLocal) {

                // Local results are ignored; a network result resets to page 1 and replaces
                // articleList, dropping pages appended earlier.
                if(!isLocal) {
                    currentPage=1;
                    articleList=filterArticles(result);
                    noMoreData = false;
                    itemAdapter.notifyDataSetChanged();
                }
            }

            // Errors leave every field unchanged.
            @Override
            public void onError(Exception error, String json, boolean isLocal) {

            }
        });
    }

    @Override
    public void refreshCubes() {
        // Returns at once while a request is pending, so repeated scroll events at the end send
        // one request per page.
        if(loadingMore){
            return;
        }
        loadingMore=true;
        ArticleListRequestBuilder builder=new ArticleListRequestBuilder(IRequest.NETWORK_ONLY);
        tag=readTagArgument();
        if(!TextUtils.isEmpty(tag)){
            builder.withCatId(tag);
        }
        // With currentPage 1 this asks for page "2"; currentPage advances only when a non-empty
        // page arrives.
        builder.withPage(String.valueOf(currentPage+1))
                .build()
                .execute(ArticleList.class, new RequestCallback<ArticleList>() {
                    @Override
                    public void onSuccess(ArticleList result, String json, String cookie, boolean isLocal) {
                        if(!isLocal) {
                            loadingMore=false;
                            // The first empty page sets the end flag and redraws the adapter's
                            // last item; later empty pages change nothing.
                            if(result.getData().getList().size()==0){
                                //No more data
                                if(!noMoreData){
                                    noMoreData=true;
                                    Log.e(logTag,"end page");
                                    itemAdapter.notifyItemChanged(itemAdapter.getItemCount()-1);
                                }
                            }else {
                                // Filtering before appending keeps only articles; a page holding
                                // no articles still advances currentPage and adds nothing.
                                ArticleList formedData=filterArticles(result);
                                currentPage++;
                                articleList.getData().getList().addAll(formedData.getData().getList());
                                itemAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception error, String json, boolean isLocal) {
                        // Only a network-side error clears the in-flight guard.
                        if(!isLocal) {
                            loadingMore=false;
                        }
                    }
                });
    }

    @Override
    public void loadMoreCubes() {

    }

    @Override
    public RecyclerView.OnScrollListener getScrollListener() {
        return new RecyclerView.OnScrollListener() {

            // Starts false, so a state change before any downward scroll does not load.
            private boolean scrollingDown=false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


                // This check runs on every scroll-state change; with 10 items, loading starts when
                // the last visible position is 9.
                LinearLayoutManager layoutManager=(LinearLayoutManager)recyclerView.getLayoutManager();
                int position=layoutManager.findLastVisibleItemPosition();
                if(position+1==itemAdapter.getItemCount()
                        && scrollingDown){
                    //Load next page.
                    refreshCubes();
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


            }
        };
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


    /**
     * Filters in place and returns the same object; kept items keep their order, and a null type
     * is removed because "article".equals(null) is false.
     */
    private ArticleList filterArticles(ArticleList list){
        ArticleItemData data=list.getData();
        Iterator<ArticleHomeItem> it=data.getList().iterator();
        while (it.hasNext()){
            if(!"article".equals(it.next().getType())){
                it.remove();
            }
        }
        return list;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
    }

    @Override
    public ArticleData.Article getArticle() {
        return selectedArticle;
    }



    @Override
    public void collapseCube() {
        this.view.expandNewsTitle();
        this.itemAdapter.collapse();
    }


}
