/*
 * Registers a new account linked to a third-party sign-in, with phone verification by SMS.
 * attachView stores openid, access token and type from the Intent, turns type into a string
 * resource for the header tip, and shows a filtered nickname. Getting a code runs fetchSmsCode,
 * then checkAccountExist, then sendVerifyCode, which keeps the response cookie in
 * MarketApplication.pushLinkTitle and starts a countdown fed to countDownHandler. Registering runs
 * registerAccount, then checkVerifyCode, then submitOathReg; both of the last two reuse that
 * stored cookie. On success the chat client is opened and the login saved, and showErrorTip turns
 * request errors into tips.
 */
package org.dralador.market.ui.presenter.impl;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.dralador.market.R;
import org.dralador.market.support.utils.RegularUtils;
import org.dralador.market.support.utils.TimeDownUtil;
import org.dralador.market.ui.MarketApplication;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.DataMsg;
import org.dralador.market.ui.model.bean.PersonalInfoData;
import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.request.CheckAccountExistRequestBuilder;
import org.dralador.market.ui.model.request.CheckVerifyCodeRequestBuilder;
import org.dralador.market.ui.model.request.OathRegRequestBuilder;
import org.dralador.market.ui.model.request.SendVerifyCodeRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.module.im.impl.ChatManager;
import org.dralador.market.ui.presenter.IOathRegPresenter;
import org.dralador.market.ui.view.IOathRegView;

public class OathRegPresenter extends Presenter<IOathRegView> implements IOathRegPresenter<IOathRegView> {
    /**
     * Set in attachView and sent unchanged with the registration request in submitOathReg.
     */
    public String openid;// 用户ID
    public String type;// 类型
    public String accessToken;// access_token
    /**
     * Receives countdown messages after a code is sent. What 1 carries the remaining seconds and
     * keeps the resend button disabled; what 2 restores the send label and enables the button.
     * Messages that arrive after the activity is gone or finishing are dropped, so the view is not
     * touched.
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
                    // Pads single digits to two characters, so 7 becomes "07" and 12 stays "12",
                    // before the value is inserted into the resend format string.
                    String timeStr = time > 9 ? String.valueOf(time) : "0" + time;
                    String cDown = String.format(
                            view.getActivity().getString(R.string.account_resend_verify_code),
                            timeStr);
                    view.setResendText(cDown);
                    view.setResendEnabled(false);
                    break;
                case 2://计时结束
                    String cDownOVer = view.getActivity().getString(R.string.account_send_verify_code);
                    view.setResendText(cDownOVer);
                    view.setResendEnabled(true);
                    break;
            }
        }
    };

    @Override
    public void attachView(IOathRegView view) {
        super.attachView(view);
        Intent data = view.getActivity().getIntent();
        openid = data.getStringExtra("openid");
        accessToken = data.getStringExtra("access_token");
        type = data.getStringExtra("type");
        // The type extra is used as the name of a string resource in this package; that resource's
        // text fills the placeholder in account_oath_reg_tips.
        int typeRes = view.getActivity().getResources().getIdentifier(type,
                "string", view.getActivity().getPackageName());
        String tips = view.getActivity().getString(R.string.account_oath_reg_tips);
        String oathTypeTips = view.getActivity().getString(typeRes);
        String cTips = String.format(tips, oathTypeTips);
        view.setOathRegTips(cTips);
        // The nickname extra passes through RegularUtils.filterNickname before it pre-fills the
        // field.
        String nickname = RegularUtils.filterNickname(view.getActivity().getIntent()
                .getStringExtra("nickname"));
        view.setNickname(nickname);
    }

    @Override
    public void registerAccount(String phone, String oathCode, String nickname, String pwd) {
        // Only the first failing check is shown: empty phone, a phone failing
        // RegularUtils.isMobileNumber, a code not exactly 6 characters, then a password length
        // outside 6 to 20 inclusive. The nickname is not checked here; onInputChanged keeps the
        // finish button disabled while it is empty.
        if (TextUtils.isEmpty(phone)) {
            view.showTips(view.getActivity().getString(R.string.tips_phone_not_null), false);
        } else if (!RegularUtils.isMobileNumber(phone)) {
            view.showTips(view.getActivity().getString(R.string.tips_phone_format_error), false);
        } else if (oathCode.length() != 6) {
            view.showTips(view.getActivity().getString(R.string.tips_verify_code_error), false);
        } else if (pwd.length() < 6 || pwd.length() > 20) {
            view.showTips(view.getActivity().getString(R.string.tips_pwd_format_error), false);
        } else {
            if (view.isConnectInternet()) {
                checkVerifyCode(phone, oathCode, nickname, pwd);
            }
        }
    }

    @Override
    public void toggleAgreement(boolean isChecked) {
        // The agreement checkbox gates the phone field; unchecking it disables that field.
        view.setMobileEnabled(isChecked);
    }

    @Override
    public void fetchCaptcha() {
        view.requestAgreement();
    }

    @Override
    public void fetchSmsCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            view.showTips(view.getActivity().getString(R.string.tips_phone_not_null), false);
        } else if (!RegularUtils.isMobileNumber(phone)) {
            view.showTips(view.getActivity().getString(R.string.tips_phone_format_error), false);
        } else {
            if (view.isConnectInternet()) {
                // The dialog shown here is closed by checkAccountExist on its failure paths, or by
                // sendVerifyCode once the send request returns.
                view.showProgressDialog(null);
                checkAccountExist(phone);
            }
        }
    }

    @Override
    public void onInputChanged(String phone, String oathCode, final String nickname,
            final String pwd, boolean isChecked) {
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(oathCode) && !TextUtils.isEmpty(nickname)
                && !TextUtils.isEmpty(pwd) && isChecked) {
            view.setFinishEnabled(true);
        } else {
            view.setFinishEnabled(false);
        }
    }

    @Override
    public void submitRegistration() {
        // This only stops the shared TimeDownUtil countdown; no request is sent from here.
        TimeDownUtil.getInstance().stop();
    }

    /**
     * 检测账号是否已经存在
     *
     * @param phone 账号
     */
    private void checkAccountExist(final String phone) {
        // The check uses the account type "mobile". Server code 0 lets the flow go on to send the
        // code; any other code shows the server's info and closes the dialog.
        CheckAccountExistRequestBuilder requestBuilder = new CheckAccountExistRequestBuilder(phone,
                "mobile");

        IRequest request = requestBuilder.build();
        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result, String data, String cookie, boolean fromCache) {
                if (result.getCode() == 0) {
                    sendVerifyCode(phone);
                } else {
                    view.showTips(result.getInfo(), false);
                    view.hideProgressDialog();
                }
            }

            @Override
            public void onError(Exception error, String json, boolean fromCache) {
                Log.e("reg", json + "   " + error.toString());
                view.hideProgressDialog();
            }
        });
    }

    /**
     * 请求发送验证码
     *
     * @param phone 手机号
     */
    private void sendVerifyCode(final String phone) {
        // Resend stays disabled while the request is in flight and is re-enabled on every failure;
        // on success the countdown handler takes over the button state.
        view.setResendEnabled(false);
        SendVerifyCodeRequestBuilder requestBuilder = new SendVerifyCodeRequestBuilder("mobile", phone);
        IRequest request = requestBuilder.build();
        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean, String data, final String cookie, boolean fromCache) {
                if (bean.getCode() == 0) {
                    // The cookie from this response is kept globally and later passed to
                    // CheckVerifyCodeRequestBuilder and OathRegRequestBuilder. Verifying and
                    // registering therefore depend on a code having been sent earlier in this
                    // process.
                    MarketApplication.pushLinkTitle = cookie;
                    view.showTips(view.getActivity().getString(R.string.tips_send_verify_code_success), true);
                    TimeDownUtil.getInstance().start(countDownHandler);
                } else {
                    view.setResendEnabled(true);
                    // An empty server info falls back to the generic send-error string.
                    if (TextUtils.isEmpty(bean.getInfo())) {
                        view.showTips(view.getActivity()
                                .getString(R.string.tips_send_verify_code_error), false);
                    } else {
                        view.showTips(bean.getInfo(), false);
                    }
                }
                view.hideProgressDialog();
            }

            @Override
            public void onError(Exception error, String json, boolean fromCache) {
                view.hideProgressDialog();
                view.setResendEnabled(true);
                showErrorTip(error, json, R.string.tips_send_verify_code_error);
            }
        });
    }

    /**
     * 校验验证码，验证码通过后调取注册接口
     *
     * 调验证码校验
     * @param oathCode    验证码
     * @param nickName    昵称
     * @param password    密码
     */
    private void checkVerifyCode(final String phone, String oathCode, final String nickName,
            final String password) {
        // Verification uses the cookie saved by sendVerifyCode. Only code 0 continues to
        // submitOathReg; otherwise the server info is shown, or the generic code-error tip when
        // that info is empty.
        CheckVerifyCodeRequestBuilder requestBuilder = new CheckVerifyCodeRequestBuilder("mobile",
                phone, oathCode, MarketApplication.pushLinkTitle);
        IRequest request = requestBuilder.build();
        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result, String data, final String cookie, boolean fromCache) {
                if (result.getCode() == 0) {
                    submitOathReg(phone, nickName, password);
                } else if (TextUtils.isEmpty(result.getInfo())) {
                    view.showTips(view.getActivity().getString(R.string.tips_verify_code_error), false);
                } else {
                    view.showTips(result.getInfo(), false);
                }
            }

            @Override
            public void onError(Exception error, String json, boolean fromCache) {
                showErrorTip(error, json, R.string.tips_verify_code_error);
            }
        });
    }

    /**
     * 提交第三方注册请求
     *
     * @param phone    手机号
     * @param nickName 昵称
     * @param pwd      密码
     */
    private void submitOathReg(final String phone, final String nickName, final String pwd) {
        // Combines the Intent values from attachView with the form input and the stored cookie.
        OathRegRequestBuilder requestBuilder = new OathRegRequestBuilder(openid, accessToken, type,
                phone, nickName, pwd, MarketApplication.pushLinkTitle);
        IRequest request = requestBuilder.build();
        request.execute(PersonalInfoData.class, new RequestCallback<PersonalInfoData>() {
            @Override
            public void onSuccess(final PersonalInfoData result, String data, final String cookie,
                    boolean fromCache) {
                if (result.getCode() == 0) {
                    ChatManager cManager = ChatManager.getInstance();
                    // The login is written to LocalStorage only after the chat client opens for
                    // the returned user id. On an IM failure nothing is saved and the screen stays
                    // open.
                    cManager.open(result.getData().getUser_id(), new AVIMClientCallback() {
                        @Override
                        public void done(AVIMClient avimClient, AVIMException e) {
                            if (e == null) {
                                LocalStorage.saveLogin(view.getActivity(), cookie,
                                        result.getData().getUser_id(), phone,
                                        result.getData().getNickname(),
                                        result.getData().getHeadimg(),
                                        result.getData().getToken());
                                view.finishOk();
                                view.showTips(result.getInfo(), true);
                            } else {
                                view.showTips(view.getActivity()
                                        .getString(R.string.login_to_im_server_failure), false);
                            }
                        }
                    });
                } else {
                    view.showTips(result.getInfo(), false);
                }
            }

            @Override
            public void onError(Exception error, String json, boolean fromCache) {
                Log.e("reg", json + "   " + error.toString());
                // A parse error shows the server's msg from DataMsg when it can be read; otherwise
                // the registration error string is shown.
                showErrorTip(error, json, R.string.tips_reg_error);
            }
        });
    }

    /**
     * A JsonSyntaxException means the body did not match the expected bean, so it is parsed as
     * DataMsg to show its msg. If that parse also fails, the tip with tipRes is shown.
     */
    private void showErrorTip(Exception error, String json, int tipRes) {
        // Any exception other than JsonSyntaxException skips the try and gets the fallback tip. A
        // null DataMsg from fromJson makes getMsg throw, and the empty catch turns that into the
        // fallback too.
        try {
            if (error instanceof JsonSyntaxException) {
                Gson gson = new Gson();
                DataMsg dataMsg = gson.fromJson(json, DataMsg.class);
                view.showTips(dataMsg.getMsg(), false);
                return;
            }
        } catch (Exception e) {
        }
        view.showTips(view.getActivity().getString(tipRes), false);
    }

}
