/*
 * Turns each app action into one request: a method fills a PostParams form, or a FileParams
 * multipart body when files may go along, and hands it with the caller's DataCallBack to
 * HttpManager.post or HttpManager.upload, returning nothing. Member calls read user id and token
 * from the MallAppliaction singleton at call time and dereference getUser() directly, so a current
 * user must be set first. A few calls add user_id only when Session.isLoggedIn holds, letting
 * guests use them. Optional strings are skipped when TextUtils.isEmpty holds, so null and empty
 * both leave the key out.
 */
package com.cyratro.mall.net;

import android.text.TextUtils;

import com.cyratro.mall.MallAppliaction;
import com.cyratro.mall.bean.Address;
import com.cyratro.mall.bean.Session;

import io.zcg.lib.base.BaseApplication;
import io.zcg.lib.okhttp.HttpManager;
import io.zcg.lib.okhttp.builder.FileParams;
import io.zcg.lib.okhttp.builder.PostParams;
import io.zcg.lib.okhttp.callback.DataCallBack;
import io.zcg.lib.util.LogUtil;
import io.zcg.lib.util.MD5Util;

import java.io.File;
import java.util.List;

public class ApiManager {

    /**
     * Form keys for the identity pair; most member calls send both, but collectGoods,
     * getOrderCount, the cart calls, subOrder and setOrderToCard send only user_id.
     */
    private static final String USER_ID_KEY = "user_id";
    private static final String TOKEN_KEY = "token";
    /**
     * Values for sendVerifyCode's type, sent to the server as the strings 0 and 1.
     */
    public static final int TYPE_VERIFY_CODE_REGISTER = 0;
    public static final int TYPE_VERIFY_CODE_FORGOT = 1;

    public static void sendVerifyCode(String phone, int type, DataCallBack callBack) {
        // Any other type throws before a request is built, so no callback ever fires for it.
        if (type != TYPE_VERIFY_CODE_FORGOT && type != TYPE_VERIFY_CODE_REGISTER) {
            throw new RuntimeException("the type must be TYPE_VERIFY_CODE_REGISTER or TYPE_VERIFY_CODE_FORGOT");
        }
        PostParams params = new PostParams();

        params.addParam("phone", phone);
        // Appending to an empty string turns the int into its decimal text, so
        // TYPE_VERIFY_CODE_FORGOT is sent as 1.
        params.addParam("type", type + "");
        HttpManager.post(Api.getCodeUrl, params, callBack);
    }

    public static void checkVerifyCode(String phone, String code, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.addParam("phone", phone);
        params.addParam("code", code);
        HttpManager.post(Api.checkCodeUrl, params, callBack);
    }

    public static void register(String phone, String password, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.addParam("phone", phone);
        // login and forgetPassword apply the same MD5Util.md5 call to the password, so changing it
        // in one place alone would send differently transformed passwords.
        params.addParam("password", MD5Util.md5(password));
        // register and login add the library's common parameters, while checkVerifyCode and
        // forgetPassword do not.
        params.addCommonParams();
        HttpManager.post(Api.registerUrl, params, callBack);
    }

    public static void login(String userName, String password, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.addCommonParams();
        // The account is sent under the key name here, whereas register and forgetPassword use
        // phone.
        params.addParam("name", userName);
        params.addParam("password", MD5Util.md5(password));
        HttpManager.post(Api.loginUrl, params, callBack);
    }

    public static void forgetPassword(String phone, String password, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.addParam("phone", phone);
        params.addParam("password", MD5Util.md5(password));
        HttpManager.post(Api.forgetPwdUrl, params, callBack);
    }

    public static void getMemberCenter(DataCallBack callBack) {
        PostParams params = new PostParams();
        params.addParam(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.addParam(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        HttpManager.post(Api.memberCenterUrl, params, callBack);
    }

    public static void uploadAvatar(File image, DataCallBack callBack) {
        FileParams params = new FileParams();
        params.addParam(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.addParam(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        // The first addFile argument is the fixed label user_icon.png, whatever the name of the
        // image file itself.
        params.addFile("user_icon.png", image);
        HttpManager.upload(Api.uploadImgUrl, params, callBack);
    }

    /**
     * The server gets aname, sex and birthday together each time: type picks which one takes
     * value, and the other two are copied from the cached user. For example type 1 with value 2
     * sends sex 2, aname from getNickName and birthday from getBirthday. A type outside 0 to 2
     * sends only user_id and token. The cached user is not changed by this method.
     */
    public static void editUserInfo(int type, String value, DataCallBack callBack) {
        PostParams params = new PostParams();
        LogUtil.info("postEditUserInfo", "" + MallAppliaction.getInstance().getUser().getUserId());
        params.addParam(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.addParam(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        if (type == 0) {
            params.addParam("aname", value);
            params.addParam("sex", MallAppliaction.getInstance().getUser().getSex());
            params.addParam("birthday", MallAppliaction.getInstance().getUser().getBirthday());
        } else if (type == 1) {
            params.addParam("sex", value);
            params.addParam("aname", MallAppliaction.getInstance().getUser().getNickName());
            params.addParam("birthday", MallAppliaction.getInstance().getUser().getBirthday());
        } else if (type == 2) {
            params.addParam("birthday", value);
            params.addParam("aname", MallAppliaction.getInstance().getUser().getNickName());
            params.addParam("sex", MallAppliaction.getInstance().getUser().getSex());
        }
        HttpManager.post(Api.editUserInfoUrl, params, callBack);
    }

    public static void getUserAddress(DataCallBack callBack) {
        PostParams params = new PostParams();
        params.addParam(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.addParam(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        HttpManager.post(Api.userAddressUrl, params, callBack);
    }

    /**
     * Type 0 adds an address without address_id, type 1 updates the one named by address_id with
     * every field resent, and type 2 deletes it, sending only address_id, so for a delete the
     * other fields of addressItem are ignored. Any other type posts only the credentials with no
     * act.
     */
    public static void setAddress(int type, Address.AddressData addressItem, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.addParam(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.addParam(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        if (type == 0) {
            params.addParam("act", "add");
            params.addParam("consignee", addressItem.getName());
            params.addParam("mobile", addressItem.getPhone());
            params.addParam("province", addressItem.getProvince());
            params.addParam("city", addressItem.getCity());
            params.addParam("district", addressItem.getDistrict());
            params.addParam("address", addressItem.getAddress());
            params.addParam("idcard", addressItem.getIdCard());
        } else if (type == 1) {
            params.addParam("address_id", addressItem.getAddressId());
            params.addParam("act", "update");
            params.addParam("consignee", addressItem.getName());
            params.addParam("mobile", addressItem.getPhone());
            params.addParam("province", addressItem.getProvince());
            params.addParam("city", addressItem.getCity());
            params.addParam("district", addressItem.getDistrict());
            params.addParam("address", addressItem.getAddress());
            params.addParam("idcard", addressItem.getIdCard());
        } else if (type == 2) {
            params.addParam("address_id", addressItem.getAddressId());
            params.addParam("act", "del");
        }
        HttpManager.post(Api.setAddressUrl, params, callBack);
    }

    public static void getOrderList(String type, String page, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.addParam(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.addParam(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        LogUtil.info("postUserOrder", "type= " + type + "   page= " + page);
        params.addParam("type", type);
        // Without a page the key is left out rather than sent empty, while type is always added.
        if (!TextUtils.isEmpty(page)) {
            params.addParam("page", page);
        }
        HttpManager.post(Api.orderListUrl, params, callBack);
    }

    /**
     * Sends just the identity pair and address_id; no other address fields go with it.
     */
    public static void setDefaultAddress(String id, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.addParam(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.addParam(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        params.addParam("address_id", id);
        HttpManager.post(Api.setDefaultAddUrl, params, callBack);
    }

    public static void uploadIdCard(String realName, String cardNum, File front, File back, DataCallBack callBack) {
        FileParams params = new FileParams();
        params.addParam(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.addParam(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        params.addParam("realName", realName);
        params.addParam("cardNum", cardNum);
        // The two images go under fixed labels, front first then back, beside the text fields
        // realName and cardNum.
        params.addFile("identify_image1.jpg", front);
        params.addFile("identify_image2.jpg", back);
        HttpManager.upload(Api.uploadCardUrl, params, callBack);
    }

    public static void getPidType(DataCallBack callBack) {
        PostParams params = new PostParams();
        HttpManager.post(Api.pidTypeUrl, params, callBack);
    }

    public static void getGoodsCategory(String id, DataCallBack callBack) {
        PostParams params = new PostParams();
        // Unlike getRetCategoryList, catId is added here with no emptiness check.
        params.addParam("catId", id);
        HttpManager.post(Api.getGoodsCategoryUrl, params, callBack);
    }

    public static void getRetCategoryList(String catId, String order, String page, String cateList, DataCallBack callBack) {
        PostParams params = new PostParams();
        // Every filter is optional: with all four empty the form is posted with no parameters at
        // all.
        if (!TextUtils.isEmpty(catId)) {
            params.addParam("catId", catId);
        }
        if (!TextUtils.isEmpty(order)) {
            params.addParam("order", order);
        }
        if (!TextUtils.isEmpty(page)) {
            params.addParam("page", page);
        }
        if (!TextUtils.isEmpty(cateList)) {
            params.addParam("cateList", cateList);
        }
        HttpManager.post(Api.retCategoryListUrl, params, callBack);
    }

    public static void searchGoods(String keywords, String order, String page, String cateList, DataCallBack callBack) {
        PostParams params = new PostParams();
        // Search reuses the category listing endpoint; the fixed catId 0 and the keywords key are
        // what set it apart from getRetCategoryList.
        params.addParam("catId", "0");
        params.addParam("keywords", keywords);
        if (!TextUtils.isEmpty(order)) {
            params.addParam("order", order);
        }
        if (!TextUtils.isEmpty(page)) {
            params.addParam("page", page);
        }
        if (!TextUtils.isEmpty(cateList)) {
            params.addParam("cateList", cateList);
        }
        HttpManager.post(Api.retCategoryListUrl, params, callBack);
    }

    public static void getBrandList(DataCallBack callBack) {
        PostParams params = new PostParams();
        HttpManager.post(Api.brandListUrl, params, callBack);
    }

    public static void getBrandGoodsList(String brandId, String order, String page, String cateList, DataCallBack callBack) {
        PostParams params = new PostParams();
        // The brand id travels under the key catId.
        params.addParam("catId", brandId);
        if (!TextUtils.isEmpty(order)) {
            params.addParam("order", order);
        }
        if (!TextUtils.isEmpty(page)) {
            params.addParam("page", page);
        }
        if (!TextUtils.isEmpty(cateList)) {
            params.addParam("cateList", cateList);
        }
        HttpManager.post(Api.brandGoodsListUrl, params, callBack);
    }

    public static void getCategoryList(String catId, DataCallBack callBack){
        PostParams params = new PostParams();
        params.addParam("catId", catId);
        HttpManager.post(Api.categoryListUrl, params, callBack);
    }

    public static void getMyCollect(String page, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.addParam(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.addParam(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        // As in getOrderList, an empty page leaves the key out.
        if (!TextUtils.isEmpty(page)) {
            params.addParam("page", page);
        }
        LogUtil.error("@@@@@@@@@@@@@",MallAppliaction.getInstance().getUser().getUserId());
        HttpManager.post(Api.myCollectUrl, params, callBack);
    }

    public static void chooseCollect(String goodsIds, DataCallBack callBack) {
        PostParams params = new PostParams();
        // user_id is included only for a signed-in session, yet the token is read and added in
        // every case.
        if (Session.isLoggedIn(BaseApplication.getContext())) {
            params.addParam(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        }
        params.addParam(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        params.addParam("goods_id", goodsIds);
        HttpManager.post(Api.collectChoseUrl, params, callBack);
    }

    public static void getGoodsInfo(String goodsId, DataCallBack callBack) {
        PostParams params = new PostParams();
        // Guests may call this: user_id is added only when signed in, and no token is sent.
        if (Session.isLoggedIn(BaseApplication.getContext())) {
            params.addParam(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        }
        params.addParam("goods_id", goodsId);
        HttpManager.post(Api.goodsInfoUrl, params, callBack);
    }

    public static void checkShipping(String goodsId, DataCallBack callBack) {
        PostParams params = new PostParams();
        if (Session.isLoggedIn(BaseApplication.getContext())) {
            params.addParam(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        }
        params.addParam(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        // The goods key is goodsId in camel case here, while chooseCollect and getGoodsInfo use
        // goods_id.
        params.addParam("goodsId", goodsId);
        HttpManager.post(Api.checkShippingUrl, params, callBack);
    }

    public static void getGoodsDetail(String goodsId, DataCallBack callBack) {
        PostParams params = new PostParams();
        // Carries no user data, so the same request goes out for guests and members.
        params.addParam("goodsId", goodsId);
        HttpManager.post(Api.goodsDetailUrl, params, callBack);
    }

    public static void submitFeedback(String msg, List<File> images, DataCallBack callBack) {
        // FileParams is used even when there are no images, so this request always goes through
        // HttpManager.upload.
        FileParams params = new FileParams();
        if (Session.isLoggedIn(BaseApplication.getContext())) {
            params.addParam(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        }
        params.addParam(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        params.addParam("msg_content", msg);
        // With a null or empty list the body carries only the text fields; otherwise each file is
        // labelled by its index, so three images become feedback_image0.jpg, feedback_image1.jpg
        // and feedback_image2.jpg.
        if (images == null || images.size() <= 0) {
        } else {
            for (int i = 0; i < images.size(); i++) {
                params.addFile("feedback_image" + i + ".jpg", images.get(i));
                LogUtil.info("postUserFeedback file ", "file " + i + " = " + images.get(i).getPath());
            }
        }
        HttpManager.upload(Api.userFeedbackUrl, params, callBack);
    }

    public static void setOrderStatus(String orderId, String status, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.addParam(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.addParam(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        params.addParam("orderId", orderId);
        // orderId is camel case but the status key is order_status; both spellings are sent as
        // written.
        params.addParam("order_status", status);
        HttpManager.post(Api.setOrderStatusUrl, params, callBack);
    }

    public static void getGoodsAttr(String goodsId, String valList, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.addParam("goodsId", goodsId);
        // valList is posted unchecked beside goodsId, in whatever string form the caller built.
        params.addParam("valList", valList);
        HttpManager.post(Api.goodsAttrUrl, params, callBack);
    }

    public static void getGoodsComment(String goodsId, String page, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.addParam("goodsId", goodsId);
        // Page size is fixed at 10 per request; page is omitted when empty.
        params.addParam("number", "10");
        if (!TextUtils.isEmpty(page)) {
            params.addParam("page", page);
        }
        HttpManager.post(Api.goodsCommentUrl, params, callBack);
    }

    public static void collectGoods(String goodsId, boolean remove, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.addParam(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.addParam("goodsId", goodsId);
        // remove true sends type 1 and false sends type 0; no token goes with this call.
        if (remove) {
            params.addParam("type", "1");
        } else {
            params.addParam("type", "0");
        }
        HttpManager.post(Api.collectGoodsUrl, params, callBack);
    }

    public static void getOrderCount(DataCallBack callBack) {
        PostParams params = new PostParams();
        params.addParam(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        HttpManager.post(Api.orderCountUrl, params, callBack);
    }

    public static void showComment(String goodsId, String rank, String content, String orderId, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.addParam(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.addParam(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        // One comment per call, tied to both goods_id and order_id; rank and content are sent as
        // given with no range check.
        params.addParam("goods_id", goodsId);
        params.addParam("comment_rank", rank);
        params.addParam("content", content);
        params.addParam("order_id", orderId);
        HttpManager.post(Api.showCommentUrl, params, callBack);
    }

    public static void getNotCommentGoods(String orderId, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.addParam(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.addParam(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        // Sends the same order_id key that showComment uses.
        params.addParam("order_id", orderId);
        HttpManager.post(Api.notCommentGoodsUrl, params, callBack);
    }

    public static void addShopCart(String goodsId, String goodsNumber, String goodsAttr, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.addParam(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.addParam("goods_id", goodsId);
        // Quantity and attribute selection are passed as strings, unparsed, so their formatting is
        // up to the caller.
        params.addParam("goods_number", goodsNumber);
        params.addParam("goods_attr", goodsAttr);
        HttpManager.post(Api.addShopCartUrl, params, callBack);
    }

    public static void getShopCart(DataCallBack callBack) {
        PostParams params = new PostParams();
        params.addParam(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        HttpManager.post(Api.getShopCartUrl, params, callBack);
    }


    public static void changeCart(String type, String list, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.addParam(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.addParam("type", type);
        params.addParam("list", list);
        HttpManager.post(Api.changeCartUrl, params, callBack);
    }

    public static void aliPay(String orderId, String orderNumber, DataCallBack callBack) {
        PostParams params = new PostParams();
        // Only the two order identifiers are sent, with no user_id or token; the URL and both ids
        // are written to the info log before posting.
        params.addParam("order_id", orderId);
        params.addParam("order_number", orderNumber);
        LogUtil.info("alipayInfoApi", "api : " + Api.aliPayUrl);
        LogUtil.info("alipayInfoApi", "TextParams :  order_id = " + orderId + "   order_number = " + orderNumber);
        HttpManager.post(Api.aliPayUrl, params, callBack);
    }

    public static void subOrder(String list, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.addParam(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        // The cart selection goes under cartlist, the same key setOrderToCard uses.
        params.addParam("cartlist", list);
        HttpManager.post(Api.subOrderUrl, params, callBack);
    }

    public static void setOrderToCard(String cartJson, String addressId, DataCallBack callBack) {
        PostParams params = new PostParams();
        // Unlike subOrder this call also carries an address id; both send only user_id, no token.
        params.addParam(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.addParam("cartlist", cartJson);
        // The address key is spelled addRessId, with the capital R, and is sent exactly so.
        params.addParam("addRessId", addressId);
        HttpManager.post(Api.setOrderToCardUrl, params, callBack);
    }

    public static void submitAfterService(String orderId, String msg, List<File> images, DataCallBack callBack) {
        FileParams params = new FileParams();
        params.addParam(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.addParam(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        params.addParam("order_id", orderId);
        params.addParam("msg_desc", msg);
        // Same shape as submitFeedback: no images means a text-only body, otherwise files are
        // labelled afterservice_image0.jpg, afterservice_image1.jpg and so on in list order; the
        // body goes to customerUrl.
        if (images == null || images.size() <= 0) {
        } else {
            for (int i = 0; i < images.size(); i++) {
                params.addFile("afterservice_image" + i + ".jpg", images.get(i));
                LogUtil.info("postGoodAfterService file ", "file " + i + " = " + images.get(i).getPath());
            }
        }
        HttpManager.upload(Api.customerUrl, params, callBack);
    }

    /**
     * This and the next three calls post an empty form; the endpoint alone selects the data.
     */
    public static void getFirstList(DataCallBack callBack) {
        PostParams params = new PostParams();
        HttpManager.post(Api.firstListUrl, params, callBack);
    }

    public static void getCountryHouse(DataCallBack callBack) {
        PostParams params = new PostParams();
        HttpManager.post(Api.countryHouseUrl, params, callBack);
    }

    public static void getRandKeyWords(DataCallBack callBack) {
        PostParams params = new PostParams();
        HttpManager.post(Api.randKeyWordsUrl, params, callBack);
    }

    public static void getMessageMember(DataCallBack callBack) {
        PostParams params = new PostParams();
        HttpManager.post(Api.messageMemberUrl, params, callBack);
    }

}
