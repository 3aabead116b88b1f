/*
 * Cache operations that report their result through the callback.
 */
package org.dralador.market.ui.model;

import android.content.Context;

public interface IFileModel {
    void getCacheSize(Context context, DataCallback callback);

    void clearCache(Context context, DataCallback callback);
}
