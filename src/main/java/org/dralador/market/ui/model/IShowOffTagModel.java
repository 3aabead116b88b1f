package org.dralador.market.ui.model;

import android.content.Context;

public interface IShowOffTagModel {
    /**
     * Loads the show-offs for one tag; loadShowOffTags lists the tags themselves.
     */
    void loadShowOffByTag(Context context, String userId, String showId, String tagId, String type, DataCallback callback);

    void loadShowOffTags(Context context, String userId, String page, String type, DataCallback callback);
}
