package org.dralador.market.ui.model.bean.base;

import java.io.Serializable;

/**
 * 扩展的的基类
 */
public class ExtensibleBean implements Serializable {

}
