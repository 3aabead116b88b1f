/*
 * Builds a GET request for the v3 show recommend path. user_id, time and keyword are added only
 * when they are non-empty, but type is always sent.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import android.text.TextUtils;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.support.utils.CharacterUtils;
import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

/**
 * 类描述：达人秀列表请求构建者(推荐、热门)
 */
public class ShowOffListRecommendRequestBuilder extends BaseRevisionRequestBuilder {
    public ShowOffListRecommendRequestBuilder(String uid, String type, String keyword, String timeStamp) {
        super(Request.GET, "http://203.0.113.10/api/v3/show/recommend", IRequest.NETWORK_ONLY);
        if (!TextUtils.isEmpty(uid)) {
            putParam("user_id", uid);
        }
        if (!TextUtils.isEmpty(timeStamp)) {
            putParam("time", timeStamp);
        }
        if (!TextUtils.isEmpty(keyword)) {
            // The keyword goes through CharacterUtils.encode before it is stored. An empty or null
            // keyword leaves the parameter out rather than encoding an empty value.
            putParam("keyword", CharacterUtils.encode(keyword));
        }
        putParam("type", type);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest(this);
    }
}
