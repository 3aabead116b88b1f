package org.dralador.market.ui.model;

public interface IGoodsListModel {
    void loadGoodsList(String categoryId, String from, int count, boolean highQuality, int sort, DataCallback callback);

    /**
     * Same as loadGoodsList but without the sort argument.
     */
    void loadGoodsListDefault(String categoryId, String from, int count, boolean highQuality, DataCallback callback);
}
