/*
 * Publishes a show-off with event, description, type and category codes, and loads recommended
 * tags.
 */
package org.dralador.market.ui.model;

import android.content.Context;

public interface IShowOffPublishModel {
    void publishShowOff(Context context, String userId, String event, String desc, int type, int category, DataCallback callback);

    void loadRecommendTags(Context ctx, DataCallback callback);
}
