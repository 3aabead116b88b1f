/*
 * Show-off detail operations for a user: loading one show-off with a page number, reporting it
 * with a description, and deleting it.
 */
package org.dralador.market.ui.model;

import android.content.Context;

public interface IShowOffDetailModel {
    void loadShowOffDetail(Context context, String showOffId, String userId, int page, DataCallback callback);

    void reportShowOff(Context context, String userId, String showId, String desc, DataCallback callback);

    void deleteShowOff(Context context, String userId, String showId, DataCallback callback);
}
