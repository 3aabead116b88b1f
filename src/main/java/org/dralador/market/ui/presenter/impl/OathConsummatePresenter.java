/*
 * Completes an account after a third-party sign-in when no account exists yet. attachView reads
 * phone, type, openid, verification code and a suggested nickname from the launching Intent, and
 * closes the screen if any of the first four is empty. completeOath validates the form and, when
 * online, calls submitConsummate. submitConsummate sends the Intent values together with the typed
 * nickname, password and uniCode. On server code 0 it opens the chat client for the returned user
 * id, and only then saves the login and finishes. The progress dialog is hidden on every path.
 */
package org.dralador.market.ui.presenter.impl;

import android.content.Intent;
import android.text.TextUtils;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

import org.dralador.market.R;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.PersonalInfoData;
import org.dralador.market.ui.model.request.v2.OathConsummateRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.module.im.impl.ChatManager;
import org.dralador.market.ui.presenter.IOathConsummatePresenter;
import org.dralador.market.ui.view.IOathConsummateView;

public class OathConsummatePresenter extends Presenter<IOathConsummateView>
        implements IOathConsummatePresenter<IOathConsummateView> {
    /**
     * These fields are filled once in attachView from Intent extras and are then reused by
     * submitConsummate for the request and for saving the login.
     */
    String mobilePhone;// 手机号
    String nickname;//后台传过来的第三方昵称推荐
    String type;// 类型
    String openid;// 用户ID
    String code;// 验证码

    @Override
    public void attachView(IOathConsummateView view) {
        super.attachView(view);
        Intent data = view.getActivity().getIntent();
        mobilePhone = data.getStringExtra("mobile_phone");
        type = data.getStringExtra("type");
        openid = data.getStringExtra("openid");
        code = data.getStringExtra("code");
        nickname = data.getStringExtra("nickname");
        // Any missing required extra ends the screen at once, so later calls can assume
        // mobilePhone, type, openid and code are non-empty. The nickname hint is optional and only
        // pre-fills the field when present.
        if (TextUtils.isEmpty(mobilePhone) || TextUtils.isEmpty(type) ||
                TextUtils.isEmpty(openid) || TextUtils.isEmpty(code)) {
            view.getActivity().finish();
        } else if (!TextUtils.isEmpty(nickname)) {
            view.setOathNickname(nickname);
        }
    }

    @Override
    public void completeOath(String nickname, String pwd, String uniCode, boolean isChecked) {
        // Checks run in order and only the first failure is shown: empty nickname, then password
        // length outside 6 to 20 inclusive (5 characters fails, 20 passes), then an unchecked
        // agreement. Nothing is sent while offline.
        if (TextUtils.isEmpty(nickname)) {
            view.showTips(view.getActivity().getString(R.string.tips_nickname_not_null), false);
        } else if (pwd.length() < 6 || pwd.length() > 20) {
            view.showTips(view.getActivity().getString(R.string.tips_pwd_format_error), false);
        } else if (!isChecked) {
            view.showTips(view.getActivity().getString(R.string.tips_not_agree_agreement), false);
        } else {
            if (view.isConnectInternet()) {
                submitConsummate(nickname, pwd, uniCode);
            }
        }
    }

    /**
     * 提交完善资料
     *
     * @param nickName 昵称
     * @param pwd      密码
     * @param uniCode  uni码
     */
    private void submitConsummate(final String nickName, final String pwd, final String uniCode) {
        // The dialog opened here is closed on each outcome below: a non-zero server code, a
        // request error, and both results of opening the chat client.
        view.showProgressDialog(null);

        OathConsummateRequestBuilder requestBuilder = new OathConsummateRequestBuilder(mobilePhone,
                type, openid, nickName, pwd,
                uniCode);

        IRequest request = requestBuilder.build();
        request.execute(PersonalInfoData.class, new RequestCallback<PersonalInfoData>() {
            @Override
            public void onSuccess(final PersonalInfoData result, String data, final String cookie,
                    boolean fromCache) {
                // Code 0 means the account was created; any other code shows the server's info
                // text and leaves the form open for another try.
                if (result.getCode() == 0) {
                    ChatManager cManager = ChatManager.getInstance();
                    // The login is written to LocalStorage only after the chat client opens for
                    // the new user id, so an IM failure leaves nothing stored and the screen stays
                    // open.
                    cManager.open(result.getData().getUser_id(), new AVIMClientCallback() {
                        @Override
                        public void done(AVIMClient avimClient, AVIMException e) {
                            if (e == null) {
                                LocalStorage.saveLogin(view.getActivity(), cookie,
                                        result.getData().getUser_id(), mobilePhone,
                                        result.getData().getNickname(),
                                        result.getData().getHeadimg(), result.getData().getToken());
                                view.showTips(result.getInfo(), true);
                                view.finishOk();
                            } else {
                                view.showTips(view.getActivity()
                                        .getString(R.string.login_to_im_server_failure), false);
                            }
                            view.hideProgressDialog();
                        }
                    });
                } else {
                    view.showTips(result.getInfo(), false);
                    view.hideProgressDialog();
                }
            }

            @Override
            public void onError(Exception error, String json, boolean fromCache) {
                // A request failure only closes the dialog; no tip is shown and the form stays as
                // it was.
                view.hideProgressDialog();
            }
        });
    }


}
