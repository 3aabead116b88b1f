/*
 * Signs in through a third-party identity by verifying a phone number with an SMS code. attachView
 * reads type, openid and nickname from the Intent, and closes the screen unless openid is present
 * and type is one of three accepted values. sendVerifyCode validates the phone, sends a code and
 * starts a countdown on countDownHandler. verifyCode validates both inputs and calls
 * requestOathVerify, where the server's code decides the path. Code 0 opens the chat client and
 * saves the login, code 2 forwards to the completion screen with the extras
 * OathConsummatePresenter reads, and anything else shows the server's info.
 */
package org.dralador.market.ui.presenter.impl;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

import org.dralador.market.R;
import org.dralador.market.support.utils.RegularUtils;
import org.dralador.market.support.utils.TimeDownUtil;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.PersonalInfoData;
import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.request.v2.OathVerifyRequestBuilder;
import org.dralador.market.ui.model.request.v2.SendVerifyCodeRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.module.im.impl.ChatManager;
import org.dralador.market.ui.presenter.IOathVerifyPresenter;
import org.dralador.market.ui.view.IOathVerifyView;

public class OathVerifyPresenter extends Presenter<IOathVerifyView> implements IOathVerifyPresenter<IOathVerifyView> {
    /**
     * These fields are filled in attachView and reused both in the verify request and in the
     * extras forwarded for code 2. The nickname is not checked, so it may be null.
     */
    String openid;// 用户ID
    String type;// 类型
    String nickname;//第三方昵称
    /**
     * Uses the same countdown protocol as registration: what 1 carries the remaining seconds and
     * keeps the send button disabled, and what 2 restores the label and enables it. Messages are
     * ignored once the activity is gone or finishing.
     */
    private Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (view.getActivity() == null || view.getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1://还在倒计时
                    int time = (Integer) msg.obj;
                    // Single digits get a leading zero, so 3 shows as "03".
                    String timeStr = time > 9 ? String.valueOf(time) : "0" + time;
                    String cDown = String.format(view.getActivity().getString(R.string.account_resend_verify_code), timeStr);
                    view.setSendCodeText(cDown);
                    view.setSendCodeEnabled(false);
                    break;
                case 2://计时结束
                    String cDownOVer = view.getActivity().getString(R.string.account_send_verify_code);
                    view.setSendCodeText(cDownOVer);
                    view.setSendCodeEnabled(true);
                    break;
            }
        }
    };

    @Override
    public void attachView(IOathVerifyView view) {
        super.attachView(view);
        Intent data = view.getActivity().getIntent();
        type = data.getStringExtra("type");
        openid = data.getStringExtra("openid");
        nickname = data.getStringExtra("nickname");
        // Any type other than these exact lowercase strings, including null, closes the screen,
        // and so does an empty openid.
        if (TextUtils.isEmpty(openid) || (!"weixin".equals(type) && !"qq".equals(type)
                && !"sina".equals(type))) {
            view.getActivity().finish();
        }
    }

    @Override
    public void verifyCode(String phone, String oathCode) {
        // Connectivity is checked before validation, so no format tip appears while offline. The
        // phone must pass RegularUtils.isMobileNumber and the code must pass
        // RegularUtils.isVerifyCode.
        if (view.isConnectInternet()) {
            if (TextUtils.isEmpty(phone) || !RegularUtils.isMobileNumber(phone)) {
                view.showTips(view.getContext().getString(R.string.tips_phone_format_error), false);
            } else if (!RegularUtils.isVerifyCode(oathCode)) {
                view.showTips(view.getContext().getString(R.string.tips_verify_format_error), false);
            } else {
                requestOathVerify(phone, oathCode);
            }
        }
    }

    /**
     * 请求第三方校验
     *
     * @param phone    手机号
     * @param oathCode 验证码
     */
    private void requestOathVerify(final String phone, final String oathCode) {
        // The dialog is closed on every branch below, including both results of opening the chat
        // client.
        view.showProgressDialog(null);

        OathVerifyRequestBuilder requestBuilder = new OathVerifyRequestBuilder(phone, type, openid,
                oathCode);
        IRequest request = requestBuilder.build();
        request.execute(PersonalInfoData.class, new RequestCallback<PersonalInfoData>() {
            @Override
            public void onSuccess(final PersonalInfoData result, String json, final String cookie,
                    boolean fromCache) {
                if (result.getCode() == 0) {
                    ChatManager cManager = ChatManager.getInstance();
                    cManager.open(result.getData().getUser_id(), new AVIMClientCallback() {
                        @Override
                        public void done(AVIMClient avimClient, AVIMException e) {
                            // The login is saved only after the chat client opens for the returned
                            // user id.
                            if (e == null) {
                                LocalStorage.saveLogin(view.getActivity(), cookie,
                                        result.getData().getUser_id(), phone,
                                        result.getData().getNickname(),
                                        result.getData().getHeadimg(), result.getData().getToken());
                                view.finishOk();
                                view.hideProgressDialog();
                            } else {
                                view.showTips(view.getActivity()
                                        .getString(R.string.login_to_im_server_failure), false);
                                view.hideProgressDialog();
                            }
                        }
                    });
                } else if (result.getCode() == 2) {//此账号不存在，需要补全
                    Intent data = new Intent();
                    data.putExtra("mobile_phone", phone);
                    data.putExtra("type", type);
                    data.putExtra("openid", openid);
                    data.putExtra("code", oathCode);
                    data.putExtra("nickname", nickname);
                    view.openOathConsummate(data);
                    view.hideProgressDialog();
                } else {
                    view.showTips(result.getInfo(), false);
                    view.hideProgressDialog();
                }
            }

            @Override
            public void onError(Exception error, String json, boolean fromCache) {
                view.hideProgressDialog();
                // Any request failure shows the generic account-check error.
                view.showTips(view.getActivity().getString(R.string.tips_check_account_error), false);
            }
        });
    }

    @Override
    public void sendVerifyCode(final String phone) {
        if (view.isConnectInternet()) {
            if (TextUtils.isEmpty(phone) || !RegularUtils.isMobileNumber(phone)) {
                view.showTips(view.getContext().getString(R.string.tips_phone_format_error), false);
            } else {
                requestSendCode(phone);
            }
        }
    }

    /**
     * 请求发送验证码
     *
     * @param phone 手机号
     */
    private void requestSendCode(final String phone) {
        // This builder takes only the phone, and unlike registration no cookie is kept from the
        // response.
        SendVerifyCodeRequestBuilder requestBuilder = new SendVerifyCodeRequestBuilder(phone);
        IRequest request = requestBuilder.build();
        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result, String json, final String cookie, boolean fromCache) {
                if (result.getCode() == 0) {
                    view.showTips(view.getActivity().getString(R.string.tips_send_verify_code_success), true);
                    TimeDownUtil.getInstance().start(countDownHandler);
                } else if (TextUtils.isEmpty(result.getInfo())) {
                    view.showTips(view.getActivity().getString(R.string.tips_send_verify_code_error));
                } else {
                    view.showTips(result.getInfo());
                }
                view.hideProgressDialog();
            }

            @Override
            public void onError(Exception error, String json, boolean fromCache) {

            }
        });
    }

}
