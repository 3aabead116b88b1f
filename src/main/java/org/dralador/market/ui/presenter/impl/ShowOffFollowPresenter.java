/*
 * Drives a paged list of the users a given user follows, loaded from the model's "likes" category,
 * and lets the signed-in user follow or unfollow people on it. Loading, paging and the loading
 * flag work as in the fans presenter: attachView connects the adapter to followList and loads page
 * 1, and the private loadFollows clears the list for page 1 and appends any later page. When the
 * list belongs to the signed-in user, a confirmed unfollow removes the entry. On that list,
 * updateFollowState also removes unfollowed users and puts newly followed ones at the top. On
 * another user's list only the like flags change.
 */
package org.dralador.market.ui.presenter.impl;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IShowOffPersonalModel;
import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonalData;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonalFollowData;
import org.dralador.market.ui.model.impl.ShowOffPersonalModel;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IShowOffFollowPresenter;
import org.dralador.market.ui.presenter.adapter.ShowOffFollowAdapter;
import org.dralador.market.ui.view.IShowOffFollowView;

public class ShowOffFollowPresenter extends Presenter<IShowOffFollowView> implements IShowOffFollowPresenter<IShowOffFollowView>, ShowOffFollowAdapter.OnShowOffFollowListener {
    IShowOffPersonalModel model;
    List<ShowOffPersonalFollowData> followList = new ArrayList<>();
    ShowOffFollowAdapter adapter;
    /**
     * Last page number reported by a successful load; loadMoreFollows asks for the next one, and a
     * failure leaves it unchanged.
     */
    int page = 1;
    String userId;
    /**
     * Raised before each request and lowered in both callbacks; only loadMoreFollows consults it.
     */
    boolean loading = false;

    @Override
    public void attachView(IShowOffFollowView view) {
        super.attachView(view);
        userId = view.getActivity().getIntent().getStringExtra("user_id");
        boolean isMaster = view.getActivity().getIntent().getBooleanExtra("is_master", false);
        adapter = new ShowOffFollowAdapter(followList);
        adapter.setListener(this);
        view.setAdapter(adapter);
        model = new ShowOffPersonalModel();
        // The self check comes first, so the current user's list gets the self text even if
        // is_master is set.
        if (userId != null && userId.equals(LocalStorage.getUid(view.getContext()))) {
            view.setEmptyText(view.getActivity().getString(R.string.empty_show_off_follow_self));
        } else if (isMaster) {
            view.setEmptyText(view.getActivity().getString(R.string.empty_show_off_follow_master));
        } else {
            view.setEmptyText(view.getActivity().getString(R.string.empty_show_off_follow_other));
        }
        view.showLoadingView();
        loadFollows(false, page);
    }

    @Override
    public void onFollowItemToggled(final ShowOffPersonalFollowData data, final boolean isFollowed) {
        if (!LocalStorage.isLogin(view.getActivity())) {
            view.openLogin();
        } else if (data.getUser() != null) {
            // Follows are sent immediately, while unfollows first go through a confirmation
            // dialog.
            if (isFollowed) {
                sendFollowRequest(data, isFollowed, "on");
            } else {
                confirmCancelFollow(data, isFollowed, "off");
            }
        }
    }

    private void confirmCancelFollow(final ShowOffPersonalFollowData data, final boolean isFollowed, final String like) {
        DialogUtils.showConfirmDialogByRes(view.getActivity(), R.string.dialog_cancel_follow_title, R.string.dialog_cancel_follow_msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                sendFollowRequest(data, isFollowed, like);
            }
        });
    }

    private void sendFollowRequest(final ShowOffPersonalFollowData followData, final boolean isFollowed, String like) {
        view.showProgressDialog(null);
        model.followUser(view.getContext(), LocalStorage.getUid(view.getActivity()), followData.getUser().getUser_id(), like, new DataCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result, int page, String cookie) {
                // On the current user's own list an unfollowed entry is dropped
                if (!isFollowed && userId.equals(LocalStorage.getUid(view.getContext()))) {
                    // Removing the entry rather than marking it lets the adapter refresh below
                    // drop its row; the same followData is still passed to the view afterwards.
                    followList.remove(followData);
                } else {
                    followData.setLike(isFollowed ? 1 : 0);
                }
                adapter.notifyDataSetChanged();
                view.hideProgressDialog();
                view.showTips(result.getInfo(), true);
                view.updateFollowItem(followData, isFollowed);
            }

            @Override
            public void onError(int code, String msg) {
                // On failure nothing in the list changes, so the row keeps its previous follow
                // state.
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public void updateFollowState(ShowOffPersonalFollowData followData, boolean isFollow) {
        // Own list: remove unfollowed users, put newly followed ones on top
        if (userId.equals(LocalStorage.getUid(view.getContext()))) {
            // Keeps the matching entry found while following, so its flag can be set once the loop
            // ends.
            ShowOffPersonalFollowData curData = null;
            for (ShowOffPersonalFollowData fd : followList) {
                if (fd.getUser().getUser_id().equals(followData.getUser().getUser_id())) {
                    if (!isFollow) {
                        // The break right after this removal ends the for-each before its iterator
                        // runs again, which would otherwise throw ConcurrentModificationException.
                        followList.remove(fd);
                    }else{
                        curData = fd;
                    }
                    break;
                }
            }
            if(isFollow){
                if(curData!=null){
                    curData.setLike(1);
                }else {
                    // A followed user not yet listed gets a new entry built from followData at
                    // index 0; for example [A, C] followed by D becomes [D, A, C].
                    followList.add(0,new ShowOffPersonalFollowData(followData));
                }
            }
        } else {
            // On another user's list nothing is added or removed, and only the first matching
            // entry's flag changes.
            for (ShowOffPersonalFollowData fd : followList) {
                if (fd.getUser().getUser_id().equals(followData.getUser().getUser_id())) {
                    fd.setLike(isFollow ? 1 : 0);
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreFollows() {
        if (!loading) {
            // With page at 2 this asks for page 3, and the field becomes 3 only when that load
            // succeeds.
            loadFollows(false, page + 1);
        }
    }

    @Override
    public void onUserClick(String targetUid, boolean isMaster) {
        view.openUserPage(targetUid, isMaster);
    }

    @Override
    public void loadFollows() {
        view.showLoadingView();
        // This reloads from page 1, which replaces the list.
        loadFollows(false, 1);
    }

    private void loadFollows(boolean showHead, int page) {
        loading = true;
        // The "likes" category supplies this list, read back through result.getLikes().
        model.loadShowOffPersonal(view.getContext(), LocalStorage.getUid(view.getActivity()), userId, "likes", showHead, page, false, new DataCallback<ShowOffPersonalData>() {
            @Override
            public void onSuccess(ShowOffPersonalData result, int page, String cookie) {
                // The page parameter hides the field, hence the outer-class reference; page 1
                // replaces the list and any other page is appended.
                if (page == 1) {
                    followList.clear();
                }
                ShowOffFollowPresenter.this.page = page;
                followList.addAll(result.getLikes());
                adapter.notifyDataSetChanged();
                loading = false;
                view.hideLoadingView();
            }

            @Override
            public void onError(int code, String msg) {
                loading = false;
                view.hideLoadingView();
            }
        });
    }
}
