package org.dralador.market.ui.view;

import org.dralador.market.ui.base.IView;

public interface IContactView extends IView {
    void setContactName(String key);

    void setContactPhone(String key);

    /**
     * Returns CharSequence, not String. Call toString() where a String is needed, and not before a
     * null check.
     */
    CharSequence getContactText();

    void clearContacts();
}
