/*
 * Reports how many goods are in the signed-in user's cart to a callback. Logged-out users get zero
 * at once; otherwise a cart request is sent for the stored uid. A response code of 1 yields zero,
 * and any other response is summed on a new worker thread, with the result or an error posted back
 * through the activity's UI thread. Nothing is reported if the callback is null or the activity is
 * gone by the time the sum is ready.
 */
package org.dralador.market.ui.model.utils;

import android.app.Activity;

import cn.lanveza.data.request.RequestCallback;

import org.dralador.market.ui.model.bean.v2.CartShow;
import org.dralador.market.ui.model.bean.v2.CartShowData;
import org.dralador.market.ui.model.bean.v2.GoodsData;
import org.dralador.market.ui.model.bean.v2.SupplierData;
import org.dralador.market.ui.model.request.v2.CartShowRequestBuilder;

public class CartCountHelper{
    private CartCountHelper(){}

    /**
     * One of these is called per fetch, except when the activity is null or finishing once the sum
     * is done, when neither is.
     */
    public interface RequestCartCountCallback{
        void onError();
        void onCount(int count);
    }

    public static void fetchCartCount(final Activity activity, final RequestCartCountCallback callback){
        if(callback == null) return;
        if(LocalStorage.isLogin(activity)){
            CartShowRequestBuilder builder = new CartShowRequestBuilder();
            builder.withUserId(LocalStorage.getUid(activity)).build().execute(CartShow.class, new RequestCallback<CartShow>() {
                @Override
                public void onSuccess(final CartShow result, String rawData, String cookie, boolean isLocal) {
                    switch (result.getCode()) {
                        // code 1 counts as zero goods
                        case 1:
                            callback.onCount(0);
                            break;
                        default:{
                            Thread thread = new Thread(){
                                @Override
                                public void run() {
                                    int sum = 0;
                                    boolean ok = true;
                                    try{
                                        // A NumberFormatException from a non-numeric goods count,
                                        // or a NullPointerException from missing data or lists,
                                        // lands here and becomes onError.
                                        sum = sumGoodsCount(result.getData());
                                    }catch(RuntimeException e){
                                        ok = false;
                                    }
                                    final int count = sum;
                                    final boolean succeeded = ok;
                                    // Checked after summing so that nothing is posted to an
                                    // activity that is already closing.
                                    if(activity == null || activity.isFinishing()){
                                        return;
                                    }
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(succeeded){
                                                callback.onCount(count);
                                            }else{
                                                callback.onError();
                                            }
                                        }
                                    });

                                }
                            };
                            thread.start();
                            break;
                        }

                    }
                }
                @Override
                public void onError(Exception e, String s, boolean isLocal) {
                    callback.onError();
                }
            });
        }else{
            callback.onCount(0);
        }
    }

    /**
     * Adds the parsed cart_goods_number of every goods item across every supplier, so suppliers
     * holding "2" and "3","1" give 6.
     */
    private static int sumGoodsCount(CartShowData data){
        int count = 0;
        for(SupplierData supp : data.getSupplier_list()){
            for(GoodsData goods : supp.getGoods_list()){
                count += Integer.parseInt(goods.getCart_goods_number());
            }
        }
        return count;
    }
}
