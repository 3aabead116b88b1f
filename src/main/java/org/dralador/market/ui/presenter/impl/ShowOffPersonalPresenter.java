/*
 * Drives a user's personal page. attachView reads the user_id extra, resets the header and tab
 * counts, and loads profile data through ShowOffPersonalModel; the success callback passes the
 * result to bindData. bindData stores the data, the supplier id and the like and follow counts,
 * which later follow toggles and updateLikeCount adjust locally without a reload. Picking an
 * avatar or background records imageType and opens a crop screen. Its result in onActivityResult
 * starts a two-step upload: the image goes to QiNiuStorageModule, then the returned URL is saved
 * through PersonalModel. Sharing builds a title, description and image from the loaded data and
 * sends them through UMShare, with the outcome reported by shareListener.
 */
package org.dralador.market.ui.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.dralador.market.R;
import org.dralador.market.support.comment.CyanComment;
import org.dralador.market.support.share.IShare;
import org.dralador.market.support.share.ShareListener;
import org.dralador.market.support.share.UMShare;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IPersonalModel;
import org.dralador.market.ui.model.IShowOffPersonalModel;
import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonalData;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonalMasterData;
import org.dralador.market.ui.model.impl.PersonalModel;
import org.dralador.market.ui.model.impl.ShowOffPersonalModel;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.module.storage.imagestorage.IImageUploadCallback;
import org.dralador.market.ui.module.storage.imagestorage.impl.QiNiuStorageModule;
import org.dralador.market.ui.presenter.IShowOffPersonalPresenter;
import org.dralador.market.ui.view.IShowOffPersonalView;

public class ShowOffPersonalPresenter extends Presenter<IShowOffPersonalView> implements IShowOffPersonalPresenter<IShowOffPersonalView> {
    /**
     * Id of the profile being shown, read from the user_id extra. It is compared with the
     * logged-in uid to allow own-page actions, and it is put into the share link.
     */
    String userId;
    String supplierId;//供货商ID
    /**
     * Set by pickBackground or pickAvatar before the crop screen opens. onActivityResult passes it
     * to uploadImage, which uses it as the field name for updatePersonalInfo.
     */
    String imageType;//avatar or background
    /**
     * Set to "home" in attachView and reused unchanged by refresh and by the reload in
     * onActivityResult.
     */
    String dataType;

    IPersonalModel personalModel;
    IShowOffPersonalModel showOffModel;
    /**
     * Home section of the last successful load. It supplies the share image and description and is
     * passed to the master edit screen.
     */
    ShowOffPersonalMasterData masterData;
    ShowOffPersonalData personalData;
    private IShare share;

    /**
     * True when the loaded data has is_v equal to 1. It gates editMaster and decides whether the
     * master tab, share and edit-home controls are visible.
     */
    boolean isMaster = false;

    /**
     * Passed to every load; nothing in this class changes it from 1.
     */
    int page = 1;
    /**
     * True from the start of loadData until either of its callbacks runs.
     */
    boolean loading = false;
    /**
     * Lets initTabs run only on the first successful bind, so reloads after refresh or editing do
     * not rebuild the tabs even if is_v has changed.
     */
    boolean masterStateSet = false;

    /**
     * likeSize backs the follow tab and followSize backs the fans tab. Both start from the server
     * counts in bindData and are then changed locally by updateLikeCount and toggleFollow.
     */
    int likeSize = 0;
    private int followSize = 0;

    @Override
    public void attachView(IShowOffPersonalView view) {
        super.attachView(view);
        userId = view.getActivity().getIntent().getStringExtra("user_id");
        // Without a user id nothing can be loaded, so the screen closes. The share helper and
        // models are created only in the other branch.
        if(TextUtils.isEmpty(userId)) {
            view.getActivity().finish();
        }else {
            share = new UMShare();
            personalModel = new PersonalModel();
            showOffModel = new ShowOffPersonalModel();
            // Placeholders that show zero until the first load binds real counts. Master-only
            // controls stay hidden until bindData knows is_v.
            view.setDynamicTabText(String.format(view.getActivity().getString(R.string.personal_dynamic), 0));
            view.setFollowTabText(String.format(view.getActivity().getString(R.string.personal_follow), 0));
            view.setFansTabText(String.format(view.getActivity().getString(R.string.personal_fans), 0));
            view.setSignature("");
            view.setMasterTabVisible(false);
            view.setShareVisible(false);
            view.showLoadingView();
            dataType = "home";
            // The first load asks for both the header and the statistics (showHead and statistic
            // are true).
            loadData(dataType, true, true, page);
        }
    }

    /**
     * Fetches the page for the current viewer (local uid) and userId. On success it binds the data
     * before hiding the loading view and keeps the home section for sharing and editing. On error
     * only the loading state is cleared, so values bound earlier stay on screen.
     */
    private void loadData(String type, boolean showHead, boolean statistic, int page) {
        loading = true;
        showOffModel.loadShowOffPersonal(view.getContext(), LocalStorage.getUid(view.getActivity()), userId,
                type, showHead, page, statistic, new DataCallback<ShowOffPersonalData>() {
                    @Override
                    public void onSuccess(ShowOffPersonalData result, int page, String cookie) {
                        bindData(result);
                        loading = false;
                        view.hideLoadingView();
                        // Assigned right after bindData, so masterData and personalData come from
                        // the same response.
                        masterData = result.getHome();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        loading = false;
                        view.hideLoadingView();
                    }
                });
    }

    /**
     * Pushes one response into the view. Each visibility control is set in both branches, so a
     * reload that changes is_v or ownership updates the controls either way.
     */
    private void bindData(ShowOffPersonalData data) {
        personalData = data;
        supplierId = data.getSupplier_id();
        view.loadHeadAvatar(data.getHeadimg());
        view.loadAuthenticationImg(data.getFlag());
        view.loadHeadBgImg(data.getBg());
        view.setNickname(data.getUser_name());
        //将V标识保存在传递的Intent中
        isMaster = data.getIs_v() == 1;
        view.getActivity().getIntent().putExtra("is_master", isMaster);
        if(isMaster) {
            view.setMasterTabVisible(true);
            view.setShareVisible(true);
            view.setEditHomeVisible(true);
        }else {
            view.setMasterTabVisible(false);
            view.setShareVisible(false);
            view.setEditHomeVisible(false);
        }
        if (!masterStateSet) {
            view.initTabs(isMaster);
            masterStateSet = true;
        }
        view.setSignature(data.getSignature());
        likeSize = data.getLike_size();
        followSize = data.getFollow_size();
        // Tab labels come from format strings: the dynamic tab uses shows_size, the follow tab
        // like_size, and the fans tab follow_size.
        view.setDynamicTabText(String.format(view.getActivity().getString(R.string.personal_dynamic), data.getShows_size()));
        view.setFollowTabText(String.format(view.getActivity().getString(R.string.personal_follow), data.getLike_size()));
        view.setFansTabText(String.format(view.getActivity().getString(R.string.personal_fans), data.getFollow_size()));
        //whether it is his/her own page
        if(TextUtils.isEmpty(data.getUser_id()) || !data.getUser_id().equals(LocalStorage.getUid(view.getActivity()))) {
            view.setBottomBarVisible(true);
            view.setBottomFollowVisible(true);
            if(data.getLike() == 1) {
                view.setFollowed(true);
            }else {
                view.setFollowed(false);
            }
        }else {
            view.setBottomFollowVisible(false);
            view.setBottomBarVisible(false);
        }
        // A supplier id of "0" counts as no supplier. This check runs after the ownership branch,
        // so a store link turns the bottom bar back on even on one's own page.
        if (!TextUtils.isEmpty(data.getSupplier_id()) && !data.getSupplier_id().equals("0")) {
            view.setGotoStoreVisible(true);
            view.setBottomBarVisible(true);
        } else {
            view.setGotoStoreVisible(false);
        }
    }

    @Override
    public void showEditOptions() {
        // Edit options open only when the page belongs to the logged-in user.
        if(userId.equals(LocalStorage.getUid(view.getActivity()))) {
            view.showChoseLayout();
        }
    }

    @Override
    public void toggleFollow(final boolean isFollow) {
        // Without a login the user is sent to log in and nothing is sent to the server.
        if(!LocalStorage.isLogin(view.getActivity())) {
            view.openLogin();
        }else {
            String like;
            if(isFollow) {
                like = "on";
            }else {
                like = "off";
            }
            view.showProgressDialog(null);
            // Sends "on" or "off" for userId. On success it updates the button and the fans count
            // locally instead of reloading the page.
            showOffModel.followUser(view.getContext(), LocalStorage.getUid(view.getActivity()), userId, like, new DataCallback<BaseBean>() {

                @Override
                public void onSuccess(BaseBean result, int page, String cookie) {
                    if(isFollow) {
                        view.setFollowed(true);
                        followSize ++;
                    }else {
                        view.setFollowed(false);
                        followSize --;
                    }
                    // Clamps the count, so unfollowing at 0 shows 0 rather than -1.
                    if(followSize < 0) {
                        followSize = 0;
                    }
                    view.refreshFansFragment();
                    view.setFansTabText(String.format(view.getActivity().getString(R.string.personal_fans), followSize));
                    view.hideProgressDialog();
                    view.showTips(result.getInfo(), true);
                }

                @Override
                public void onError(int code, String msg) {
                    // On failure only the dialog closes; the button and the count keep their
                    // previous state.
                    view.hideProgressDialog();
                }
            });
        }
    }

    @Override
    public void pickBackground() {
        imageType = "background";
        // Asks for a 750 by 458 crop for the background; pickAvatar asks for 1 by 1, a square.
        view.openCropCamera(750, 458);
        view.hideChoseLayout();
    }

    @Override
    public void pickAvatar() {
        imageType = "avatar";
        view.openCropCamera(1,1);
        view.hideChoseLayout();
    }

    /**
     * * 上传图片到七牛
     */
    public void uploadImage(String imgUri, final String type) {
        // An empty URI does nothing. The progress dialog opened here stays up across both steps
        // and closes on upload failure below or in either saveImage callback.
        if (!TextUtils.isEmpty(imgUri)) {
            view.showProgressDialog(view.getActivity().getString(R.string.tips_upload_image));
            String userId = LocalStorage.getUid(view.getContext());
            // Uploads under the logged-in uid, not the profile's userId.
            QiNiuStorageModule.INSTANCE.uploadImage(userId, imgUri, new IImageUploadCallback() {
                @Override
                public void onProgress(Integer percent) {
                }

                @Override
                public void onComplete(String newUrl, Exception error) {
                    if (error != null || TextUtils.isEmpty(newUrl)) {
                        view.hideProgressDialog();
                        view.showTips(view.getActivity().getString(R.string.tips_upload_error), false);
                    } else {
                        saveImage(newUrl, type);
                    }
                }
            });
        }
    }

    /**
     * Stores the uploaded URL under the given field name. For "avatar" it also refreshes the
     * header, the locally saved avatar and the CyanComment user record so that all three match.
     * Any other type is treated as the background.
     */
    private void saveImage(final String imageUrl, final String type) {
        personalModel.updatePersonalInfo(view.getContext(), LocalStorage.getUid(view.getActivity()), type, imageUrl, new DataCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result, int page, String cookie) {
                view.hideProgressDialog();
                view.showTips(result.getInfo(), true);
                if ("avatar".equals(type)) {
                    view.loadHeadAvatar(imageUrl);
                    LocalStorage.saveAvatar(view.getActivity(), imageUrl);
                    //修改用户头像后，更新到畅言中id为用户id的头像
                    CyanComment.getInstance().updateUserInfo(LocalStorage.getUid(view.getActivity()), LocalStorage.getUserName(view.getActivity()), imageUrl, null);
                } else {
                    view.loadHeadBgImg(imageUrl);
                }
            }

            @Override
            public void onError(int code, String msg) {
                view.hideProgressDialog();
                view.showTips(msg, false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first and for every result, so the share helper receives its callbacks even
        // when resultCode is not RESULT_OK.
        share.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 15:
                    // Only the label changes here. personalData keeps its earlier signature, which
                    // editSignature reads until the next load.
                    String signature = data.getStringExtra("signature");
                    view.setSignature(signature);
                    break;

                case 19:
                    String imgUri = data.getStringExtra("image_uri");
                    // Both the chosen field and the image are required; imageType is still empty
                    // if no pick method has run.
                    if (!TextUtils.isEmpty(imageType) && !TextUtils.isEmpty(imgUri)) {
                        uploadImage(imgUri, imageType);
                    }
                    break;

                case 22:
                    // Reloads with statistic false, unlike attachView and refresh.
                    loadData(dataType, true, false, page);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void openSupplier() {
        // Uses the same rule as bindData, where "0" means no supplier.
        if(!TextUtils.isEmpty(supplierId) && !supplierId.equals("0")) {
            view.openStoreHome(supplierId);
        }
    }

    /**
     * Reports share outcomes as tips; a cancel shows nothing.
     */
    final ShareListener shareListener = new ShareListener() {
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
        }

        @Override
        public void onError(String msg) {
            view.showTips(msg, false);
        }
    };

    @Override
    public void refresh() {
        // A full reload with header and statistics, the same as the first load.
        view.showLoadingView();
        loadData(dataType, true, true, page);
    }

    @Override
    public void editMaster() {
        // Non-masters and logged-out users get no editor. Otherwise the loaded home section goes
        // into the Intent under "master".
        if(!isMaster || !LocalStorage.isLogin(view.getActivity())) {
            return;
        }
        view.hideChoseLayout();
        Intent intent = new Intent();
        intent.putExtra("master", masterData);
        view.openMasterEdit(intent);
    }

    @Override
    public void editSignature() {
        view.hideChoseLayout();
        String signature = "";
        // Falls back to an empty signature before the first successful load.
        if(personalData != null) {
            signature = personalData.getSignature();
        }
        view.openSignatureEdit(signature);
    }

    @Override
    public void updateLikeCount(boolean isFollow) {
        // Runs only on the viewer's own page. For example, with likeSize 5 a follow shows 6 and an
        // unfollow shows 4.
        if(userId.equals(LocalStorage.getUid(view.getContext()))) {
            if(isFollow) {
                likeSize ++;
            }else {
                likeSize --;
            }
            view.setFollowTabText(String.format(view.getActivity().getString(R.string.personal_follow), likeSize));
        }
    }

    @Override
    public void shareTo(IShare.Platform platform) {
        // SINA first asks for confirmation and then shares through shareToSina. Platforms not
        // listed return without sharing.
        SHARE_MEDIA shareMedia = null;
        switch (platform) {
            case WEIXIN:
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
            case PENGYOU:
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case QQ:
                shareMedia = SHARE_MEDIA.QQ;
                break;
            case QQ_ZONE:
                shareMedia = SHARE_MEDIA.QZONE;
                break;
            case SINA:
                view.showSinaShareConfirm();
                return;
            default:
                return;
        }
        shareMedia(shareMedia);
    }

    @Override
    public void openMessage() {
        // Nothing happens until a load has succeeded, because the chat target is the user id from
        // the loaded data.
        if(personalData != null) {
            if(LocalStorage.isLogin(view.getContext())) {
                String uid = personalData.getUser_id();
                view.openChat(uid);
            }else {
                view.openLogin();
            }
        }
    }

    @Override
    public void shareToSina() {
        shareMedia(SHARE_MEDIA.SINA);
    }

    /**
     * Uses the home section's image, or a bundled default when none is loaded. The user name,
     * prefixed with " - ", is put into master_share_title; for example, the name Ann gives " -
     * Ann", and an unknown name gives an empty string. The description falls back to empty, and
     * the link carries userId as its id.
     */
    private void shareMedia(SHARE_MEDIA shareMedia) {
        UMImage shareImage;
        if(masterData == null || TextUtils.isEmpty(masterData.getImage())) {
            shareImage = new UMImage(view.getActivity(), R.mipmap.ic_share_default);
        }else {
            shareImage = new UMImage(view.getActivity(), masterData.getImage());
        }
        String title = "";
        if(personalData != null && !TextUtils.isEmpty(personalData.getUser_name())) {
            title = " - " + personalData.getUser_name();
        }
        title = String.format(view.getActivity().getString(R.string.master_share_title), title);
        String desc = "";
        if(masterData != null && !TextUtils.isEmpty(masterData.getAbout())) {
            desc = masterData.getAbout();
        }
        share.share(view.getActivity(), shareMedia, title, desc,"http://share.showoff.example/master.html?id=" + userId, shareImage, shareListener);
    }
}
