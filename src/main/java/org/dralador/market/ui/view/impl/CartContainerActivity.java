/*
 * Displays the cart container layout and adds no behaviour of its own; everything on the screen
 * comes from activity_cart_container and the base activity.
 */
package org.dralador.market.ui.view.impl;

import android.os.Bundle;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseFragmentActivity;
import org.dralador.market.ui.view.ICartContainerView;

public class CartContainerActivity extends BaseFragmentActivity implements ICartContainerView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cart_container);
    }
}
