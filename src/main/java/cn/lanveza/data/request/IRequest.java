package cn.lanveza.data.request;

/**
 * The strategy constants 1 to 5 choose whether execute reads the local cache, the network, or
 * both, and in which order.
 */
public interface IRequest<T> {

	public final static int LOCAL_AND_NETWORK = 1; // local and then remote

    public final static int NETWORK_ONLY = 2; // remote only

	public final static int LOCAL_ONLY = 3; // local only

	public final static int LOCAL_FALLBACK_NETWORK = 4; // local and if failed request remote

	public final static int NETWORK_FALLBACK_LOCAL = 5; // remote and if failed request local


	/**
	 * execute request
	 * @param callback callback listener
	 */
	void execute(Class<T> clazz,RequestCallback<T> callback);
}
