package org.dralador.market.ui.model.bean.v2;

import java.util.List;

import org.dralador.market.ui.model.bean.Goods;
import org.dralador.market.ui.model.bean.base.ExtensibleBean;

/**
 * Home page sections. banners, ads, adsbig and stores reuse AdBean, while goods and news reuse
 * Goods. In the samples, type 2 entries carry goods fields as well as store fields, while type 1
 * entries carry only store_id, store_name and image, so unused fields stay unset.
 */
public class HomeIndexData extends ExtensibleBean {
    /**
     * type : 2
     * goods_id : 23043
     * goods_name : name
     * store_id : 2279
     * store_name : name
     * market_price : 1666.00
     * price : 183.26
     * image : image_url
     * store_url : url
     * is_affiliate : 1
     */
    private List<AdBean> banners;
    /**
     * type : 2
     * goods_id : 22304
     * goods_name : name
     * store_id : 4766
     * store_name : name
     * market_price : 118.00
     * price : 28.80
     * image : image_url
     * store_url : url
     * is_affiliate : 1
     */
    private List<AdBean> ads;
    /**
     * type : 1
     * store_id : 2253
     * store_name : name
     * image : image_url
     */
    private List<AdBean> stores;
    /**
     * goods_id : 22566
     * goods_name : 魔术贴被子 婴儿背带 幼儿园被子
     * brand_id : 0
     * brand_name :
     * goods_brief :
     * market_price : 46.00
     * shop_price : 3.20
     * thumb : image_url
     * goods_thumb : image_url
     * praise : 3
     * comment_check_fine : 1
     * store_id : 1578
     */
    private List<Goods> goods;
    /**
     * goods_id : 22304
     * goods_name : name
     * brand_id : 879
     * brand_name : name
     * goods_brief : 41313
     * market_price : 118.00
     * shop_price : 28.80
     * thumb : image_url
     * goods_thumb : image_url
     * praise : 9
     * comment_check_fine :
     * store_id : 4766
     */
    private List<Goods> news;
    /**
     * adsbig has no sample and shares the AdBean type with banners and ads.
     */
    private List<AdBean> adsbig;

    /**
     * Getters hand back the held list itself, so changes a caller makes to it are seen through
     * this object too.
     */
    public List<Goods> getGoods() {
        return goods;
    }

    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    public List<AdBean> getBanners() {
        return banners;
    }

    public void setBanners(List<AdBean> banners) {
        this.banners = banners;
    }

    public List<AdBean> getAds() {
        return ads;
    }

    public void setAds(List<AdBean> ads) {
        this.ads = ads;
    }

    public List<AdBean> getStores() {
        return stores;
    }

    public void setStores(List<AdBean> stores) {
        this.stores = stores;
    }

    public List<Goods> getNews() {
        return news;
    }

    public void setNews(List<Goods> news) {
        this.news = news;
    }

    public List<AdBean> getAdsbig() {
        return adsbig;
    }

    public void setAdsbig(List<AdBean> adsbig) {
        this.adsbig = adsbig;
    }
}
