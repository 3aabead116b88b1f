/*
 * Builds a POST request to the v4 user report path. The reporter id, the reported user id and the
 * description are each set through a chained setter that returns the builder.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

/**
 * 类描述：用户举报请求构建者
 */
public class UserReportRequestBuilder extends BaseRevisionRequestBuilder{

    public UserReportRequestBuilder() {
        super(Request.POST, "http://203.0.113.10/api/v4/user/report", IRequest.NETWORK_ONLY);
    }

    public UserReportRequestBuilder setUserId(String userId){
        putParam("user_id", userId);
        return this;
    }
    public UserReportRequestBuilder setReportUserId(String reportUser){
        putParam("report_user_id", reportUser);
        return this;
    }
    public UserReportRequestBuilder setDesc(String desc){
        // None of the setters checks for empty values, and any setter that is never called leaves
        // its parameter out of the request.
        putParam("desc", desc);
        return this;
    }
    @Override
    public IRequest build() {
        return new SimpleObjectRequest(this);
    }
}
