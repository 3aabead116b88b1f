package cn.lanveza.data.request;

/**
 * Intf of translator
 * @param <T> service response object
 * @param <E> real object
 */
public interface ITranslator<T,E> {

    /**
     * Converts the real object E into the service response type T.
     */
    T translate(E object);

}
