/*
 * Links a third-party login to an account. attachView reads the openid, access token and type
 * extras and shows a tip naming the platform. onInputChanged enables the finish button, and
 * bindWithCredentials checks the input before bindAccount sends the request. A successful bind
 * opens the chat session first and only then saves the login locally and finishes the screen, so a
 * chat failure leaves nothing saved.
 */
package org.dralador.market.ui.presenter.impl;

import android.text.TextUtils;

import cn.lanveza.data.request.RequestCallback;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.dralador.market.R;
import org.dralador.market.support.utils.RegularUtils;
import org.dralador.market.ui.MarketApplication;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.PersonalInfoData;
import org.dralador.market.ui.model.bean.base.BaseBean;
import org.dralador.market.ui.model.request.OathBindRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.module.im.impl.ChatManager;
import org.dralador.market.ui.presenter.IOathBindPresenter;
import org.dralador.market.ui.view.IOathBindView;

public class OathBindPresenter extends Presenter<IOathBindView> implements IOathBindPresenter<IOathBindView> {

    /**
     * These three are taken from the launching intent in attachView and passed unchanged to the
     * bind request.
     */
    public String openId;
    public String accessToken;
    public String loginType;

    @Override
    public void attachView(IOathBindView view) {
        super.attachView(view);
        openId = view.getActivity().getIntent().getStringExtra("openid");
        accessToken = view.getActivity().getIntent().getStringExtra("access_token");
        loginType = view.getActivity().getIntent().getStringExtra("type");
        // The login type doubles as the name of the platform's string resource
        int resId = view.getActivity().getResources().getIdentifier(loginType, "string", view.getActivity().getPackageName());
        // A type with no matching string resource yields id 0, for which getString throws
        // Resources.NotFoundException.
        String text = String.format(view.getActivity().getString(R.string.account_oath_reg_tips), view.getActivity().getString(resId));
        view.setOathBindTips(text);
    }

    @Override
    public void onInputChanged(String userName, String pwd) {
        if(!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(pwd))
        {
            view.setFinishEnabled(true);
        }else
        {
            view.setFinishEnabled(false);
        }
    }

    @Override
    public void bindWithCredentials(String userName, String pwd) {
        if(TextUtils.isEmpty(userName))
        {
            view.showTips(view.getContext().getString(R.string.tips_user_not_null), false);
            return;
        }

        if(TextUtils.isEmpty(pwd))
        {
            view.showTips(view.getContext().getString(R.string.tips_pwd_not_null), false);
            return;
        }

        String act;
        if(RegularUtils.isMobileNumber(userName))
        {
            act = "mobile";
        }else
        {
            if(RegularUtils.isEmail(userName))
            {
                act = "email";
            }else
            {
                view.showTips(view.getActivity().getString(R.string.tips_username_error), false);
                return;
            }
        }

        if(view.isConnectInternet())
        {
            bindAccount(userName, pwd, act);
        }
    }

    private void bindAccount(final  String userName, String pwd, String act)
    {
        // Sends the pushLinkTitle from MarketApplication along with the credentials and the fields
        // read in attachView.
        new OathBindRequestBuilder(openId, accessToken, loginType, userName, act, pwd, MarketApplication.pushLinkTitle).build().execute(PersonalInfoData.class, new RequestCallback<PersonalInfoData>() {
            @Override
            public void onSuccess(final PersonalInfoData result, final String json, final String cookie, boolean fromCache) {
                // Code 0 opens the chat session under the returned user id, and the login is saved
                // only in its done callback when e is null. A non-zero code shows the server's
                // info text.
                if(result.getCode() == 0)
                {
                    ChatManager.getInstance().open(result.getData().getUser_id(), new AVIMClientCallback() {
                        @Override
                        public void done(AVIMClient avimClient, AVIMException e) {
                            if (e == null) {
                                // The saved record uses the name the user typed, plus the cookie
                                // and the profile fields from the reply.
                                LocalStorage.saveLogin(view.getActivity(), cookie, result.getData().getUser_id(), userName,
                                        result.getData().getNickname(), result.getData().getHeadimg(), result.getData().getToken());
                                view.finishOk();
                                view.showTips(result.getInfo(), true);
                            } else {
                                view.showTips(view.getActivity().getString(R.string.login_to_im_server_failure), false);
                            }
                        }
                    });
                }else
                {
                    view.showTips(result.getInfo(), false);
                }
            }

            @Override
            public void onError(Exception ex, String json, boolean fromCache) {
                try
                {
                    // When the reply failed to parse as PersonalInfoData but raw JSON exists, it
                    // is read again as BaseBean to show the server's info. Any failure there, or
                    // any other error, falls back to the generic login error tip.
                    if(ex instanceof JsonSyntaxException && json != null)
                    {
                        BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                        view.showTips(baseBean.getInfo(), false);
                        return;
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                view.showTips(view.getActivity().getString(R.string.tips_login_error), false);
            }
        });
    }

    @Override
    public void onForgetPasswordClick() {
        view.refreshOathBind();
    }

    @Override
    public void setAgreementChecked(boolean visible) {
        view.setPasswordVisible(visible);
    }
}
