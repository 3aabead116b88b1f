/*
 * Base for builders whose only contract is producing a JSON string through toJson.
 */
package org.dralador.market.ui.model.bean.extra.jsonparam.builder;

public abstract class JsonParamBaseBuilder {
	public abstract String toJson();
}
