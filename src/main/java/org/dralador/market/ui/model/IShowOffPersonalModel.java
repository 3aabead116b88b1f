package org.dralador.market.ui.model;

import android.content.Context;

public interface IShowOffPersonalModel {
    void loadShowOffPersonal(Context context, String userId, String page, String type, DataCallback callback);

    /**
     * The filtered variant takes from instead of page, plus a description flag and two filter
     * arguments.
     */
    void loadShowOffPersonalFiltered(Context context, String userId, String from, String type, boolean description, int filterStatus, boolean filterUnread, DataCallback callback);
}
