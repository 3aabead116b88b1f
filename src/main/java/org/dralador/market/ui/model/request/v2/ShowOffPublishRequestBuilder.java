/*
 * Builds a POST request to the v1 show add path with the publisher id, the description, the imgs
 * string and the image dimensions.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

/**
 * 类描述：达人秀发布请求构建者
 */
public class ShowOffPublishRequestBuilder extends BaseRevisionRequestBuilder {
    public ShowOffPublishRequestBuilder(String uid, String desc, String imgs,
                                        int width, int height) {
        super(Request.POST, "http://203.0.113.10/api/v1/show/add", IRequest.NETWORK_ONLY);
        putParam("user_id",uid);
        putParam("desc",desc);
        putParam("file_name",imgs);
        // Width and height are sent as decimal strings, so 640 and 480 become "640" and "480".
        // There is no range check, so zero or negative values pass straight through.
        putParam("file_width",String.valueOf(width));
        putParam("file_height",String.valueOf(height));
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest(this);
    }
}
