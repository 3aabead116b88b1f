/*
 * Pairs an error string with a BillResult payload; both are plain references that stay null until
 * a setter runs.
 */
package org.dralador.market.ui.model.bean;

import org.dralador.market.ui.model.bean.base.ExtensibleBean;

public class Bill extends ExtensibleBean {
	private String error;
	private BillResult result;

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public BillResult getResult() {
		return result;
	}

	public void setResult(BillResult result) {
		this.result = result;
	}

}
