/*
 * Drives a paged list of the users who follow a given user, loaded from the model's "fans"
 * category for the id in the "user_id" intent extra, and lets the signed-in user follow or
 * unfollow people on it. attachView connects the adapter to fansList, picks the empty-list text
 * and starts the first load. Every load goes through the private loadFans, whose success callback
 * clears the list for page 1 and appends any later page. The page field and the loading flag are
 * shared by all load paths, and loadMoreFans uses the flag to skip while a request is pending.
 * Follow toggles from the adapter lead to the login screen, straight to the model, or to a
 * confirmation dialog first.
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
import org.dralador.market.ui.presenter.IShowOffFansPresenter;
import org.dralador.market.ui.presenter.adapter.ShowOffFollowAdapter;
import org.dralador.market.ui.view.IShowOffFansView;

/**
 * Acts both as the view's presenter and as the adapter's listener for follow toggles and user
 * clicks.
 */
public class ShowOffFansPresenter extends Presenter<IShowOffFansView> implements IShowOffFansPresenter<IShowOffFansView>, ShowOffFollowAdapter.OnShowOffFollowListener {
    IShowOffPersonalModel model;
    List<ShowOffPersonalFollowData> fansList = new ArrayList<>();
    ShowOffFollowAdapter adapter;
    /**
     * Last page number reported by a successful load; it changes only in the success callback, so
     * a failed load-more retries the same page next time.
     */
    int page = 1;
    String userId;
    /**
     * Set before every request and cleared in both callbacks, but only loadMoreFans checks it.
     */
    boolean loading = false;

    @Override
    public void attachView(IShowOffFansView view) {
        super.attachView(view);
        // The user whose fans are listed; it is sent with every load and compared with the
        // signed-in uid to choose the empty text.
        userId = view.getActivity().getIntent().getStringExtra("user_id");
        boolean isMaster = view.getActivity().getIntent().getBooleanExtra("is_master", false);
        adapter = new ShowOffFollowAdapter(fansList);
        adapter.setListener(this);
        view.setAdapter(adapter);
        model = new ShowOffPersonalModel();
        // The self check runs first, so the current user's own list gets the self text even when
        // is_master is true.
        if (userId != null && userId.equals(LocalStorage.getUid(view.getContext()))) {
            view.setEmptyText(view.getActivity().getString(R.string.empty_show_off_fans_self));
        } else if (isMaster) {
            view.setEmptyText(view.getActivity().getString(R.string.empty_show_off_fans_master));
        } else {
            view.setEmptyText(view.getActivity().getString(R.string.empty_show_off_fans_other));
        }
        view.showLoadingView();
        // The page field is still 1 here, so this first load fills an empty list.
        loadFans(false, page);
    }

    @Override
    public void onFollowItemToggled(final ShowOffPersonalFollowData data, final boolean isFollowed) {
        if (!LocalStorage.isLogin(view.getActivity())) {
            view.openLogin();
        } else if (data.getUser() != null) {
            // Following is sent at once; unfollowing waits until the user confirms in a dialog.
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
                // The like flag changes only after the server accepts, and on error the entry
                // keeps its old state and only the progress dialog closes.
                followData.setLike(isFollowed ? 1 : 0);
                adapter.notifyDataSetChanged();
                view.hideProgressDialog();
                view.showTips(result.getInfo(), true);
                view.updateFollowItem(followData, isFollowed);
            }

            @Override
            public void onError(int code, String msg) {
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public void updateFansFollowState(ShowOffPersonalFollowData followData, boolean isFollow) {
        for (ShowOffPersonalFollowData fd : fansList) {
            // There is no break, so every entry with the same user id gets the new flag, not just
            // the first.
            if (fd.getUser().getUser_id().equals(followData.getUser().getUser_id())) {
                fd.setLike(isFollow ? 1 : 0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreFans() {
        if (!loading) {
            // With page at 3 this requests page 4, and the field moves to 4 only if that request
            // succeeds.
            loadFans(false, page + 1);
        }
    }

    @Override
    public void onUserClick(String targetUid, boolean isMaster) {
        view.openUserPage(targetUid, isMaster);
    }

    @Override
    public void loadFans() {
        view.showLoadingView();
        // This requests page 1, so a success replaces the whole list.
        loadFans(false, 1);
    }

    @Override
    public void refreshFans() {
        // Sends the same page 1 request as loadFans() but keeps the full loading view hidden and
        // ignores the loading flag.
        loadFans(false, 1);
    }

    private void loadFans(boolean showHead, int page) {
        loading = true;
        model.loadShowOffPersonal(view.getContext(), LocalStorage.getUid(view.getActivity()), userId, "fans", showHead, page, false, new DataCallback<ShowOffPersonalData>() {
            @Override
            public void onSuccess(ShowOffPersonalData result, int page, String cookie) {
                // The callback's page parameter hides the field, hence the outer-class reference
                // below; page 1 replaces the list, and any other page is appended.
                if (page == 1) {
                    fansList.clear();
                }
                ShowOffFansPresenter.this.page = page;
                fansList.addAll(result.getFans());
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
