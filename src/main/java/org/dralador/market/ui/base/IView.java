/*
 * Operations a presenter may call on its screen: context and activity access, loading and progress
 * indicators, tip messages and a connectivity check.
 */
package org.dralador.market.ui.base;

import android.app.Activity;
import android.content.Context;

public interface IView {
    Context getContext();

    void hideLoadingView();

    void showLoadingView();

    void showTips(String text);

    void showTips(String text, boolean deleteInEdittext);

    void showProgressDialog(String text);

    void hideProgressDialog();

    boolean isConnectInternet();

    Activity getActivity();
}
