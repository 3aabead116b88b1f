// Stand-in for BQMM's open API UrlParams: parameters as a query string "?k=v&...", sorted by name
// when asked (as signatures need), "" when there are none.
package com.ixdetec.sop.util;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class UrlParams {

    public static String toQuery(Map<String, String> params, boolean sorted) {
        List<String> keys = new ArrayList<String>(params.keySet());
        if (sorted) {
            Collections.sort(keys);
        }
        StringBuilder sb = new StringBuilder();
        try {
            for (String key : keys) {
                sb.append(sb.length() == 0 ? '?' : '&').append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(params.get(key) == null ? "" : params.get(key), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
