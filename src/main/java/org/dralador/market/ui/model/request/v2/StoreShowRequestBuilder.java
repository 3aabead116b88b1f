/*
 * Builds a GET request for the v2 store show path. The supplier, user, sort field, order, page and
 * category parameters are all set through chained setters.
 */
package org.dralador.market.ui.model.request.v2;

import cn.lanveza.data.request.netroid.Request;
import android.text.TextUtils;

import cn.lanveza.data.request.IRequest;
import cn.lanveza.data.request.impl.SimpleObjectRequest;

import org.dralador.market.ui.base.BaseRevisionRequestBuilder;

public class StoreShowRequestBuilder extends BaseRevisionRequestBuilder {
    /**
     * stra is passed straight through as the base constructor's third argument. Other builders put
     * IRequest constants such as NETWORK_ONLY in that slot, so the caller chooses this value.
     */
    public StoreShowRequestBuilder(int stra) {
        super(Request.GET, "http://203.0.113.10/api/v2/store/show", stra);
    }

    public StoreShowRequestBuilder setSupplierId(String suppId) {
        putParam("supplier_id", suppId);
        return this;
    }
    public StoreShowRequestBuilder setUserId(String ui){
        if (!TextUtils.isEmpty(ui)){
            putParam("user_id", ui);
        }
        return this;
    }
    public StoreShowRequestBuilder setField(String field) {
        putParam("field", field);
        return this;
    }
    public StoreShowRequestBuilder setOrder(String order) {
        putParam("order", order);
        return this;
    }
    public StoreShowRequestBuilder setPage(String page) {
        putParam("page", page);
        return this;
    }
    public StoreShowRequestBuilder setCatId(String catId){
        // cat_id and user_id are skipped when empty. supplier_id, field, order and page are always
        // added once their setters run, even when empty.
        if (!TextUtils.isEmpty(catId)){
            putParam("cat_id", catId);
        }
        return this;
    }

    @Override
    public IRequest build() {
        return new SimpleObjectRequest(this);
    }
}
