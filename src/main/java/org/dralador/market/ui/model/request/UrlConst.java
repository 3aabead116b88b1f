/*
 * Holds the HTTP endpoint strings that the request builders send to. It has three kinds of value:
 * complete URLs for each server action, host roots, and slash-terminated path fragments that join
 * into those same URLs. Every field is a public static final String built only from literals or
 * other constants in this class. That makes each one a compile-time constant that javac copies
 * into every class that reads it, so changing a value means recompiling those callers too. There
 * are no methods and no mutable state, so there is no call order to keep.
 */
package org.dralador.market.ui.model.request;

/**
 * Older endpoints sit under the site root's json/ tree, some with an extra v2/ segment, while
 * newer ones sit under the API host's api/vN/ tree. The host is written out in each full URL, so
 * moving a server means editing every affected literal, not only apiHostUrl or siteRootUrl.
 */
public class UrlConst {

	public static final String indexUrl = "http://www.market.example/json/getIndex.php";//首页
	/**
	 * Joining siteRootUrl, jsonPath, v2Path and the file name login_fix.php gives exactly this
	 * string, which shows how the fragments further down line up with these literals.
	 */
	public static final String loginUrl = "http://www.market.example/json/v2/login_fix.php";
	public static final String oathLoginUrl = "http://www.market.example/json/v2/oath_login_fix.php";
	public static final String regFieldsUrl = "http://www.market.example/json/reg_fields.php";
	public static final String verifyCodeUrl = "http://www.market.example/json/verifyCode/verifyCode.php";
	public static final String activateUrl = "http://www.market.example/json/v2/activate_fix.php";
	public static final String categoryUrl = "http://www.market.example/json/v2/category_fix.php";
	public static final String goodsUrl = "http://www.market.example/json/goods_fix.php";
	public static final String insertCollectUrl = "http://www.market.example/json/InserCollect.php";//收藏商品
	public static final String myCollectUrl = "http://www.market.example/json/myCollect.php";//我的收藏
	public static final String deleteCollectGoodsUrl = "http://www.market.example/json/del_collect_goods.php";//删除收藏的商品
	public static final String goodsListUrl = "http://www.market.example/json/goodsList_fix.php";//商品列表
	public static final String goodsCommentUrl = "http://www.market.example/json/goods_comment.php";//商品评论
	public static final String insertCommentUrl = "http://www.market.example/json/insertComment.php";//添加评论
	public static final String myCommentUrl = "http://www.market.example/json/myComment.php";//我的评论
	public static final String userUrl = "http://www.market.example/json/user_fix.php";//用户信息
	public static final String searchUrl = "http://www.market.example/json/search_fix.php";//搜索
	public static final String orderListUrl = "http://www.market.example/json/orderList_fix.php";//我的订单
	public static final String cancelOrderUrl = "http://www.market.example/json/cancelOrder_fix.php";//取消订单
	public static final String confirmReceiptUrl = "http://www.market.example/json/confirmReceipt_fix.php";//确认收货
	public static final String orderDetailUrl = "http://www.market.example/json/v2/orderDetail_fix.php";//订单详情
	public static final String bindUrl = "http://www.market.example/json/bind_fix.php";//绑定账号
	public static final String storeUrl = "http://www.market.example/json/store_fix.php";//店铺信息
	public static final String supplierUrl = "http://www.market.example/json/supplier_fix.php";//供应商信息
	public static final String userStoresUrl = "http://www.market.example/json/user_stores_fix.php";//关注的店铺
	public static final String articleCatUrl = "http://www.market.example/json/article_cat.php";//文章的类型
	public static final String articleChangyanUrl = "http://www.market.example/json/article_changyan.php";//畅言评论接口
	public static final String articleUrl = "http://www.market.example/json/article.php";//文章详情
	public static final String volumePriceUrl = "http://www.market.example/json/volume_price_new.php";//获取阶梯价格
	public static final String flowUrl = "http://www.market.example/json/v2/flow_fix.php";//购物车流程
	public static final String cityListUrl = "http://www.market.example/json/cityList.php";//城市列表
	public static final String oathRegUrl = "http://www.market.example/json/v2/oath_reg_fix.php";//第三方账号注册
	public static final String oathBindUrl = "http://www.market.example/json/v2/oath_bind_fix.php";//第三方账号绑定
	/**
	 * This is the one entry whose host is a third-party comment service rather than one of the
	 * market hosts.
	 */
	public static final String changyanCommentSubmitUrl = "http://changyan.sohu.com/api/2/comment/submit";//畅言评论发表
	public static final String articleListUrl = "http://www.market.example/json/article_list.php";//文章列表
	public static final String articleCollectUrl = "http://www.market.example/json/article_collect.php";//文章收藏
	public static final String articleLikeUrl = "http://www.market.example/json/article_like.php";//文章点赞
	public static final String updatePasswordUrl = "http://www.market.example/json/updatePassWord_fix.php";//更新密码
	/**
	 * Holds the same string as webH5BaseUrl further down; the integral page URLs are concatenated
	 * from webH5BaseUrl, so editing only this field leaves them unchanged.
	 */
	public static final String webH5Url = "http://203.0.113.10/web_h5/";
	/**
	 * These relative fragments have no leading slash and end in one, so they can follow a root
	 * that itself ends in a slash.
	 */
	public static final String integralPath = "integral/";//积分
	public static final String chatPath = "chat/";//聊天
	/**
	 * From here most full URLs follow the pattern host, api/v1/, resource, action; for example
	 * apiHostUrl plus apiV1Path plus expressPath plus info rebuilds this one.
	 */
	public static final String expressInfoUrl = "http://203.0.113.10/api/v1/express/info";//物流信息
	//商品价格
	public static final String goodsPriceUrl = "http://203.0.113.10/api/v1/goods/price";
	//收货地址
	//列出所有地址
	public static final String addressListUrl = "http://203.0.113.10/api/v1/address/list";
	//添加地址
	public static final String addressAddUrl = "http://203.0.113.10/api/v1/address/add";
	//编辑地址
	public static final String addressEditUrl = "http://203.0.113.10/api/v1/address/edit";
	//删除地址
	public static final String addressDestroyUrl = "http://203.0.113.10/api/v1/address/destroy";
	//购物车相关
	//列出购物车所有物品
	public static final String cartShowUrl = "http://203.0.113.10/api/v1/cart/show";
	//添加物品进购物车
	public static final String cartAddUrl = "http://203.0.113.10/api/v1/cart/add";
	//更新购物车商品数量
	public static final String cartUpdateUrl = "http://203.0.113.10/api/v1/cart/update";
	//删除购物车商品
	public static final String cartDeleteUrl = "http://203.0.113.10/api/v1/cart/delete";
	//更新购物车商品选择状态
	public static final String cartSelectUrl = "http://203.0.113.10/api/v1/cart/select";
	//结算
	//获取结算页数据
	public static final String checkoutUrl = "http://203.0.113.10/api/v1/checkout";
	//订单相关
	//下订单
	public static final String orderAddUrl = "http://203.0.113.10/api/v1/order/add";
	//店铺相关
	public static final String storeSearchUrl = "http://203.0.113.10/api/v1/store/search";
	/**
	 * The store endpoints are each apiHostUrl, apiV1Path and storePath followed by the action
	 * name, such as info, collection or category.
	 */
	public static final String storeInfoUrl = "http://203.0.113.10/api/v1/store/info";
	public static final String storeCollectionUrl = "http://203.0.113.10/api/v1/store/collection";
	public static final String storeCategoryUrl = "http://203.0.113.10/api/v1/store/category";
	//退款相关
	//退款列表
	public static final String refundListUrl = "http://203.0.113.10/api/v1/refund/list";
	//添加退款
	public static final String refundAddUrl = "http://203.0.113.10/api/v1/refund/add";
	public static final String refundStoreUrl = "http://203.0.113.10/api/v1/refund/store";
	public static final String refundExpressUrl = "http://203.0.113.10/api/v1/refund/express";
	//退货地址
	public static final String refundAddressUrl = "http://203.0.113.10/api/v1/refund/address";
	//退单详情
	public static final String refundShowUrl = "http://203.0.113.10/api/v1/refund/show";
	//晒单
	public static final String showAddUrl = "http://203.0.113.10/api/v1/show/add";
	//分享
	public static final String shareArticleUrl = "http://share.market.example/article.html?id=";
	/**
	 * Ends in goods_id= so a caller appends the goods id directly; unlike the other share links it
	 * sits on the site root, not on shareRootUrl.
	 */
	public static final String weixinGoodsShareUrl = "http://www.market.example/web_share/weixin/market/index.html?goods_id=";//微信分享
	/**
	 * The share links end in id= and expect the raw id appended, so appending 42 yields a query of
	 * id=42; nothing in this class encodes the appended value.
	 */
	public static final String shareShowUrl = "http://share.market.example/show.html?id=";
	public static final String shareShopUrl = "http://share.market.example/shop.html?id=";
	public static final String shareMasterUrl = "http://share.market.example/master.html?id=";
	/**
	 * Most full URLs use the v1 segment; v2, v3 and v4 appear only in some show, user, store and
	 * comment endpoints near the end of the class.
	 */
	public static final String apiV1Path = "api/v1/";
	public static final String apiV2Path = "api/v2/";
	public static final String apiV3Path = "api/v3/";
	public static final String apiV4Path = "api/v4/";
	/**
	 * Each resource fragment ends in a slash so it can sit between a version fragment and an
	 * action name; for example apiV1Path plus cartPath plus add matches the tail of cartAddUrl.
	 */
	public static final String goodsPath = "goods/";//goods
	public static final String addressPath = "address/";//address
	public static final String expressPath = "express/";//express
	public static final String cartPath = "cart/";
	public static final String orderPath = "order/";//order
	public static final String storePath = "store/";//store
	public static final String refundPath = "refund/";//refund
	public static final String showPath = "show/";
	public static final String tagPath = "tag/";
	public static final String userPath = "user/";
	public static final String homePath = "home/";
	public static final String qiniuPath = "qiniu/";
	public static final String commentPath = "comment/";
	public static final String noticePath = "notice/";
	public static final String messagePath = "message/";
	public static final String loginPath = "login/";
	public static final String usertagPath = "usertag/";

	/**
	 * This host root carries an explicit port, and no full URL in this class starts with it.
	 */
	public static final String altApiHostUrl = "http://203.0.113.20:66/";
	//显单收藏
	public static final String showCollectUrl = "http://203.0.113.10/api/v1/show/collect";
	//显单举报
	public static final String showReportUrl = "http://203.0.113.10/api/v1/show/report";
	//显单删除
	public static final String showDeleteUrl = "http://203.0.113.10/api/v1/show/delete";
	//显单收藏列表
	public static final String showCollectListUrl = "http://203.0.113.10/api/v1/show/collectlist";
	//添加兴趣标签
	public static final String tagAddUrl = "http://203.0.113.10/api/v1/tag/add";
	//删除兴趣标签
	public static final String tagDeleteUrl = "http://203.0.113.10/api/v1/tag/delete";
	public static final String tagHotUrl = "http://203.0.113.10/api/v1/tag/hot";//热门标签
	public static final String userShowUrl = "http://203.0.113.10/api/v1/user/show";
	//编辑用户信息
	public static final String userEditUrl = "http://203.0.113.10/api/v1/user/edit";
	//关注用户
	public static final String userFollowUrl = "http://203.0.113.10/api/v1/user/follow";
	/**
	 * HomeStartRequestBuilder assembles this same string from apiHostUrl and a literal path, so
	 * the two must change together.
	 */
	public static final String homeStartUrl = "http://203.0.113.10/api/v1/home/start";
	public static final String userVlistUrl = "http://203.0.113.10/api/v1/user/vlist";
	public static final String userSaveUrl = "http://203.0.113.10/api/v1/user/save";
	//首页
	public static final String homeIndexUrl = "http://203.0.113.10/api/v1/home/index";
	//用户信息详情
	public static final String userInfoUrl = "http://203.0.113.10/api/v1/user/info";
	public static final String qiniuIndexUrl = "http://203.0.113.10/api/v1/qiniu/index";
	public static final String qiniuTokenUrl = "http://203.0.113.10/api/v1/qiniu/token";//取得上传token
	public static final String qiniuDownloadUrl = "http://203.0.113.10/api/v1/qiniu/download";
	public static final String userTopUrl = "http://203.0.113.10/api/v1/user/top";
	public static final String commentShowUrl = "http://203.0.113.10/api/v1/comment/show";
	public static final String noticeIndexUrl = "http://203.0.113.10/api/v1/notice/index";
	//消息
	public static final String messageIndexUrl = "http://203.0.113.10/api/v1/message/index";
	/**
	 * There is no resource segment after api/v1/, so unlike most entries this one cannot be
	 * rebuilt from a resource fragment; verifySmsCodeUrl below has the same shape.
	 */
	public static final String versionUrl = "http://203.0.113.10/api/v1/version";//检查更新
	//下载最新
	public static final String appDownloadUrl = "http://www.market.example/download/app.php";

	//聊天用户信息
	public static final String chatUserUrl = "http://203.0.113.10/api/v1/chat/user";
	//验证短信码是否正确
	public static final String verifySmsCodeUrl = "http://203.0.113.10/api/v1/verifySmsCode";

	/**
	 * This is the base for the integral H5 page constants below; because they are constant
	 * expressions, their values are fixed at compile time, so scoreShopPageUrl becomes this base
	 * followed by scoreShop.html.
	 */
	public static final String webH5BaseUrl = "http://203.0.113.10/web_h5/";//web_h5项目部署地址
	/**
	 * These are roots on a second host, one with an explicit port; no full URL in this class
	 * starts with either.
	 */
	public static final String legacyHostRootUrl = "http://203.0.113.20/";
	public static final String legacyHost9090Url = "http://203.0.113.20:9090/";
	/**
	 * siteRootAltUrl holds the same string as siteRootUrl, and apiHostAltUrl the same as
	 * apiHostUrl.
	 */
	public static final String siteRootUrl = "http://www.market.example/";
	/**
	 * The builders in the v2 package join this prefix with a literal api path; its trailing slash
	 * is why those paths begin with api/ rather than /api/.
	 */
	public static final String apiHostUrl = "http://203.0.113.10/";
	public static final String siteRootAltUrl = "http://www.market.example/";
	public static final String apiHostAltUrl = "http://203.0.113.10/";
	/**
	 * These fragments belong to the legacy site tree; for example siteRootUrl plus jsonPath plus
	 * v2Path plus flow_fix.php equals flowUrl.
	 */
	public static final String jsonPath = "json/";
	public static final String v2Path = "v2/";
	public static final String dataPath = "data/";
	public static final String afficheImgPath = "afficheimg/";
	/**
	 * shareArticleUrl, shareShowUrl, shareShopUrl and shareMasterUrl all start with this root,
	 * while weixinGoodsShareUrl does not.
	 */
	public static final String shareRootUrl =  "http://share.market.example/";

	//积分H5页面
	//积分中心主页
    public static final String scoreCenterPageUrl = webH5BaseUrl + "scoreCenter.html";
	public static final String scoreShopPageUrl = webH5BaseUrl + "scoreShop.html";
	public static final String exchangeRecordPageUrl = webH5BaseUrl + "exchangeRecord.html";
	public static final String regulationPageUrl = webH5BaseUrl + "regulation.html";
	//大转盘抽奖测试地址
	public static final String lotteryTestPageUrl = "http://admin.market.example/web_h5/test/lottery.html";

	//获取短信验证码
	public static final String loginValidationUrl = "http://203.0.113.10/api/v1/login/validation";
	//登录
	public static final String loginSigninUrl = "http://203.0.113.10/api/v1/login/signin";
	//批量关注兴趣
	public static final String usertagFollowUrl = "http://203.0.113.10/api/v1/usertag/follow";
	//用户的显单列表
	public static final String userShowoffUrl = "http://203.0.113.10/api/v2/user/showoff";
	//校验验证码
	public static final String loginValidationCodeUrl = "http://203.0.113.10/api/v1/login/validationcode";
	//注册
	public static final String loginRegisterUrl = "http://203.0.113.10/api/v1/login/register";
	public static final String messageNoteUrl = "http://203.0.113.10/api/v1/message/note";
	//添加积分
	public static final String integralAddUrl = "http://203.0.113.10/api/v1/integral/add";
	//显单店铺
	public static final String storeShowUrl = "http://203.0.113.10/api/v2/store/show";
	public static final String userHomeUrl = "http://203.0.113.10/api/v2/user/home";
	//搜索显单
	public static final String showSearchUrl = "http://203.0.113.10/api/v2/show/search";
	//显单评论
	public static final String commentAddUrl = "http://203.0.113.10/api/v2/comment/add";
	//显单列表
	public static final String showListUrl = "http://203.0.113.10/api/v2/show/list";
	//显单详情
	public static final String showFindUrl = "http://203.0.113.10/api/v2/show/find";
	public static final String showIndexUrl = "http://203.0.113.10/api/v2/show/index";
	/**
	 * This is the only v3 endpoint; the two entries after it are the only ones that use the v4
	 * segment.
	 */
	public static final String showRecommendUrl ="http://203.0.113.10/api/v3/show/recommend";
	public static final String userReportUrl = "http://203.0.113.10/api/v4/user/report";
	public static final String userMessageUrl = "http://203.0.113.10/api/v4/user/message";

	/**
	 * This non-static inner class only groups a name. Its field can be read as
	 * UrlConst.Forum.mobileUrl without any instance, because Java allows a static member of an
	 * inner class when it is a compile-time constant.
	 */
	public class Forum{
		/**
		 * This string already carries a query string, so any extra parameter must be appended
		 * after an ampersand.
		 */
		public static final String mobileUrl = "http://bbs.market.example/forum.php?mobile=1";
	}
}
