/*
 * Loads one tag's detail for the "tag_id" intent extra and serves it to the list adapter through
 * the binder getters: the tag, the users who liked it and its comments, which are fetched in
 * pages. It also handles who a new comment replies to, sends comments, and toggles the tag's like
 * state. attachView must run first, because it creates the model and the adapter. Later calls rely
 * on state that the page-1 response fills in: showId and tagData. A successful send or like change
 * reports RESULT_OK to the calling activity.
 */
package org.dralador.market.ui.presenter.impl;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IShowOffTagModel;
import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.bean.v2.ShowOffSupport;
import org.dralador.market.ui.model.bean.v2.ShowOffTagCommentData;
import org.dralador.market.ui.model.bean.v2.ShowOffTagData;
import org.dralador.market.ui.model.bean.v2.ShowOffTagDetail;
import org.dralador.market.ui.model.bean.v2.ShowOffUserData;
import org.dralador.market.ui.model.impl.ShowOffTagModel;
import org.dralador.market.ui.model.request.TagDetailRequestBuilder;
import org.dralador.market.ui.model.request.v2.ShowOffSendTagCommentRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IShowOffTagDetailPresenter;
import org.dralador.market.ui.presenter.adapter.ShowOffTagDetailAdapter;
import org.dralador.market.ui.presenter.adapter.ShowOffTagDetailCommentHolder;
import org.dralador.market.ui.presenter.adapter.ShowOffTagDetailSupportUserHolder;
import org.dralador.market.ui.presenter.adapter.ShowOffTagDetailTagHolder;
import org.dralador.market.ui.view.IShowOffTagDetailView;

public class ShowOffTagDetailPresenter extends Presenter<IShowOffTagDetailView>
        implements IShowOffTagDetailPresenter<IShowOffTagDetailView>,
        ShowOffTagDetailAdapter.ShowOffTagDetailBinder,
        ShowOffTagDetailCommentHolder.TagDetailCommentClickListener,
        ShowOffTagDetailSupportUserHolder.TagDetailSupportUserClickListener,
        ShowOffTagDetailTagHolder.TagDetailTagClickListener {

    /**
     * Created in attachView with this presenter as its binder, so it pulls tagData, likeUsers and
     * comments through the getters below.
     */
    private ShowOffTagDetailAdapter adapter;
    private IShowOffTagModel model;
    /**
     * Read from the "tag_id" intent extra; if it is empty, attachView closes the screen before any
     * request is made.
     */
    private String tagId;
    //评论对象
    private String replyUserId;
    /**
     * Set only from a page-1 response; until then onTagClick ignores taps and sendComment passes
     * it as null.
     */
    private String showId;
    /**
     * Optional "user_id" extra naming a commenter to reply to; it is set to null after the first
     * match, so later loads do not reopen the keyboard.
     */
    private String userId;
    private ShowOffTagData tagData;
    /**
     * Both lists are cleared and refilled in place and never reassigned, so the adapter keeps
     * seeing the same instances returned by the getters.
     */
    private List<ShowOffUserData> likeUsers = new ArrayList<>();
    private List<ShowOffTagCommentData> comments = new ArrayList<>();

    /**
     * Last page that returned comments. Example: pages 1 and 2 both had comments, so currentPage
     * is 2 and loadMorePosts asks for 3; if page 3 is empty, currentPage stays 2 and the next call
     * asks for 3 again.
     */
    int currentPage = 1;

    @Override
    public void attachView(IShowOffTagDetailView view) {
        super.attachView(view);
        tagId = view.getActivity().getIntent().getStringExtra("tag_id");
        userId = view.getActivity().getIntent().getStringExtra("user_id");
        // On an empty tag id the model and adapter stay null, so no other method of this presenter
        // is usable for this view.
        if (TextUtils.isEmpty(tagId)) {
            view.getActivity().finish();
        } else {
            model = new ShowOffTagModel();
            adapter = new ShowOffTagDetailAdapter(this);
            view.setCommentAdapter(adapter);
            view.showLoadingView();
            loadTagDetail(1);
        }
    }

    /**
     * Page 1 replaces tagData, likeUsers and comments; any other page only appends comments.
     */
    private void loadTagDetail(final int page) {
        IRequest request = new TagDetailRequestBuilder(LocalStorage.getUid(view.getContext()), tagId, page).build();
        request.execute(ShowOffTagDetail.class, new RequestCallback<ShowOffTagDetail>() {
            @Override
            public void onSuccess(ShowOffTagDetail data, String response, String cookie, boolean fromCache) {
                // With a non-zero code no data changes, but the adapter is still notified and both
                // loading indicators are hidden below.
                if (data.getCode() == 0) {
                    //下拉刷新时，赋值
                    if (page == 1) {
                        comments.clear();
                        tagData = data.getData();
                        likeUsers.clear();
                        likeUsers.addAll(data.getData().getLikes());
                        showId = tagData.getShow_id();
                    }
                    // Only a page with at least one comment moves currentPage forward.
                    if (data.getData() != null && data.getData().getComment() != null
                            && !data.getData().getComment().isEmpty()) {
                        currentPage = page;
                        comments.addAll(data.getData().getComment());
                        // When a user_id extra was passed, the first comment by that user across
                        // all loaded comments becomes the reply target once, and the input bar
                        // opens with an "@nickname" hint.
                        if (!TextUtils.isEmpty(userId)) {
                            // Scans every loaded comment, earlier pages included, so the target
                            // can be found on a later page.
                            for (ShowOffTagCommentData comment : comments) {
                                if (userId.equals(comment.getUser_id())) {
                                    // Falls back to the "unknown" string when the comment carries
                                    // no user object.
                                    String nickname = view.getActivity().getString(R.string.unknown);
                                    if (comment.getUser()!=null){
                                        nickname =comment.getUser().getUser_name();
                                    }
                                    replyUserId = userId;
                                    userId = null;
                                    view.setTargetText("@" + nickname);
                                    view.showKeyboard();
                                    break;
                                }
                            }
                        }
                    }
                }
                // Runs for every successful response, whatever its code.
                adapter.notifyDataSetChanged();
                view.stopRefreshing();
                view.hideLoadingView();
            }

            @Override
            public void onError(Exception e, String response, boolean fromCache) {
                view.stopRefreshing();
                view.hideLoadingView();
            }
        });
    }

    @Override
    public void loadTagDetail() {
        // Same request as refreshPosts, but it also shows the full loading view first.
        view.showLoadingView();
        loadTagDetail(1);
    }

    @Override
    public void refreshPosts() {
        loadTagDetail(1);
    }

    @Override
    public void loadMorePosts() {
        loadTagDetail(currentPage + 1);
    }

    @Override
    public List<ShowOffUserData> getSupportUsers() {
        return likeUsers;
    }

    @Override
    public List<ShowOffTagCommentData> getComments() {
        return comments;
    }

    @Override
    public ShowOffTagData getTag() {
        return tagData;
    }

    @Override
    public ShowOffTagDetailTagHolder.TagDetailTagClickListener getTagClickListener() {
        return this;
    }

    @Override
    public ShowOffTagDetailSupportUserHolder.TagDetailSupportUserClickListener getSupportUserClickListener() {
        return this;
    }

    @Override
    public ShowOffTagDetailCommentHolder.TagDetailCommentClickListener getCommentClickListener() {
        return this;
    }

    @Override
    public void onCommentClick(ShowOffTagCommentData data) {
        String nicknameStr = data.getUser() != null ? data.getUser().getUser_name() : null;
        if(TextUtils.isEmpty(nicknameStr)){
            nicknameStr =  view.getActivity().getString(R.string.unknown);
        }
        // Tapping your own comment resets the reply target to the tag's owner, if the tag is
        // loaded, and leaves the "@" text unchanged. Tapping anyone else's comment targets that
        // commenter.
        if (!TextUtils.isEmpty(LocalStorage.getUid(view.getContext()))&&LocalStorage.getUid(view.getContext()).equals(data.getUser_id())){
            if (tagData!=null){
                replyUserId = tagData.getUser_id();
            }
        }else {
            replyUserId = data.getUser_id();
            view.setTargetText("@" + nicknameStr);
        }

        view.showKeyboard();
    }

    @Override
    public void resetReplyTarget() {
        if (tagData!=null){
            replyUserId = tagData.getUser_id();
        }
    }

    @Override
    public void doSendComment(String target, String content) {
        if (!LocalStorage.isLogin(view.getContext())) {
            view.navigateToLogin();
        } else if (TextUtils.isEmpty(content)) {
            view.showTips(view.getActivity().getString(R.string.tips_content_not_null), false);
        } else if (content.length() > 140) {
            view.showTips(view.getActivity().getString(R.string.tips_tag_comment_too_long), false);
        } else if (!view.isConnectInternet()) {
            view.showTips(view.getActivity().getString(R.string.tips_network_not_connect), false);
        } else {
            // Strips every "@", so "@Ann" is sent as "Ann", and a null or empty target becomes "".
            sendComment(TextUtils.isEmpty(target) ? "" : target.replace("@", ""), content);
        }
    }


    private void sendComment(String target, String content) {
        view.showProgressDialog(null);
        // The reply target comes from replyUserId, not from the target text, so the two can differ
        // after onCommentClick on your own comment.
        IRequest request = new ShowOffSendTagCommentRequestBuilder(LocalStorage.getUid(view.getContext()), replyUserId, target, content, showId, tagId).build();
        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data, String response, String cookie, boolean fromCache) {
                // On code 0 the caller gets RESULT_OK, page 1 is reloaded so the new comment
                // appears, and the input is cleared.
                if (data.getCode() == 0) {
                    view.getActivity().setResult(Activity.RESULT_OK);
                    loadTagDetail(1);
                    view.showTips(data.getInfo(), true);
                    view.hideKeyboard();
                    view.clearInput("");
                } else if (data.getCode() == 2) {
                    view.showGagDialog(data.getInfo());
                } else {
                    view.showTips(data.getInfo(), false);
                }
                // Placed after the code branches, so the progress dialog closes in every success
                // case.
                view.hideProgressDialog();
            }

            @Override
            public void onError(Exception e, String response, boolean fromCache) {
                view.showTips("评论失败", false);
                view.hideKeyboard();
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public void onSupportUserClick(String uid) {
        view.openPersonalPage(uid);
    }

    @Override
    public void onUserClick(String uid) {
        view.openPersonalPage(uid);
    }


    @Override
    public void onTagClick(final ShowOffTagData tag) {
        if (!LocalStorage.isLogin(view.getActivity())) {
            view.navigateToLogin();
            return;
        }
        if (!TextUtils.isEmpty(showId)) {
            String type = "like";
            // A like value of 0 means not yet liked, so the request likes the tag; any other value
            // unlikes it.
            if (tag.getLike() == 0) {
                type = "like";
            } else {
                type = "unlike";
                // Unliking when the count is at most 1 first asks for confirmation with the
                // delete-tag dialog; the request is sent only if the user accepts.
                if (tag.getSize() <= 1) {
                    final String finalType = type;
                    DialogUtils.showConfirmDialogByRes(view.getActivity(),
                            R.string.dialog_show_off_delete_tag_title, R.string.dialog_show_off_delete_tag_msg,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    updateLike(tag, finalType);
                                }
                            });
                    return;
                }
            }
            updateLike(tag, type);
        }
    }

    /**
     * Sends the like or unlike through the model and then updates the tag object in place from the
     * count the server returns.
     */
    private void updateLike(final ShowOffTagData tag, final String type){
        model.supportTag(view.getContext(), LocalStorage.getUid(view.getActivity()), showId, tag.getId(), type, new DataCallback<ShowOffSupport>() {
            @Override
            public void onSuccess(ShowOffSupport data, int page, String cookie) {
                view.getActivity().setResult(Activity.RESULT_OK);
                if (type.equals("like")) {
                    tag.setLike(1);
                    tag.setSize(data.getData());
                } else {
                    // If the returned count after an unlike is 0 or less, the screen closes
                    // instead of redrawing.
                    if (data.getData() <= 0) {
                        view.getActivity().finish();
                        return;
                    } else {
                        tag.setLike(0);
                        tag.setSize(data.getData());
                    }

                }
                // Redraws from the same tag object, which the adapter reads through getTag.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                view.showTips(msg, false);
            }
        });
    }
}
