package org.dralador.market.ui.model.bean.extra.jsonparam;

import java.io.Serializable;

/**
 * 作为创建json代码的封装类使用，其方法或者变量顺序不一定和Json的顺序一致;
 */
public class BaseJsonParam implements Serializable {

}
