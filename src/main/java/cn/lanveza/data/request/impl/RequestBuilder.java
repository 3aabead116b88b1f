/*
 * Collects the URL, HTTP method, load strategy, params and headers for one request. Subclasses
 * turn it into an IRequest through build(), and SimpleRequest reads the values back through the
 * package-private getters.
 */
package cn.lanveza.data.request.impl;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.netroid.Request;

import java.util.HashMap;

public abstract class RequestBuilder {


	/**
	 * Null until the first putParam, so a builder with no params hands SimpleRequest null rather
	 * than an empty map.
	 */
	private HashMap<String, String> params;

	private HashMap<String, String> headers;

	private String url;

	private int method;
	
	private int strategy = IRequest.NETWORK_ONLY;

	public RequestBuilder(int method, String url,int strategy) {
		this.method = method;
		this.url = url;
		this.strategy = strategy;
	}

	public RequestBuilder(String url, int strategy) {
		this(Request.GET,url,strategy);
	}


	String getUrl() {
		return url;
	}

	HashMap<String, String> getParams() {
		return params;
	}

	HashMap<String, String> getHeaders() {
		return headers;
	}


	protected void putParam(String key, String object) {
		if (params == null) {
			params = new HashMap<String, String>();
		}
		// A null value is stored as "", so the key still appears in a built URL as "key=".
		if (object == null ) {
			params.put(key, "");
		} else {
			params.put(key, object);
		}
	}
	protected void putHeader(String key, String value) {
		if (headers == null) {
			headers = new HashMap<String, String>();
		}
		headers.put(key, value);
	}

	int getMethod()
	{
		return method;
	}
	
	int getStrategy()
	{
		return strategy;
	}
	
	/**
	 * build request
	 * @return IRequest
	 */
	public abstract IRequest build();

}
