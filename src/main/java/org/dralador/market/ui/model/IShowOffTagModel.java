package org.dralador.market.ui.model;

import android.content.Context;

public interface IShowOffTagModel {
    /**
     * Likes or unlikes one tag of a show-off; addTag adds a tag.
     */
    void supportTag(Context ctx, String uid, String showId, String tagId, String type, DataCallback callback);

    void addTag(Context ctx, String tagName, String uid, String showId, DataCallback callback);
}
