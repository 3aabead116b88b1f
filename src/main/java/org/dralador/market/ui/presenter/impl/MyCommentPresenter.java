/*
 * Lists the current user's comments page by page, with pages counted from 0. When no user is
 * logged in, loadComments only refreshes the adapter and hides the loading view. Otherwise it
 * requests one page, replacing the list for page 0 and appending for later pages. currentPage and
 * lastPageReached drive loadMoreComments, and isLoading stops paging and refresh from overlapping.
 * Item taps open the goods detail for the tapped id.
 */
package org.dralador.market.ui.presenter.impl;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.MyComment;
import org.dralador.market.ui.model.request.MyCommentRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IMyCommentPresenter;
import org.dralador.market.ui.presenter.adapter.MyCommentAdapter;
import org.dralador.market.ui.view.IMyCommentView;

public class MyCommentPresenter extends Presenter<IMyCommentView> implements
        IMyCommentPresenter<IMyCommentView>, MyCommentAdapter.OnMyCommentItemClickListener {

    private MyCommentAdapter adapter;
    private List<MyComment> comments;
    /**
     * Index of the last page that returned comments; page 0 is the first.
     */
    private int currentPage = 0;
    private boolean lastPageReached = false;
    private boolean isLoading = false;

    public MyCommentPresenter() {
        comments = new ArrayList<MyComment>();
    }

    @Override
    public void attachView(IMyCommentView view) {
        super.attachView(view);

        // The adapter holds this same comments list, so each load updates it in place.
        adapter = new MyCommentAdapter(comments);
        adapter.setOnItemClickListener(this);
        view.setMyCommentAdapter(adapter);

        view.showLoadingView();
        loadComments(currentPage);
    }

    private void loadComments(final int page) {
        // Without a login no request is sent and isLoading stays false.
        if (!LocalStorage.isLogin(view.getActivity())){
            adapter.notifyDataSetChanged();
            view.hideLoadingView();
            return;
        }

        // isLoading keeps loadMoreComments() and refreshComments() from starting overlapping requests.
        // Both callbacks clear it.
        isLoading = true;
        String uid = LocalStorage.getUid(view.getActivity());
        MyCommentRequestBuilder builder = new MyCommentRequestBuilder(uid, page);
        IRequest request = builder.build();
        request.execute(MyComment.class, new RequestCallback<List<MyComment>>() {
            @Override
            public void onSuccess(List<MyComment> result, String json, String cookie, boolean isLocal) {
                view.hideProgressDialog();
                view.hideLoadingView();

                // A null result leaves the list untouched. An empty one marks the last page, so
                // the next loadMoreComments shows a tip instead of sending a request.
                if (result != null) {
                    if (page==0){
                        comments.clear();
                    }
                    if (!result.isEmpty()) {
                        currentPage = page;
                        lastPageReached = false;
                    } else {
                        lastPageReached = true;
                    }
                    comments.addAll(result);
                }
                adapter.notifyDataSetChanged();
                view.hideMyCommentEmpty();
                isLoading = false;
            }

            @Override
            public void onError(Exception error, String json, boolean isLocal) {
                adapter.notifyDataSetChanged();
                view.hideMyCommentEmpty();
                view.hideProgressDialog();
                view.hideLoadingView();
                isLoading = false;
            }
        });
    }

    @Override
    public void loadMoreComments() {
        if (!isLoading) {
            if (lastPageReached) {
                // The last-page tip appears only when more than 9 comments are listed, e.g. at 10
                // but not at 3.
                if (comments.size() > 9) {
                    view.showTips(view.getActivity().getString(R.string.tips_last_page));
                }
            } else {
                loadComments(currentPage + 1);
            }
        }
    }

    @Override
    public void refreshComments() {
        // Ignored while a request is running, so a refresh during paging is dropped rather than
        // queued.
        if (!isLoading) {
            //reload list
            currentPage = 0;
            loadComments(currentPage);
        }
    }

    @Override
    public void onItemClick(String goodsId) {
        view.openGoodsDetail(goodsId);
    }

    @Override
    public void reloadComments() {
        view.showLoadingView();
        // This reloads from page 0, which clears the list.
        currentPage = 0;
        loadComments(currentPage);
    }
}
