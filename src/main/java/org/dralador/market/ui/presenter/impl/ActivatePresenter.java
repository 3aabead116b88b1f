/*
 * Runs phone activation for a new account, starting from the user id, email, password and nickname
 * carried by the launching intent. sendActivationCode validates the number, calls the account
 * check and then the send-code request; a successful send keeps the response cookie in
 * MarketApplication.pushLinkTitle and starts a countdown whose messages arrive at
 * countDownHandler. submitActivation validates the form, checks the code with that stored cookie,
 * activates the account, and then opens the chat client for the returned user id. Only when the
 * chat client opens is the login saved to LocalStorage and the screen finished. Each chain shows
 * the progress dialog once at its start, and every branch that ends the chain hides it.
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

import org.dralador.market.R;
import org.dralador.market.support.utils.RegularUtils;
import org.dralador.market.support.utils.TimeDownUtil;
import org.dralador.market.ui.MarketApplication;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.PersonalInfoData;
import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.request.ActiveRequestBuilder;
import org.dralador.market.ui.model.request.CheckAccountExistRequestBuilder;
import org.dralador.market.ui.model.request.CheckVerifyCodeRequestBuilder;
import org.dralador.market.ui.model.request.SendVerifyCodeRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.module.im.impl.ChatManager;
import org.dralador.market.ui.presenter.IActivatePresenter;
import org.dralador.market.ui.view.IActivateView;

public class ActivatePresenter extends Presenter<IActivateView> implements IActivatePresenter<IActivateView> {
    /**
     * Filled once in attachView from the intent and sent unchanged to the activation request.
     */
    String userId;
    String email;
    String password;

    @Override
    public void attachView(IActivateView iActivateView) {
        super.attachView(iActivateView);
        Intent intent = iActivateView.getActivity().getIntent();
        String nickname = intent.getStringExtra("nickname");
        // The nickname is filtered before it is shown, so the form starts with the filtered value.
        nickname = RegularUtils.filterNickname(nickname);
        userId = intent.getStringExtra("user_id");
        email = intent.getStringExtra("email");
        password = intent.getStringExtra("pwd");
        view.setEmail(email);
        view.setNickname(nickname);
    }

    @Override
    public void sendActivationCode(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            view.showTips(view.getActivity().getString(R.string.tips_phone_not_null), false);
        } else if (!RegularUtils.isMobileNumber(mobile)) {
            view.showTips(view.getActivity().getString(R.string.tips_phone_format_error), false);
        } else if (view.isConnectInternet()) {
            view.showProgressDialog(null);
            // The dialog shown above stays up through the account check and the send request, and
            // is hidden by whichever callback ends the chain.
            checkAccountExists(mobile);
        }
    }

    private void checkAccountExists(final String mobile) {
        IRequest request = new CheckAccountExistRequestBuilder(mobile, "mobile").build();
        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {

            @Override
            public void onSuccess(BaseBean baseBean, String source, String cookie, boolean isFromCache) {
                // Only a zero code lets the chain go on to send the code; any other code shows the
                // server's info text and stops here.
                if (baseBean.getCode() == 0) {
                    sendVerifyCode(mobile);
                } else {
                    view.showTips(baseBean.getInfo(), false);
                    view.hideProgressDialog();
                }
            }

            @Override
            public void onError(Exception e, String s, boolean b) {
                // A failed check is only logged and the dialog hidden; no tip is shown.
                Log.e("reg", s + "   " + e.toString());
                view.hideProgressDialog();
            }
        });

    }

    private void sendVerifyCode(String mobile) {
        // Resend is disabled before the request goes out and is re-enabled on any failure. On
        // success it stays disabled until the countdown's end message re-enables it.
        view.setResendEnabled(false);
        IRequest request = new SendVerifyCodeRequestBuilder("mobile", mobile).build();
        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean, String result, String cookie, boolean isFromCache) {
                if (baseBean.getCode() == 0) {
                    // The cookie from this response is passed into both checkVerifyCode and
                    // activateAccount, so a code must be sent before submitting can pass the
                    // check.
                    MarketApplication.pushLinkTitle = cookie;
                    view.showTips(view.getActivity().getString(R.string.tips_send_verify_code_success), true);
                    // The phone field stays locked while the countdown runs, so the number that is
                    // checked later matches the one the code went to; message 2 unlocks it.
                    view.setUsernameEnabled(false);
                    TimeDownUtil.getInstance().start(countDownHandler);
                } else {
                    view.setResendEnabled(true);
                    // When the server sends no info text, a generic send-error tip is used
                    // instead.
                    if (TextUtils.isEmpty(baseBean.getInfo())) {
                        view.showTips(view.getActivity().getString(R.string.tips_send_verify_code_error), false);
                    } else {
                        view.showTips(baseBean.getInfo(), false);
                    }
                }
                view.hideProgressDialog();
            }

            @Override
            public void onError(Exception e, String s, boolean b) {
                view.setResendEnabled(true);
                view.hideProgressDialog();
                view.showTips(view.getActivity().getString(R.string.tips_send_verify_code_error), false);
            }
        });

    }

    @Override
    public void submitActivation(String phone, String verifyCode, String nickname) {
        // Checks run in this order, code, nickname, then phone, and only the first failure is
        // shown.
        if (TextUtils.isEmpty(verifyCode) || !RegularUtils.isVerifyCode(verifyCode)) {
            view.showTips(view.getActivity().getString(R.string.tips_verify_format_error), false);
        } else if (!RegularUtils.isValidNickname(nickname)) {
            view.showTips(view.getActivity().getString(R.string.tips_nickname_format_error), false);
        } else if (TextUtils.isEmpty(phone) || !RegularUtils.isMobileNumber(phone)) {
            view.showTips(view.getActivity().getString(R.string.tips_phone_format_error), false);
        } else if (view.isConnectInternet()) {
            view.showProgressDialog(view.getActivity().getString(R.string.progress_loading));
            checkVerifyCode(phone, verifyCode, nickname);
        }
    }

    private void checkVerifyCode(final String phone, String verifyCode, final String nickname) {
        // The cookie used here is the one saved by the last successful sendVerifyCode.
        IRequest request =
                new CheckVerifyCodeRequestBuilder("mobile", phone, verifyCode, MarketApplication.pushLinkTitle).build();
        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {

            @Override
            public void onSuccess(BaseBean baseBean, String result, String cookie, boolean isFromCache) {
                if (baseBean.getCode() == 0) {
                    // Activation combines the fields read in attachView with the phone and
                    // nickname typed on this form.
                    activateAccount(userId, phone, email, password, nickname);
                } else {
                    if (TextUtils.isEmpty(baseBean.getInfo())) {
                        view.showTips(view.getActivity().getString(R.string.tips_verify_code_error), false);
                    } else {
                        view.showTips(baseBean.getInfo(), false);
                    }
                    view.hideProgressDialog();
                }
            }

            @Override
            public void onError(Exception e, String s, boolean b) {
                view.hideProgressDialog();
                view.showTips(view.getActivity().getString(R.string.tips_verify_code_error), false);
            }
        });
    }

    private void activateAccount(String userId, final String phone, String email, String password, final String nickname) {
        IRequest request =
                new ActiveRequestBuilder(userId, phone, email, password, nickname, MarketApplication.pushLinkTitle)
                        .build();
        request.execute(PersonalInfoData.class, new RequestCallback<PersonalInfoData>() {
            @Override
            public void onSuccess(final PersonalInfoData infoData, String s, final String cookie, boolean b) {
                if (infoData.getCode() == 0) {
                    // The chat client is opened before anything is saved, so a failure here leaves
                    // no stored login and shows the activation response's info text instead.
                    ChatManager.getInstance().open(infoData.getData().getUser_id(), new AVIMClientCallback() {
                        @Override
                        public void done(AVIMClient avimClient, AVIMException e) {
                            if (e == null) {
                                // The cookie saved is the one from the activation response, not
                                // the one kept in pushLinkTitle.
                                LocalStorage.saveLogin(view.getActivity(), cookie, infoData.getData().getUser_id(), phone,
                                        infoData.getData().getNickname(), infoData.getData().getHeadimg(), infoData
                                                .getData().getToken());
                                view.finishActivated();
                                view.hideProgressDialog();
                            } else {
                                view.showTips(infoData.getInfo(), false);
                                view.hideProgressDialog();
                            }
                        }
                    });
                } else {
                    view.showTips(infoData.getInfo(), false);
                    view.hideProgressDialog();
                }
            }

            @Override
            public void onError(Exception e, String s, boolean b) {
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public void onInputChanged(String phone, String verifyCode, String nickname) {
        boolean enabled;
        // Finish is enabled once all three fields are non-empty; their formats are checked only on
        // submit.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(nickname)) {
            enabled = false;
        } else {
            enabled = true;
        }
        view.setFinishEnabled(enabled);
    }

    @Override
    public void stopCountDown() {
        // Stops the shared countdown, after which no further messages reach countDownHandler.
        TimeDownUtil.getInstance().stop();
    }

    // Countdown messages: 1 carries the remaining seconds, 2 signals the end
    private Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity is gone or finishing are dropped, because
            // every branch below calls into the activity.
            if (view.getActivity() == null || view.getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    int curTime = (Integer) msg.obj;
                    // Seconds are padded to two digits: 7 shows as "07" and 12 as "12".
                    String hint = String.format(view.getActivity().getString(R.string.account_resend_verify_code),
                            (curTime > 9 ? String.valueOf(curTime) : "0" + curTime));
                    view.setResendText(hint);
                    // Resend is disabled again on every tick, so the button stays off for the
                    // whole countdown.
                    view.setResendEnabled(false);
                    break;
                case 2:
                    hint = view.getActivity().getString(R.string.account_send_verify_code);
                    view.setResendText(hint);
                    view.setResendEnabled(true);
                    view.setUsernameEnabled(true);
                    break;
            }
        }
    };
}
