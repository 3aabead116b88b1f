/*
 * Drives the phone-registration screen through its IRegPhoneView: the send-code button validates
 * the number, checks it with the server, then requests a verification code, and the next button
 * submits that code. The requests run in a fixed chain: checkAccountExists moves on to
 * sendVerifyCode only when the server answers code 0. checkVerifyCode later sends back the
 * setCookie value that a successful send stored in MarketApplication.pushLinkTitle. One progress
 * dialog spans the check and the send, so it is hidden only where that chain ends. After a
 * successful send, countDownHandler receives ticks from TimeDownUtil and relabels the send button
 * until the countdown finishes.
 */
package org.dralador.market.ui.presenter.impl;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import org.dralador.market.R;
import org.dralador.market.support.utils.RegularUtils;
import org.dralador.market.support.utils.TimeDownUtil;
import org.dralador.market.ui.MarketApplication;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.request.CheckAccountExistRequestBuilder;
import org.dralador.market.ui.model.request.CheckVerifyCodeRequestBuilder;
import org.dralador.market.ui.model.request.SendVerifyCodeRequestBuilder;
import org.dralador.market.ui.presenter.IRegPhonePresenter;
import org.dralador.market.ui.view.IRegPhoneView;

public class RegPhonePresenter extends Presenter<IRegPhoneView> implements IRegPhonePresenter<IRegPhoneView> {

    private boolean codeSent = false;

    @Override
    public void attachView(IRegPhoneView phoneView) {
        super.attachView(phoneView);
    }

    /**
     * Runs first in the send-code chain, after checkPhone has already shown the progress dialog.
     * On code 0 it leaves the dialog up and hands over to sendVerifyCode, which hides it. Any
     * other code shows the server's info text and hides the dialog here. A network error logs the
     * error data and shows a fixed tip.
     */
    private void checkAccountExists(final String mobile) {

        CheckAccountExistRequestBuilder builder = new CheckAccountExistRequestBuilder(mobile, "mobile");
        IRequest request = builder.build();
        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean, String data, String setCookie, boolean isLocal) {
                if (bean.getCode() == 0) {
                    sendVerifyCode(mobile);
                } else {
                    view.showTips(bean.getInfo());
                    view.hideProgressDialog();
                }
            }

            @Override
            public void onError(Exception e, String errorData, boolean isLocal) {
                Log.e("reg", errorData + "   " + e.toString());
                view.showTips(view.getActivity().getString(R.string.tips_check_account_error));
                view.hideProgressDialog();
            }
        });

    }

    private void sendVerifyCode(String phone) {
        SendVerifyCodeRequestBuilder builder = new SendVerifyCodeRequestBuilder("mobile", phone);
        IRequest request = builder.build();
        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean, String data, String setCookie, boolean isLocal) {
                if (bean.getCode() == 0) {
                    // Kept in a static field because checkVerifyCode, which runs from a later
                    // click, must pass the same value back along with the code.
                    MarketApplication.pushLinkTitle = setCookie;
                    view.showTips(view.getActivity().getString(R.string
                            .tips_send_verify_code_success), true);
                    view.setPhoneEnabled(false);
                    // Starts the resend countdown, whose ticks arrive in countDownHandler. The
                    // countdown begins only after a send succeeds.
                    TimeDownUtil.getInstance().start(countDownHandler);
                } else if(TextUtils.isEmpty(bean.getInfo())){
                    view.showTips(view.getActivity().getString(R.string.tips_send_verify_code_error));
                }else {
                    view.showTips(bean.getInfo());
                }
                // Hides the dialog in every success branch, which ends the chain that checkPhone
                // opened.
                view.hideProgressDialog();
            }

            @Override
            public void onError(Exception e, String errorData, boolean isLocal) {
                view.showTips(view.getActivity().getString(R.string.tips_send_verify_code_error));
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public void onStart() {
        view.openAgreement();
    }

    @Override
    public void checkPhone(String phone) {
        // With no connection the method returns without showing a tip or dialog from here, so no
        // request is made.
        if (!view.isConnectInternet()) {
            return;
        }
        // Only a non-empty number that passes RegularUtils.isMobileNumber starts the chain.
        // Anything else gets the format tip and no dialog, so no hideProgressDialog is owed.
        if (!TextUtils.isEmpty(phone) && RegularUtils.isMobileNumber(phone)) {
            view.showProgressDialog(view.getActivity().getString(R.string.progress_loading));
            checkAccountExists(phone);
        } else {
            view.showTips(view.getContext().getString(R.string.tips_phone_format_error), false);
        }
    }

    @Override
    public void onPhoneChanged(String phone, boolean agreed) {
        // Enables submit only for an 11-character number with the agreement accepted. A 10-digit
        // entry, or 11 digits with agreed false, leaves it disabled. The length test does not
        // check that the characters are digits.
        if (!TextUtils.isEmpty(phone) && agreed && phone.length() == 11) {
            view.setSubmitEnabled(true);
        } else {
            view.setSubmitEnabled(false);
        }
    }

    @Override
    public View.OnClickListener getSendCodeClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is ignored without a tip. A non-empty one goes through
                // checkPhone, which shows the format tip if it is not a mobile number.
                String telNo = view.getPhone();
                if (!TextUtils.isEmpty(telNo)) {
                    checkPhone(telNo);
                }
            }
        };
    }

    @Override
    public View.OnClickListener getNextClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are read at click time, so the request uses whatever the fields hold
                // then. The agreement flag is checked in checkVerifyCode, not here.
                String telNo = view.getPhone();
                String verifyCode = view.getVerifyCode();
                boolean agree = view.isAgreed();

                checkVerifyCode(telNo, verifyCode, agree);
            }
        };
    }

    private void checkVerifyCode(final String phone, String verify, boolean agree) {
        // The agreement check comes before the progress dialog, so the early return leaves no
        // dialog to hide.
        if (!agree) {
            view.showTips(view.getActivity().getString(R.string.tips_not_agree_agreement), false);
            return;
        }

        view.showProgressDialog(view.getActivity().getString(R.string.progress_loading));
        // pushLinkTitle holds the value stored by the last successful sendVerifyCode. It is passed
        // to the builder together with the phone and the code.
        CheckVerifyCodeRequestBuilder builder = new CheckVerifyCodeRequestBuilder("mobile", phone,
                verify, MarketApplication.pushLinkTitle);
        IRequest request = builder.build();
        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean, String data, String setCookie, boolean isLocal) {
                // Only code 0 moves on to the password step, carrying the phone number. Other
                // codes keep the user here and show the server's info or a generic tip.
                if (bean.getCode() == 0) {
                    view.goToSetPassword(phone);
                } else {
                    if(TextUtils.isEmpty(bean.getInfo())){
                        view.showTips(view.getActivity().getString(R.string.tips_verify_code_error), false);
                    }else {
                        view.showTips(bean.getInfo(), false);
                    }
                }
                view.hideProgressDialog();
            }

            @Override
            public void onError(Exception e, String errorData, boolean isLocal) {
                view.hideProgressDialog();
                view.showTips(view.getActivity().getString(R.string.tips_verify_code_error), false);
            }
        });
    }

    // msg.what: 1 = countdown tick (msg.obj holds the remaining time), 2 = countdown finished
    private Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A tick can arrive after the screen is gone. Without this check, getString would be
            // called on a null or finishing activity.
            if (view.getActivity() == null || view.getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    int curTime = (int) msg.obj;
                    String text = String.format(view.getActivity().getString(R.string
                            .account_resend_verify_code), curTime > 9?(curTime + ""):("0" + curTime));
                    view.setSendCodeText(text);
                    // Set on every tick, which keeps the button disabled for the whole countdown.
                    view.setSendCodeEnabled(false);
                    break;
                case 2:
                    String text2 = view.getActivity().getString(R.string.account_send_verify_code);
                    if (!codeSent) {

                    }
                    // When the countdown ends, the original label returns and the button is
                    // enabled again for a resend.
                    view.setSendCodeText(text2);
                    view.setSendCodeEnabled(true);
                    break;
            }
        }
    };
}
