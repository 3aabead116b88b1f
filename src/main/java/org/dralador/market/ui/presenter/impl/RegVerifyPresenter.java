/*
 * Drives the phone verification step of sign-up. The send-code button checks the number and asks
 * the server to text a code. On success it locks the phone field and starts TimeDownUtil, which
 * reports to countdownHandler. The next button checks the number and the code format and then has
 * the server check the code. A confirmed code is passed to the view in an Intent with the
 * "mobile_phone" and "code" extras. All checks and requests are skipped when isConnectInternet
 * returns false.
 */
package org.dralador.market.ui.presenter.impl;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import org.dralador.market.R;
import org.dralador.market.support.utils.RegularUtils;
import org.dralador.market.support.utils.TimeDownUtil;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.request.v2.RegVerifyRequestBuilder;
import org.dralador.market.ui.model.request.v2.SendVerifyCodeRequestBuilder;
import org.dralador.market.ui.presenter.IRegVerifyPresenter;
import org.dralador.market.ui.view.IRegVerifyView;

public class RegVerifyPresenter
        extends Presenter<IRegVerifyView>
        implements IRegVerifyPresenter<IRegVerifyView> {

    /**
     * Handler() without a Looper argument binds to the thread that builds the presenter. Message 1
     * carries the seconds left as an Integer in obj and keeps the send button disabled; message 2
     * turns it back on with the normal text. Messages that arrive after the activity is gone or
     * finishing are ignored.
     */
    private Handler countdownHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (view.getActivity() == null || view.getActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // Seconds are padded to two digits before formatting: 7 becomes "07" and 12
                    // stays "12". A non-Integer obj would fail this cast.
                    int curTime = (Integer) msg.obj;
                    String text = String.format(view.getActivity().getString(R.string.account_resend_verify_code),
                            (curTime > 9 ? String.valueOf(curTime) : "0" + curTime));
                    view.setSendCodeText(text);
                    view.setSendCodeEnabled(false);
                    break;
                case 2:
                    text = view.getActivity().getString(R.string.account_send_verify_code);
                    view.setSendCodeText(text);
                    view.setSendCodeEnabled(true);
                    break;
            }
        }
    };

    @Override
    public void attachView(IRegVerifyView view) {
        super.attachView(view);
    }

    /**
     * Sends the code request for an already validated number. Both callbacks close the progress
     * dialog.
     */
    private void requestVerifyCode(String mobile) {

        IRequest request = new SendVerifyCodeRequestBuilder(mobile).build();

        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {

            @Override
            public void onSuccess(BaseBean result,
                                  String originalData, String cookie, boolean isCache) {
                if (result.getCode() == 0) {
                    view.showTips(view.getActivity().getString(R.string.tips_send_verify_code_success), true);
                    // Locking the phone field keeps the number from changing while the countdown
                    // runs.
                    view.setRegVerifyPhoneEnabled(false);
                    TimeDownUtil.getInstance().start(countdownHandler);
                } else if (TextUtils.isEmpty(result.getInfo())) {
                    view.showTips(view.getActivity().getString(R.string.tips_send_verify_code_error));
                } else {
                    view.showTips(result.getInfo());
                }
                view.hideProgressDialog();
            }

            @Override
            public void onError(Exception exception,
                                String originalData, boolean isCache) {
                view.showTips(view.getActivity().getString(R.string.tips_send_verify_code_error));
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public View.OnClickListener getSendCodeClickListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text from getRegVerifyPhone is what gets checked as a mobile number here.
                // Offline taps do nothing.
                String telNo = view.getRegVerifyPhone();
                if (view.isConnectInternet()) {
                    if (TextUtils.isEmpty(telNo) || !RegularUtils.isMobileNumber(telNo)) {
                        view.showTips(view.getContext().getString(R.string.tips_phone_format_error), false);
                    } else {
                        requestVerifyCode(telNo);
                    }
                }
            }
        };
    }

    @Override
    public View.OnClickListener getNextClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String telNo;
                String verifyCode;
                // Offline taps do nothing.
                if (view.isConnectInternet()) {
                    telNo = view.getRegVerifyPhone();
                    // getRegVerifyPhone supplies the phone number and getRegVerifyCode supplies
                    // the code. Both are validated before any request is sent.
                    verifyCode = view.getRegVerifyCode();
                    if (TextUtils.isEmpty(telNo) || !RegularUtils.isMobileNumber(telNo)) {
                        view.showTips(view.getContext().getString(R.string.tips_phone_format_error), false);
                    } else if (TextUtils.isEmpty(verifyCode) || !RegularUtils.isVerifyCode(verifyCode)) {
                        view.showTips(view.getContext().getString(R.string.tips_verify_format_error), false);
                    } else {
                        checkVerifyCode(telNo, verifyCode);
                    }
                }
            }
        };
    }

    /**
     * The number and code are final so the callback can put exactly the checked values into the
     * result.
     */
    private void checkVerifyCode(final String mobile, final String verifyCode) {

        view.showProgressDialog(null);
        IRequest request = new RegVerifyRequestBuilder(mobile, verifyCode).build();

        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result,
                                  String originalData, String cookie, boolean isCache) {
                // A code of 0 confirms the code. Any other code shows the server's info text, or a
                // generic verify-code tip when that text is empty.
                if (result.getCode() == 0) {
                    Intent data = new Intent();
                    // These keys match the extras RegConsummatePresenter.attachView reads.
                    data.putExtra("mobile_phone", mobile);
                    data.putExtra("code", verifyCode);
                    view.dispatchPhone(data);
                } else if (TextUtils.isEmpty(result.getInfo())) {
                    view.showTips(view.getActivity().getString(R.string.tips_verify_code_error), false);
                } else {
                    view.showTips(result.getInfo(), false);
                }
                view.hideProgressDialog();
            }

            @Override
            public void onError(Exception exception,
                                String originalData, boolean isCache) {
                view.hideProgressDialog();
                // Request errors show the account-check error tip after the dialog closes.
                view.showTips(view.getActivity().getString(R.string.tips_check_account_error), false);
            }
        });
    }
}
