/*
 * Drives a detail screen for one show-off post. It reads the post id and an optional image size
 * from the launching intent, loads the post and its tags page by page, and lets the user add, like
 * or unlike tags, collect, share, report or delete the post. Each model call is asynchronous, and
 * its callback changes the shared tags list and then notifies the adapter built over that same
 * list. The first-page load fills imageUrl, shareTags and user, which sharing and reporting read
 * later. Tag changes and deletions are written back as the activity result so the launching screen
 * can update.
 */
package org.dralador.market.ui.presenter.impl;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.lanveza.data.request.RequestCallback;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.dralador.market.R;
import org.dralador.market.support.share.IShare;
import org.dralador.market.support.share.ShareListener;
import org.dralador.market.support.share.UMShare;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IShowOffCollectModel;
import org.dralador.market.ui.model.IShowOffDetailModel;
import org.dralador.market.ui.model.IShowOffTagModel;
import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.bean.v2.ShowOffAddTag;
import org.dralador.market.ui.model.bean.v2.ShowOffContentData;
import org.dralador.market.ui.model.bean.v2.ShowOffDetail;
import org.dralador.market.ui.model.bean.v2.ShowOffTagData;
import org.dralador.market.ui.model.bean.v2.ShowOffUserData;
import org.dralador.market.ui.model.impl.ShowOffCollectModel;
import org.dralador.market.ui.model.impl.ShowOffDetailModel;
import org.dralador.market.ui.model.impl.ShowOffTagModel;
import org.dralador.market.ui.model.request.v2.IntegralAddRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IShowOffDetailPresenter;
import org.dralador.market.ui.presenter.adapter.ShowOffDetailAdapter;
import org.dralador.market.ui.view.IShowOffDetailView;

/**
 * The presenter is also its own adapter's listener, so item, tag, store and user clicks in the
 * list come back here.
 */
public class ShowOffDetailPresenter extends Presenter<IShowOffDetailView> implements IShowOffDetailPresenter<IShowOffDetailView>,
        ShowOffDetailAdapter.OnShowOffDetailListener {

    private ShowOffDetailAdapter adapter;
    private IShare share;
    private IShowOffDetailModel detailModel;
    private IShowOffTagModel tagModel;
    private IShowOffCollectModel collectModel;

    /**
     * Set only by page-1 loads. Tags added later go into tags, not here, so the share text lists
     * the tags of the last page-1 load.
     */
    private List<ShowOffTagData> shareTags;
    private String showId;
    private ShowOffUserData user;
    /**
     * Handed to the adapter in attachView. Every change is made in place on this list and followed
     * by notifyDataSetChanged.
     */
    private List<ShowOffTagData> tags = new ArrayList<ShowOffTagData>();
    /**
     * Last page that returned tags. It starts at 1 and is the base that loadMoreTags adds one to.
     */
    private int page = 1;
    /**
     * Used only to delay finishing the activity after a code 2 reply.
     */
    private Handler handler = new Handler();

    @Override
    public void attachView(IShowOffDetailView showOffDetailView) {
        super.attachView(showOffDetailView);

        showId = view.getActivity().getIntent().getStringExtra("show_id");
        // The image size defaults to 0 when absent. The placeholder height is set only when both
        // values are non-zero: 720 by 1280 passes, 720 by 0 does not.
        imageWidth = view.getActivity().getIntent().getIntExtra("image_width", 0);
        imageHeight =view.getActivity().getIntent().getIntExtra("image_height",0);

        // A missing show_id ends the screen before any model, share helper or adapter is created.
        if (TextUtils.isEmpty(showId)) {
            view.getActivity().finish();
        } else {
            share = new UMShare();
            detailModel = new ShowOffDetailModel();
            tagModel = new ShowOffTagModel();
            collectModel = new ShowOffCollectModel();

            adapter = new ShowOffDetailAdapter(tags);
            adapter.setListener(this);
            view.setAdapter(adapter);
            if(imageWidth!=0&&imageHeight!=0){
                view.updateImageHeight(imageWidth,imageHeight);
            }
            view.showLoadingView();
            // Loads page 1. Both callbacks hide the loading view shown just above.
            loadDetail(page);
        }
    }

    /**
     * Code 2 means the post can no longer be shown: the tip appears, the show id goes back as the
     * result, and the activity finishes after 2000 ms if it is still open. Any other code renders
     * the page: page 1 replaces the content and clears tags, and later pages append to tags.
     */
    private void loadDetail(int page) {
        detailModel.loadShowOffDetail(view.getContext(), LocalStorage.getUid(view.getActivity()), showId, page,
                new DataCallback<ShowOffDetail>() {
                    @Override
                    public void onSuccess(ShowOffDetail result, int page, String cookie) {
                        if (result.getCode() == 2) {
                            view.showTips(result.getInfo(), false);
                            returnShowIdResult();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (view.getActivity() != null && !view.getActivity().isFinishing()) {
                                        view.getActivity().finish();
                                    }
                                }
                            }, 2000);
                        } else {
                            ShowOffContentData content = result.getData();
                            if (page == 1) {
                                shareTags = result.getData().getTags();
                                adapter.setContent(content);
                                tags.clear();
                            }
                            // An empty later page stops here and leaves page unchanged, so the
                            // next loadMoreTags asks for the same number again. For example, an
                            // empty page 3 keeps page at 2, and 3 is retried. An empty page 1
                            // still falls through to show the image and flags.
                            if (content == null || content.getTags() == null || content.getTags().isEmpty()) {
                                if (page != 1) {
                                    view.hideLoadingView();
                                    return;
                                }
                            } else {
                                // The callback's page is stored, not the field, so the counter
                                // only advances on pages that brought tags.
                                ShowOffDetailPresenter.this.page = page;
                            }

                            user = content.getUser();
                            tags.addAll(content.getTags());
                            // imageUrl feeds both the image viewer and the share image.
                            imageUrl = content.getFile_name();
                            view.showImage(content.getFile_name(), content.getFile_width(), content.getFile_heigth());
                            adapter.notifyDataSetChanged();
                            view.hideLoadingView();
                            // Owner mode needs a login and also needs the logged-in uid to equal
                            // the post author's user id.
                            if (LocalStorage.isLogin(view.getContext())) {
                                if (LocalStorage.getUid(view.getActivity()).equals(content.getUser().getUser_id())) {
                                    view.setOwnerMode(true);
                                } else {
                                    view.setOwnerMode(false);
                                }
                            } else {
                                view.setOwnerMode(false);
                            }

                            // A collect value of 1 means collected. Any other value shows the post
                            // as not collected.
                            if (content.getCollect() == 1) {
                                view.setCollected(true);
                            } else {
                                view.setCollected(false);
                            }
                            // The activity result is refreshed after every successful load, so the
                            // caller gets the current tags.
                            returnTagResult();
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        view.hideLoadingView();
                    }
                });
    }

    @Override
    public void onItemClick(int position) {
        // Only position 0 opens the viewer, and only after an image URL has been loaded.
        if (position == 0 && !TextUtils.isEmpty(imageUrl)) {
            view.showImageViewer(0, new String[]{imageUrl});
        }
    }

    @Override
    public void addTag(String tagName) {
        // Checks run in order: login, then a non-empty name, then at most 12 characters. For
        // example, a 13-character name is rejected with a tip and no request is sent.
        if (!LocalStorage.isLogin(view.getActivity())) {
            view.navigateToLogin();
        } else {

            if (TextUtils.isEmpty(tagName)) {
                view.showTips(view.getActivity().getString(R.string.tips_content_not_null), false);
            } else if (tagName.length() > 12) {
                view.showTips(view.getActivity().getString(R.string.tips_tag_too_long), false);
            } else {
                view.showProgressDialog(null);
                tagModel.addTag(view.getContext(), tagName, LocalStorage.getUid(view.getActivity()), showId, new DataCallback<ShowOffAddTag>() {
                    @Override
                    public void onSuccess(ShowOffAddTag result, int page, String cookie) {
                        view.showTips(result.getInfo(), true);
                        view.hideProgressDialog();
                        // The tag returned by the server goes to the head of the list. The input
                        // is cleared only on success.
                        tags.add(0, result.getData());
                        adapter.notifyDataSetChanged();
                        view.setTagInputText("");
                        view.hideSoftKeyboard();
                        returnTagResult();
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Error code 2 gets its own gag dialog instead of a plain tip. Every error
                        // is also logged.
                        if (code == 2) {
                            view.showGagDialog(error);
                        } else {
                            view.showTips(error, false);
                        }
                        view.hideProgressDialog();
                        Log.e("ShowOffDetail","result="+error);
                    }
                });
            }
        }
    }

    @Override
    public void shareTo(IShare.Platform platform) {
        // MORE only opens the share dialog. The platform chosen there comes back through
        // shareToPlatform.
        if (platform == IShare.Platform.MORE) {
            view.hideMoreLayout();
            view.showShareDialog();
        } else {
            shareToPlatform(platform);
        }
    }

    @Override
    public void shareToPlatform(IShare.Platform platform) {
        // Maps app platforms to share SDK targets. SINA opens its own dialog first and shares
        // later through shareToSina. Any platform without a case returns without sharing.
        SHARE_MEDIA umPlatform = null;
        switch (platform) {
            case QQ:
                umPlatform = SHARE_MEDIA.QQ;
                break;
            case QQ_ZONE:
                umPlatform = SHARE_MEDIA.QZONE;
                break;
            case SINA:
                view.showSinaShareDialog();
                return;
            case WEIXIN:
                umPlatform = SHARE_MEDIA.WEIXIN;
                break;
            case PENGYOU:
                umPlatform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            default:
                return;
        }
        shareWith(umPlatform);
    }

    /**
     * Empty until a detail load succeeds. While it is empty, shares fall back to the default share
     * icon.
     */
    String imageUrl;
    int imageWidth;
    int imageHeight;

    @Override
    public void shareToSina() {
        shareWith(SHARE_MEDIA.SINA);
    }

    private void shareWith(SHARE_MEDIA platform) {
        UMImage shareImage;
        if (TextUtils.isEmpty(imageUrl)) {
            shareImage = new UMImage(view.getActivity(), R.mipmap.ic_share_default);
        } else {
            shareImage = new UMImage(view.getActivity(), imageUrl);
        }
        String title = view.getActivity().getString(R.string.show_off_share_title);
        // The description is the share-content prefix followed by the first-page tag names joined
        // by slashes. For example, tags A, B and C give the prefix plus A/B/C. With no tags the
        // description stays empty.
        StringBuffer descSb = new StringBuffer();
        if (shareTags != null && !shareTags.isEmpty()) {
            descSb.append(view.getActivity().getString(R.string.show_off_share_content));
            for (int i = 0; i < shareTags.size(); i++) {
                ShowOffTagData tagData = shareTags.get(i);
                descSb.append(tagData.getTag_name());
                // The break on the last item only ends the loop, which would stop there anyway.
                if (i != shareTags.size() - 1) {
                    descSb.append("/");
                } else {
                    break;
                }
            }
        }
        // The share link carries showId as its id query value.
        share.share(view.getActivity(), platform, title, descSb.toString(), "http://share.market.example/show.html?id=" + showId, shareImage, shareListener);

    }


    /**
     * One listener serves every platform. Cancel is ignored, errors show the error text, and
     * success shows a tip and then tries to award share points.
     */
    ShareListener shareListener = new ShareListener() {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onSuccess() {
            view.showTips(view.getActivity().getString(R.string.tips_share_success), true);
            addShareIntegral();
        }

        @Override
        public void onError(String error) {
            view.showTips(error, false);
        }
    };

    /**
     * Share points are requested only when the user is logged in. The outcome is only logged and
     * is never shown to the user.
     */
    private void addShareIntegral() {
        if (LocalStorage.isLogin(view.getActivity())) {
            new IntegralAddRequestBuilder(LocalStorage.getUid(view.getActivity()), "share").build().execute(BaseBean.class, new RequestCallback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean, String result, String cookie, boolean isCache) {
                    Log.e("ShowOffDetail","SUccess");
                }

                @Override
                public void onError(Exception error, String result, boolean isCache) {
                    Log.e("ShowOffDetail","Error");

                }
            });
        }
    }

    @Override
    public void loadDetail() {
        // Reloads from page 1, which rebuilds the tag list.
        view.showLoadingView();
        page = 1;
        loadDetail(page);
    }

    @Override
    public void onStoreClicked(String shopcat_id) {
        view.openStore(shopcat_id);
    }

    /**
     * A tag not yet liked is liked at once, with a flash. Unliking a tag whose count is 1 or less
     * asks for confirmation first, because the success path removes such a tag from the list. The
     * return stops the unconfirmed call below.
     */
    @Override
    public void onTagSelected(int index) {
        if (!LocalStorage.isLogin(view.getActivity())) {
            view.navigateToLogin();
        } else {
            final ShowOffTagData tag = tags.get(index);
            final String type;
            if (tag.getLike() == 0) {
                type = "like";
                view.flashSupportAdd();
            } else {
                type = "unlike";
                if (tag.getSize() <= 1) {
                    DialogUtils.showConfirmDialogByRes(view.getActivity(), R.string.dialog_show_off_delete_tag_title, R
                            .string.dialog_show_off_delete_tag_msg, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            updateTagLike(tag, type);
                        }
                    });
                    return;
                }
            }
            updateTagLike(tag, type);
        }
    }

    /**
     * The list changes only after the server accepts. A like sets the flag and adds one. An unlike
     * removes the tag if its count was 1 or less, and otherwise clears the flag and subtracts one,
     * so a count of 3 becomes 2.
     */
    private void updateTagLike(final ShowOffTagData tag, final String type) {
        tagModel.supportTag(view.getContext(), LocalStorage.getUid(view.getActivity()), showId, tag.getId(), type, new DataCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result, int page, String cookie) {
                if (type.equals("like")) {
                    tag.setLike(1);
                    tag.setSize(tag.getSize() + 1);
                } else {
                    if (tag.getSize() <= 1) {
                        tags.remove(tag);
                    } else {
                        tag.setLike(0);
                        tag.setSize(tag.getSize() - 1);
                    }
                }
                adapter.notifyDataSetChanged();
                returnTagResult();
            }

            @Override
            public void onError(int code, String error) {
                view.showTips(error, false);
            }
        });
    }

    //返回标签结果
    private void returnTagResult() {
        // Copies the first tags into a new list that goes into the intent as a Serializable.
        // Because the loop runs while i is 30 or less, at most 31 tags are copied.
        List<ShowOffTagData> newTags = new ArrayList<>();
        for (int i = 0; i < tags.size() && i <= 30; i++) {
            newTags.add(tags.get(i));
        }
        // Writes into the activity's own launching intent and sets it as the result. reback_action
        // 1 marks a tag update, and each call overwrites the earlier extras.
        view.getActivity().getIntent().putExtra("reback_action", 1);
        view.getActivity().getIntent().putExtra("tag_list", (Serializable) newTags);
        view.getActivity().setResult(Activity.RESULT_OK, view.getActivity().getIntent());
    }

    //用于删除秀货列表
    private void returnShowIdResult() {
        // reback_action 0 with show_id asks the caller to drop this post. This method shares the
        // intent with returnTagResult, so whichever runs last decides the action.
        view.getActivity().getIntent().putExtra("reback_action", 0);
        view.getActivity().getIntent().putExtra("show_id", showId);
        view.getActivity().setResult(Activity.RESULT_OK, view.getActivity().getIntent());
    }

    @Override
    public void setCollected(final boolean isCollect) {
        if (!LocalStorage.isLogin(view.getActivity())) {
            view.navigateToLogin();
        } else {
            view.showProgressDialog(null);
            String type;
            if (isCollect) {
                type = "on";
            } else {
                type = "off";
            }
            collectModel.collectShowOff(view.getContext(), LocalStorage.getUid(view.getContext()), showId, type,
                    new DataCallback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean result, int page, String cookie) {
                            view.showTips(result.getInfo(), true);
                            view.hideProgressDialog();
                            view.setCollected(isCollect);
                        }

                        @Override
                        public void onError(int code, String error) {
                            view.showTips(error, false);
                            view.hideProgressDialog();
                        }
                    }
            );
        }
    }

    @Override
    public void confirmDelete() {
        // The login check lives here. deleteShowOff itself does not check a login.
        if (!LocalStorage.isLogin(view.getContext())) {
            view.navigateToLogin();
        } else {
            view.showDeleteDialog();
        }
    }

    @Override
    public void deleteShowOff() {
        view.showProgressDialog(null);
        // On success, the show id is set as the result before finish, so the caller can remove the
        // post.
        detailModel.deleteShowOff(view.getContext(), LocalStorage.getUid(view.getActivity()), showId, new DataCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result, int page, String cookie) {
                view.hideProgressDialog();
                view.showTips(result.getInfo(), true);
                returnShowIdResult();
                view.getActivity().finish();
            }

            @Override
            public void onError(int code, String error) {
                view.hideProgressDialog();
                view.showTips(error, false);
            }
        });

    }

    @Override
    public void showMore() {
        if (!LocalStorage.isLogin(view.getActivity())) {
            view.navigateToLogin();
        } else {
            view.showReportLayout();
        }
    }

    /**
     * The author name falls back to the unknown label when no detail load has set user yet.
     */
    @Override
    public void confirmReport(String content) {
        String name;
        if (user != null) {
            name = user.getUser_name();
        } else {
            name = view.getActivity().getString(R.string.unknown);
        }
        view.hideMoreOrReportLayout();
        view.showReportDialog(name, content);
    }

    @Override
    public void reportContent(String content) {
        view.showProgressDialog(null);
        detailModel.reportShowOff(view.getContext(), LocalStorage.getUid(view.getActivity()), showId, content, new DataCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result, int page, String cookie) {
                view.showTips(result.getInfo(), true);
                view.hideProgressDialog();
            }

            @Override
            public void onError(int code, String error) {
                view.showTips(error, false);
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public void onUserClicked(String user_id) {
        // Blank user ids are ignored.
        if (!TextUtils.isEmpty(user_id)) {
            view.openPersonalPage(user_id);
        }
    }

    @Override
    public void onTagClicked(String tagId, String position) {
        // Blank tag ids are ignored. position is passed through unchanged.
        if (!TextUtils.isEmpty(tagId)) {
            view.openTagDetail(tagId, position);
        }
    }

    @Override
    public void loadMoreTags() {
        // Asks for the page after the last one that returned tags.
        loadDetail(page + 1);
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        // On OK, request code 23 reloads from page 1. The share helper receives every result, OK
        // or not.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 23:
                    loadDetail(1);
                    break;
            }
        }
        share.onActivityResult(requestCode, resultCode, data);
    }
}
