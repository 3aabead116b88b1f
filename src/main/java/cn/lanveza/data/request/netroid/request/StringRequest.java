/*
 * Request whose parse decodes the body with the charset HurlStack found in Content-Type, or the
 * configured default.
 */
package cn.lanveza.data.request.netroid.request;

import cn.lanveza.data.request.netroid.Listener;
import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.netroid.error.ParseError;

import java.io.UnsupportedEncodingException;

/**
 * A request whose result is the answer's text.
 */
public class StringRequest extends Request<String> {

    public StringRequest(int method, String url, Listener<String> listener) {
        super(method, url, listener);
    }

    @Override
    protected String parse(byte[] body, String charset) throws ParseError {
        try {
            // An unsupported charset name becomes a ParseError, which reaches the listener as an
            // error.
            return new String(body, charset);
        } catch (UnsupportedEncodingException e) {
            throw new ParseError(e);
        }
    }
}
