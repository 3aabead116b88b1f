/*
 * Contact list contract for IContactView views. It loads contacts and exposes a ContactAdapter, a
 * back click listener and a TextWatcher for the search field.
 */
package org.dralador.market.ui.presenter;

import android.text.TextWatcher;
import android.view.View;

import org.dralador.market.ui.base.IPresenter;
import org.dralador.market.ui.presenter.adapter.ContactAdapter;
import org.dralador.market.ui.view.IContactView;

public interface IContactPresenter<T extends IContactView> extends IPresenter<T> {

    void loadContacts();

    ContactAdapter getContactAdapter();

    View.OnClickListener getBackClickListener();

    TextWatcher getSearchTextWatcher();
}
