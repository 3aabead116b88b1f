/*
 * Completes a sign-up after the phone number has been verified. attachView takes the phone number
 * and code from the intent extras "mobile_phone" and "code" and closes the screen if either is
 * missing. completeRegistration checks password, nickname, agreement and connection, in that
 * order, and only then sends the register request. On a successful reply the chat client is opened
 * under the new user id. Only if that also succeeds is the login saved and the screen finished
 * with an OK result. The progress dialog is hidden on every path that starts after the request is
 * sent.
 */
package org.dralador.market.ui.presenter.impl;

import android.text.TextUtils;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

import org.dralador.market.R;
import org.dralador.market.support.utils.RegularUtils;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.PersonalInfoData;
import org.dralador.market.ui.model.request.RegisterRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.module.im.impl.ChatManager;
import org.dralador.market.ui.presenter.IRegConsummatePresenter;
import org.dralador.market.ui.view.IRegConsummateView;

public class RegConsummatePresenter
        extends Presenter<IRegConsummateView>
        implements IRegConsummatePresenter<IRegConsummateView> {

    /**
     * Read from the "mobile_phone" extra, the same key RegVerifyPresenter puts in its result
     * intent. It is sent with the register request and stored in the saved login.
     */
    String mobilePhone;
    /**
     * Read from the "code" extra and sent unchanged as the verification code of the register
     * request.
     */
    String verifyCode;

    @Override
    public void attachView(IRegConsummateView view) {
        super.attachView(view);

        mobilePhone = view.getActivity().getIntent().getStringExtra("mobile_phone");

        verifyCode = view.getActivity().getIntent().getStringExtra("code");

        // 注册界面错误情况下直接关闭activity
        if (TextUtils.isEmpty(mobilePhone) || TextUtils.isEmpty(verifyCode)) {
            view.getActivity().finish();
        }
    }

    @Override
    public void completeRegistration(String nickname, String password, String invitation) {

        // Only the first failing check shows a tip. When isConnectInternet returns false, this
        // method does nothing more itself.
        if (TextUtils.isEmpty(password) || !RegularUtils.isValidPassword(password)) {
            view.showTips(view.getActivity().getString(R.string.tips_pwd_format_error), false);
        } else if(TextUtils.isEmpty(nickname) || !RegularUtils.isValidNickname(nickname)) {
            view.showTips(view.getActivity().getString(R.string.tips_nickname_format_error), false);
        } else if(!view.isAgreed()) {
            view.showTips(view.getActivity().getString(R.string.tips_not_agree_agreement), false);
        } else if (view.isConnectInternet()) {
            sendRegisterRequest(nickname, password, invitation);
        }
    }

    private void sendRegisterRequest(String nickname, String password, String invitation) {

        // The dialog opens before the request, and every outcome of the callbacks below closes it.
        view.showProgressDialog(null);

        IRequest request = new RegisterRequestBuilder(mobilePhone, nickname, password, verifyCode, invitation)
                .build();

        request.execute(PersonalInfoData.class,
                new RequestCallback<PersonalInfoData>() {
                    @Override
                    public void onSuccess(final PersonalInfoData result,
                                          final String originalData, final String cookie, boolean isCache) {
                        // A code of 0 means the account was created. Any other code shows the
                        // server's info text.
                        if(result.getCode() == 0) {
                            // The chat client is opened with the new user id before anything is
                            // stored. If it fails the login is not saved and the screen stays open
                            // with a tip.
                            ChatManager.getInstance().open(result.getData().getUser_id(),
                                    new AVIMClientCallback() {
                                        @Override
                                        public void done(AVIMClient avimClient, AVIMException e) {
                                            if (e == null) {
                                                // Stores the cookie from the register response
                                                // together with the user id, phone, nickname, head
                                                // image and token.
                                                LocalStorage.saveLogin(view.getActivity(), cookie,
                                                        result.getData().getUser_id(),
                                                        mobilePhone,
                                                        result.getData().getNickname(),
                                                        result.getData().getHeadimg(),
                                                        result.getData().getToken());
                                                view.finishOk();
                                            } else {
                                                view.showTips(view.getActivity().getString(R.string.login_to_im_server_failure), false);
                                            }
                                            // Runs after either branch, so the dialog closes
                                            // whether or not the chat login worked.
                                            view.hideProgressDialog();
                                        }
                                    });
                        } else {
                            view.showTips(result.getInfo(), false);
                            view.hideProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Exception exception,
                                        String originalData, boolean isCache) {
                        // Request errors show a general sign-up error tip, and no login is stored.
                        view.hideProgressDialog();
                        view.showTips(view.getActivity().getString(R.string.tips_reg_error), false);
                    }
                });
    }
}
