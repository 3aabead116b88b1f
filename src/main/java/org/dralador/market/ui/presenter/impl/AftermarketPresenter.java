/*
 * Supplies the aftermarket screen's back action: each call builds a new click listener that asks
 * the attached view to finish the screen.
 */
package org.dralador.market.ui.presenter.impl;

import android.view.View;

import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.presenter.IAftermarketPresenter;
import org.dralador.market.ui.view.IAftermarketView;

public class AftermarketPresenter extends Presenter<IAftermarketView> implements IAftermarketPresenter<IAftermarketView> {

    @Override
    public View.OnClickListener getBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.finishAftermarket();
            }
        };
    }
}
