/*
 * Runs the app's main screen: a five-tab FragmentTabHost, a side drawer with a menu fragment, a
 * splash overlay, a first-run guide and a connectivity receiver. It creates a MainPresenter in
 * onCreate, attaches itself as its view, and gives the presenter's click, tab and shadow listeners
 * to the views. The IMainView methods here are what the presenter can call back to open screens,
 * hide the splash, set badges or lock the drawer. The tab tags set in initTabs are also the
 * fragment tags, which onActivityResult and getMenuListener use to find fragments. The splash is
 * set up in onResume only while isFirstLaunch holds, and the network receiver lives from onCreate
 * to onDestroy.
 */
package org.dralador.market.ui.view.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mxn.soul.flowingdrawer_core.FlowingView;
import com.mxn.soul.flowingdrawer_core.LeftDrawerLayout;

import org.dralador.market.R;
import org.dralador.market.support.push.UmengPush;
import org.dralador.market.support.utils.BCPayUtils;
import org.dralador.market.support.utils.DensityUtil;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.support.utils.DisplayUtil;
import org.dralador.market.ui.base.BaseFragmentActivity;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.module.im.impl.ChatManager;
import org.dralador.market.ui.presenter.IMainPresenter;
import org.dralador.market.ui.presenter.impl.MainPresenter;
import org.dralador.market.ui.utils.NavigatorTabBuilder;
import org.dralador.market.ui.view.IMainView;

/**
 * Implements IFlowingInterface so the drawer's menu fragment can report selections, which are
 * passed on to the fragment under the "showOff" tag.
 */
public class MainActivity extends BaseFragmentActivity implements IMainView, FlowingMenuFragment.IFlowingInterface{
    private static final String TAG = "MainActivity";

    @BindView(R.id.content)
    ViewGroup content;
    @BindView(R.id.navigator)
    FragmentTabHost navigator;

    @BindView(R.id.splashView)
    View splashView;
    @BindView(R.id.logoContainer)
    View logoContainer;
    @BindView(R.id.contentView)
    ViewGroup contentView;
    @BindView(R.id.splashImage)
    SimpleDraweeView splashImage;
    @BindView(R.id.cameraAlbumEntry)
    View cameraAlbumEntry;
    @BindView(R.id.cameraView)
    View cameraView;
    @BindView(R.id.logoView)
    SimpleDraweeView logoView;
    @BindView(R.id.skipView)
    View skipView;
    @BindView(R.id.drawerLayout)
    LeftDrawerLayout drawerLayout;
    @BindView(R.id.flowingView)
    FlowingView flowingView;
    @BindView(R.id.guideViewStub)
    ViewStub guideViewStub;
    /**
     * Null until showGuide first inflates guideViewStub. After that it is reused, because a
     * ViewStub can be inflated only once.
     */
    View guideView;

    /**
     * Created in registerNetworkReceiver and unregistered in onDestroy.
     */
    NetworkChangedReceiver networkReceiver;
    IMainPresenter presenter;
    /**
     * True on a fresh start and false when the activity is rebuilt from saved state. onResume uses
     * it to choose between setting up the splash and hiding it at once.
     */
    private boolean isFirstLaunch = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The presenter must exist before initNavigator and initDrawer, because both give
        // presenter-made listeners to views.
        presenter = new MainPresenter();
        presenter.attachView(this);

        initNavigator();

        BCPayUtils.initSdk();

        initPush();

        initDrawer();

        // A non-null bundle means the activity is being recreated, so the splash is not shown
        // again.
        if (savedInstanceState != null) {
            isFirstLaunch = false;
        }

        registerNetworkReceiver();

    }

    private void initPush() {
        // Enables push on every creation and logs the registration id the push wrapper reports.
        UmengPush push = UmengPush.getInstance(this);
        push.setPushEnabled(true);
        Log.e(TAG, push.getRegistrationId(this));
    }

    private void initDrawer() {
        FragmentManager fm = getSupportFragmentManager();
        FlowingMenuFragment menu = (FlowingMenuFragment) fm.findFragmentById(
                R.id.menuContainer);

        // After recreation, the fragment manager has already restored the menu fragment into
        // menuContainer, so a new one is added only when none is found. Adding one every time
        // would stack two menus.
        if (menu == null) {
            FragmentTransaction ft = fm.beginTransaction();
            menu = new FlowingMenuFragment();
            ft.add(R.id.menuContainer, menu).commit();
        }

        drawerLayout.setFluidView(flowingView);
        drawerLayout.setMenuFragment(menu);
        // The drawer starts locked; setDrawerLocked is the only place here that changes this.
        drawerLayout.setLocked(true);
        drawerLayout.setShadowOnClickListener(presenter.createShadowClickListener());
    }

    @Override
    public Context getContext() {
        // Returns the application context, not this activity, so it outlives the activity and is
        // not an activity context.
        return getApplicationContext();
    }

    private void initSplash() {

        // The splash image spans the full screen width at a fixed aspect ratio, so its height
        // follows from the width.
        int width = DisplayUtil.getScreenWidth(this);
        int height = DisplayUtil.getScreenHeight(this);
        int navHeight = DisplayUtil.getNavigationBarHeight(this);

        // 图片比例
        int splashHeight = (int) (width / 0.71428573f);

        // logo最小显示高度
        int logoMinHeight = DensityUtil.dip2px(this, 100.0f);

        RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) logoContainer.getLayoutParams();

        // Example: a 1080×1920 screen with no navigation bar gives a splashHeight of about 1512,
        // leaving about 408 pixels. If 100dp converts to 300 pixels, the logo fits and is placed
        // below the image; otherwise its height is fixed at logoMinHeight.
        if (height - splashHeight - navHeight > logoMinHeight) {
            // 图片没剪切
            logoParams.addRule(RelativeLayout.BELOW, R.id.splashImage);
            Log.e(TAG, "splash not trim");
        } else {
            // 图片剪切
            logoParams.height = logoMinHeight;
            Log.e(TAG, "splash has trim");
        }

        logoContainer.setLayoutParams(logoParams);

        // The image is sized explicitly to width × splashHeight, the same height used in the logo
        // test above.
        ImageView imageView = (ImageView) splashView.findViewById(R.id.splashImage);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = splashHeight;
        imageView.setLayoutParams(layoutParams);

        Uri uri = Uri.parse("res:///2130903372");
        logoView.setImageURI(uri);

        skipView.setOnClickListener(presenter.createSkipClickListener());

        imageView.setOnClickListener(presenter.createSplashClickListener());

        // The logo fade starts on every call, whether or not the home-start load below runs.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_splash_logo_fade_out);
        logoContainer.startAnimation(animation);
        Log.e(TAG, "start logo anim");

        // The home-start request is made only while the splash is visible. Once the splash is
        // hidden, a later initSplash still lays out and animates but loads nothing.
        if (splashView.getVisibility() == View.VISIBLE) {
            presenter.loadHomeStart();
        }

    }

    private void initNavigator() {

        // setup must come before any addTab. Tab fragments are placed into R.id.content.
        navigator.setup(this, getSupportFragmentManager(), R.id.content);

        // No arguments are passed, so every tab fragment gets a null bundle.
        initTabs(null);

        navigator.setOnTabChangedListener(presenter.createTabChangeListener());

        cameraView.setOnClickListener(presenter.createCameraClickListener());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extra must hold one of the tags from initTabs, such as "cart" or "personal".
        if (intent.hasExtra("show_tab")) {
            navigator.setCurrentTabByTag(intent.getStringExtra("show_tab"));
        }
    }

    private void initTabs(Bundle args) {
        // Clearing first lets the bar be rebuilt from scratch: old tabs and any views left in the
        // content container are dropped before the five tabs are added.
        navigator.clearAllTabs();
        content.removeAllViews();
        TabHost.TabSpec tabSpec;
        View view;

        view = NavigatorTabBuilder.of(this)
                .setImageResId(R.drawable.selector_navigator_market)
                .setText(getString(R.string.home))
                .build();
        tabSpec = navigator.newTabSpec("market").setIndicator(view);
        navigator.addTab(tabSpec, MarketFragment.class, args);

        view = NavigatorTabBuilder.of(this)
                .setImageResId(R.drawable.selector_navigator_cart)
                .setText(getString(R.string.cart))
                .build();
        // Badge views are taken from the tab indicators as they are built. setMainCartCount,
        // updateMessageBadges and hidePersonalTips use these references, so none of them may run
        // before initTabs.
        cartNumTipView = (TextView) view.findViewById(R.id.numTipView);
        tabSpec = navigator.newTabSpec("cart").setIndicator(view);
        navigator.addTab(tabSpec, CartFragment.class, args);

        view = NavigatorTabBuilder.of(this)
                .setImageResId(R.drawable.selector_navigator_show_off)
                .setText(getString(R.string.show_off))
                .build();
        tabSpec = navigator.newTabSpec("showOff").setIndicator(view);
        navigator.addTab(tabSpec, ShowOffListFragment.class, args);

        view = NavigatorTabBuilder.of(this)
                .setImageResId(R.drawable.selector_navigator_message)
                .setText(getString(R.string.message))
                .build();
        messageNumTipView = (TextView) view.findViewById(R.id.numTipView);
        messageTipsView = view.findViewById(R.id.tipsView);
        // The message tab is registered under the tag "category", and onActivityResult relies on
        // that tag to reach the conversation list fragment.
        tabSpec = navigator.newTabSpec("category").setIndicator(view);
        navigator.addTab(tabSpec, ConversationListFragment.class, args);

        view = NavigatorTabBuilder.of(this)
                .setImageResId(R.drawable.selector_navigator_personal)
                .setText(getString(R.string.personal))
                .build();
        personalTipsView = view.findViewById(R.id.tipsView);
        tabSpec = navigator.newTabSpec("personal").setIndicator(view);
        navigator.addTab(tabSpec, PersonalFragment.class, args);

        TabWidget tabWidget = navigator.getTabWidget();
        // 0 is LinearLayout's SHOW_DIVIDER_NONE, so no dividers are drawn between indicators.
        tabWidget.setShowDividers(0);
        navigator.setCurrentTabByTag("market");
    }

    /**
     * Filled by initTabs and replaced on each rebuild.
     */
    private TextView cartNumTipView;
    private TextView messageNumTipView;
    private View personalTipsView;
    private View messageTipsView;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. Depending on drawerLayout.a(), it either calls c() or asks
        // for confirmation, and finish runs only from the dialog's listener.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(drawerLayout.a()) {
                drawerLayout.c();
            } else {
                DialogUtils.showConfirmDialogByRes(this, R.string.dialog_exit_title, R.string.dialog_exit_msg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
            }
            return true;
        }

        // Every other key keeps the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
        presenter.onResume();

        // Each onResume while isFirstLaunch is still true runs initSplash again, which reapplies
        // the layout params and restarts the logo fade.
        if (isFirstLaunch) {
            initSplash();
        } else {
            splashView.setVisibility(View.GONE);
        }

        presenter.registerDefaultMsgListener();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any visible splash at once, stopping a fade in progress. initSplash does not make
        // the splash visible again, so after a pause it stays gone.
        hideSplash(false);
        presenter.onPause();
    }

    @Override
    public void setMainCartCount(int num) {

        // Zero or a negative count hides the badge, but the text is set either way. For example, 3
        // shows "3", while 0 hides the badge with text "0".
        if (num > 0) {
            cartNumTipView.setVisibility(View.VISIBLE);
        } else {
            cartNumTipView.setVisibility(View.GONE);
        }

        cartNumTipView.setText(String.valueOf(num));
    }

    @Override
    public void refreshMain() {
        // Refreshing reuses the presenter's resume logic rather than a separate reload path.
        presenter.onResume();
    }

    @Override
    public SimpleDraweeView getSplashImage() {
        return splashImage;
    }

    @Override
    public void hideSplash(boolean withAnim) {

        // isShown is false if the splash or any ancestor is hidden or detached, and then nothing
        // happens.
        if (splashView.isShown()) {
            if (withAnim) {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_splash_fadeout);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Visibility switches to GONE only when the fade ends, so the splash keeps
                        // covering the content during the animation.
                        splashView.setVisibility(View.GONE);
                        Log.e(TAG, "splash gone ");
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                splashView.startAnimation(animation);
            } else {
                // clearAnimation stops any fade started earlier before the splash is hidden at
                // once.
                splashView.clearAnimation();
                splashView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void openGoodsDetail(String goodsId) {
        // Each screen reads its own extra key: goods_id, cat_id, topicSourceId, store_id or
        // user_id. The key here must match the one the target activity reads.
        Intent intent = new Intent(getActivity(), GoodsActivity.class);
        intent.putExtra("goods_id", goodsId);
        startActivity(intent);
    }

    @Override
    public void openGoodsList(String catID) {
        Intent intent = new Intent(getActivity(), GoodsListActivity.class);
        intent.putExtra("cat_id", catID);
        getActivity().startActivity(intent);
    }

    @Override
    public void openArticle(String artId) {

        Intent intent = new Intent(getActivity(), ArticleActivity.class);
        intent.putExtra("topicSourceId", artId);
        startActivity(intent);

    }

    @Override
    public void openStoreHome(String storeId) {
        Intent intent = new Intent(getActivity(), StoreHomeActivity.class);
        intent.putExtra("store_id", storeId);
        startActivity(intent);
    }

    @Override
    public void openShowOffPersonal(String userId) {

        Intent intent = new Intent(this, ShowOffPersonalActivity.class);
        intent.putExtra("user_id", userId);
        startActivity(intent);

    }

    @Override
    public void openCameraAlbum() {
        Intent intent = new Intent(getActivity(), CameraAlbumActivity.class);
        // The result comes back through onActivityResult with request code 19, where it is passed
        // on to the show-off and message fragments.
        startActivityForResult(intent, 19);
    }

    @Override
    public void setCameraEntryVisible(boolean isVisible) {
        if (isVisible) {
            cameraAlbumEntry.setVisibility(View.VISIBLE);
        } else {
            cameraAlbumEntry.setVisibility(View.GONE);
        }
    }

    @Override
    public void openLogin() {
        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void hidePersonalTips() {
        personalTipsView.setVisibility(View.GONE);
    }

    @Override
    public void setSplashSkipVisible(boolean isVisible) {
        if (isVisible) {
            skipView.setVisibility(View.VISIBLE);
        } else {
            skipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDrawerLocked(boolean isLocked) {
        drawerLayout.setLocked(isLocked);
    }

    @Override
    public void showMainMenu() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the fragments tagged "showOff" and "category", whatever its
        // request code. A tab whose fragment does not exist yet is skipped.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("showOff");
        if(fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);    
        }
        fragment = getSupportFragmentManager().findFragmentByTag("category");
        if(fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerNetworkReceiver in onCreate.
        unregisterNetworkReceiver();
        presenter.dismissUpdateDialog();
    }

    private void registerNetworkReceiver() {
        networkReceiver = new NetworkChangedReceiver();
        IntentFilter filter = new IntentFilter();
        // This action string is the connectivity-change broadcast, sent when the active network
        // changes.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, filter);
    }

    /**
     * 取消注册网络监听器
     */
    private void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    @Override
    public void onRecommendSelected() {
        // Recommend maps to onMenuLoginRequired and latest to onMenuHomeClick; the listener
        // decides what each does.
        OnLeftMenuClickListener listener = getMenuListener();
        if(listener != null) {
            listener.onMenuLoginRequired();
        }
    }

    @Override
    public void onLatestSelected() {
        OnLeftMenuClickListener listener = getMenuListener();
        if(listener != null) {
            listener.onMenuHomeClick();
        }
    }

    @Override
    public void onFollowedSelected() {
        // Followed needs a signed-in user. Without one, the login screen opens and the selection
        // is not passed on.
        if(!LocalStorage.isLogin(this)) {
            openLogin();
        } else {
            OnLeftMenuClickListener listener = getMenuListener();
            if(listener != null) {
                listener.onMenuLoggedInClick();
            }
        }
    }

    @Override
    public void onTagSelected(String tag) {
        OnLeftMenuClickListener listener = getMenuListener();
        if(listener != null) {
            listener.onMenuTagSelected(tag);
        }
    }

    private OnLeftMenuClickListener getMenuListener() {
        // Only the fragment tagged "showOff" serves as the menu listener, and it must implement
        // OnLeftMenuClickListener or the cast throws. Null means that fragment does not exist yet,
        // and callers then drop the selection.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("showOff");
        if(fragment != null) {
            return (OnLeftMenuClickListener)fragment;
        }
        return null;
    }

    @Override
    public void showGuide() {
        if(guideView == null) {
            // The stub is inflated only on the first call; later calls show the view they already
            // have.
            guideView = guideViewStub.inflate();
        } else {
            guideView.setVisibility(View.VISIBLE);
        }
        View btn = guideView.findViewById(R.id.closeBtn);
        // The close listener is set again on each call. It hides the guide and tells the presenter
        // the guide has been shown.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideView.setVisibility(View.GONE);
                presenter.markFirstEnterShown();
            }
        });
    }

    @Override
    public void closeMainDrawer() {
        drawerLayout.c();
    }

    @Override
    public void openMainDrawer() {
        drawerLayout.d();
    }

    @Override
    public void refreshMessageBadges() {
        int chatMsgNum = ChatManager.getInstance().getTotalUnreadCount();
        int catMsgNum = ChatManager.getInstance().getTotalPushCount();
        updateMessageBadges(chatMsgNum, catMsgNum);
    }

    public void updateMessageBadges(int chatMsgNum, int socialMsgNum) {
        // The chat count takes priority. For example, (2, 5) shows "2" and hides the dot, (0, 5)
        // shows only the dot, and (0, 0) hides both.
        if (chatMsgNum > 0) {
            messageNumTipView.setVisibility(View.VISIBLE);
            messageTipsView.setVisibility(View.GONE);
            messageNumTipView.setText(String.valueOf(chatMsgNum));
        } else {
            if (socialMsgNum > 0) {
                messageNumTipView.setVisibility(View.GONE);
                messageTipsView.setVisibility(View.VISIBLE);
            } else {
                messageNumTipView.setVisibility(View.GONE);
                messageTipsView.setVisibility(View.GONE);
            }
        }
    }


    class NetworkChangedReceiver extends BroadcastReceiver {

        /**
         * Kept between broadcasts but overwritten on each one, so they hold only the latest
         * reading.
         */
        NetworkInfo.State wifiState = null;
        NetworkInfo.State mobileState = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getNetworkInfo can return null for a network type the device lacks; the null checks
            // keep getState from being called on it.
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            wifiState = wifiInfo == null ? null : wifiInfo.getState();
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            mobileState = mobileInfo == null ? null : mobileInfo.getState();

            boolean isConnected = false;
            // Connected means Wi-Fi or mobile is CONNECTED. Any other state, or a null state,
            // counts as not connected for that network.
            if (NetworkInfo.State.CONNECTED == wifiState || NetworkInfo.State.CONNECTED == mobileState) {
                isConnected = true;
            }

            // Every broadcast is reported, even when the connected flag has not changed since the
            // last one.
            presenter.onNetworkChanged(isConnected);

        }

    }

    /**
     * Implemented by the fragment under the "showOff" tag. Each drawer selection maps to one of
     * these calls.
     */
    public interface OnLeftMenuClickListener {
        void onMenuHomeClick();
        void onMenuTagSelected(String tagName);
        void onMenuLoginRequired();
        void onMenuLoggedInClick();
    }


}
