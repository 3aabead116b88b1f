package org.dralador.market.ui.view;

import android.content.Intent;

import org.dralador.market.ui.base.IView;

public interface IPersonalView extends IView {

    void checkNetwork();

    /**
     * This and the other handle result methods may all receive a null Intent.
     */
    void handlePersonalOrderResult(Intent data);

    void setPersonalCoupon(String coupon);

    void setPersonalPoints(String points);

    void hidePersonalMenu();

    void setPersonalBadgeVisible(boolean visible);

    void setPersonalEnabled(boolean enable);

    void handlePersonalSettingsResult(Intent data);

    void setPersonalLevel(String level);

    void setPersonalBalance(String balance);

    void showPersonalMenu();

    void reloadPersonal();


    void hidePersonalEmpty();

    void setPersonalVisible(boolean visible);

    /**
     * Keyed by userId, not by position.
     */
    void setPersonalFollow(String userId, boolean follow);

    void scrollPersonalToTop();

    void setPersonalName(String name);

    void closePersonalProfile();

    void setPersonalAvatar(String avatar);

    void handlePersonalResult(Intent data);

    void openPersonalProfile();

    void showPersonalEmpty();

    /**
     * Loading can be turned off either through this setter or through hidePersonalLoading.
     */
    void setPersonalLoading(boolean visible);

    void logoutPersonal();

    void setPersonalGrade(String name);

    void hidePersonalLoading();
}
