/*
 * Receives a splash fetch's outcome: failure, or the fetched HomeStartData.
 */
package org.dralador.market.ui.model.utils;

import org.dralador.market.ui.model.bean.v2.HomeStartData;

public interface ISplashFetchedCallback {
    public void onFetchFailed();
    public void onFetched(HomeStartData data);
}
