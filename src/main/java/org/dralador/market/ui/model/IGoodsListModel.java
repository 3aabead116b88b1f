/*
 * Goods queries: a category listing by start string and count with quality flag and sort code, and
 * a keyword search with order and direction.
 */
package org.dralador.market.ui.model;

public interface IGoodsListModel {
    void loadGoodsList(String categoryId, String from, int count, boolean highQuality, int sort, DataCallback callback);

    void searchGoodsList(String keyWords, String order, int num, boolean is_desc, DataCallback callback);
}
