/*
 * Loads a page of show-offs for a user; here the page is passed as a String.
 */
package org.dralador.market.ui.model;

import android.content.Context;

public interface IShowOffListModel {
    void loadShowOffList(Context context, String userId, String page, DataCallback callback);
}
