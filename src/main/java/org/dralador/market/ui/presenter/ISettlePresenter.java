/*
 * Declares the checkout screen's presenter, bound to ISettleView: it supplies the settlement
 * adapter, the payment, express and address listeners, and the loaded Checkout and CheckoutTotal
 * for the view to read.
 */
package org.dralador.market.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.model.bean.CheckoutTotal;
import org.dralador.market.ui.model.bean.v2.Checkout;
import org.dralador.market.ui.presenter.adapter.SettleAdapter;
import org.dralador.market.ui.view.ISettleView;

/**
 * 结算Presenter
 */
public interface ISettlePresenter extends IPresenter<ISettleView> {

    /**
     * Writes the chosen payment into an outgoing bundle; restoreState reads it back.
     */
    void saveState(Bundle outState);

    /**
     * Takes the Activity's saved-state bundle, which Android passes as null on a first creation.
     */
    void restoreState(Bundle savedInstanceState);

    SettleAdapter getAdapter();
    
    void refreshTotal();

    RadioGroup.OnCheckedChangeListener getPaymentListener();


    View.OnClickListener getBackClickListener();

    void onResume();


    String getPayId();

    Context getHostContext();

    Checkout getCheckout();

    CheckoutTotal getCheckoutTotal();


    View.OnClickListener getSubmitClickListener();

    void loadCheckout();

    /**
     * Builds a separate delivery-choice listener for each group, selected by suppIndex.
     */
    RadioGroup.OnCheckedChangeListener getExpressListener(int suppIndex);

    View.OnClickListener getAddressClickListener();


    /**
     * Receives the request code, result code and data Intent that the host forwards from its
     * Activity result.
     */
    void handleResult(int requestCode, int resultCode, Intent data);

}
