package org.dralador.market.ui.model;

import android.content.Context;

public interface IShowOffDetailModel {
    void loadShowOffDetail(Context context, String showOffId, String userId, int page, DataCallback callback);

    /**
     * Same as loadShowOffDetail, except that page is a String rather than an int.
     */
    void loadShowOffDetailPage(Context context, String showOffId, String userId, String page, DataCallback callback);

    void loadShowOffComments(Context context, String showOffId, String userId, DataCallback callback);
}
