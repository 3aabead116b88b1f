/*
 * Gathers urls and sends them in one POST as a single comma-joined parameter, together with the
 * user id. addUrl appends to the list, setUrls replaces it with a copy of the caller's list, and
 * addCommonParams empties it. The joining happens only in build(), so the list must be complete
 * before build() is called.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class QiNiuSecretDownloadRequestBuilder extends BaseRevisionRequestBuilder {

    /**
     * Owned list. setUrls copies into it rather than keeping the caller's list, so later changes
     * made by the caller are not seen.
     */
    private List<String> urls = new ArrayList<>();

    public QiNiuSecretDownloadRequestBuilder() {
        super(Request.POST, "http://203.0.113.10/api/v1/qiniu/download", IRequest.NETWORK_ONLY);
    }

    public QiNiuSecretDownloadRequestBuilder setUserId(String uid) {
        putParam("user_id", uid);
        return this;
    }

    // Clears the collected urls
    public QiNiuSecretDownloadRequestBuilder addCommonParams() {
        urls.clear();
        return this;
    }

    public QiNiuSecretDownloadRequestBuilder addUrl(String url) {
        urls.add(url);
        return this;
    }

    public QiNiuSecretDownloadRequestBuilder setUrls(List<String> urls) {
        this.urls.clear();
        // A null argument throws NullPointerException here, after the old urls have already been
        // cleared.
        this.urls.addAll(urls);
        return this;
    }

    @Override
    public IRequest build() {

        String paramsStr = "";
        // Commas go only between items: [a, b, c] gives "a,b,c", a single url is sent as it is,
        // and an empty list gives an empty string.
        for (int i = 0; i < urls.size(); i++) {
            paramsStr += urls.get(i);
            if (i != urls.size() - 1) {
                paramsStr += ",";
            }
        }

        putParam("urls", paramsStr);

        return new SimpleObjectRequest<>(this);
    }
}
