/*
 * Runs the main screen's presenter: on attach it checks for an app update, restores the comment
 * and database user session, and builds a push-message callback. Resume and pause register and
 * unregister that callback and refresh the cart count and message badges. loadHomeStart fetches
 * splash data and then drives a chain of timers that show an ad image or go straight to the home
 * screen. The version check, network-change events and the update dialog share latestVersion,
 * updateCheckEnabled and updateDialog, so a non-forced update is offered once while a forced one
 * returns on every new check.
 */
package org.dralador.market.ui.presenter.impl;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TabHost;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;
import cn.lanveza.data.request.impl.db.DatabaseManager;
import cn.lanveza.data.update.DownloadFileInfo;
import cn.lanveza.data.update.UpdateService;

import com.umeng.message.entity.UMessage;

import java.util.Timer;
import java.util.TimerTask;

import org.dralador.market.R;
import org.dralador.market.support.comment.CyanComment;
import org.dralador.market.support.push.IMessageCallback;
import org.dralador.market.support.push.UmengPush;
import org.dralador.market.support.utils.AdLinkParser;
import org.dralador.market.support.utils.DialogUtils;
import org.dralador.market.support.utils.PackageUtils;
import org.dralador.market.support.utils.PreferenceUtil;
import org.dralador.market.support.utils.UmengUtils;
import org.dralador.market.support.utils.UpdateUtils;
import org.dralador.market.ui.Const;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.v2.HomeStart;
import org.dralador.market.ui.model.bean.v2.HomeStartDataItem;
import org.dralador.market.ui.model.bean.v2.MessageNote;
import org.dralador.market.ui.model.bean.v2.Version;
import org.dralador.market.ui.model.bean.v2.VersionData;
import org.dralador.market.ui.model.request.v2.HomeStartRequestBuilder;
import org.dralador.market.ui.model.request.v2.MessageNoteRequestBuilder;
import org.dralador.market.ui.model.request.v2.VersionRequestBuilder;
import org.dralador.market.ui.model.utils.CartCountHelper;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.model.utils.SplashController;
import org.dralador.market.ui.module.im.impl.ChatManager;
import org.dralador.market.ui.module.im.impl.IOnDefaultMsgListener;
import org.dralador.market.ui.presenter.IMainPresenter;
import org.dralador.market.ui.view.IMainView;
import org.dralador.market.ui.view.impl.MainActivity;
import org.dralador.market.ui.view.impl.widget.UpdateDialog;

public class MainPresenter extends Presenter<IMainView> implements IMainPresenter<IMainView> {

    private static final String TAG = "MainPresenter";
    /**
     * Splash entry chosen by the last home-start response; it stays null until that request
     * succeeds, and scheduleSplash reads it two seconds after loadHomeStart starts.
     */
    private HomeStartDataItem splashData;
    /**
     * Last version data received while the activity was still alive; onNetworkChanged reuses it
     * instead of requesting again.
     */
    private VersionData latestVersion;

    /**
     * Last dialog built by showUpdateDialog; it is kept so a second dialog is not stacked on a
     * showing one and so dismissUpdateDialog can close it.
     */
    private UpdateDialog updateDialog;

    /**
     * Built in attachView and only registered in onResume, so attachView must run before the first
     * onResume or a null callback would be added.
     */
    private IMessageCallback messageCallback;

    private boolean splashPending = false;


    @Override
    public void attachView(IMainView view) {
        // The base class must store the view first, because every step below reads
        // view.getActivity().
        super.attachView(view);
        // Starts the version request first; its result reaches checkUpdate asynchronously, after
        // the rest of this method has run.
        checkVersion();
        CyanComment.getInstance().init(view.getActivity());
        // A stored login makes the database and comment singletons use the saved uid, nickname and
        // avatar.
        if(LocalStorage.isLogin(view.getActivity())){
            DatabaseManager.getInstance().setUserId(LocalStorage.getUid(view.getActivity()));
            CyanComment.getInstance().login(LocalStorage.getUid(view.getActivity()),LocalStorage.getNickname(view.getActivity()),LocalStorage.getAvatar(view.getActivity()),null);
        }
        // Runs after the comment login above, so that login uses the stored uid even when an empty
        // token then logs the user out.
        ensureLoginToken();
        // Defaults to true, so the guide is shown on a fresh install until markFirstEnterShown
        // stores false.
        firstEnterShowOff = PreferenceUtil.getDefault().getBooleanOrDefault(view.getActivity(), "first_enter_show_off", true);
        messageCallback = new IMessageCallback() {
            @Override
            public void onMessage(UMessage message) {

                // Every push extra except the action key is copied into ChatManager as a key/value
                // pair, and then the badges are redrawn from those values.
                for(String key:message.extra.keySet()){
                    if(!key.equals(Const.MessageExtraKey.ACTION)) {
                        Log.e(TAG, key);
                        ChatManager.getInstance().saveValue(key, message.extra.get(key));
                    }
                }
                view.refreshMessageBadges();
            }
        };
    }

    @Override
    public TabHost.OnTabChangeListener createTabChangeListener(){
        return new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Only the showOff tab unlocks the drawer and shows the camera entry; every other
                // tab, personal included, hides the camera and locks the drawer.
                switch (tabId) {
                    case "showOff":
                        view.showMainMenu();
                        view.setCameraEntryVisible(true);
                        // Guide appears on each switch to showOff until markFirstEnterShown clears
                        // the flag.
                        if(firstEnterShowOff)
                            view.showGuide();
                        view.setDrawerLocked(false);
                        break;
                    case "personal":
                        view.setCameraEntryVisible(false);
                        view.hidePersonalTips();
                        view.setDrawerLocked(true);
                        break;
                    default:
                        view.setCameraEntryVisible(false);
                        view.setDrawerLocked(true);
                }
            }
        };
    }
    @Override
    public void markFirstEnterShown(){
        // The field and the stored preference are both cleared, so the guide stays hidden in this
        // session and after a restart.
        firstEnterShowOff = false;
        PreferenceUtil.getDefault().putBoolean(view.getActivity(), "first_enter_show_off", false);
    }

    @Override
    public void onResume() {
        // Cart count and message counts are fetched again on every resume, so changes made on
        // other screens show up when the user returns.
        refreshCartCount();
        loadMessageNote();
        UmengPush.getInstance(view.getActivity()).addMessageCallback(messageCallback);
        // A logged-out user never sees the personal-tab tips.
        if(!LocalStorage.isLogin(view.getContext())){
            view.hidePersonalTips();
        }
    }
    private void loadMessageNote() {
        new MessageNoteRequestBuilder()
                .setUserId(LocalStorage.getUid(view.getContext()))
                .build()
                .execute(MessageNote.class, new RequestCallback<MessageNote>() {
                    @Override
                    public void onSuccess(MessageNote result, String json, String cookie, boolean isLocal) {
                        // Counts are applied only when the code is 0; other codes and errors leave
                        // the earlier badge values unchanged.
                        if (result.getCode() == 0) {
                            ChatManager.getInstance().updatePushCounts(result.getData());
                            view.refreshMessageBadges();
                        }
                    }

                    @Override
                    public void onError(Exception error, String json, boolean isLocal) {

                    }

                });
    }
    private void checkVersion() {
        IRequest request = new VersionRequestBuilder()
                .build();
        request.execute(Version.class, new RequestCallback<Version>() {
            @Override
            public void onSuccess(Version result, String json, String cookie, boolean isLocal) {
                // When the activity is finishing, latestVersion stays null, so a later network
                // change requests the version again instead of using cached data.
                if (result.getCode() == 0 && result.getData() != null) {
                    if (!view.getActivity().isFinishing()) {
                        latestVersion = result.getData();
                        checkUpdate(result.getData());
                    }
                }
            }

            @Override
            public void onError(Exception error, String json, boolean isLocal) {
            }
        });
    }


    @Override
    public void onPause() {
        // The push callback is removed while paused so incoming messages do not try to refresh a
        // view that is not in front.
        UmengUtils.dismissDialog();
        UmengPush.getInstance(view.getActivity()).removeMessageCallback(messageCallback);
    }

    @Override
    public void refreshCartCount() {
        CartCountHelper.fetchCartCount(view.getActivity(), new CartCountHelper.RequestCartCountCallback() {
            @Override
            public void onCount(int count) {
                // A failed fetch leaves the badge at its last shown count.
                view.setMainCartCount(count);
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void loadHomeStart() {
        // The splash timer starts before the request is sent, so the response has about two
        // seconds to fill splashData before the timer decides what to show.
        scheduleSplash();
        IRequest request = new HomeStartRequestBuilder().build();
        request.execute(HomeStart.class, new RequestCallback<HomeStart>() {
            @Override
            public void onSuccess(HomeStart result, String json, String cookie, boolean isLocal) {
                if (result != null && result.getData() != null) {
                    splashData = result.getData().getShow();
                    // Every listed splash item is handed to SplashController, but only the show
                    // item is a candidate for this launch.
                    for (HomeStartDataItem start : result.getData().getList()) {
                        SplashController.saveSplash(view.getContext(), start);
                    }
                }
            }

            @Override
            public void onError(Exception error, String json, boolean isLocal) {
                Log.e(TAG, "get home start data error ");
                Log.e(TAG, "json:" + json);
            }
        });
    }



    @Override
    public void registerDefaultMsgListener() {
        ChatManager.getInstance().registerDefaultMsgHandler(view.getActivity(), new IOnDefaultMsgListener() {
            @Override
            public void onDefaultMsg() {
                view.refreshMessageBadges();
            }
        });
    }
    @Override
    public boolean isTabChanged(){
        return tabChanged;
    }

    /**
     * Flag behind isTabChanged; it starts false.
     */
    boolean tabChanged = false;
    @Override
    public View.OnClickListener createCameraClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click parameter is also called view, so the presenter's field has to be
                // reached through MainPresenter.this.
                if (LocalStorage.isLogin(MainPresenter.this.view.getContext())) {
                    MainPresenter.this.view.openCameraAlbum();
                } else {
                    MainPresenter.this.view.openLogin();
                }
            }
        };
    }

    @Override
    public View.OnClickListener createSkipClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the splash at once with false; the pending timer still fires later and
                // calls hideSplash(true).
                view.hideSplash(false);
            }
        };
    }

    @Override
    public View.OnClickListener createSplashClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until the home-start response has set splashData.
                if (splashData != null) {
                    String splashLink = splashData.getAd_link();
                    openAdLink(splashLink);
                }
            }
        };
    }

    @Override
    public View.OnClickListener createShadowClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.closeMainDrawer();
            }
        };
    }

    private void scheduleSplash() {
        TimerTask action = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so every view change is posted
                // to the UI thread.
                view.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Three outcomes: no splash data means home after 1.5 s more (3.5 s in
                        // all); data whose image is not ready gives the same timing; a ready image
                        // is shown with the skip button and home follows after 3 s more (5 s in
                        // all).
                        if (splashData != null) {
                            //splash data is existed
                            if (!SplashController.isSplashPrepared(splashData.getId())) {
                                //splash data weren't prepared, show home after a short delay
                                scheduleHomeAfterDelay();
                                Log.e(TAG, splashData.getId() + ("splash data not prepared"));
                                Log.e(TAG, splashData.getAd_file());
                            } else {
                                //splash data is prepared
                                scheduleHomeAfterSplash();
                                // The image gets its own click listener, which opens the same ad
                                // link as createSplashClickListener.
                                SplashController.bindSplashImage(splashData.getId(), view.getSplashImage(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        openAdLink(splashData.getAd_link());
                                    }
                                });
                                Animation animation = AnimationUtils.loadAnimation(view.getContext(),
                                        R.anim.anim_splash_fade_in);
                                View viewById = view.getSplashImage();
                                viewById.startAnimation(animation);
                                Log.e(TAG, "show splash image");
                            }
                        } else {
                            //splash data is not existed
                            scheduleHomeAfterDelay();
                        }
                    }
                });


            }
        };
        // Each schedule creates a new Timer, and none of them is cancelled, so every chain runs to
        // its end even if the splash was skipped.
        new Timer().schedule(action, 2000);
    }

    private void scheduleHomeAfterDelay() {
        TimerTask action = new TimerTask() {
            @Override
            public void run() {
                view.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideSplash(true);
                    }
                });
            }
        };
        // 1500 ms after the 2000 ms decision point, so the splash closes about 3.5 s after
        // loadHomeStart.
        new Timer().schedule(action, 1500);
    }

    private void scheduleHomeAfterSplash() {
        // The skip button is shown only on this path, that is, only when a prepared splash image
        // is displayed.
        view.setSplashSkipVisible(true);
        TimerTask action = new TimerTask() {
            @Override
            public void run() {
                view.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideSplash(true);

                    }
                });
            }
        };
        // Gives the ad image 3 s on screen before the home screen replaces it.
        new Timer().schedule(action, 3000);
    }


    private void openAdLink(String splashLink) {
        // AdLinkParser interprets and opens the link for this activity.
        AdLinkParser.parseAndOpen(view.getActivity(), splashLink);
    }





    /**
     * A user marked logged in but with an empty stored token is logged out, so later login checks
     * see a consistent state.
     */
    private void ensureLoginToken() {
        if (LocalStorage.isLogin(view.getContext())) {
            String token = LocalStorage.getToken(view.getContext());
            if (TextUtils.isEmpty(token)) {
                LocalStorage.logout(view.getContext());
            }
        }
    }

    // a non-forced update is offered only once
    private boolean updateCheckEnabled = true;
    private boolean firstEnterShowOff = true;

    private void checkUpdate(final VersionData versionData) {
        // Cleared after a non-forced offer, so optional updates appear at most once per presenter;
        // forced updates keep it true and are offered again on later checks.
        if (!updateCheckEnabled)
            return;
        if (view.getActivity().isFinishing())
            return;
        boolean needUpdate = false;
        boolean forcedUpdate = false;
        // Example: installed code 10, forced code 12, version code 12 gives a forced dialog with
        // checks left enabled; installed 10, forced 8, version 11 gives one optional dialog and
        // disables checks; a version code equal to 10 shows nothing.
        int currentVersionCode = PackageUtils.getVersionCode(view.getActivity());
        if(versionData.getForcedUpdateCode()> currentVersionCode){
            needUpdate = true;
            forcedUpdate = true;
        }
        if (versionData.getVersionCode() > currentVersionCode) {
            needUpdate = true;
        }
        // forcedUpdate is only set together with needUpdate, so needUpdate alone decides whether
        // the dialog is shown.
        if (needUpdate || forcedUpdate) {
            if(!forcedUpdate)
                updateCheckEnabled =false;
            showUpdateDialog(view.getActivity(), versionData,forcedUpdate);
        }


    }

    private void showUpdateDialog(final Activity activity, final VersionData versionData, final boolean forcedUpdate) {
        if (activity.isFinishing()) {
            return;
        }
        // Stops repeat checks, such as a network reconnect during a forced update, from opening a
        // second dialog over the one already showing.
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        String title ;
        if(forcedUpdate){
            title = activity.getString(R.string.dialog_update_forced_title);
        }else{
            title = activity.getString(R.string.dialog_update_title);
        }
        updateDialog = DialogUtils.showUpdateDialog(activity, title,
                UpdateUtils.getUpdateMessage(activity, versionData),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An optional dialog closes on confirm; a forced one stays open with its
                        // button relabelled as downloading, so the user cannot dismiss it while
                        // the download starts.
                        if(!forcedUpdate) {
                            dialog.dismiss();
                        }else{
                            ((Button) updateDialog.findViewById(R.id.updateOkBtn)).setText(R.string.dialog_update_downloading_btn);
                        }
                        startDownload(versionData);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The second listener opens a fixed download page in the browser as an
                        // alternative to the in-app download.
                        UpdateUtils.openUrl(view.getActivity(), "http://www.store.example/download/app.php");
                    }
                }, forcedUpdate);
    }

    private void startDownload(VersionData versionData) {
        // Collects the server's file URL, package, MD5 and size, plus the app's name, icon and
        // MainActivity as the callback class, and passes them to UpdateService.
        final DownloadFileInfo downloadFileInfo = new DownloadFileInfo();
        downloadFileInfo.setUrl(versionData.getFileUrl());
        downloadFileInfo.setPackageName(versionData.getPackageName());
        downloadFileInfo.setTitle(view.getActivity().getString(R.string.app__name));
        downloadFileInfo.setIconResId(R.mipmap.ic_launcher);
        downloadFileInfo.setCallBackClass(MainActivity.class);
        downloadFileInfo.setMd5(versionData.getMd5());
        downloadFileInfo.setSize(versionData.getSize());
        UpdateService.start(view.getActivity(), downloadFileInfo);

    }

    @Override
    public void onNetworkChanged(boolean isConnected) {
        // Disconnects are ignored; a reconnect repeats the update decision using cached data if
        // present, or else a new version request.
        if (isConnected) {
            if (latestVersion != null) {
                checkUpdate(latestVersion);
            } else {
                checkVersion();
            }
        }
    };

    @Override
    public void dismissUpdateDialog(){
        // Null until the first update dialog is built, in which case there is nothing to dismiss.
        if(updateDialog!=null){
            updateDialog.dismiss();
        }
    }
}
