/*
 * Loads the category list and reports it through the callback.
 */
package org.dralador.market.ui.model;

import android.content.Context;

public interface ICategoryModel {
    void loadCategories(Context context, DataCallback callback);
}
