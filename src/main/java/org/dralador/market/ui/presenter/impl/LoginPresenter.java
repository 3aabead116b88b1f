/*
 * Runs the login screen, for both password login and third-party login. Password login checks that
 * both fields are filled, labels the account as mobile, email or username, and sends a login
 * request. Third-party login goes through the share object that attachView creates: authListener
 * turns the authorization result into a server request in oauthLogin. For both kinds, a server
 * code of 0 first opens a chat session for the user id, and the login is saved locally only when
 * that session opens. Code 2 sends the user to a follow-up screen, and any other code shows the
 * server's message. attachView must run before any third-party login or handleActivityResult,
 * since those use share.
 */
package org.dralador.market.ui.presenter.impl;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

import java.util.Map;

import org.dralador.market.R;
import org.dralador.market.support.share.AuthListener;
import org.dralador.market.support.share.IShare;
import org.dralador.market.support.share.UMShare;
import org.dralador.market.support.utils.RegularUtils;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.PersonalInfoData;
import org.dralador.market.ui.model.request.LoginRequestBuilder;
import org.dralador.market.ui.model.request.OathLoginRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.module.im.impl.ChatManager;
import org.dralador.market.ui.presenter.ILoginPresenter;
import org.dralador.market.ui.view.ILoginView;

public class LoginPresenter extends Presenter<ILoginView> implements ILoginPresenter<ILoginView> {

    /**
     * Assigned only in attachView, so it is null until the view is attached.
     */
    private IShare share;

    /**
     * Only loginWithWechat sets this, around the WeChat authorization. onResume reads it and
     * clears it.
     */
    public boolean oauthInProgress = false;

    @Override
    public void goToRegister() {
        view.openRegVerify();
    }

    @Override
    public void attachView(ILoginView view) {
        super.attachView(view);
        // Each attachView replaces the share instance, so authorizations started on an earlier one
        // no longer reach handleActivityResult through this field.
        this.share = new UMShare();
    }

    @Override
    public void loginWithPassword(String account, String pwd) {
        // The checks run in order: empty account, then empty password, then connectivity. When
        // offline, no request is sent and this method shows no tip.
        if (TextUtils.isEmpty(account)) {
            view.showTips(view.getContext().getString(R.string.tips_user_not_null), false);
        } else if (TextUtils.isEmpty(pwd)) {
            view.showTips(view.getContext().getString(R.string.tips_pwd_not_null), false);
        } else if (view.isConnectInternet()) {
            String act;
            // The mobile check runs first, so a string both checks accept is sent as "mobile". A
            // string neither check accepts falls through to "username".
            if (RegularUtils.isMobileNumber(account)) {
                act = "mobile";
            } else if (RegularUtils.isEmail(account)) {
                act = "email";
            } else {
                act = "username";
            }
            requestLogin(account, pwd, act);
        }
    }

    /**
     * user and pwd are final because the anonymous callbacks below read them after this method
     * returns.
     */
    private void requestLogin(final String user, final String pwd, String act) {
        IRequest request = new LoginRequestBuilder(user, pwd, act).build();
        request.execute(PersonalInfoData.class, new RequestCallback<PersonalInfoData>() {

            @Override
            public void onStart(){
                super.onStart();
                // Every branch of onSuccess and onError hides this dialog. On code 0 it is hidden
                // only inside the chat callback, once the session attempt has finished.
                view.showProgressDialog(view.getActivity().getString(R.string.progress_login));
            }

            @Override
            public void onSuccess(final PersonalInfoData result, String json, final String cookie, boolean isLocal) {
                if (result.getCode() == 0) {
                    // The chat session is opened before anything is stored. If it fails, the
                    // server login is not saved and the screen stays open.
                    ChatManager.getInstance().open(result.getData().getUser_id(), new AVIMClientCallback() {
                        @Override
                        public void done(AVIMClient avimClient, AVIMException e) {
                            if (e == null) {
                                // The account stored is the text the user typed, not a name from
                                // the response, together with the cookie from this response.
                                LocalStorage.saveLogin(view.getActivity(), cookie, result.getData().getUser_id(), user, result.getData().getNickname(), result.getData().getHeadimg(), result.getData().getToken());
                                view.finishLoginOk();
                            } else {
                                view.showTips(view.getActivity().getString(R.string.login_to_im_server_failure), false);
                            }
                            view.hideProgressDialog();
                        }
                    });
                } else if (result.getCode() == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("nickname", result.getData().getUser_name());
                    intent.putExtra("user_id", result.getData().getUser_id());
                    intent.putExtra("email", result.getData().getEmail());
                    intent.putExtra("pwd", pwd);
                    view.openActivate(intent);
                    view.showTips(result.getInfo(), false);
                    view.hideProgressDialog();
                } else {
                    view.showTips(result.getInfo(), false);
                    view.hideProgressDialog();
                }

            }

            @Override
            public void onError(Exception error, String json, boolean isLocal) {
                // Network or parsing failures show a generic tip rather than a server message.
                view.showTips(view.getActivity().getString(R.string.tips_login_error), false);
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public void setRememberPassword(boolean state) {
        view.setPasswordVisible(state);
    }

    @Override
    public void goToForgotPassword() {
        view.openResetPassword();
    }

    @Override
    public void loginWithWechat() {
        if (view.isConnectInternet()) {
            // The flag is set before authorize, so onResume can hide the progress dialog when the
            // user comes back from WeChat.
            oauthInProgress = true;
            share.authorize(view.getActivity(), IShare.Platform.WEIXIN, authListener);
        }
    }

    @Override
    public void loginWithQQ() {
        if (view.isConnectInternet()) {
            share.authorize(view.getActivity(), IShare.Platform.QQ, authListener);
        }
    }

    @Override
    public void loginWithSina() {
        if (view.isConnectInternet()) {
            share.authorize(view.getActivity(), IShare.Platform.SINA, authListener);
        }
    }

    @Override
    public void registerAccount(String account, String verifyCode) {
        // The login button is enabled only when both values are non-empty. A null or empty value
        // disables it.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(verifyCode)) {
            view.setLoginEnabled(true);
        } else {
            view.setLoginEnabled(false);
        }
    }

    /**
     * The one listener serves all three platforms. onComplete passes the platform to oauthLogin as
     * a type string.
     */
    private AuthListener authListener =  new AuthListener() {
        @Override
        public void onStart (IShare.Platform platform) {
            Log.e("auth", "****开始授权");
            view.showProgressDialog(view.getActivity().getString(R.string.progress_login_oath));
        }

        @Override
        public void onCancel(IShare.Platform platform) {
            Log.e("auth", "*****授权取消");
            view.hideProgressDialog();
        }

        @Override
        public void onComplete(IShare.Platform platform, Map<String, Object> info) {
            // The dialog is hidden before the switch, so it also goes away on the default branch,
            // which returns without a request.
            view.hideProgressDialog();
            String paltType;
            switch (platform) {
                case WEIXIN:
                    paltType = "weixin";
                    break;
                case QQ:
                    paltType = "qq";
                    break;
                case SINA:
                    paltType = "sina";
                    break;
                default:
                    return;
            }
            // The three values are cast to String from the map. A missing key gives null, and a
            // non-String value throws ClassCastException.
            oauthLogin((String) info.get("openid"), (String) info.get("access_token"), paltType, (String) info.get("nickname"));
        }

        @Override
        public void onError(IShare.Platform platform, String error) {
            view.hideProgressDialog();
            view.showTips(error, false);
            Log.e("auth", "Error****" + error);
        }
    };

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Authorization results can arrive through the activity result, so the hosting screen must
        // forward them here for authListener to be called.
        share.onActivityResult(requestCode, resultCode, data);
    }

    private void oauthLogin(final String openid, final String access_token, final String type, final String nickname) {
        IRequest request = new OathLoginRequestBuilder(openid, access_token, type).build();
        request.execute(PersonalInfoData.class, new RequestCallback<PersonalInfoData>() {
            @Override
            public void onSuccess(final PersonalInfoData result, String json, final String cookie, boolean isLocal){

                if (result.getCode() == 0) {
                    // The stored account is the mobile phone number, or the email when the phone
                    // is null or empty.
                    String user = result.getData().getMobile_phone();
                    if (TextUtils.isEmpty(user)) {
                        user = result.getData().getEmail();
                    }
                    // The copy exists because the anonymous callback can only capture an
                    // effectively final variable, and user may be reassigned above.
                    final String finalUser = user;
                    ChatManager.getInstance().open(result.getData().getUser_id(), new AVIMClientCallback() {
                        @Override
                        public void done(AVIMClient avimClient, AVIMException e) {
                            if (e == null) {
                                LocalStorage.saveLogin(view.getActivity(), cookie, result.getData().getUser_id(), finalUser, result.getData().getNickname(), result.getData().getHeadimg(), result.getData().getToken());
                                view.finishLoginOk();
                                view.showTips(result.getInfo(), true);
                            } else {
                                view.showTips(view.getActivity().getString(R.string.login_to_im_server_failure), false);
                            }
                        }
                    });
                } else if (result.getCode() == 2) {
                    // Code 2 passes the third-party openid, token, platform type and nickname to
                    // the verify screen, in place of the activation extras used for password
                    // login.
                    Intent intent = new Intent();
                    intent.putExtra("openid", openid);
                    intent.putExtra("access_token", access_token);
                    intent.putExtra("type", type);
                    intent.putExtra("nickname", nickname);
                    view.openOathVerify(intent);
                    view.showTips(result.getInfo(), false);
                } else {
                    view.showTips(result.getInfo(), false);
                }


            }
            @Override
            public void onError(Exception error, String json, boolean isLocal){
                // As with password login, request failures show the generic login error tip.
                view.showTips(view.getActivity().getString(R.string.tips_login_error), false);
            }
        });
    }

    @Override
    public void onResume() {
        // The flag makes this a one-time hide after a WeChat authorization. Later calls do nothing
        // until loginWithWechat runs again.
        if (oauthInProgress) {
            view.hideProgressDialog();//当从微信授权之后回到app时，隐藏登录等待对话框
            oauthInProgress = false;
        }
    }

    @Override
    public View.OnClickListener getCloseClickListener() {
        // A new listener is created on each call. It ends the login screen through finishLogin.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.finishLogin();
            }
        };
    }
}
