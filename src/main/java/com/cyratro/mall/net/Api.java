/*
 * Holds every server endpoint as a public static final String that ApiManager passes straight to
 * HttpManager, so each request's path is set only here. Each constant is a complete literal rather
 * than being built from baseUrl at runtime, so moving to another host means editing every entry.
 * The grouping comments above the blocks decide nothing at runtime; which method uses which
 * constant is fixed in ApiManager.
 */
package com.cyratro.mall.net;

/**
 * Api文档地址
 */
public class Api {

    public static final String goodsAttrUrl = "https://api.store.example/Home/index/goodsAttr";
    public static final String goodsCommentUrl = "https://api.store.example/Home/index/goodsComment";
    public static final String collectGoodsUrl = "https://api.store.example/Home/index/collectGoods";
    //user
    public static final String userFeedbackUrl = "https://api.store.example/Home/index/userFeedback";
    public static final String orderCountUrl = "https://api.store.example/Home/index/orderCount";
    public static final String showCommentUrl = "https://api.store.example/Home/index/showComment";
    public static final String notCommentGoodsUrl = "https://api.store.example/Home/index/notCommentGoods";
    //cart
    public static final String addShopCartUrl = "https://api.store.example/Home/index/addShopCart";
    public static final String getShopCartUrl = "https://api.store.example/Home/index/getShopCart";
    public static final String changeCartUrl = "https://api.store.example/Home/index/changeCart";
    public static final String aliPayUrl = "https://api.store.example/Home/Index/aliPay";
    public static final String subOrderUrl = "https://api.store.example/Home/Index/subOrder";
    /**
     * Target of submitAfterService, which uploads the after-sale message with optional images.
     */
    public static final String customerUrl = "https://api.store.example/Home/Index/customer";
    public static final String setOrderToCardUrl = "https://api.store.example/Home/Index/setOrderToCard";
    //home
    public static final String firstListUrl = "https://api.store.example/Home/Index/firstList";
    public static final String countryHouseUrl = "https://api.store.example/Home/Index/countryHouse";
    public static final String randKeyWordsUrl = "https://api.store.example/Home/Index/randKeyWords";

    /**
     * Posted with an empty parameter set, like firstListUrl, countryHouseUrl, randKeyWordsUrl,
     * brandListUrl and pidTypeUrl.
     */
    public static final String messageMemberUrl = "https://api.store.example/Home/Index/messageMember";
    //base
    public static final String baseUrl = "https://api.store.example";
    //user
    public static final String getCodeUrl = "https://api.store.example/Home/index/getCode";
    public static final String checkCodeUrl = "https://api.store.example/Home/index/checkCode";
    public static final String registerUrl = "https://api.store.example/Home/index/register";
    public static final String loginUrl = "https://api.store.example/Home/index/login";
    public static final String forgetPwdUrl = "https://api.store.example/Home/index/forgetPwd";
    //user
    public static final String memberCenterUrl = "https://api.store.example/Home/index/memberCenter";
    public static final String uploadImgUrl = "https://api.store.example/Home/index/uploadImg";
    public static final String editUserInfoUrl = "https://api.store.example/Home/index/editUserInfo";
    public static final String userAddressUrl = "https://api.store.example/Home/index/userAddress";
    public static final String setAddressUrl = "https://api.store.example/Home/index/setAddress";
    //order
    public static final String orderListUrl = "https://api.store.example/Home/index/orderList";
    public static final String setDefaultAddUrl = "https://api.store.example/Home/index/setDefaultAdd";
    public static final String uploadCardUrl = "https://api.store.example/Home/index/uploadCard";
    public static final String pidTypeUrl = "https://api.store.example/Home/index/pidType";
    //classify
    public static final String getGoodsCategoryUrl = "https://api.store.example/Home/index/getGoodsCategory";
    /**
     * Shared by getRetCategoryList and searchGoods; a search is told apart only by sending catId 0
     * together with keywords.
     */
    public static final String retCategoryListUrl = "https://api.store.example/Home/index/retCategoryList";
    public static final String brandListUrl = "https://api.store.example/Home/index/brandList";
    /**
     * Takes the brand id under the key catId, not under a brand-specific key.
     */
    public static final String brandGoodsListUrl = "https://api.store.example/Home/index/brandGoodsList";
    public static final String categoryListUrl = "https://api.store.example/Home/index/categoryList";
    public static final String myCollectUrl = "https://api.store.example/Home/index/myCollect";
    public static final String setOrderStatusUrl = "https://api.store.example/Home/index/setOrderStatus";
    public static final String collectChoseUrl = "https://api.store.example/Home/index/collectChose";
    public static final String goodsInfoUrl = "https://api.store.example/Home/index/goodsInfo";
    public static final String checkShippingUrl = "https://api.store.example/Home/index/checkShipping";
    /**
     * Used by getGoodsDetail with the key goodsId, while goodsInfoUrl above is sent goods_id; key
     * spellings differ per endpoint and ApiManager copies each as it stands.
     */
    public static final String goodsDetailUrl = "https://api.store.example/Home/index/goodsDetial";

}
