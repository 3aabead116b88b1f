/*
 * Base for request builders that stamps platform, version, build and token headers onto every
 * request once the parent constructor has set the method, URL and cache strategy; subclasses add
 * their own parameters afterwards.
 */
package org.dralador.market.ui.base;

import cn.lanveza.data.request.impl.RequestBuilder;

import org.dralador.market.ui.Const;

public abstract class BaseRevisionRequestBuilder extends RequestBuilder {

    public BaseRevisionRequestBuilder(int method, String url, int cacheStrategy) {
        super(method, url, cacheStrategy);
        addCommonParams();
    }

    public BaseRevisionRequestBuilder(String url, int cacheStrategy) {
        super(url, cacheStrategy);
        // Both constructors end with this call, so no construction path skips the common headers.
        addCommonParams();
    }

    // Adds the client identification sent with every request.
    private void addCommonParams() {
        String version = Const.Version.VERSION_NAME;
        String build = Const.Version.VERSION_CODE;

        putHeader("platform", "android");
        putHeader("version", version);
        putHeader("build", build);
        putHeader("token", Const.Security.TOKEN);
    }
}
