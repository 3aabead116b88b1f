/*
 * Collects user ids for a POST to the chat user endpoint and joins them into one comma-separated
 * user_ids parameter when build runs. The list can be filled with addUser, replaced with
 * setUserIds, or emptied with addCommonParams. build reads the list only then, so every id must be
 * added before calling it. withUserId sets a separate user_id parameter.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;
import org.dralador.market.ui.model.request.UrlConst;

/**
 * 根据user_ids查询chat需要的信息
 */
public class ChatUserRequestBuilder extends BaseRevisionRequestBuilder {

    /**
     * This field is package-private and mutable; setUserIds stores the caller's list itself, so
     * later changes to that list are seen at build time.
     */
    List<String> userIds = new ArrayList<>();

    public ChatUserRequestBuilder() {
        // Unlike the cart builders, this one passes the LOCAL_AND_NETWORK policy constant.
        super(Request.POST, UrlConst.apiHostUrl + "api/v1/chat/user", IRequest.LOCAL_AND_NETWORK);
    }

    /**
     * 指定id的用户的信息
     * @param uid user_id
     */
    public ChatUserRequestBuilder withUserId(String uid) {
        putParam("user_id", uid);
        return this;
    }

    /**
     * 清空已添加的user id
     */
    public ChatUserRequestBuilder addCommonParams() {
        // Adds no parameters; only the id list is emptied.
        userIds.clear();
        return this;
    }

    /**
     * 添加一个user id
     */
    public ChatUserRequestBuilder addUser(String uid) {
        userIds.add(uid);
        return this;
    }

    /**
     * Passing null makes build throw a NullPointerException when it reads the list size.
     */
    public ChatUserRequestBuilder setUserIds(List<String> users) {
        this.userIds = users;
        return this;
    }

    @Override
    public IRequest build() {
        // For ids 7, 12 and 30 the loop produces 7,12,30; an empty list leaves the string empty,
        // and it is still put as user_ids.
        String usersStr = "";
        for (int i = 0; i < userIds.size(); i++) {
            // Putting a comma before every element except the first means no leading or trailing
            // comma.
            if (i != 0) {
                usersStr += ",";
            }
            usersStr += userIds.get(i);
        }
        putParam("user_ids", usersStr);
        return new SimpleObjectRequest<>(this);
    }
}
