/*
 * Drives a password reset in three network steps: send a verification code, check the code, then
 * update the password. checkAccount validates the account as a mobile number or an email, confirms
 * it exists unless it already passed that check, and then sends a code. The cookie from a
 * successful send is kept in MarketApplication.pushLinkTitle and goes with the check and update
 * requests, so resetPassword relies on an earlier successful send. TimeDownUtil ticks reach
 * countDownHandler, which keeps resend disabled until the countdown ends. Any account containing
 * "@" is sent as type "email", and any other account as "mobile".
 */
package org.dralador.market.ui.presenter.impl;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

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
import org.dralador.market.ui.model.request.UpdatePasswordRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IResetPasswordPresenter;
import org.dralador.market.ui.view.IResetPasswordView;

public class ResetPasswordPresenter extends Presenter<IResetPasswordView>
        implements IResetPasswordPresenter<IResetPasswordView> {

    /**
     * True when the account was filled from a logged-in session. The account field then stays
     * locked even after the countdown finishes.
     */
    private boolean hasSavedAccount = false;

    @Override
    public void attachView(IResetPasswordView view) {
        super.attachView(view);

        restoreSavedAccount();
    }

    private void restoreSavedAccount() {
        // Only a logged-in user with a non-empty stored name gets a prefilled, locked account
        // field. Resend starts enabled in both branches.
        if (LocalStorage.isLogin(view.getContext()) &&
                !TextUtils.isEmpty(LocalStorage.getUserName(view.getActivity()))) {
            String userName = LocalStorage.getUserName(view.getContext());

            view.setAccount(userName);
            view.setAccountEnabled(false);
            view.setResendEnabled(true);

            hasSavedAccount = true;
        } else {
            view.setAccountEnabled(true);
            view.setResendEnabled(true);

            hasSavedAccount = false;
        }
    }

    @Override
    public void onInputChanged(String userName, String verifyCode, String pwd) {
        // Only checks that each field is non-empty. Format checks are left to resetPassword, so
        // Finish can be enabled while a field is still malformed.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(verifyCode)
                && !TextUtils.isEmpty(pwd)) {
            view.setFinishEnabled(true);
        } else {
            view.setFinishEnabled(false);
        }
    }

    // Account already confirmed to exist; a resend for it skips the existence check.
    private String checkedAccount = "";

    @Override
    public void checkAccount(String account) {
        // validateAccount shows its own tip when it fails. The progress dialog opened here is
        // closed by whichever request callback ends the chain.
        if (validateAccount(account) && view.isConnectInternet()) {
            view.showProgressDialog(view.getActivity().getString(R.string.progress_loading));

            if (account.equals(checkedAccount)) {
                sendCodeForAccount(account);
            } else {
                checkAccountThenSendCode(account);
            }
        }
    }

    private void sendCodeForAccount(String userName) {
        if (userName.contains("@")) {
            sendVerifyCode("email", userName);
        } else {
            sendVerifyCode("mobile", userName);
        }
    }

    private void checkAccountThenSendCode(String account) {
        if (account.contains("@")) {
            checkAccountExist("email", account);
        } else {
            checkAccountExist("mobile", account);
        }
    }

    @Override
    public void resetPassword(String userName, String verifyCode, String pwd) {
        // Checks run in this order: code format, account, password format, network. Only the first
        // failure shows a tip, and no request is made unless all of them pass.
        if (!RegularUtils.isVerifyCode(verifyCode)) {
            view.showTips(view.getActivity().getString(R.string.tips_verify_code_error),
                    false);
        } else if (validateAccount(userName)) {
            if (!RegularUtils.isValidPassword(pwd)) {
                view.showTips(view.getActivity().getString(R.string.account_pwd_format_tips), false);
            } else if (view.isConnectInternet()) {
                checkVerifyCodeByAccount(userName, verifyCode, pwd);
            }
        }
    }

    private void checkVerifyCodeByAccount(String userName, String verifyCode, String pwd) {
        if (userName.contains("@")) {
            checkVerifyCodeAndReset("email", userName, verifyCode, pwd);
        } else {
            checkVerifyCodeAndReset("mobile", userName, verifyCode, pwd);
        }
    }


    /**
     * An empty account and a malformed one get the same tip. An account is accepted if it matches
     * either the mobile pattern or the email pattern.
     */
    private boolean validateAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            view.showTips(view.getActivity().getString(R.string.tips_username_error), false);
            return false;
        } else if (!RegularUtils.isMobileNumber(account) && !RegularUtils.isEmail(account)) {
            view.showTips(view.getActivity().getString(R.string.tips_username_error), false);
            return false;
        }

        return true;
    }

    private void sendVerifyCode(String type, String phone) {
        // Resend is disabled before the request so that repeated taps cannot send twice. It is
        // enabled again on failure, or by countDownHandler when the countdown ends.
        view.setResendEnabled(false);
        IRequest request = new SendVerifyCodeRequestBuilder(type, phone).build();
        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result, String json, String cookie, boolean isCache) {
                if (result.getCode() == 0) {
                    // The cookie from a successful send is stored globally and later sent with the
                    // check and update requests.
                    MarketApplication.pushLinkTitle = cookie;
                    view.showTips(view.getActivity().getString(R.string.tips_send_verify_code_success), true);
                    view.setAccountEnabled(false);
                    // The account field stays locked until the countdown finishes, so the code
                    // just sent matches the account shown.
                    TimeDownUtil.getInstance().start(countDownHandler);
                } else {
                    view.setResendEnabled(true);
                    // The server's info text is shown when present; otherwise the generic
                    // send-failure text is used.
                    if (TextUtils.isEmpty(result.getInfo())) {
                        view.showTips(view.getActivity().getString(R.string.tips_send_verify_code_error), false);
                    } else {
                        view.showTips(result.getInfo(), false);
                    }
                }

                view.hideProgressDialog();
            }

            @Override
            public void onError(Exception error, String json, boolean isCache) {
                view.setResendEnabled(true);
                view.hideProgressDialog();
                view.showTips(view.getActivity().getString(R.string.tips_send_verify_code_error), false);
            }
        });
    }

    /**
     * On success the progress dialog stays open because updatePassword closes it. It is closed
     * here only when the check fails.
     */
    private void checkVerifyCodeAndReset(final String type, final String phone, String verify, final String pwd) {
        view.showProgressDialog(view.getActivity().getString(R.string.progress_loading));

        IRequest request = new CheckVerifyCodeRequestBuilder(type, phone, verify,
                MarketApplication.pushLinkTitle).build();
        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result, String json, String cookie, boolean isCache) {
                if (result.getCode() == 0) {
                    updatePassword(type, phone, pwd);
                } else {
                    if (TextUtils.isEmpty(result.getInfo())) {
                        view.showTips(view.getActivity().getString(R.string.tips_verify_code_error),
                                false);
                    } else {
                        view.showTips(result.getInfo(), false);
                    }

                    view.hideProgressDialog();
                }
            }

            @Override
            public void onError(Exception error, String json, boolean isCache) {
                view.hideProgressDialog();
                view.showTips(view.getActivity().getString(R.string.tips_verify_code_error),
                        false);
            }
        });
    }

    private void updatePassword(String type, String userName, String password) {
        IRequest request = new UpdatePasswordRequestBuilder(type, userName, password,
                MarketApplication.pushLinkTitle).build();
        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result, String json, String cookie, boolean isCache) {
                if (result.getCode() == 0) {
                    // On success the server's info is shown as a success tip and the view is told
                    // the reset succeeded. On a failure code the info is shown with no fallback
                    // text.
                    view.showTips(result.getInfo(), true);
                    view.onResetResult(true);
                } else {
                    view.showTips(result.getInfo(), false);
                }

                view.hideProgressDialog();
            }

            @Override
            public void onError(Exception error, String json, boolean isCache) {
                // A network error only logs the exception and closes the dialog. No tip is shown.
                error.printStackTrace();
                view.hideProgressDialog();
            }
        });
    }

    private void checkAccountExist(final String type, final String account) {
        CheckAccountExistRequestBuilder builder = new CheckAccountExistRequestBuilder(account, type);
        IRequest request = builder.build();

        request.execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result, String json, String cookie, boolean isCache) {
                // A non-zero code is taken as "account exists": the account is cached in
                // checkedAccount and a code is sent. Code 0 clears the cache, shows the server's
                // info and ends the chain.
                if (result.getCode() != 0) {
                    checkedAccount = account;
                    sendVerifyCode(type, account);
                } else {
                    checkedAccount = "";
                    view.showTips(result.getInfo(), false);
                    view.hideProgressDialog();
                }
            }

            @Override
            public void onError(Exception error, String json, boolean isCache) {
                // A network error closes the dialog with no tip and leaves checkedAccount
                // unchanged.
                view.hideProgressDialog();
            }
        });
    }


    // what == 1: countdown tick with the remaining seconds in obj; what == 2: countdown finished.
    private Handler countDownHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Messages are dropped once the activity is gone or finishing, so no views are updated
            // on a closed page.
            if (view.getActivity() != null && !view.getActivity().isFinishing()) {
                switch (msg.what) {
                    case 1:
                        int curTime = (Integer) msg.obj;

                        // Remaining seconds are padded to two digits: 7 becomes "07", while 12
                        // stays "12".
                        String text = String.format(view.getActivity()
                                .getString(R.string.account_resend_verify_code), curTime > 9 ? String.valueOf(curTime) :
                                "0" + String.valueOf(curTime));
                        view.setResendText(text);
                        view.setResendEnabled(false);
                        break;
                    case 2:
                        String resetCodeStr = view.getActivity().getString(R.string.account_send_verify_code);
                        // The account field is reopened only when it was not filled from a saved
                        // login.
                        if (!hasSavedAccount) {
                            view.setAccountEnabled(true);
                        }
                        view.setResendText(resetCodeStr);
                        view.setResendEnabled(true);
                        break;
                }
            }
        }
    };

    @Override
    public void stopCountDown() {
        // Stops the TimeDownUtil countdown. The resend button keeps whatever text and state it
        // last had.
        TimeDownUtil.getInstance().stop();
    }
}
