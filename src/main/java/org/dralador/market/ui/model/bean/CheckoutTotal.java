/*
 * Adds no fields or methods to ExtensibleBean; the class body is empty.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class CheckoutTotal extends ExtensibleBean {
}
