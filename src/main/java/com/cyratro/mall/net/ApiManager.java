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

    private static final String USER_ID_KEY = "user_id";
    private static final String TOKEN_KEY = "token";
    public static final int TYPE_VERIFY_CODE_REGISTER = 0;
    public static final int TYPE_VERIFY_CODE_FORGOT = 1;

    public static void sendVerifyCode(String phone, int type, DataCallBack callBack) {
        if (type != TYPE_VERIFY_CODE_FORGOT && type != TYPE_VERIFY_CODE_REGISTER) {
            throw new RuntimeException("the type must be TYPE_VERIFY_CODE_REGISTER or TYPE_VERIFY_CODE_FORGOT");
        }
        PostParams params = new PostParams();

        params.put("phone", phone);
        params.put("type", type + "");
        HttpManager.post(Api.getCodeUrl, params, callBack);
    }

    public static void checkVerifyCode(String phone, String code, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.put("phone", phone);
        params.put("code", code);
        HttpManager.post(Api.checkCodeUrl, params, callBack);
    }

    public static void register(String phone, String password, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.put("phone", phone);
        params.put("password", MD5Util.md5(password));
        params.addCommonParams();
        HttpManager.post(Api.registerUrl, params, callBack);
    }

    public static void login(String userName, String password, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.addCommonParams();
        params.put("name", userName);
        params.put("password", MD5Util.md5(password));
        HttpManager.post(Api.loginUrl, params, callBack);
    }

    public static void forgetPassword(String phone, String password, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.put("phone", phone);
        params.put("password", MD5Util.md5(password));
        HttpManager.post(Api.forgetPwdUrl, params, callBack);
    }

    public static void getMemberCenter(DataCallBack callBack) {
        PostParams params = new PostParams();
        params.put(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.put(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        HttpManager.post(Api.memberCenterUrl, params, callBack);
    }

    public static void uploadAvatar(File image, DataCallBack callBack) {
        FileParams params = new FileParams();
        params.put(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.put(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        params.putFile("user_icon.png", image);
        HttpManager.upload(Api.uploadImgUrl, params, callBack);
    }

    public static void editUserInfo(int type, String value, DataCallBack callBack) {
        PostParams params = new PostParams();
        LogUtil.info("postEditUserInfo", "" + MallAppliaction.getInstance().getUser().getUserId());
        params.put(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.put(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        if (type == 0) {
            params.put("aname", value);
            params.put("sex", MallAppliaction.getInstance().getUser().getSex());
            params.put("birthday", MallAppliaction.getInstance().getUser().getBirthday());
        } else if (type == 1) {
            params.put("sex", value);
            params.put("aname", MallAppliaction.getInstance().getUser().getNickName());
            params.put("birthday", MallAppliaction.getInstance().getUser().getBirthday());
        } else if (type == 2) {
            params.put("birthday", value);
            params.put("aname", MallAppliaction.getInstance().getUser().getNickName());
            params.put("sex", MallAppliaction.getInstance().getUser().getSex());
        }
        HttpManager.post(Api.editUserInfoUrl, params, callBack);
    }

    public static void getUserAddress(DataCallBack callBack) {
        PostParams params = new PostParams();
        params.put(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.put(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        HttpManager.post(Api.userAddressUrl, params, callBack);
    }

    public static void setAddress(int type, Address.AddressData addressItem, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.put(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.put(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        if (type == 0) {
            params.put("act", "add");
            params.put("consignee", addressItem.getName());
            params.put("mobile", addressItem.getPhone());
            params.put("province", addressItem.getProvince());
            params.put("city", addressItem.getCity());
            params.put("district", addressItem.getDistrict());
            params.put("address", addressItem.getAddress());
            params.put("idcard", addressItem.getIdCard());
        } else if (type == 1) {
            params.put("address_id", addressItem.getAddressId());
            params.put("act", "update");
            params.put("consignee", addressItem.getName());
            params.put("mobile", addressItem.getPhone());
            params.put("province", addressItem.getProvince());
            params.put("city", addressItem.getCity());
            params.put("district", addressItem.getDistrict());
            params.put("address", addressItem.getAddress());
            params.put("idcard", addressItem.getIdCard());
        } else if (type == 2) {
            params.put("address_id", addressItem.getAddressId());
            params.put("act", "del");
        }
        HttpManager.post(Api.setAddressUrl, params, callBack);
    }

    public static void getOrderList(String type, String page, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.put(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.put(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        LogUtil.info("postUserOrder", "type= " + type + "   page= " + page);
        params.put("type", type);
        if (!TextUtils.isEmpty(page)) {
            params.put("page", page);
        }
        HttpManager.post(Api.orderListUrl, params, callBack);
    }

    public static void setDefaultAddress(String id, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.put(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.put(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        params.put("address_id", id);
        HttpManager.post(Api.setDefaultAddUrl, params, callBack);
    }

    public static void uploadIdCard(String realName, String cardNum, File front, File back, DataCallBack callBack) {
        FileParams params = new FileParams();
        params.put(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.put(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        params.put("realName", realName);
        params.put("cardNum", cardNum);
        params.putFile("identify_image1.jpg", front);
        params.putFile("identify_image2.jpg", back);
        HttpManager.upload(Api.uploadCardUrl, params, callBack);
    }

    public static void getPidType(DataCallBack callBack) {
        PostParams params = new PostParams();
        HttpManager.post(Api.pidTypeUrl, params, callBack);
    }

    public static void getGoodsCategory(String id, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.put("catId", id);
        HttpManager.post(Api.getGoodsCategoryUrl, params, callBack);
    }

    public static void getRetCategoryList(String catId, String order, String page, String cateList, DataCallBack callBack) {
        PostParams params = new PostParams();
        if (!TextUtils.isEmpty(catId)) {
            params.put("catId", catId);
        }
        if (!TextUtils.isEmpty(order)) {
            params.put("order", order);
        }
        if (!TextUtils.isEmpty(page)) {
            params.put("page", page);
        }
        if (!TextUtils.isEmpty(cateList)) {
            params.put("cateList", cateList);
        }
        HttpManager.post(Api.retCategoryListUrl, params, callBack);
    }

    public static void searchGoods(String keywords, String order, String page, String cateList, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.put("catId", "0");
        params.put("keywords", keywords);
        if (!TextUtils.isEmpty(order)) {
            params.put("order", order);
        }
        if (!TextUtils.isEmpty(page)) {
            params.put("page", page);
        }
        if (!TextUtils.isEmpty(cateList)) {
            params.put("cateList", cateList);
        }
        HttpManager.post(Api.retCategoryListUrl, params, callBack);
    }

    public static void getBrandList(DataCallBack callBack) {
        PostParams params = new PostParams();
        HttpManager.post(Api.brandListUrl, params, callBack);
    }

    public static void getBrandGoodsList(String brandId, String order, String page, String cateList, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.put("catId", brandId);
        if (!TextUtils.isEmpty(order)) {
            params.put("order", order);
        }
        if (!TextUtils.isEmpty(page)) {
            params.put("page", page);
        }
        if (!TextUtils.isEmpty(cateList)) {
            params.put("", cateList);
        }
        HttpManager.post(Api.brandGoodsListUrl, params, callBack);
    }

    public static void getCategoryList(String catId, DataCallBack callBack){
        PostParams params = new PostParams();
        params.put("catId", catId);
        HttpManager.post(Api.categoryListUrl, params, callBack);
    }

    public static void getMyCollect(String page, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.put(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.put(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        if (!TextUtils.isEmpty(page)) {
            params.put("page", page);
        }
        LogUtil.e("@@@@@@@@@@@@@",MallAppliaction.getInstance().getUser().getUserId());
        HttpManager.post(Api.myCollectUrl, params, callBack);
    }

    public static void chooseCollect(String goodsId, DataCallBack callBack) {
        PostParams params = new PostParams();
        if (Session.isLoggedIn(BaseApplication.getContext())) {
            params.put(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        }
        params.put(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        params.put("goods_id", goodsId);
        HttpManager.post(Api.collectChoseUrl, params, callBack);
    }

    public static void getGoodsInfo(String goodsId, DataCallBack callBack) {
        PostParams params = new PostParams();
        if (Session.isLoggedIn(BaseApplication.getContext())) {
            params.put(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        }
        params.put("goods_id", goodsId);
        HttpManager.post(Api.goodsInfoUrl, params, callBack);
    }

    public static void checkShipping(String goodsId, DataCallBack callBack) {
        PostParams params = new PostParams();
        if (Session.isLoggedIn(BaseApplication.getContext())) {
            params.put(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        }
        params.put(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        params.put("goodsId", goodsId);
        HttpManager.post(Api.checkShippingUrl, params, callBack);
    }

    public static void getGoodsDetail(String goodsId, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.put("goodsId", goodsId);
        HttpManager.post(Api.goodsDetailUrl, params, callBack);
    }

    public static void submitFeedback(String msg, List<File> images, DataCallBack callBack) {
        FileParams params = new FileParams();
        if (Session.isLoggedIn(BaseApplication.getContext())) {
            params.put(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        }
        params.put(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        params.put("msg_content", msg);
        if (images == null || images.size() <= 0) {
        } else {
            for (int i = 0; i < images.size(); i++) {
                params.putFile("feedback_image" + i + ".jpg", images.get(i));
                LogUtil.info("postUserFeedback file ", "file " + i + " = " + images.get(i).getPath());
            }
        }
        HttpManager.upload(Api.userFeedbackUrl, params, callBack);
    }

    public static void setOrderStatus(String orderId, String status, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.put(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.put(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        params.put("orderId", orderId);
        params.put("order_status", status);
        HttpManager.post(Api.setOrderStatusUrl, params, callBack);
    }

    public static void getGoodsAttr(String goodsId, String valList, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.put("goodsId", goodsId);
        params.put("valList", valList);
        HttpManager.post(Api.goodsAttrUrl, params, callBack);
    }

    public static void getGoodsComment(String goodsId, String page, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.put("goodsId", goodsId);
        params.put("number", "10");
        if (!TextUtils.isEmpty(page)) {
            params.put("page", page);
        }
        HttpManager.post(Api.goodsCommentUrl, params, callBack);
    }

    public static void collectGoods(String goodsId, boolean remove, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.put(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.put("goodsId", goodsId);
        if (remove) {
            params.put("type", "1");
        } else {
            params.put("type", "0");
        }
        HttpManager.post(Api.collectGoodsUrl, params, callBack);
    }

    public static void getOrderCount(DataCallBack callBack) {
        PostParams params = new PostParams();
        params.put(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        HttpManager.post(Api.orderCountUrl, params, callBack);
    }

    public static void showComment(String goodsId, String rank, String content, String orderId, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.put(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.put(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        params.put("goods_id", goodsId);
        params.put("comment_rank", rank);
        params.put("content", content);
        params.put("order_id", orderId);
        HttpManager.post(Api.showCommentUrl, params, callBack);
    }

    public static void getNotCommentGoods(String orderId, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.put(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.put(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        params.put("order_id", orderId);
        HttpManager.post(Api.notCommentGoodsUrl, params, callBack);
    }

    public static void addShopCart(String goodsId, String goodsNumber, String goodsAttr, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.put(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.put("goods_id", goodsId);
        params.put("goods_number", goodsNumber);
        params.put("goods_attr", goodsAttr);
        HttpManager.post(Api.addShopCartUrl, params, callBack);
    }

    public static void getShopCart(DataCallBack callBack) {
        PostParams params = new PostParams();
        params.put(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        HttpManager.post(Api.getShopCartUrl, params, callBack);
    }


    public static void changeCart(String type, String list, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.put(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.put("type", type);
        params.put("list", list);
        HttpManager.post(Api.changeCartUrl, params, callBack);
    }

    public static void aliPay(String orderId, String orderNumber, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.put("order_id", orderId);
        params.put("order_number", orderNumber);
        LogUtil.info("alipayInfoApi", "api : " + Api.aliPayUrl);
        LogUtil.info("alipayInfoApi", "TextParams :  order_id = " + orderId + "   order_number = " + orderNumber);
        HttpManager.post(Api.aliPayUrl, params, callBack);
    }

    public static void subOrder(String list, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.put(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.put("cartlist", list);
        HttpManager.post(Api.subOrderUrl, params, callBack);
    }

    public static void setOrderToCard(String orderId, String addressId, DataCallBack callBack) {
        PostParams params = new PostParams();
        params.put(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.put("cartlist", orderId);
        params.put("addRessId", addressId);
        HttpManager.post(Api.setOrderToCardUrl, params, callBack);
    }

    public static void submitAfterService(String orderId, String msg, List<File> images, DataCallBack callBack) {
        FileParams params = new FileParams();
        params.put(USER_ID_KEY, MallAppliaction.getInstance().getUser().getUserId());
        params.put(TOKEN_KEY, MallAppliaction.getInstance().getToken());
        params.put("order_id", orderId);
        params.put("msg_desc", msg);
        if (images == null || images.size() <= 0) {
        } else {
            for (int i = 0; i < images.size(); i++) {
                params.putFile("afterservice_image" + i + ".jpg", images.get(i));
                LogUtil.info("postGoodAfterService file ", "file " + i + " = " + images.get(i).getPath());
            }
        }
        HttpManager.upload(Api.customerUrl, params, callBack);
    }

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
