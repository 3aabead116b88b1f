/*
 * Shows a user's personal showcase page. It has a cover header sized from the screen width, a row
 * of tabs that switch a pager of fragments, and a bottom bar with follow, chat and store actions.
 * onCreate wires click listeners, hands the shared fragments list to the pager adapter, and then
 * attaches the presenter. From then on the presenter drives the page through the view interface:
 * initTabs, the load/set methods, and the open* navigation calls. Every click goes through one
 * onClick switch that either moves the pager or forwards to the presenter. Results from started
 * activities go to the presenter and then to each fragment.
 */
package org.dralador.market.ui.view.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;

import org.dralador.market.R;
import org.dralador.market.support.share.IShare;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.support.utils.UrlUtils;
import org.dralador.market.ui.base.BaseFragmentActivity;
import org.dralador.market.ui.model.bean.v2.ShowOffPersonalFollowData;
import org.dralador.market.ui.module.image.IThumbUrlConstructor;
import org.dralador.market.ui.module.image.impl.ThumbUrlConstructor;
import org.dralador.market.ui.presenter.IShowOffPersonalPresenter;
import org.dralador.market.ui.presenter.adapter.ShowOffPersonalViewPagerAdapter;
import org.dralador.market.ui.presenter.impl.ShowOffPersonalPresenter;
import org.dralador.market.ui.view.IShowOffPersonalView;
import org.dralador.market.ui.view.impl.widget.ScrollableViewPager;
import org.dralador.market.ui.view.impl.widget.ShareDialog;

public class ShowOffPersonalActivity extends BaseFragmentActivity implements View.OnClickListener, IShowOffPersonalView {
    @BindView(R.id.backBtn)
    View backBtn;
    @BindView(R.id.blankView)
    View blankView;
    @BindView(R.id.choseLayout)
    View choseLayout;
    @BindView(R.id.editHomeText)
    View editHomeText;

    @BindView(R.id.headContent)
    View headContent;
    //头像
    @BindView(R.id.headerAvatarImg)
    SimpleDraweeView headAvatarImg;
    //昵称
    @BindView(R.id.headerNicknameText)
    TextView headNicknameText;
    //主播认证
    @BindView(R.id.authenticationImg)
    SimpleDraweeView authenticationImg;
    //描述
    @BindView(R.id.headerDescText)
    TextView headDescText;
    //背景
    @BindView(R.id.headerImg)
    SimpleDraweeView headBgImg;

    /**
     * Set once in onCreate and reused by loadHeadBgImg as the requested image size, so the cover
     * picture matches the header box.
     */
    private int screenWidth;
    private int coverHeight;
    //关注/已关注 按钮
    @BindView(R.id.bottomFollowBtn)
    TextView bottomFollowBtn;
    @BindView(R.id.bottomFollowLayout)
    View bottomFollowLayout;
    //关注/已关注 图标
    @BindView(R.id.bottomFollowIcon)
    View bottomFollowIcon;
    //进入商铺按钮
    @BindView(R.id.gotoStoreText)
    TextView gotoStoreText;
    //分享按钮
    @BindView(R.id.shareText)
    TextView shareText;

    //主播 选项卡(主播页特有)
    @BindView(R.id.masterText)
    RadioButton masterTabView;
    //动态 选项卡
    @BindView(R.id.dynamicText)
    RadioButton dynamicTabView;
    //关注 选项卡
    @BindView(R.id.followText)
    RadioButton followTabView;
    //粉丝 选项卡
    @BindView(R.id.fansText)
    RadioButton fansTabView;
    //私信按钮
    @BindView(R.id.chatBtn)
    View chatBtn;
    //底部栏
    @BindView(R.id.bottomBar)
    View bottomBar;

    @BindView(R.id.content)
    ScrollableViewPager viewPager;
    /**
     * Shares the fragments list instance, so fragments added in initTabs appear after
     * notifyDataSetChanged.
     */
    ShowOffPersonalViewPagerAdapter pagerAdapter;
    private IShowOffPersonalPresenter presenter;
    /**
     * Empty until initTabs runs. It then holds the master fragment only when the user is a master,
     * followed by dynamic, follow and fans. Its size tells onClick whether the master page sits at
     * index 0.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Holds the share dialog currently shown, if any, so showShareDialog can dismiss it before
     * opening another.
     */
    ShareDialog shareDialog;
    /**
     * True while choseLayout is sliding in or out. Both show and hide return early while it is
     * set, so overlapping animations never start.
     */
    private boolean animating = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_off_personal);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        // The cover keeps a 750:458 ratio to the screen width. For example, 1080 px wide gives
        // 1080*458/750 = 659.52, and integer division makes that 659 px. Multiplying first keeps
        // precision that dividing first would lose.
        coverHeight = dm.widthPixels * 458 / 750;//按照比例设置背景图的大小
        // onCreate relies on the bound fields being set as soon as setContentView returns, because
        // headContent is used right here.
        headContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, coverHeight));
        backBtn.setOnClickListener(this);
        // The option buttons inside choseLayout are not bound fields. They are found through
        // choseLayout, and their ids are handled in onClick.
        choseLayout.findViewById(R.id.changeCoverText).setOnClickListener(this);
        choseLayout.findViewById(R.id.changeAvatarText).setOnClickListener(this);
        choseLayout.findViewById(R.id.changeSignatureText).setOnClickListener(this);
        choseLayout.findViewById(R.id.cancelBtn).setOnClickListener(this);
        editHomeText.setOnClickListener(this);
        blankView.setOnClickListener(this);
        shareText.setOnClickListener(this);

        headAvatarImg.setOnClickListener(this);
        headBgImg.setOnClickListener(this);
        gotoStoreText.setOnClickListener(this);
        bottomFollowLayout.setOnClickListener(this);
        chatBtn.setOnClickListener(this);

        pagerAdapter = new ShowOffPersonalViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Page changes are driven from the tab clicks in onClick, which pick the index from the
        // fragments count.
        viewPager.setPagingEnable(false);
        // A limit of 4 pages on each side covers all of the at most four fragments, so every tab's
        // fragment stays alive while switching.
        viewPager.setOffscreenPageLimit(4);

        masterTabView.setOnClickListener(this);
        dynamicTabView.setOnClickListener(this);
        followTabView.setOnClickListener(this);
        fansTabView.setOnClickListener(this);

        // The presenter is attached only after the listeners and adapter exist, so any view method
        // it calls finds them ready.
        presenter = new ShowOffPersonalPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void retry() {
        presenter.refresh();
    }

    @Override
    public void initTabs(boolean isMaster) {
        //只有达人才有达人页
        if (isMaster) {
            fragments.add(new ShowOffMasterFragment());
            masterTabView.setChecked(true);
        } else {
            dynamicTabView.setChecked(true);
        }
        fragments.add(new ShowOffDynamicFragment());
        fragments.add(new ShowOffFollowFragment());
        fragments.add(new ShowOffFansFragment());
        // Without this call the adapter would not learn that the shared list grew.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.cancelBtn:
            case R.id.blankView:
                hideChoseLayout();
                break;
            case R.id.bottomFollowLayout:
                // The button's selected state mirrors the followed state set in setFollowed. A
                // selected button therefore asks to unfollow (false), and an unselected one asks
                // to follow (true).
                if (bottomFollowBtn.isSelected()) {
                    presenter.toggleFollow(false);
                } else {
                    presenter.toggleFollow(true);
                }
                break;
            case R.id.chatBtn:
                presenter.openMessage();
                break;
            case R.id.gotoStoreText:
                presenter.openSupplier();
                break;
            case R.id.followText:
                if (fragments.size() > 3) {
                    viewPager.setCurrentItem(2);
                } else {
                    viewPager.setCurrentItem(1);
                }
                break;
            case R.id.headerImg:
            // Tapping either the cover or the avatar asks the presenter for the edit options.
            case R.id.headerAvatarImg:
                presenter.showEditOptions();
                break;
            case R.id.masterText:
                viewPager.setCurrentItem(0);
                break;
            case R.id.dynamicText:
                if (fragments.size() > 3) {
                    viewPager.setCurrentItem(1);
                } else {
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.fansText:
                if (fragments.size() > 3) {
                    viewPager.setCurrentItem(3);
                } else {
                    viewPager.setCurrentItem(2);
                }
                break;
            case R.id.shareText:
                showShareDialog();
                break;

            case R.id.changeAvatarText:
                //更换头像
                presenter.pickAvatar();
                break;
            case R.id.changeCoverText:
                //更换背景
                presenter.pickBackground();
                break;
            case R.id.changeSignatureText:
                //更换签名
                presenter.editSignature();
                break;
            case R.id.editHomeText:
                //编辑主页
                presenter.editMaster();
                break;
        }
    }

    @Override
    public void openShowDetail(String showId) {
        Intent intent = new Intent(getActivity(), ShowOffDetailActivity.class);
        intent.putExtra("show_id", showId);
        startActivityForResult(intent, 14);
    }

    @Override
    public void openLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void showChoseLayout() {
        if (animating) {
            return;
        }
        animating = true;
        choseLayout.setVisibility(View.VISIBLE);

        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                blankView.setVisibility(View.VISIBLE);
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        choseLayout.startAnimation(animation);
    }

    @Override
    public void hideChoseLayout() {
        if (animating) {
            return;
        }
        animating = true;
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                blankView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                choseLayout.setVisibility(View.GONE);
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        choseLayout.startAnimation(animation);
    }

    @Override
    public void setMasterTabVisible(boolean isVisiable) {
        if (isVisiable) {
            masterTabView.setVisibility(View.VISIBLE);
        } else {
            masterTabView.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadHeadAvatar(String avatarUrl) {
        headAvatarImg.getHierarchy().setPlaceholderImage(R.mipmap.default_avatar);
        if (!TextUtils.isEmpty(avatarUrl) && (avatarUrl.startsWith("http://") || avatarUrl.startsWith("https://"))) {
            IThumbUrlConstructor constructor = new ThumbUrlConstructor();
            String finalUrl = constructor.buildTrimmedUrlByEdges(avatarUrl, 200, 200);
            headAvatarImg.setImageURI(Uri.parse(finalUrl));
        }
    }

    @Override
    public void loadAuthenticationImg(String badgeUrl) {
        if (TextUtils.isEmpty(badgeUrl)) {
            authenticationImg.setImageURI((Uri) null);
        } else {
            String url = UrlUtils.toThumbUrl(badgeUrl);
            authenticationImg.setImageURI(Uri.parse(url));
        }
    }

    @Override
    public void loadHeadBgImg(String bgUrl) {
        if (!TextUtils.isEmpty(bgUrl) && (bgUrl.startsWith("http://") || bgUrl.startsWith("https://"))) {
            IThumbUrlConstructor constructor = new ThumbUrlConstructor();
            String finalUrl = constructor.buildTrimmedUrlByEdges(bgUrl, screenWidth, coverHeight);
            headBgImg.setImageURI(Uri.parse(finalUrl));
        } else {
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithResourceId(R.mipmap.default_cover);
            imageRequestBuilder.setResizeOptions(new ResizeOptions(screenWidth, coverHeight));
            // Passing the old controller lets Fresco reuse it instead of building a fresh one for
            // every call.
            DraweeController draweeController = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequestBuilder.build()).setOldController(
                    headBgImg.getController()).setAutoPlayAnimations(true).build();
            headBgImg.setController(draweeController);
        }
    }

    @Override
    public void setNickname(String userName) {
        headNicknameText.setText(userName);
    }

    @Override
    public void setGotoStoreVisible(boolean isVisiable) {
        if (isVisiable) {
            gotoStoreText.setVisibility(View.VISIBLE);
        } else {
            gotoStoreText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSignature(String signature) {
        if (TextUtils.isEmpty(signature)) {
            headDescText.setVisibility(View.GONE);
        } else {
            headDescText.setVisibility(View.VISIBLE);
            headDescText.setText(signature);
        }
    }

    @Override
    public void setBottomFollowVisible(boolean visible) {
        if (visible) {
            bottomFollowBtn.setVisibility(View.VISIBLE);
            bottomFollowIcon.setVisibility(View.VISIBLE);
            bottomFollowLayout.setVisibility(View.VISIBLE);
        } else {
            bottomFollowBtn.setVisibility(View.GONE);
            bottomFollowIcon.setVisibility(View.GONE);
            bottomFollowLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDynamicTabText(String dynamicText) {
        dynamicTabView.setText(dynamicText);
    }

    @Override
    public void setFollowTabText(String followText) {
        followTabView.setText(followText);
    }

    @Override
    public void setFansTabText(String fansText) {
        fansTabView.setText(fansText);
    }

    @Override
    public void setFollowed(boolean isFollowed) {
        bottomFollowBtn.setSelected(isFollowed);
        bottomFollowIcon.setSelected(isFollowed);
        if (isFollowed) {
            bottomFollowBtn.setText(R.string.followed);
        } else {
            bottomFollowBtn.setText(R.string.follow);
        }
    }

    @Override
    public void openCropCamera(int width, int height) {
        Intent intent = new Intent(getActivity(), CameraAlbumActivity.class);
        intent.putExtra("crop", true);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        startActivityForResult(intent, 19);
    }

    @Override
    public void openStoreHome(String supplierId) {
        Intent storeIntent = new Intent(getActivity(), StoreHomeActivity.class);
        storeIntent.putExtra("store_id", supplierId);
        startActivity(storeIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setEditHomeVisible(boolean visible) {
        if (visible) {
            editHomeText.setVisibility(View.VISIBLE);
        } else {
            editHomeText.setVisibility(View.GONE);
        }
    }

    @Override
    public void openMasterEdit(Intent intent) {
        intent.setClass(this, MasterEditActivity.class);
        startActivityForResult(intent, 22);
    }

    @Override
    public void openSignatureEdit(String signature) {
        Intent intent = new Intent(this, SignatureEditActivity.class);
        intent.putExtra("signature", signature);
        startActivityForResult(intent, 15);
    }

    //更新达人的关注列表 userData  关注的粉丝信息  isFollowAction：是否是 关注/取关 行为
    public void updateFollowList(ShowOffPersonalFollowData userData, boolean isFollowAction) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof ShowOffFollowFragment) {
                ((ShowOffFollowFragment) fragment).updateFollow(userData, isFollowAction);
                break;
            }
        }
        //更新喜欢或取消喜欢的秀场上数
        presenter.updateLikeCount(isFollowAction);
    }

    /**
     * Same as updateFollowList but for the first fans fragment. The like count is again updated
     * whether or not a fans fragment was found.
     */
    public void updateFansList(ShowOffPersonalFollowData userData, boolean isFollowActon) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof ShowOffFansFragment) {
                ((ShowOffFansFragment) fragment).updateFollow(userData, isFollowActon);
                break;
            }
        }
        //更新喜欢或取消喜欢的秀场上数
        presenter.updateLikeCount(isFollowActon);
    }

    @Override
    public void refreshFansFragment() {
        if (isFinishing()) {
            return;
        }
        for (Fragment f : fragments) {
            if (f instanceof ShowOffFansFragment) {
                ((ShowOffFansFragment) f).refresh();
                break;
            }
        }
    }

    @Override
    public void openChat(String userId) {
        Intent intent = new Intent(this, ChatActivity.class).putExtra("user_id", userId);
        startActivity(intent);
    }

    @Override
    public void showSinaShareConfirm() {
        DialogUtils.showConfirmDialogByRes(getActivity(), R.string.dialog_share_to_sina_title, R.string.dialog_share_to_sina_msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.shareToSina();
                dialog.dismiss();
            }
        });
    }

    /**
     * Skipped when the activity is missing or finishing. Any dialog still held is dismissed first,
     * so at most one share dialog is tracked. The listener dismisses through the field, which by
     * then holds the dialog assigned from this call.
     */
    private void showShareDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        shareDialog = DialogUtils.showShareDialog(getActivity(), new ShareDialog.OnShareClickListener() {
            @Override
            public void onShare(IShare.Platform platform) {
                presenter.shareTo(platform);
                shareDialog.dismiss();
            }
        });
    }

    @Override
    public void setShareVisible(boolean visible) {
        if (visible) {
            int iconSizeStoreBtn = DensityUtil.dip2px(getContext(), 20.0f);
            Drawable drawableStoreBtn = getContext().getResources().getDrawable(R.mipmap.ic_share_white);
            drawableStoreBtn.setBounds(0, 0, iconSizeStoreBtn, iconSizeStoreBtn);
            shareText.setCompoundDrawables(null, drawableStoreBtn, null, null);
            shareText.setVisibility(View.VISIBLE);
        } else {
            shareText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBottomBarVisible(boolean visible) {
        if (visible) {
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }
    }
}
