/*
 * Sets up process-wide services when the app starts and turns taps on push notifications into
 * screens. onCreate sets up, in this order: the version and security constants, online config, the
 * Fresco image pipeline, the database with its table classes, the network layer with a disk cache,
 * the indicator config, push handling, IM, and the BQMM SDK. initUmengPush installs a click
 * handler whose four callbacks each run the default behaviour and then pass the message to
 * handlePushMessage. That method reads the "link" extra, hands it to AdLinkParser, and maps the
 * parsed type to one of the open methods, each of which starts one activity with the parsed id as
 * an extra.
 */
package org.dralador.market.ui;

import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDexApplication;

import cn.lanveza.data.request.impl.db.DatabaseManager;
import cn.lanveza.data.request.impl.db.JsonData;
import cn.lanveza.data.request.netroid.NetworkConfiguration;
import cn.lanveza.data.request.netroid.NetworkManager;
import cn.lanveza.data.request.netroid.stack.HurlStack;

import com.allthelucky.common.view.network.IndicatorConfig;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ixdetec.bqmmsdk.sdk.BQMM;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.onlineconfig.OnlineConfigAgent;

import org.dralador.market.support.push.UmengPush;
import org.dralador.market.support.utils.AdLinkParser;
import org.dralador.market.support.utils.FileUtils;
import org.dralador.market.ui.model.bean.CommentSupport;
import org.dralador.market.ui.model.bean.v2.HomeStartDataItem;
import org.dralador.market.ui.model.bean.v2.MineShowOffTag;
import org.dralador.market.ui.model.bean.v2.ShowSearchTagData;
import org.dralador.market.ui.model.utils.LocalStorage;
import org.dralador.market.ui.model.utils.secretimg.SecretImg;
import org.dralador.market.ui.module.im.impl.ChatManager;
import org.dralador.market.ui.view.impl.ArticleActivity;
import org.dralador.market.ui.view.impl.GoodsActivity;
import org.dralador.market.ui.view.impl.GoodsListActivity;
import org.dralador.market.ui.view.impl.ShowOffPersonalActivity;
import org.dralador.market.ui.view.impl.StoreHomeActivity;

import roboguice.RoboGuice;

public class MarketApplication extends MultiDexApplication {

    private static final String TAG = "MarketApplication";

    public static String pushLinkTitle;
    public static String pushLinkUrl;

    static {
        // This static block runs when the class loads, before onCreate, so RoboGuice's annotation
        // databases are already off before any injection happens.
        RoboGuice.setUseAnnotationDatabases(false);
        // The native image libraries are loaded here. An exception or UnsatisfiedLinkError is
        // caught and ignored, so a failed load does not stop the application class from loading.
        try {
            System.loadLibrary("webp");
            System.loadLibrary("imagepipeline");
        } catch (Exception | UnsatisfiedLinkError e) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The version and security constants are set up first in onCreate, before any of the SDKs
        // and managers below.
        Const.Version.init(this);
        Const.Security.init(this);
        // 友盟在线参数
        OnlineConfigAgent.getInstance().a(this);
        // Config of image
        Fresco.initialize(this);
        // database
        DatabaseManager.getInstance().init(this, 3,
                new Class[]{
                        JsonData.class,
                        CommentSupport.class,
                        HomeStartDataItem.class,
                        ShowSearchTagData.class,
                        MineShowOffTag.class,
                        SecretImg.class
                });
        // The "cache" directory is resolved once and passed to the network configuration. That
        // configuration uses a HurlStack, UTF-8, 5 cache folders and a cap of 50 * 1024 * 1024 =
        // 52,428,800 bytes.
        String cachePath = FileUtils.getDiskCacheDir(this, "cache").getPath();
        // netWork
        NetworkConfiguration config = new NetworkConfiguration.Builder(
                new HurlStack("", null), "UTF-8", cachePath)
                .setCacheFolderCount(5)// 设置缓存文件夹个数
                .setMaxCacheSize(50 * 1024 * 1024)// 设置网络图片最大缓存：50MB
                .build();
        // The network manager takes the built config here, after the database has been set up.
        NetworkManager.getInstance().init(this, config);
        // set the configs of indicator
        IndicatorConfig.init(this);
        // The notification click handler, the message handler and the alias restore are all
        // installed once per process, so a later tap on a notification reaches handlePushMessage
        // whatever screen is open.
        initUmengPush();
        // init im
        ChatManager.init(this);
        // Only a logged-in user gets an IM connection at startup. The default message handler is
        // registered before the client for the stored uid is opened, and no open callback is
        // passed.
        if (LocalStorage.isLogin(this)) {
            // open current user
            String uid = LocalStorage.getUid(this);
            ChatManager.getInstance().registerDefaultMsgHandler(this, null);
            ChatManager.getInstance().open(uid, (AVIMClientCallback) null);
        }
        BQMM.getInstance().initConfig(this, "YOUR_BQMM_APP_ID", "YOUR_BQMM_APP_SECRET");
    }

    /**
     * 处理友盟推送消息
     */
    private void initUmengPush() {
        // Umeng 推送
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {

            /**
             * 自动启动应用
             */
            @Override
            public void launchApp(Context context, UMessage uMessage) {
                // Each callback calls the superclass first, so the default action (launching the
                // app, opening the URL or activity, or the custom action) happens before any
                // screen named by the link is started.
                super.launchApp(context, uMessage);
                handlePushMessage(uMessage);
            }

            @Override
            public void openUrl(Context context, UMessage uMessage) {
                super.openUrl(context, uMessage);
                handlePushMessage(uMessage);
            }

            /**
             * 打开应用内的Activity
             */
            @Override
            public void openActivity(Context context, UMessage uMessage) {
                super.openActivity(context, uMessage);
                handlePushMessage(uMessage);
            }

            /**
             * 用户自定义行为
             */
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                super.dealWithCustomAction(context, uMessage);
                handlePushMessage(uMessage);
            }
        };
        // 设置消息的处理方式
        UmengPush.getInstance(this).setNotificationClickHandler(notificationClickHandler);
        // 设置消息的到达做处理
        UmengPush.getInstance(this).setupMessageHandler();
        // 集成恢复
        UmengPush.getInstance(this).resumeAlias(this);
    }

    /**
     * 解析推送过来的消息
     * @param uMessage
     */
    private void handlePushMessage(UMessage uMessage) {
        // A message with no extras, or with extras but no "link" key, is ignored and opens
        // nothing.
        if (uMessage.extra != null && uMessage.extra.containsKey("link")) {
            String link = uMessage.extra.get("link");
            AdLinkParser.parse(link, new AdLinkParser.ParseCallback() {
                @Override
                public void onResult(int type, String data) {
                    // Type 0 opens goods, 2 an article, 3 a goods list, 4 a store and 5 a show-off
                    // personal page; any other type, 1 included, does nothing. For example, type 3
                    // with data "12" starts GoodsListActivity with cat_id "12".
                    switch (type) {
                        case 0:
                            openGoods(data);
                            break;
                        case 2:
                            openArticle(data);
                            break;
                        case 3:
                            openGoodsList(data);
                            break;
                        case 4:
                            openStoreHome(data);
                            break;
                        case 5:
                            openShowOffPersonal(data);
                            break;
                        default:
                            break;
                    }
                }

                // A link that fails to parse is dropped: no tip is shown and no activity starts.
                @Override
                public void onError(String msg, String causeMsg) {

                }
            });
        }
    }

    /**
     * 打开文章
     * @param artId
     */
    private void openArticle(String artId) {
        Intent intent = new Intent(this, ArticleActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on the Application
        // context, which has no activity task of its own. Every open method below sets it for the
        // same reason.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The article id goes under the key topicSourceId, which ArticleActivity is expected to
        // read.
        intent.putExtra("topicSourceId", artId);
        startActivity(intent);
    }

    /**
     * 打开商品列表
     * @param catId
     */
    private void openGoodsList(String catId) {
        Intent intent = new Intent(this, GoodsListActivity.class);
        // The category id goes under cat_id; here the extra is put before the flag is added, which
        // makes no difference to the intent.
        intent.putExtra("cat_id", catId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 打开商品详情
     * @param goodsId
     */
    private void openGoods(String goodsId) {
        Intent intent = new Intent(this, GoodsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The goods id goes under goods_id.
        intent.putExtra("goods_id", goodsId);
        startActivity(intent);
    }

    /**
     * 打开店铺
     * @param storeId
     */
    private void openStoreHome(String storeId) {
        Intent intent = new Intent(this, StoreHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The store id goes under store_id.
        intent.putExtra("store_id", storeId);
        startActivity(intent);
    }

    /**
     * 打开晒单个人主页
     * @param userId
     */
    private void openShowOffPersonal(String userId) {
        Intent intent = new Intent(this, ShowOffPersonalActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The user id goes under user_id.
        intent.putExtra("user_id", userId);
        startActivity(intent);
    }

}
