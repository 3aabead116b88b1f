package org.dralador.market.support.utils;

import android.app.Activity;
import android.content.Intent;

import org.dralador.market.ui.view.impl.ArticleActivity;
import org.dralador.market.ui.view.impl.GoodsActivity;
import org.dralador.market.ui.view.impl.GoodsListActivity;
import org.dralador.market.ui.view.impl.ShowOffPersonalActivity;
import org.dralador.market.ui.view.impl.StoreHomeActivity;

public class AdLinkParser {
    private AdLinkParser() {
    }

    public static void parse(String link, ParseCallback callback) {
        if (callback != null) {
            if (link.contains("http://") || link.contains("https://")) {
                callback.onResult(ParseCallback.TYPE_URL, link);
            } else if (link.contains("goods/")) {
                // Example: "goods/123" gives "123". replace removes every occurrence of the
                // marker, not only a leading one.
                String goodsId = link.replace("goods/", "");
                callback.onResult(ParseCallback.TYPE_GOODS, goodsId);
            } else if (link.contains("article/")) {
                String articleId = link.replace("article/", "");
                callback.onResult(ParseCallback.TYPE_ARTICLE, articleId);
            } else if (link.contains("cat/")) {
                String catId = link.replace("cat/", "");
                callback.onResult(ParseCallback.TYPE_CATEGORY, catId);
            } else if (link.contains("store/")) {
                String storeId = link.replace("store/", "");
                callback.onResult(ParseCallback.TYPE_STORE, storeId);
            } else if (link.contains("user/")) {
                String userId = link.replace("user/", "");
                callback.onResult(ParseCallback.TYPE_USER, userId);
            } else if (link.contains("notice/")) {
                String noticeId = link.replace("notice/", "");
                callback.onResult(ParseCallback.TYPE_NOTICE, noticeId);
            } else {
                callback.onError("can't parse link", link);
            }
        }
    }

    public static void parseAndOpen(final Activity activity, String link) {
        parse(link, new ParseCallback() {
            @Override
            public void onResult(int type, String result) {

                switch (type) {
                    case ParseCallback.TYPE_GOODS:
                        openGoods(activity, result);

                        break;
                    // URL results are accepted but open nothing; type values outside the constants
                    // match no case and are ignored as well.
                    case ParseCallback.TYPE_URL:

                        break;
                    case ParseCallback.TYPE_ARTICLE:
                        openArticle(activity, result);

                        break;
                    case ParseCallback.TYPE_CATEGORY:
                        openCategory(activity, result);

                        break;
                    case ParseCallback.TYPE_STORE:
                        openStore(activity, result);

                        break;
                    case ParseCallback.TYPE_USER:
                        openUser(activity, result);

                        break;
                    case ParseCallback.TYPE_NOTICE:
                        openNotice(activity, result);

                        break;
                }
            }

            // Parse errors are ignored, so an unrecognized link opens nothing and the caller is
            // not told.
            @Override
            public void onError(String msg, String link) {

            }
        });
    }

    /**
     * Articles and notices both open ArticleActivity with the id under topicSourceId; openNotice
     * also adds flag=notice, which is the only difference between the two.
     */
    private static void openArticle(Activity activity, String result) {
        Intent intent = new Intent(activity, ArticleActivity.class);
        intent.putExtra("topicSourceId", result);
        activity.startActivity(intent);
    }

    private static void openCategory(Activity activity, String result) {
        Intent intent = new Intent(activity, GoodsListActivity.class);
        intent.putExtra("cat_id", result);
        activity.startActivity(intent);
    }

    private static void openGoods(Activity activity, String result) {
        Intent intent = new Intent(activity, GoodsActivity.class);
        intent.putExtra("goods_id", result);
        activity.startActivity(intent);
    }

    private static void openStore(Activity activity, String result) {
        Intent intent = new Intent(activity, StoreHomeActivity.class);
        intent.putExtra("store_id", result);
        activity.startActivity(intent);
    }

    /**
     * User links open ShowOffPersonalActivity, passing the id under user_id.
     */
    private static void openUser(Activity activity, String result) {
        Intent intent = new Intent(activity, ShowOffPersonalActivity.class);
        intent.putExtra("user_id", result);
        activity.startActivity(intent);
    }

    private static void openNotice(Activity activity, String result) {
        Intent intent = new Intent(activity, ArticleActivity.class);
        intent.putExtra("topicSourceId", result);
        intent.putExtra("flag", "notice");
        activity.startActivity(intent);
    }

    public interface ParseCallback {
        int TYPE_GOODS = 0;
        int TYPE_URL = 1;
        int TYPE_ARTICLE = 2;
        int TYPE_CATEGORY = 3;
        int TYPE_STORE = 4;
        int TYPE_USER = 5;
        int TYPE_NOTICE = 6;

        void onResult(int type, String result);

        void onError(String msg, String link);

    }
}
