/*
 * Drives a feed of show-off posts. It fetches pages by list type, keyword and a created-time
 * cursor, and holds them in contentList, which the adapter reads through getContents. Row events
 * from the holder become view navigation or server calls. Each page request hands its cursor to
 * ListRequestCallback, which replaces or extends the list, moves the cursor and clears the loading
 * flag. Menu, detail and add-tag clicks first store the post in currentContent, which the later
 * unfollowCurrent, unlikeCurrent, addTag and handleResult calls act on; successful server calls
 * edit the shared list and then refresh the adapter.
 */
package org.dralador.market.ui.presenter.impl;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.utils.AdLinkParser;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IShowOffTagModel;
import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.bean.v2.AdBean;
import org.dralador.market.ui.model.bean.v2.NoticeIndex;
import org.dralador.market.ui.model.bean.v2.ShowOffAddTag;
import org.dralador.market.ui.model.bean.v2.ShowOffContentData;
import org.dralador.market.ui.model.bean.v2.ShowOffList;
import org.dralador.market.ui.model.bean.v2.ShowOffSupport;
import org.dralador.market.ui.model.bean.v2.ShowOffTagData;
import org.dralador.market.ui.model.bean.v2.ShowOffUserData;
import org.dralador.market.ui.model.impl.ShowOffTagModel;
import org.dralador.market.ui.model.request.ShowOffNoticeRequestBuilder;
import org.dralador.market.ui.model.request.v2.ShowOffFollowRequestBuilder;
import org.dralador.market.ui.model.request.v2.ShowOffListRecommendRequestBuilder;
import org.dralador.market.ui.model.request.v2.TagFollowRequestBuilder;
import org.dralador.market.ui.model.request.v2.UnlikeShowOffRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IShowOffListPresenter;
import org.dralador.market.ui.presenter.adapter.ShowOffListAdapter;
import org.dralador.market.ui.presenter.adapter.ShowOffListHolder;
import org.dralador.market.ui.view.IShowOffListView;

/**
 * Serves as the adapter's binder, supplying the post list and itself as the row listener, and
 * handles every row event itself.
 */
public class ShowOffListPresenter extends Presenter<IShowOffListView>
        implements IShowOffListPresenter<IShowOffListView>, ShowOffListAdapter.ShowOffListAdapterBinder, ShowOffListHolder.OnShowOffListAdapterListener {

    private static final String TAG = "ShowOffListPresenter";

    /**
     * Built in attachView, so any callback that calls notifyDataSetChanged assumes attachView has
     * already run.
     */
    private ShowOffListAdapter adapter;
    /**
     * The adapter gets this same list instance from getContents, so every change here must be
     * followed by adapter.notifyDataSetChanged for rows to update.
     */
    private List<ShowOffContentData> contentList = new ArrayList<>();
    /**
     * True from the moment loadList sends a request until its callback finishes; loadMore skips
     * while it is set, but refresh does not check it.
     */
    private boolean loading = false;
    /**
     * Paging cursor: the created time of the last post in contentList, and the empty string means
     * "start from the first page".
     */
    private String lastCreatedTime = "";
    /**
     * Set when a page comes back empty, and cleared by any non-empty page.
     */
    private boolean endReached = false;
    /**
     * Starts as "recommend"; handleResult switches it to "new" after a publish made while another
     * type is shown.
     */
    private String listType = "recommend";
    private String keyword;
    /**
     * The post the last menu, detail or add-tag click targeted, and the post that unfollowCurrent,
     * unlikeCurrent, addTag and handleResult act on.
     */
    private ShowOffContentData currentContent;
    private IShowOffTagModel tagModel;
    /**
     * Footer text set by ListRequestCallback, either the no-more or the loading-next hint; it
     * stays null until the first successful page.
     */
    private String pageHint;
    /**
     * Last notice response; onNoticeClick reads its ad link.
     */
    private NoticeIndex notice;

    @Override
    public void attachView(IShowOffListView mvpView) {
        // The view must be attached first because loadList reads view.getActivity for the user id.
        super.attachView(mvpView);
        tagModel = new ShowOffTagModel();
        adapter = new ShowOffListAdapter(this);
        mvpView.setAdapter(adapter);
        mvpView.showLoadingView();
        // First load uses the default type, the empty cursor and a null keyword.
        loadList(listType, lastCreatedTime, keyword);
    }

    @Override
    public List<ShowOffContentData> getContents() {
        return contentList;
    }

    @Override
    public ShowOffListHolder.OnShowOffListAdapterListener getListener() {
        return this;
    }

    @Override
    public void loadList(String type, String lastTime, String keyword) {
        // An empty type returns before loading, listType or keyword change, so no callback runs
        // and nothing on screen is reset.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        this.keyword=keyword;
        this.listType = type;
        loading = true;
        IRequest request = new ShowOffListRecommendRequestBuilder(LocalStorage.getUid(view.getActivity()), type, keyword, lastTime).build();
        // The callback keeps lastTime so that it can tell a first page from a next page when the
        // response arrives.
        request.execute(ShowOffList.class, new ListRequestCallback(lastTime));
    }

    @Override
    public String getEmptyText() {
        return pageHint;
    }

    @Override
    public boolean isEndPage() {
        return endReached;
    }


    @Override
    public void loadMore() {
        if (!loading) {
            if (TextUtils.isEmpty(listType)) {
                listType = "new";
            }
            loadList(listType, lastCreatedTime, keyword);
        }
    }

    @Override
    public void refresh() {
        if (TextUtils.isEmpty(listType)){
            listType="new";
        }
        loadList(listType,"",keyword);
    }

    @Override
    public void onPublicityClick(ShowOffContentData data) {
        view.openShowDetail(data.getId(), data.getFile_width(), data.getFile_heigth());
        this.currentContent = data;
    }

    @Override
    public void onTagClick(final String showId, final List<ShowOffTagData> tags, final int position) {
        if (!LocalStorage.isLogin(view.getActivity())) {
            view.openLogin();
            return;
        }
        final ShowOffTagData tag = tags.get(position);
        final String type;
        // A like value of 0 means the user has not supported this tag yet, so the click adds
        // support; any other value removes it.
        if (tag.getLike() == 0) {
            type = "like";
        } else {
            type = "unlike";

            // Removing support when the tag has at most one supporter can drop the tag
            // (toggleTagLike removes it when the server count is 0), so the user confirms first.
            if (tag.getSize() <= 1) {
                DialogUtils.showConfirmDialogByRes(view.getActivity(), R.string.dialog_show_off_delete_tag_title, R.string.dialog_show_off_delete_tag_msg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        toggleTagLike(showId, tags, tag, type, position);
                    }
                });
                return;
            }
        }
        toggleTagLike(showId, tags, tag, type, position);
    }

    /**
     * Sends the like or unlike call and then applies the server's new supporter count to the tag
     * in place.
     */
    private void toggleTagLike(final String showId, final List<ShowOffTagData> tags, final ShowOffTagData tag, final String type, final int position) {
        tagModel.supportTag(view.getContext(), LocalStorage.getUid(view.getActivity()), showId, tag.getId(), type, new DataCallback<ShowOffSupport>() {
            @Override
            public void onSuccess(ShowOffSupport data, int page, String cookie) {
                view.hideProgressDialog();
                if (type.equals("like")) {
                    tag.setLike(1);
                    // The size comes from the server's count rather than a local increment, so it
                    // matches the server even after other users' changes.
                    tag.setSize(data.getData());
                } else {
                    // For example, unliking a tag with 3 supporters returns 2, and the tag stays
                    // with like 0 and size 2; unliking a sole supporter returns 0, and the tag is
                    // removed from the post's list.
                    if (data.getData() > 0) {
                        tag.setLike(0);
                        tag.setSize(data.getData());
                    } else {
                        tags.remove(tag);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                view.showTips(msg, false);
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public void onMenuClick(ShowOffContentData data) {
        if (!LocalStorage.isLogin(view.getContext())) {
            view.openLogin();
            return;
        }
        currentContent = data;
        view.showBottomMenu();
    }

    @Override
    public void onStoreClick(String supplierId) {
        view.openStoreHome(supplierId);
    }

    @Override
    public void onAvatarClick(ShowOffContentData data) {
        ShowOffUserData user = data.getUser();
        if (user != null) {
            view.openUserPage(user.getUser_id());
        }
    }

    @Override
    public void onAddTagClick(ShowOffContentData data) {
        if (!LocalStorage.isLogin(view.getActivity())) {
            view.openLogin();
            return;
        }
        view.showKeyboard();
        currentContent = data;
    }

    /**
     * Checks are made in order: empty text, then length, then login; only then is the tag sent for
     * currentContent.
     */
    @Override
    public void addTag(final String text) {
        if (TextUtils.isEmpty(text)) {
            view.showTips(view.getActivity().getString(R.string.tips_content_not_null), false);
        } else if (text.length() > 12) {
            view.showTips(view.getActivity().getString(R.string.tips_tag_too_long), false);
        } else {
            if (!LocalStorage.isLogin(view.getActivity())) {
                view.openLogin();
                return;
            }
            // Without a prior add-tag click, currentContent is null and the call does nothing
            // after passing validation.
            if (currentContent != null) {
                view.showProgressDialog(null);
                tagModel.addTag(view.getContext(), text, LocalStorage.getUid(view.getActivity()), currentContent.getId(), new DataCallback<ShowOffAddTag>() {
                    @Override
                    public void onSuccess(ShowOffAddTag data, int page, String cookie) {
                        view.showTips(data.getInfo(), true);
                        view.hideProgressDialog();
                        // The server's new tag is put at index 0, so it shows first in the post's
                        // tag row.
                        currentContent.getTags().add(0, data.getData());
                        adapter.notifyDataSetChanged();
                        view.setTagInputText("");
                        view.hideKeyboard();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // An error code of 2 opens the gag dialog with the server message, while
                        // any other code shows a plain tip.
                        if (code == 2) {
                            view.showGagDialog(msg);
                        } else {
                            view.showTips(msg, false);
                        }
                        view.hideProgressDialog();
                    }
                });
            }

        }
    }

    @Override
    public void reload() {
        view.showLoadingView();
        refresh();
    }

    @Override
    public void onPublishClick() {
        view.openPublish();
    }

    @Override
    public void onSearchClick() {
        view.openSearch();
    }

    @Override
    public void onNoticeClick() {
        if (notice!=null){
            AdBean adBean=notice.getData();
            if (adBean!=null){
                AdLinkParser.parseAndOpen(view.getActivity(),adBean.getAd_link());
            }
        }
    }

    @Override
    public void loadNotice() {
        IRequest request = new ShowOffNoticeRequestBuilder().build();
        request.execute(NoticeIndex.class, new RequestCallback<NoticeIndex>() {
            @Override
            public void onSuccess(NoticeIndex data, String json, String cookie, boolean isConverted) {
                notice = data;
                // The bar is shown only when the response carries an ad, and it is otherwise
                // hidden with its title cleared.
                if (data.getData() != null) {
                    view.setNoticeBarVisible(true);
                    view.setNoticeTitle(data.getData().getAd_name());
                } else {
                    view.setNoticeBarVisible(false);
                    view.setNoticeTitle("");
                }
            }

            @Override
            public void onError(Exception e, String json, boolean isConverted) {
            }
        });
    }

    @Override
    public void unfollowCurrent() {
        if (currentContent != null) {
            showUnfollowDialog(currentContent);
        }
    }

    @Override
    public void unlikeCurrent() {
        if (currentContent != null) {
            showUnlikeDialog(currentContent);
        }
    }

    /**
     * Chooses the message by the post's follow_by value: "tag" unfollows the post's tag and
     * "person" unfollows its author, and the choice runs only after the user confirms.
     */
    private void showUnfollowDialog(final ShowOffContentData contentData) {
        // Skips the dialog when the activity is finishing, since showing it then would need a live
        // window.
        if (view.getActivity().isFinishing()) {
            return;
        }
        String followBy = contentData.getFollow_by();
        if (TextUtils.isEmpty(followBy)){
            return;
        }
        int titleResId = R.string.dialog_unfollow_title;
        int msgResId;
        final boolean isPerson;
        switch (followBy) {
            case "tag":
                msgResId = R.string.dialog_unfollow_tag_msg;
                isPerson = false;
                break;
            case "person":
                msgResId = R.string.dialog_unfollow_person_msg;
                isPerson = true;
                break;
            // An empty or any other follow_by value shows no dialog.
            default:
                return;
        }
        DialogUtils.showConfirmDialogByRes(view.getActivity(), titleResId, msgResId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isPerson) {
                    unfollowPerson(contentData);
                } else {
                    unfollowTag(contentData);
                }
            }
        });
    }

    /**
     * Asks for confirmation and then removes the post from the user's feed through unlikeShowOff.
     */
    private void showUnlikeDialog(final ShowOffContentData contentData) {
        if (view.getActivity().isFinishing()) {
            return;
        }
        DialogUtils.showConfirmDialogByRes(view.getActivity(), R.string.dialog_unlike_show_off_title, R.string.dialog_unlike_show_off_msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                unlikeShowOff(contentData);
            }
        });
    }

    /**
     * Unfollows the tag named by the post; a post without tag data sends nothing.
     */
    private void unfollowTag(final ShowOffContentData contentData) {
        if (contentData.getTag_name() == null) {
            return;
        }
        IRequest request = new TagFollowRequestBuilder(LocalStorage.getUid(view.getContext()), contentData.getTag_name().getTag_name(), "unfollow").build();
        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data, String json, String cookie, boolean isConverted) {
                // Only a code of 0 removes the post from the list; any other code shows the
                // server's info text.
                if (data.getCode() == 0) {
                    contentList.remove(contentData);
                    adapter.notifyDataSetChanged();
                } else {
                    view.showTips(data.getInfo(), false);
                }
                view.hideProgressDialog();
            }

            @Override
            public void onError(Exception e, String json, boolean isConverted) {
                view.hideProgressDialog();
            }
        });
    }

    /**
     * A user cannot unfollow themself, so posts by the current user return before any request.
     */
    private void unfollowPerson(final ShowOffContentData contentData) {
        if (LocalStorage.getUid(view.getContext()).equals(contentData.getUser_id())) {
            return;
        }
        view.showProgressDialog(null);
        IRequest request = new ShowOffFollowRequestBuilder(LocalStorage.getUid(view.getContext()), contentData.getUser_id(), "off").build();
        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data, String json, String cookie, boolean isConverted) {
                if (data.getCode() == 0) {
                    contentList.remove(contentData);
                    adapter.notifyDataSetChanged();
                } else {
                    view.showTips(data.getInfo(), false);
                }
                view.hideProgressDialog();
            }

            @Override
            public void onError(Exception e, String json, boolean isConverted) {
                view.hideProgressDialog();
            }
        });
    }

    private void unlikeShowOff(final ShowOffContentData contentData) {
        // Sends the unlike request for the post's id; only a success code removes the post from
        // the list.
        IRequest request = new UnlikeShowOffRequestBuilder(LocalStorage.getUid(view.getContext()), contentData.getId()).build();
        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data, String json, String cookie, boolean isConverted) {
                if (data.getCode() == 0) {
                    contentList.remove(contentData);
                    adapter.notifyDataSetChanged();
                } else {
                    view.showTips(data.getInfo(), false);
                }
                view.hideProgressDialog();
            }

            @Override
            public void onError(Exception e, String json, boolean isConverted) {
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // image picked
                case 19:
                    String imgUri = data.getStringExtra("image_uri");
                    view.openPublishPage(imgUri);
                    break;
                // show-off published
                case 20:
                    ShowOffContentData contentData = (ShowOffContentData) data.getSerializableExtra("show_offf_content");
                    // On the "new" list the published post is simply put at the top; any other
                    // type is switched to "new" and reloaded from its first page, so the post
                    // appears there.
                    if (contentData != null && "new".equals(listType)) {
                        contentList.add(0, contentData);
                        adapter.notifyDataSetChanged();
                        view.scrollToTop();
                    } else if (contentData != null) {
                        listType = "new";
                        view.setTitleText(view.getActivity().getString(R.string.show_off_title_newest));
                        loadList(listType, "", keyword);
                        view.scrollToTop();
                    }
                    break;
                // returned from show-off detail
                case 14:
                    String showId = data.getStringExtra("show_id");
                    // A missing action defaults to -1, which matches neither case, so nothing
                    // changes.
                    int rebackAction = data.getIntExtra("reback_action", -1);
                    switch (rebackAction) {
                        case 0:
                            // The change applies only if the returned show id matches the post
                            // stored when the detail page was opened.
                            if (currentContent != null && currentContent.getId().equals(showId)) {
                                contentList.remove(currentContent);
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        case 1:
                            if (currentContent != null && currentContent.getId().equals(showId)) {
                                List<ShowOffTagData> tags = (List<ShowOffTagData>) data.getSerializableExtra("tag_list");
                                // The tag list from the detail page replaces the post's tags as a
                                // whole.
                                currentContent.setTags(tags);
                                adapter.notifyDataSetChanged();
                            }
                            break;
                    }

                    break;
            }

        }
    }

    /**
     * Applies one page response to contentList and always resets the loading state, whether the
     * response succeeds or fails.
     */
    class ListRequestCallback extends RequestCallback<ShowOffList> {

        /**
         * The cursor this request was sent with; when it is empty, the response replaces the list
         * instead of being appended to it.
         */
        String time;

        public ListRequestCallback(String time) {
            this.time = time;
        }

        @Override
        public void onSuccess(ShowOffList data, String json, String cookie, boolean isConverted) {
            if (data != null && data.getCode() == 0) {
                if (data != null) {
                    boolean scrollToTop = false;
                    if (TextUtils.isEmpty(time)) {
                        contentList.clear();
                        scrollToTop = true;
                    }
                    // An empty page marks the end, while any non-empty page clears the end flag
                    // and shows the loading-next hint.
                    if (data.getData().isEmpty()) {
                        pageHint = view.getActivity().getString(R.string.no_more_page);
                        endReached = true;
                    } else {
                        pageHint = view.getActivity().getString(R.string.loading_next_page);
                        endReached = false;
                    }
                    contentList.addAll(data.getData());
                    // The cursor is taken from the last post of the whole list, so after an empty
                    // page it stays the same, and the next loadMore asks for the same range again.
                    if (!contentList.isEmpty()) {
                        lastCreatedTime = contentList.get(contentList.size() - 1).getCreated_time();
                    }
                    if (scrollToTop) {
                        view.scrollToTop();
                    }
                }
            }
            // These steps also run for a non-zero code, so the spinners stop and loading is
            // cleared even when no posts were added.
            view.hideLoadingView();
            view.stopRefreshing();
            view.hideProgressDialog();
            adapter.notifyDataSetChanged();
            loading = false;
        }

        @Override
        public void onError(Exception e, String json, boolean isConverted) {
            // On failure the list is kept as it was, but the loading flag is cleared so that
            // loadMore can try again.
            view.stopRefreshing();
            view.hideProgressDialog();
            view.hideLoadingView();
            adapter.notifyDataSetChanged();
            loading = false;
        }
    }
}
