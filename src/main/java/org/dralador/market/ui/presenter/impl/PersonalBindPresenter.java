/*
 * Binds a mobile number or an email address to the logged-in user through a chain of server
 * requests. attachView reads the account type from the launching intent and sets the hint, title
 * and input type. sendBindCode validates the account and checks its availability before requesting
 * a code; a sent code locks the account field and starts a countdown that reports to timerHandler.
 * bindAccount validates the code and account, then runs checkVerifyCode and submitBind in
 * sequence, both reusing the link title stored when the code was sent. The progress dialog stays
 * up across chained requests and is hidden wherever the chain stops.
 */
package org.dralador.market.ui.presenter.impl;

import android.text.InputType;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.lanveza.data.request.RequestCallback;

import org.dralador.market.R;
import org.dralador.market.support.utils.RegularUtils;
import org.dralador.market.support.utils.TimeDownUtil;
import org.dralador.market.ui.MarketApplication;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.request.CheckAccountExistRequestBuilder;
import org.dralador.market.ui.model.request.CheckVerifyCodeRequestBuilder;
import org.dralador.market.ui.model.request.PersonalBindRequestBuilder;
import org.dralador.market.ui.model.request.SendVerifyCodeRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IPersonalBindPresenter;
import org.dralador.market.ui.view.IPersonalBindView;

public class PersonalBindPresenter extends Presenter<IPersonalBindView> implements IPersonalBindPresenter<IPersonalBindView> {
    /**
     * Only checkAccountExists's response changes this. Once it is true, later sends skip the
     * existence check and go straight to sendVerifyCode.
     */
    private boolean accountAvailable;
    /**
     * Read from the "account_type" extra. Exactly "mobile" selects phone rules; any other value,
     * including null, selects email rules.
     */
    private String accountType;

    public PersonalBindPresenter() {
        this.accountAvailable = false;
        // Handed to TimeDownUtil.start after a code is sent. What 1 carries the remaining seconds
        // as an Integer in obj, and what 2 ends the countdown. Messages are dropped while the
        // activity is null or finishing.
        this.timerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if ((view.getActivity() != null) && (!view.getActivity().isFinishing())) {
                    switch (msg.what) {
                        case 1:
                            // countdown tick: remaining seconds, padded to two digits
                            int remaining = (Integer) msg.obj;
                            // For example, 7 becomes "07" and 12 stays "12". The padded value
                            // fills the placeholder in account_resend_verify_code.
                            String text = String.format(view.getActivity().getString(R.string.account_resend_verify_code), remaining > 9 ? String.valueOf(remaining) : "0" + remaining);
                            view.setResendText(text);
                            view.setResendEnabled(false);
                            return;
                        case 2:
                            // countdown finished
                            view.setAccountEnabled(true);
                            view.setResendText(view.getActivity().getString(R.string.account_send_verify_code));
                            view.setResendEnabled(true);
                            return;
                        default:
                            return;
                    }
                }
            }
        };
    }

    private Handler timerHandler;

    @Override
    public void attachView(IPersonalBindView view) {
        super.attachView(view);
        // Re-read on every attach, so it needs the view's activity and its intent to be available
        // here.
        accountType = view.getActivity().getIntent().getStringExtra("account_type");
        if ("mobile".equals(accountType)) {
            view.setBindHint(view.getActivity().getString(R.string.account_mobile_hint));
            view.setBindTitle(view.getActivity().getString(R.string.account_bind_mobile));
            view.setAccountInputType(InputType.TYPE_CLASS_NUMBER);
            return;
        }
        view.setBindHint(view.getActivity().getString(R.string.account_email_hint));
        view.setBindTitle(view.getActivity().getString(R.string.account_bind_email));
        view.setAccountInputType(InputType.TYPE_CLASS_TEXT);
    }

    @Override
    public void onInputChanged(String account, String code) {
        // Only checks that both fields are non-empty. Format checks happen later, in bindAccount.
        if ((TextUtils.isEmpty(account)) || (TextUtils.isEmpty(code))) {
            this.view.setFinishEnabled(false);
            return;
        }
        this.view.setFinishEnabled(true);
    }

    @Override
    public void sendBindCode(final String account) {
        // Checks run as empty first, then format, each with a type-specific tip. Any failure
        // returns before a progress dialog or request.
        if ("mobile".equals(this.accountType)) {
            if (TextUtils.isEmpty(account)) {
                this.view.showTips(this.view.getActivity().getString(R.string.tips_phone_not_null), false);
                return;
            }
            if (!RegularUtils.isMobileNumber(account)) {
                this.view.showTips(this.view.getActivity().getString(R.string.tips_phone_format_error), false);
                return;
            }
        } else if (TextUtils.isEmpty(account)) {
            this.view.showTips(this.view.getActivity().getString(R.string.tips_email_not_null), false);
            return;
        } else if (!RegularUtils.isEmail(account)) {
            this.view.showTips(this.view.getActivity().getString(R.string.tips_email_format_error), false);
            return;
        }
        // When offline nothing more happens here, and no dialog is shown.
        if (this.view.isConnectInternet()) {
            this.view.showProgressDialog(this.view.getActivity().getString(R.string.progress_loading));
            // After one successful availability check, repeated sends reuse it and go straight to
            // requesting a code.
            if (this.accountAvailable) {
                sendVerifyCode(this.accountType, account);
                return;
            }
            checkAccountExists(this.accountType, account);
        }
    }

    @Override
    public void bindAccount(String account, String code) {
        // An empty account returns silently, with no tip, unlike sendBindCode.
        if (TextUtils.isEmpty(account)) {
            return;
        }
        // The code is validated before the account, so when both are malformed only the code tip
        // appears.
        if (!RegularUtils.isVerifyCode(code)) {
            this.view.showTips(this.view.getActivity().getString(R.string.tips_verify_format_error), false);
            return;
        }
        if ("mobile".equals(this.accountType)) {
            if (!RegularUtils.isMobileNumber(account)) {
                this.view.showTips(this.view.getActivity().getString(R.string.tips_phone_format_error), false);
                return;
            }
        } else if (!RegularUtils.isEmail(account)) {
            this.view.showTips(this.view.getActivity().getString(R.string.tips_email_format_error), false);
            return;
        }
        if (this.view.isConnectInternet()) {
            // The dialog opened here stays up through checkVerifyCode and, on success, through
            // submitBind.
            this.view.showProgressDialog(null);
            checkVerifyCode(this.accountType, account, code);
        }
    }

    /**
     * A response code of 0 is taken to mean the account is free, and it chains into sendVerifyCode
     * with the dialog still shown. On error only the dialog is hidden; no tip appears and
     * accountAvailable keeps its value.
     */
    private void checkAccountExists(final String type, final String account) {
        new CheckAccountExistRequestBuilder(account, type).build().execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onError(Exception error, String json, boolean isLocalDataReturn) {
                view.hideProgressDialog();
            }

            @Override
            public void onSuccess(BaseBean data, String json, String linkTitle, boolean isLocalDataReturn) {
                if (data.getCode() == 0) {
                    PersonalBindPresenter.this.accountAvailable = true;
                    PersonalBindPresenter.this.sendVerifyCode(type, account);
                    return;
                }
                // Clearing the flag makes the next send repeat the check. The server's info text
                // explains the refusal.
                PersonalBindPresenter.this.accountAvailable = false;
                view.showTips(data.getInfo(), false);
                view.hideProgressDialog();
            }
        });
    }

    private void sendVerifyCode(final String type, final String account) {
        // Disabled before the request so repeated taps cannot start another send. Error or a
        // nonzero code re-enables it; on success it stays off until the countdown's what 2
        // message.
        this.view.setResendEnabled(false);
        new SendVerifyCodeRequestBuilder(type, account).build().execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onError(Exception error, String json, boolean isLocalDataReturn) {
                view.setResendEnabled(true);
                view.hideProgressDialog();
                view.showTips(view.getActivity().getString(R.string.tips_send_verify_code_error));
            }

            @Override
            public void onSuccess(BaseBean data, String json, String linkTitle, boolean isLocalDataReturn) {
                if (data.getCode() == 0) {
                    // The linkTitle from this response is kept globally. checkVerifyCode and
                    // submitBind both send it back, so a code must have been sent in this
                    // process before either can succeed.
                    MarketApplication.pushLinkTitle = linkTitle;
                    view.showTips(view.getActivity().getString(R.string.tips_send_verify_code_success), true);
                    // Locks the account so the code entered later belongs to the same account.
                    // Handler case 2 unlocks it.
                    view.setAccountEnabled(false);
                    TimeDownUtil.getInstance().start(PersonalBindPresenter.this.timerHandler);
                } else {
                    view.setResendEnabled(true);
                    // Falls back to the generic send-error text when the server gives no info.
                    if (TextUtils.isEmpty(data.getInfo())) {
                        view.showTips(view.getActivity().getString(R.string.tips_send_verify_code_error), false);
                    } else {
                        view.showTips(data.getInfo(), false);
                    }
                }
                // Runs for both the success and the failure branch.
                view.hideProgressDialog();
            }
        });
    }

    private void checkVerifyCode(final String type, final String account, String code) {
        // Passes the link title stored by the last successful send in this process; it is whatever
        // the global holds if no send happened.
        new CheckVerifyCodeRequestBuilder(type, account, code, MarketApplication.pushLinkTitle).build().execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onError(Exception error, String json, boolean isLocalDataReturn) {
                view.hideProgressDialog();
                view.showTips(view.getActivity().getString(R.string.tips_verify_code_error), false);
            }

            @Override
            public void onSuccess(BaseBean data, String json, String linkTitle, boolean isLocalDataReturn) {
                if (data.getCode() == 0) {
                    // Success continues straight into the bind request without hiding the dialog.
                    // submitBind hides it when that request ends.
                    PersonalBindPresenter.this.submitBind(type, account);
                    return;
                }
                // Same empty-info fallback as in sendVerifyCode, using the verify-code error text.
                if (TextUtils.isEmpty(data.getInfo())) {
                    view.showTips(view.getActivity().getString(R.string.tips_verify_code_error), false);
                } else {
                    view.showTips(data.getInfo(), false);
                }
                view.hideProgressDialog();
            }
        });
    }

    private void submitBind(final String type, final String user) {
        // The user id comes from local storage and the link title from the same global that
        // checkVerifyCode used.
        new PersonalBindRequestBuilder(type, user, LocalStorage.getUid(this.view.getContext()), MarketApplication.pushLinkTitle).build().execute(BaseBean.class, new RequestCallback<BaseBean>() {
            @Override
            public void onError(Exception error, String json, boolean isLocalDataReturn) {
                view.hideProgressDialog();
                view.showTips(view.getActivity().getString(R.string.tips_bind_fail), false);
            }

            @Override
            public void onSuccess(BaseBean data, String json, String linkTitle, boolean isLocalDataReturn) {
                if (data.getCode() == 0) {
                    // The bound account is written into the activity's own intent under "account"
                    // before that intent is handed to finishWithResult.
                    view.getActivity().getIntent().putExtra("account", user);
                    // The result intent is handed over before the success tip is shown, so the tip
                    // comes after finishing is requested.
                    view.finishWithResult(view.getActivity().getIntent());
                    view.showTips(data.getInfo(), true);
                } else {
                    // On failure the server's info is shown as is, with no fallback text.
                    view.showTips(data.getInfo(), false);
                }
                view.hideProgressDialog();
            }
        });
    }
}
