/*
 * Performs one blocking HTTP exchange per call: open configures an HttpURLConnection with
 * timeouts, the optional SSL socket factory, the user agent and the request's headers, and perform
 * adds the method and form body, checks the status, reads the whole body and returns it with the
 * Set-Cookie header and the charset from Content-Type. FileDownloader also calls open on its own
 * and reads the stream itself. Every failure of perform comes out as a NetroidError.
 */
package cn.lanveza.data.request.netroid.stack;

import android.text.TextUtils;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.netroid.error.NetroidError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Sends requests with HttpURLConnection (so the JVM's proxy settings apply).
 */
public class HurlStack {

    /**
     * Used for both the connect and the read timeout, so a stalled read fails after ten seconds
     * without data.
     */
    private static final int TIMEOUT_MS = 10000;

    private final String userAgent;
    private final SSLSocketFactory sslSocketFactory;

    /** The answer to one request. */
    public static class Response {
        public int status;
        public byte[] body;
        public String charset;
        public String cookie;
    }

    public HurlStack(String userAgent, SSLSocketFactory sslSocketFactory) {
        this.userAgent = userAgent;
        this.sslSocketFactory = sslSocketFactory;
    }

    /** Opens a connection to url with the given headers set. */
    public HttpURLConnection open(String url, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        // Caching is off, so every answer comes from the server.
        connection.setUseCaches(false);
        connection.setDoInput(true);
        // The factory only applies to HTTPS connections; plain HTTP ignores it.
        if (sslSocketFactory != null && connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
        }
        // No User-Agent header is set when the agent is null or empty.
        if (!TextUtils.isEmpty(userAgent)) {
            connection.setRequestProperty("User-Agent", userAgent);
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Request headers are set after User-Agent, so a User-Agent entry in the map
                // replaces the configured one.
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        return connection;
    }

    /** Sends the request and reads the whole answer; a status other than 2xx is an error. */
    public Response perform(Request<?> request, String defaultCharset) throws NetroidError {
        HttpURLConnection connection = null;
        try {
            connection = open(request.getUrl(), request.getHeaders());
            if (request.getMethod() == Request.POST) {
                connection.setRequestMethod("POST");
                // The form body and the Content-Type both name the configured default charset; an
                // AuthFailureError from Request.a() propagates out as it is.
                byte[] form = encodeParams(request.a(), defaultCharset);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded; charset=" + defaultCharset);
                OutputStream out = connection.getOutputStream();
                out.write(form);
                out.close();
            } else {
                connection.setRequestMethod("GET");
            }
            Response response = new Response();
            response.status = connection.getResponseCode();
            // Any status outside 200 to 299, such as 304 or 404, throws before the body is read.
            if (response.status < 200 || response.status > 299) {
                throw new NetroidError("HTTP " + response.status + " " + request.getUrl());
            }
            response.body = readAll(connection.getInputStream());
            // null when the answer has no Set-Cookie header.
            response.cookie = connection.getHeaderField("Set-Cookie");
            response.charset = charsetOf(connection.getContentType(), defaultCharset);
            return response;
        } catch (IOException e) {
            throw new NetroidError(e);
        } finally {
            // Disconnect runs on success and on every error, including the status error thrown
            // above.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Joins URL-encoded pairs with '&' in the map's iteration order; {q: "a b", n: null} can give
     * "q=a+b&n=", a null value becoming empty. A null map gives an empty body.
     */
    private static byte[] encodeParams(Map<String, String> params, String charset) throws IOException {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.getKey(), charset)).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), charset));
            }
        }
        return form.toString().getBytes(charset);
    }

    /**
     * Takes the first ';'-separated part whose start matches charset= in any case: "text/html;
     * Charset=GBK" gives "GBK"; no Content-Type or no such part gives the default.
     */
    private static String charsetOf(String contentType, String defaultCharset) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    return part.substring("charset=".length());
                }
            }
        }
        return defaultCharset;
    }

    /**
     * Reads to the end of the stream in 8 KB chunks and always closes the stream, even when a read
     * fails.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }
}
