/*
 * Turns two show-off server calls, loading recommended tags and publishing an image with tags,
 * into DataCallback results. Each method builds a request from its builder and executes it against
 * a bean class. A zero code in the parsed bean goes to onSuccess along with the response cookie. A
 * non-zero code goes to onError with the server's code and info. A request failure becomes onError
 * with -1 and a fixed message. No state is kept between calls, and fromCache is never consulted,
 * so cached and fresh responses are delivered the same way.
 */
package org.dralador.market.ui.model.impl;

import android.content.Context;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IShowOffPublishModel;
import org.dralador.market.ui.model.bean.v2.ShowOffPublish;
import org.dralador.market.ui.model.bean.v2.ShowOffRecommendTags;
import org.dralador.market.ui.model.request.v2.ShowOffPublishRequestBuilder;
import org.dralador.market.ui.model.request.v2.ShowOffRecommendTagsRequestBuilder;

public class ShowOffPublishModel implements IShowOffPublishModel {
    @Override
    public void loadRecommendTags(Context ctx, final DataCallback callback) {
        ShowOffRecommendTagsRequestBuilder builder = new ShowOffRecommendTagsRequestBuilder();
        IRequest request = builder.build();
        request.execute(ShowOffRecommendTags.class, new RequestCallback<ShowOffRecommendTags>() {
            @Override
            public void onSuccess(ShowOffRecommendTags data, String rawData, String cookie, boolean fromCache) {
                // Only a code of 0 in the parsed bean counts as success; any other code is passed
                // on as-is with the bean's info, so callers see the server's own code rather than
                // -1.
                if (data.getCode() == 0) {
                    callback.onSuccess(data, 1, cookie);
                } else {
                    callback.onError(data.getCode(), data.getInfo());
                }
            }

            @Override
            public void onError(Exception e, String rawData, boolean fromCache) {
                // Request failures skip the bean check entirely; the exception and rawData are
                // dropped and the callback always gets -1 with a fixed message.
                callback.onError(-1, "获取数据失败");
            }
        });
    }

    @Override
    public void publishShowOff(Context ctx, String uid, String tags, String imageUrl, int imageWidth, int imageHeight, final DataCallback callback) {
        // The builder receives uid, tags, the image URL and the image's width and height in the
        // caller's order; tags is passed through unchanged here.
        ShowOffPublishRequestBuilder builder = new ShowOffPublishRequestBuilder(uid, tags, imageUrl, imageWidth, imageHeight);
        IRequest request = builder.build();
        request.execute(ShowOffPublish.class, new RequestCallback<ShowOffPublish>() {
            @Override
            public void onSuccess(ShowOffPublish data, String rawData, String cookie, boolean fromCache) {
                if (data.getCode() == 0) {
                    callback.onSuccess(data, 1, cookie);
                } else {
                    callback.onError(data.getCode(), data.getInfo());
                }
            }

            @Override
            public void onError(Exception e, String rawData, boolean fromCache) {
                callback.onError(-1, "发布失败");
            }
        });
    }
}
