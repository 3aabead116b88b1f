/*
 * Builds a POST request to the v2 comment add path, linking a comment text to a show, a tag and a
 * target user.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class ShowOffSendTagCommentRequestBuilder extends BaseRevisionRequestBuilder {
    public ShowOffSendTagCommentRequestBuilder(String uid, String targetUid, String targetUname,
                                               String desc, String showId, String tagId) {
        super(Request.POST, "http://203.0.113.10/api/v2/comment/add", IRequest.NETWORK_ONLY);
        putParam("user_id",uid);
        // The target user is sent twice: the name as at_user_name and the id as to_user_id. The
        // constructor takes the id before the name, so the argument order does not match the order
        // the parameters are added.
        putParam("at_user_name",targetUname);
        putParam("to_user_id",targetUid);
        putParam("desc",desc);
        putParam("show_id",showId);
        putParam("tag_id",tagId);
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest(this);
    }
}
