/*
 * Builds a POST request to the v1 show report path with the reporting user id, the show id and a
 * description, all added unconditionally.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

/**
 * 类描述：达人秀举报请求构建者
 */
public class ShowOffReportRequestBuilder extends BaseRevisionRequestBuilder {

    public ShowOffReportRequestBuilder(String uid, String showId, String desc) {
        super(Request.POST, "http://203.0.113.10/api/v1/show/report", IRequest.NETWORK_ONLY);
        putParam("user_id", uid);
        putParam("show_id", showId);
        // desc is sent as given, with no CharacterUtils.encode step like the one the search
        // builders apply to keywords.
        putParam("desc", desc);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest(this);
    }
}
