/*
 * Collects BaseJsonParam objects in a HashSet and turns the whole set into a JSON array with Gson;
 * element order in the output follows set iteration, not insertion.
 */
package org.dralador.market.ui.model.bean.extra.jsonparam.builder;

import android.util.Log;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.dralador.market.ui.model.bean.extra.jsonparam.BaseJsonParam;

public class JsonArrayParamBuilder<T extends BaseJsonParam>
		extends JsonParamBaseBuilder implements Serializable {
	private final static String TAG = "JsonArrayParamBuilder";

	private Set<T> paramSet = new HashSet<T>();


	public JsonArrayParamBuilder add(T param) {
		Log.e(TAG, "hashCode:" + param.hashCode());
		// HashSet.add keeps an existing equal element, so removing it first makes the newest
		// instance win; a null param throws at hashCode.
		if (paramSet.contains(param)) {
			paramSet.remove(param);
		}
		paramSet.add(param);
		return this;
	}

	public int size() {
		return paramSet.size();
	}

	@Override
	public String toJson() {
		String json = new Gson().toJson(paramSet);
		Log.e(TAG, json);
		return json;
	}
}
