/*
 * Offers a register button and a bind button, and hands each click to an OathActivatePresenter.
 * The notify methods pass register and bind events on to the host activity through
 * OnOathActivateListener. The listener is taken from the activity in onAttach; if the activity
 * does not implement the interface, the cast error is caught, the listener stays null, and the
 * notify methods do nothing. The presenter is created in onViewCreated, in the same call that sets
 * the click listeners, so no click reaches onClick before it exists.
 */
package org.dralador.market.ui.view.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;

import org.dralador.market.R;
import org.dralador.market.ui.base.BaseFragment;
import org.dralador.market.ui.presenter.IOathActivatePresenter;
import org.dralador.market.ui.presenter.impl.OathActivatePresenter;
import org.dralador.market.ui.view.IOathActivateView;

public class OathActivateFragment extends BaseFragment implements View.OnClickListener,
        IOathActivateView {

    private OnOathActivateListener listener;

    @Bind(R.id.regButton)
    Button regButton;

    @Bind(R.id.bindButton)
    Button bindButton;

    private IOathActivatePresenter presenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (OnOathActivateListener) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // The layout is inflated without its container as parent and returned as the fragment's
        // root view.
        return inflater.inflate(R.layout.fragment_oath_activate, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        regButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);
        presenter = new OathActivatePresenter();
        presenter.attachView(this);
    }

    @Override
    public void setOathCode(String nickname) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regButton:
                presenter.onRegisterClick();
                break;
            case R.id.bindButton:
                presenter.onBindClick();
                break;
        }
    }

    /**
     * Package-private, so only a host activity in this package can implement it and receive the
     * events.
     */
    interface OnOathActivateListener {
        void onRegisterClicked();

        void onBindClicked();
    }

    @Override
    public void notifyRegisterClicked() {
        if (listener != null) {
            listener.onRegisterClicked();
        }
    }

    @Override
    public void notifyBindClicked() {
        if (listener != null) {
            listener.onBindClicked();
        }
    }
}
