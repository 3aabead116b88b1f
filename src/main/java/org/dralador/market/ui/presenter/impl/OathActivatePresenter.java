/*
 * Shows the tip on an account activation screen for a third-party login and passes its two buttons
 * straight to the view. On attach it reads the type and nickname extras from the launching intent
 * and formats them into one message.
 */
package org.dralador.market.ui.presenter.impl;

import android.content.Intent;

import org.dralador.market.R;
import org.dralador.market.ui.base.Presenter;
import org.dralador.market.ui.presenter.IOathActivatePresenter;
import org.dralador.market.ui.view.IOathActivateView;

public class OathActivatePresenter extends Presenter<IOathActivateView> implements IOathActivatePresenter<IOathActivateView> {
    @Override
    public void attachView(IOathActivateView view) {
        super.attachView(view);
        showActivateTip();
    }

    private void showActivateTip()
    {
        Intent intent = view.getActivity().getIntent();
        String type  = intent.getStringExtra("type");
        // An unknown or missing type leaves this empty, so the format call still receives two
        // arguments, with an empty platform name.
        String platformStr = "";
        if(type != null)
        {
            switch (type)
            {
                case "qq":
                    platformStr = view.getActivity().getString(R.string.qq);
                    break;
                case "sina":
                    platformStr = view.getActivity().getString(R.string.sina);
                    break;
                case  "weixin":
                    platformStr = view.getActivity().getString(R.string.weixin);
                    break;
            }
        }
        String text = String.format(view.getActivity().getString(R.string.account_oath_nickname),
                platformStr, intent.getStringExtra("nickname"));
        view.setOathCode(text);
    }

    @Override
    public void onRegisterClick()
    {
        view.notifyRegisterClicked();
    }

    @Override
    public void onBindClick() {
        view.notifyBindClicked();
    }
}
