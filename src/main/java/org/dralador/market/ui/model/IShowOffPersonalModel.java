/*
 * Per-user show-off operations: following a target user with a like flag string, and loading a
 * filtered, paged show-off list with self and all-items flags.
 */
package org.dralador.market.ui.model;

import android.content.Context;

public interface IShowOffPersonalModel {
    void followUser(Context context, String userId, String targetUid, String like, DataCallback callback);

    void loadShowOffPersonal(Context context, String userId, String filterUid, String type, boolean isMe, int page, boolean isAll, DataCallback callback);
}
