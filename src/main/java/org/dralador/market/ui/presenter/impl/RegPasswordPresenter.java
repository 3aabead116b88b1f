/*
 * Checks the password and nickname locally, then registers the account, opens the chat client for
 * the new user id, and only after that saves the login. The checks run in order: password, then
 * nickname, then connectivity. On the first failed format check a tip is shown and nothing is
 * sent; with no connection this method does nothing. The progress dialog shown before the request
 * is hidden on every exit: a server error code, a request error, or success or failure of the chat
 * open.
 */
package org.dralador.market.ui.presenter.impl;

import android.text.TextUtils;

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
import org.dralador.market.ui.presenter.IRegPasswordPresenter;
import org.dralador.market.ui.view.IRegPasswordView;

/**
 * Password step of the older registration screens. The phone was verified on the step before, so
 * the account is made from the phone, nickname and password, then logged in the way
 * RegConsummatePresenter does it.
 */
public class RegPasswordPresenter extends Presenter<IRegPasswordView> implements IRegPasswordPresenter<IRegPasswordView> {

    /**
     * Only gates the submit button; the format rules are checked later, in register.
     */
    @Override
    public void onInputChanged(String nickname, String password) {
        // Both fields must be non-empty; for example, nickname "a" with an empty password keeps
        // submit disabled.
        view.setSubmitEnabled(!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(password));
    }

    @Override
    public void register(final String phone, String nickname, String password) {
        if (!RegularUtils.isValidPassword(password)) {
            view.showTips(view.getActivity().getString(R.string.tips_pwd_format_error), false);
        } else if (!RegularUtils.isValidNickname(nickname)) {
            view.showTips(view.getActivity().getString(R.string.tips_nickname_format_error), false);
        } else if (view.isConnectInternet()) {
            view.showProgressDialog(null);
            new RegisterRequestBuilder(phone, nickname, password, "", "").build().execute(PersonalInfoData.class,
                    new RequestCallback<PersonalInfoData>() {
                        @Override
                        public void onSuccess(final PersonalInfoData result, String json, final String cookie, boolean isCache) {
                            // A non-zero code means the server refused; its info text is shown as
                            // is, and the chat client is never opened.
                            if (result.getCode() != 0) {
                                view.showTips(result.getInfo(), false);
                                view.hideProgressDialog();
                                return;
                            }
                            // The login is saved only if the chat client opens, so if the IM login
                            // fails, the account exists but is not stored as logged in.
                            ChatManager.getInstance().open(result.getData().getUser_id(), new AVIMClientCallback() {
                                @Override
                                public void done(AVIMClient client, AVIMException e) {
                                    if (e == null) {
                                        // Takes the cookie from the register reply and the phone
                                        // passed in, with the other fields from the result.
                                        LocalStorage.saveLogin(view.getActivity(), cookie, result.getData().getUser_id(), phone,
                                                result.getData().getNickname(), result.getData().getHeadimg(), result.getData().getToken());
                                        view.notifyPasswordSet();
                                    } else {
                                        view.showTips(view.getActivity().getString(R.string.login_to_im_server_failure), false);
                                    }
                                    // Runs on both branches, so the dialog comes down once the
                                    // chat open completes.
                                    view.hideProgressDialog();
                                }
                            });
                        }

                        @Override
                        public void onError(Exception e, String json, boolean isCache) {
                            // Every request failure shows the same registration error rather than
                            // any server text.
                            view.hideProgressDialog();
                            view.showTips(view.getActivity().getString(R.string.tips_reg_error), false);
                        }
                    });
        }
    }
}
