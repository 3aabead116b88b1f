/*
 * Pairs an error string with a StoreHomeResult payload; the class sets neither itself, so both are
 * null until their setters run.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class StoreHome extends ExtensibleBean {
	private String error;
	private StoreHomeResult result;

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public StoreHomeResult getResult() {
		return result;
	}

	public void setResult(StoreHomeResult result) {
		this.result = result;
	}
}
