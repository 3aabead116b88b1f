/*
 * NetroidError subtype; StringRequest throws it when the answer's charset name is not supported.
 */
package cn.lanveza.data.request.netroid.error;

/**
 * The answer arrived but could not be read as the request's result.
 */
public class ParseError extends NetroidError {

    public ParseError() {
    }

    public ParseError(Throwable cause) {
        super(cause);
    }
}
