/*
 * Drives a tag page. attachView reads the tag name from the launching intent and creates an empty
 * content list and an adapter that reads items back through getItems, so it must run before any
 * other call. loadTagInfo fetches the tag's show list and fills in the list, follow count, picture
 * count, follow state and thumbnail on the view. The follow button either opens login, asks for
 * confirmation before unfollowing, or sends a follow request. A successful reply flips likeState
 * and adjusts likeCount locally instead of reloading. Item clicks map an adapter position back
 * into contentList to open the detail, user or store page.
 */
package org.dralador.market.ui.presenter.impl;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.bean.v2.ShowList;
import org.dralador.market.ui.model.bean.v2.ShowOffContentData;
import org.dralador.market.ui.model.bean.v2.ShowOffUserData;
import org.dralador.market.ui.model.request.v2.ShowListRequestBuilder;
import org.dralador.market.ui.model.request.v2.TagFollowRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.ITagInfoPresenter;
import org.dralador.market.ui.presenter.adapter.TagInfoAdapter;
import org.dralador.market.ui.presenter.adapter.TagInfoLinearItemHolder;
import org.dralador.market.ui.view.ITagInfoView;

public class TagInfoPresenter extends Presenter<ITagInfoView> implements ITagInfoPresenter<ITagInfoView>, TagInfoAdapter.TagInfoAdapterBinder {

    /**
     * Taken from the intent extra "tagName" in attachView; sendFollowRequest does nothing while it
     * is null or empty.
     */
    private String tagName;
    private TagInfoAdapter adapter;
    /**
     * Replaced as a whole by each successful loadTagInfo. The adapter and the item click listeners
     * index into whatever list is current, so positions are only meaningful against the latest
     * load.
     */
    private List<ShowOffContentData> contentList;
    /**
     * 1 means the user follows the tag, and any other value means not. It is set from the server's
     * is_like and then toggled locally after follow requests.
     */
    private int likeState;
    /**
     * Follower count shown on the view. It is kept in step locally: +1 after a successful follow
     * and -1 after a successful unfollow.
     */
    private int likeCount;

    @Override
    public View.OnClickListener getLayoutSwitchClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's selected state is the only record of the layout mode, where
                // selected means grid. Toggling it and passing the same value to both the adapter
                // and the view keeps the two in agreement.
                v.setSelected(!v.isSelected());
                adapter.setGridLayout(v.isSelected());
                // The data is unchanged, but existing rows must be redrawn in the new layout.
                adapter.notifyDataSetChanged();
                attachedView.setGridLayout(v.isSelected());
            }
        };
    }

    @Override
    public void loadTagInfo() {
        final String tagName = attachedView.getActivity().getIntent().getStringExtra("tagName");
        ShowListRequestBuilder builder = new ShowListRequestBuilder();
        // The user id is sent with the keyword so the response's is_like reflects this user.
        builder.setKeyword(tagName)
                .setUserId(LocalStorage.getUid(attachedView.getContext()));
        IRequest v2Request = builder.build();
        v2Request.execute(ShowList.class, new RequestCallback<ShowList>() {
            @Override
            public void onSuccess(ShowList result, String originString, String statusCode, boolean isCache) {
                // The list is swapped in before notifyDataSetChanged, so the adapter, which reads
                // through getItems, sees the new items.
                contentList = result.getData().getList();
                adapter.notifyDataSetChanged();
                likeCount = result.getData().getLike_size();
                attachedView.setFollowCount(likeCount);
                // The picture count is the response's total, not the size of the returned list.
                attachedView.setPictureCount(result.getData().getTotal());
                likeState = result.getData().getIs_like();
                if (likeState == 1) {
                    attachedView.setFollowState(true);
                } else {
                    attachedView.setFollowState(false);
                }
                attachedView.setThumb(result.getData().getThumb());

            }

            @Override
            public void onError(Exception error, String error1, boolean isCache) {
            }
        });
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachedView.finishPage();
            }
        };
    }

    @Override
    public View.OnClickListener getFollowClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Following needs an account, so a logged-out user is sent to login and no request
                // is made.
                if (!LocalStorage.isLogin(attachedView.getContext())) {
                    attachedView.openLogin();
                } else {
                    /**
                     * 取消关注/关注标签
                     */

                    if (likeState == 1) {
                        // Unfollowing goes through a confirmation dialog, while following is sent
                        // straight away.
                        showUnfollowDialog();
                    } else {
                        sendFollowRequest("follow");
                    }
                }
            }
        };
    }

    private void showUnfollowDialog() {
        // The dialog is only shown while the activity is still alive; otherwise the tap is
        // ignored.
        if (!attachedView.getActivity().isFinishing()) {
            DialogUtils.showConfirmDialogByRes(attachedView.getActivity(), R.string.dialog_unlike_show_off_title, R.string.dialog_unlike_show_off_msg,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The unfollow request is sent only from the dialog's confirm button,
                            // after the dialog is dismissed.
                            sendFollowRequest("unfollow");
                        }
                    });
        }
    }

    /**
     * Sends the follow or unfollow action for the current tag. On code 0 it updates likeState, the
     * follow indicator and likeCount without refetching; for example, a count of 12 becomes 13
     * after a follow or 11 after an unfollow. Any other code shows the server's info text. The
     * progress dialog opened here is hidden on both success and error.
     */
    private void sendFollowRequest(final String action) {
        if (!TextUtils.isEmpty(tagName)) {
            attachedView.showProgressDialog(null);

            IRequest request = new TagFollowRequestBuilder(LocalStorage.getUid(attachedView.getContext()), tagName, action).build();
            request.execute(BaseBean.class, new RequestCallback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean result, String originString, String statusCode, boolean isCache) {
                    if (result.getCode() == 0) {
                        if (action == "follow") {
                            likeState = 1;
                            attachedView.setFollowState(true);
                            likeCount ++;

                        } else {
                            likeState = 0;
                            attachedView.setFollowState(false);
                            likeCount --;

                        }
                        attachedView.setFollowCount(likeCount);

                    } else {
                        attachedView.showTips(result.getInfo(), false);
                    }
                    attachedView.hideProgressDialog();
                }

                @Override
                public void onError(Exception error, String error1, boolean isCache) {
                    attachedView.hideProgressDialog();
                }
            });
        }
    }

    @Override
    public void attachView(ITagInfoView view) {
        super.attachView(view);
        // The tag name is cached here for follow requests. The list and adapter are created before
        // any load, so getItems returns an empty list rather than null until data arrives.
        tagName = view.getActivity().getIntent().getStringExtra("tagName");
        contentList = new ArrayList<>();
        // The adapter gets this presenter as its binder and pulls its items and listeners from it.
        adapter = new TagInfoAdapter(this);
    }

    @Override
    public TagInfoAdapter getTagAdapter() {
        return adapter;
    }

    @Override
    public List<ShowOffContentData> getItems() {
        return contentList;
    }

    @Override
    public TagInfoLinearItemHolder.ITagInfoOnClickListener getItemClickListener() {
        return new TagInfoLinearItemHolder.ITagInfoOnClickListener() {
            @Override
            public void onImageClick(int position) {
                // position is an index into the current contentList.
                ShowOffContentData itemData = contentList.get(position);
                attachedView.openShowDetail(itemData.getId());

            }

            @Override
            public void onUserClick(int position) {
                ShowOffUserData itemData = contentList.get(position).getUser();
                attachedView.openUserPage(itemData.getUser_id());
            }

            @Override
            public void onStoreClick(int position) {
                ShowOffContentData itemData = contentList.get(position);
                attachedView.openStoreHome(itemData.getSupplier_id());
            }
        };
    }
}
