/*
 * Caches splash ad records in the database by id and tracks whether each one's image has been
 * prefetched, using the prepared flag. saveSplash keeps prepared only when the incoming ad file
 * matches the stored one; otherwise it prefetches the image with Picasso and saves again once the
 * image arrives. The read methods return the stored record, its prepared flag, or load its ad file
 * into a Fresco view.
 */
package org.dralador.market.ui.model.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.lanveza.data.request.impl.db.DatabaseManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.sql.SQLException;

import org.dralador.market.support.utils.DisplayUtil;
import org.dralador.market.ui.model.bean.v2.HomeStartDataItem;

public class SplashController {
    private static final String TAG = "SplashController";
    public static void saveSplash(Context context, final HomeStartDataItem obj){
        HomeStartDataItem savedObj = getSplashById(obj.getId());
        if(savedObj != null){
            //同一种启动画面
            if(obj.getAd_file() != null && savedObj.getAd_file().endsWith(obj.getAd_file()) && savedObj.isPrepared()){
                obj.setPrepared(true);
            }else{
                //不同的启动画面
                obj.setPrepared(false);
                if(!TextUtils.isEmpty(obj.getAd_file())){
                    preloadImage(context, obj, new Callback() {

                        @Override
                        public void onSuccess() {
                            obj.setPrepared(true);
                            saveToDatabase(obj);
                        }
                        @Override
                        public void onError() {
                        }
                    });
                }
            }
        }
        // This runs on every call, so the record is stored at once, unprepared while a download is
        // pending, and the success callback rewrites it. A record with a new id keeps the prepared
        // value it arrived with and is not prefetched.
        saveToDatabase(obj);
    }

    private static void saveToDatabase(HomeStartDataItem obj) {
        try {
            // createOrUpdate matches on id; a SQLException is printed and the save is lost.
            int changeLine = DatabaseManager.getInstance().getDao(HomeStartDataItem.class).createOrUpdate(obj).getNumLinesChanged();
            Log.e(TAG, "save change lines " + changeLine);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static HomeStartDataItem getSplashById(String id){
        // Null both when no record has this id and when the query fails.
        HomeStartDataItem obj = null;
        try {
            obj = DatabaseManager.getInstance().getDao(HomeStartDataItem.class).queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return obj;
    }

    private static void preloadImage(final Context context, final HomeStartDataItem obj, final Callback callback) {
        int screenWidth = DisplayUtil.getScreenWidth(context);
        // Height is about 1.4 times the width, so a 1080-pixel width gives 1512.
        int splashHeight = (int)(screenWidth / 0.71428573F);
        Picasso.Builder builder = new Picasso.Builder(context.getApplicationContext());
        builder.listener(new Picasso.Listener() {
            @Override
            public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                Log.e(TAG, "onImageLoadFailed ----");
                e.printStackTrace();
            }
        });
        builder.build();
        // Both memory policies bypass the memory cache; fetch downloads without a target and
        // reports through the callback.
        Picasso.with(context).load(obj.getAd_file()).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .resize(screenWidth, splashHeight).fetch(callback);
    }

    public static boolean isSplashPrepared(String id) {
        HomeStartDataItem obj = null;
        try {
            obj = DatabaseManager.getInstance().getDao(HomeStartDataItem.class).queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // False when no record exists or the query fails.
        return obj != null ? obj.isPrepared() : false;
    }

    public static void bindSplashImage(String id, SimpleDraweeView target, View.OnClickListener l) {
        HomeStartDataItem obj = getSplashById(id);
        if(obj != null){
            Uri splashUri = Uri.parse(obj.getAd_file());
            target.setImageURI(splashUri);
        }
    }
}
