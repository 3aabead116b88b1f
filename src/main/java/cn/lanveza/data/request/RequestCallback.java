package cn.lanveza.data.request;

/**
 * onStart does nothing by default. isCache is true when the result came from the local store.
 */
public abstract class RequestCallback<T> {

	/**
	 * Request Start.
	 */
	public  void onStart() {
    
	}

	/**
	 * Load success,Override the function
	 * @param object Entity
	 * @param json data
	 * @param cookie
	 * @param isCache 
	 */
	public abstract void onSuccess(T object, String json, String cookie, boolean isCache);

	/**
	 * Load Error.
	 * @param e
	 * @param json
	 * @param isCache
	 */
	public abstract void onError(Exception e, String json, boolean isCache);

}
