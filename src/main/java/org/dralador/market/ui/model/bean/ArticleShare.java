/*
 * Declares no members of its own; everything comes from ExtensibleBean.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class ArticleShare extends ExtensibleBean {

}
