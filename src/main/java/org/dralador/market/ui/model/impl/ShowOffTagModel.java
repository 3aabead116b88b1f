/*
 * Sends two tag actions for a show-off item, adding a new tag and supporting an existing one, and
 * reports each outcome through a DataCallback. Both methods build a request and execute it against
 * their bean class. A zero code goes to onSuccess with the cookie, any other code goes to onError
 * with the server's info, and a request failure becomes onError with -1 and a fixed message.
 */
package org.dralador.market.ui.model.impl;

import android.content.Context;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.RequestCallback;

import org.dralador.market.ui.model.DataCallback;
import org.dralador.market.ui.model.IShowOffTagModel;
import org.dralador.market.ui.model.bean.v2.ShowOffAddTag;
import org.dralador.market.ui.model.bean.v2.ShowOffSupport;
import org.dralador.market.ui.model.request.v2.ShowOffAddTagRequestBuilder;
import org.dralador.market.ui.model.request.v2.ShowOffSupportRequestBuilder;

public class ShowOffTagModel implements IShowOffTagModel {
    @Override
    public void addTag(Context ctx, String tagName, String uid, String showId, final DataCallback callback) {
        // Line breaks in the tag name become spaces before sending, so "a\r\nb" turns into "a b"
        // because the two-character break is tried first; tagName must be non-null or replaceAll
        // throws.
        tagName = tagName.replaceAll("(\r\n|\r|\n|\n\r)", " ");
        ShowOffAddTagRequestBuilder builder = new ShowOffAddTagRequestBuilder(uid, tagName, showId);
        IRequest request = builder.build();
        request.execute(ShowOffAddTag.class, new RequestCallback<ShowOffAddTag>() {
            @Override
            public void onSuccess(ShowOffAddTag data, String rawData, String cookie, boolean fromCache) {
                if (data.getCode() == 0) {
                    callback.onSuccess(data, 1, cookie);
                } else {
                    callback.onError(data.getCode(), data.getInfo());
                }
            }

            @Override
            public void onError(Exception e, String rawData, boolean fromCache) {
                callback.onError(-1, "请求失败");
            }
        });
    }

    @Override
    public void supportTag(Context ctx, String uid, String showId, String tagId, String type, final DataCallback callback) {
        // The builder takes tagId first, then uid and showId, which differs from this method's own
        // parameter order; type is forwarded unchanged.
        ShowOffSupportRequestBuilder builder = new ShowOffSupportRequestBuilder(tagId, uid, showId, type);
        IRequest request = builder.build();
        request.execute(ShowOffSupport.class, new RequestCallback<ShowOffSupport>() {
            @Override
            public void onSuccess(ShowOffSupport data, String rawData, String cookie, boolean fromCache) {
                if (data.getCode() == 0) {
                    callback.onSuccess(data, 1, cookie);
                } else {
                    callback.onError(data.getCode(), data.getInfo());
                }
            }

            @Override
            public void onError(Exception e, String rawData, boolean fromCache) {
                callback.onError(-1, "请求失败");
            }
        });
    }
}
