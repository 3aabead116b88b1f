/*
 * Declares no members, so it holds only what BaseBean provides.
 */
package org.dralador.market.ui.model.bean.v2;

import org.dralador.market.ui.model.bean.base.BaseBean;

public class UserReport extends BaseBean {
}
