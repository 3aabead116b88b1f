/*
 * Holds no state of its own beyond ExtensibleBean and only declares the five actions a header
 * click can name.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class PersonalHeader extends ExtensibleBean{


    public enum HeaderClickAction {
        ACTION_PAYMENT,ACTION_DELIVER,ACTION_RECEIPT,ACTION_ALL,ACTION_LOGIN;
    }
}
