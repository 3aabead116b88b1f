/*
 * Profile page presenter. On attach and on refreshPersonal it checks login: when logged in it
 * requests the user's info, and when logged out it shows the login button and hides the four order
 * badges. A successful response caches the PersonalInfo, saves the avatar and fills in the name,
 * like count and badges. Click handlers route to other screens, most of them behind a login check
 * that opens login instead. The settings and verification paths also need the cached info.
 */
package org.dralador.market.ui.presenter.impl;

import android.content.Intent;

import cn.lanveza.data.request.RequestCallback;

import org.dralador.market.R;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.model.bean.PersonalInfo;
import org.dralador.market.ui.model.bean.PersonalInfoData;
import org.dralador.market.ui.model.request.PersonalInfoRequestBuilder;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.presenter.IPersonalPresenter;
import org.dralador.market.ui.view.IPersonalView;

/**
 * Profile page presenter. Every click handler except onLoginClick and onAboutClick checks login
 * first and closes the profile when logged out.
 */
public class PersonalPresenter extends Presenter<IPersonalView> implements IPersonalPresenter<IPersonalView> {
    /**
     * Set only by showPersonalInfo. updateLoginState never clears it, so onSettingsClick and
     * openVerification check login separately.
     */
    PersonalInfo personalInfo = null;

    @Override
    public void attachView(IPersonalView view) {
        super.attachView(view);
        updateLoginState();
    }

    private void updateLoginState() {
        if (LocalStorage.isLogin(this.view.getActivity())) {
            requestPersonalInfo();
            return;
        }
        this.view.showLoginButton();
        this.view.setPaymentOrderVisible(false);
        this.view.setDeliverOrderVisible(false);
        this.view.setReceiptOrderVisible(false);
        this.view.setRefundOrderVisible(false);
    }

    private void requestPersonalInfo() {
        // Errors and nonzero response codes are ignored, leaving the page as it was.
        new PersonalInfoRequestBuilder(LocalStorage.getUid(this.view.getActivity())).build().execute(PersonalInfoData.class, new RequestCallback<PersonalInfoData>() {
            @Override
            public void onError(Exception error, String json, boolean isLocalDataReturn) {
            }

            @Override
            public void onSuccess(PersonalInfoData data, String json, String linkTitle, boolean isLocalDataReturn) {
                if (data.getCode() == 0) {
                    // A null data payload reaches the null branch of showPersonalInfo and produces
                    // the logged-out layout.
                    PersonalPresenter.this.showPersonalInfo(data.getData());
                }
            }
        });
    }

    private void showPersonalInfo(PersonalInfo info) {
        this.personalInfo = info;
        if (info != null) {
            LocalStorage.saveAvatar(this.view.getActivity(), info.getHeadimg());
            this.view.showUserInfo();
            this.view.setPersonalName(info.getUser_name());
            // The like count fills the placeholder in tag_like_size.
            this.view.setPersonalDesc(String.format(this.view.getActivity().getString(R.string.tag_like_size), info.getLike_size()));
            this.view.setPersonalAvatar(info.getHeadimg());
            String str = info.getPayment();
            // Badge counts arrive as strings. Only exactly "0" hides a badge, and any other value,
            // even null, shows it with that text. The same rule repeats for the deliver, receipt
            // and back counts.
            if ("0".equals(str)) {
                this.view.setPaymentOrderVisible(false);
            } else {
                this.view.setPaymentOrderVisible(true);
                this.view.setPaymentOrderText(str);
            }
            str = info.getDeliver();
            if ("0".equals(str)) {
                this.view.setDeliverOrderVisible(false);
            } else {
                this.view.setDeliverOrderVisible(true);
                this.view.setDeliverOrderText(str);
            }
            str = info.getReceipt();
            if ("0".equals(str)) {
                this.view.setReceiptOrderVisible(false);
            } else {
                this.view.setReceiptOrderVisible(true);
                this.view.setReceiptOrderText(str);
            }
            str = info.getBack();
            if ("0".equals(str)) {
                this.view.setRefundOrderVisible(false);
            } else {
                this.view.setRefundOrderVisible(true);
                this.view.setRefundOrderText(str);
            }
            return;
        }
        // A missing info object gets the same layout as the logged-out state.
        this.view.showLoginButton();
        this.view.setPaymentOrderVisible(false);
        this.view.setDeliverOrderVisible(false);
        this.view.setReceiptOrderVisible(false);
        this.view.setRefundOrderVisible(false);
    }

    @Override
    public void refreshPersonal() {
        updateLoginState();
    }

    @Override
    public void onLoginClick() {
        this.view.openLogin();
    }

    @Override
    public void onSettingsClick() {
        // Settings needs both a login and loaded info. The cached info travels under
        // "personal_info", the key PersonalEditPresenter reads.
        if ((!LocalStorage.isLogin(this.view.getActivity())) || (this.personalInfo == null)) {
            this.view.openLogin();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("personal_info", this.personalInfo);
        this.view.openSettings(intent);
    }

    @Override
    public void onAddressClick() {
        if (!LocalStorage.isLogin(this.view.getActivity())) {
            this.view.openLogin();
            return;
        }
        this.view.openAddress();
    }

    @Override
    public void onShowOffClick() {
        openVerification();
    }

    private void openVerification() {
        if (!LocalStorage.isLogin(this.view.getActivity())) {
            this.view.openLogin();
            return;
        }
        // Logged in but info not loaded yet: the tap is ignored silently.
        if (this.personalInfo == null) {
            return;
        }
        // Only is_v equal to 1 counts as verified; any other value passes false.
        this.view.openShowOffPersonal(LocalStorage.getUid(this.view.getActivity()), this.personalInfo.getIs_v() == 1);
    }

    @Override
    public void onCollectClick() {
        if (!LocalStorage.isLogin(this.view.getActivity())) {
            this.view.openLogin();
            return;
        }
        this.view.openCollect();
    }

    @Override
    public void onAboutClick() {
        this.view.openAboutMe();
    }

    /**
     * Order list types are 1 payment, 2 deliver, 3 receipt and 4 back. Type 5 goes through
     * onRefundOrdersClick to a different view handler.
     */
    @Override
    public void onAllOrdersClick() {
        // Opens the order list with orderType 4.
        openOrderList(4);
    }

    @Override
    public void onPaymentOrdersClick() {
        openOrderList(1);
    }

    @Override
    public void onDeliverOrdersClick() {
        openOrderList(2);
    }

    @Override
    public void onReceiptOrdersClick() {
        openOrderList(3);
    }

    @Override
    public void onRefundOrdersClick() {
        if (!LocalStorage.isLogin(this.view.getActivity())) {
            this.view.openLogin();
            return;
        }
        Intent intent = new Intent();
        // Refunds use orderType 5 and openRefundOrderList instead of the shared openOrderList
        // path.
        intent.putExtra("orderType", 5);
        this.view.openRefundOrderList(intent);
    }

    /**
     * Shared login check for the order handlers. The type travels as the "orderType" int extra.
     */
    private void openOrderList(int type) {
        if (!LocalStorage.isLogin(this.view.getActivity())) {
            this.view.openLogin();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("orderType", type);
        this.view.openOrderList(intent);
    }

    @Override
    public void onHideEmptyClick() {
        if (!LocalStorage.isLogin(this.view.getActivity())) {
            this.view.openLogin();
            return;
        }
        this.view.hidePersonalEmpty();
    }

    @Override
    public void onIntegralTaskClick() {
        if (!LocalStorage.isLogin(this.view.getActivity())) {
            this.view.openLogin();
            return;
        }
        this.view.openScoreCenter();
    }

    @Override
    public void onIntegralMallClick() {
        if (!LocalStorage.isLogin(this.view.getActivity())) {
            this.view.openLogin();
            return;
        }
        this.view.openScoreShop();
    }

    @Override
    public void onAvatarClick() {
        openVerification();
    }
}
