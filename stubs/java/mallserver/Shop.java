/*
 * The mall server stand-in's work (see MallServer): the catalogue read from the data file, and the
 * accounts, addresses, carts, orders, comments, collections and the rest kept in memory. Each
 * answer is computed from what was sent before. The text message that carries a verification code
 * is a device: the code is printed, and a test reads it with lastCode.
 */
package mallserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps the whole shop in memory behind MallServer. The constructor loads categories, brands,
 * areas, products and seed comments from the catalogue JSON. answer dispatches each API name under
 * the object's lock, and member APIs check user_id and any sent token before the second switch
 * runs. Members, codes, carts, orders and uploads live only in these fields, so a new Shop holds
 * none of them. Order status goes from 0 to 1 through alipayNotify, 1 to 2 through shipOrder, 2 to
 * 3 on receipt, 3 to 4 once every line is commented, and 0 to 6 on cancel.
 */
public class Shop {

    static final String TYPE_REGISTER = "0";
    static final String TYPE_FORGOT = "1";
    static final int PAGE_SIZE = 3;
    static final BigDecimal FREE_SHIPPING = new BigDecimal("99");
    static final BigDecimal SHIPPING = new BigDecimal("10.00");

    private static final Gson GSON = new Gson();
    /**
     * The APIs that act for a member: a user id that is unknown, or a token that is sent and isn't
     * the member's, answers "1000".
     */
    private static final Set<String> MEMBER_APIS = new java.util.HashSet<>(java.util.Arrays.asList("memberCenter",
            "uploadImg", "editUserInfo", "userAddress", "setAddress", "setDefaultAdd", "uploadCard", "myCollect",
            "collectChose", "collectGoods", "addShopCart", "getShopCart", "changeCart", "subOrder", "setOrderToCard",
            "orderList", "orderCount", "setOrderStatus", "checkShipping", "notCommentGoods", "showComment",
            "customer"));

    static class Product {
        String id, name, brief, cat, brand, area;
        BigDecimal price, market, rate;
        int sales;
        List<String> attrNames = new ArrayList<>();
        List<List<String>> attrValues = new ArrayList<>();
        Map<String, Integer> stock = new LinkedHashMap<>();
    }

    static class Member {
        String id, phone, password, token, nickName, sex = "0", birthday = "", icon = "";
        String realName, cardNum;
        List<Map<String, String>> addresses = new ArrayList<>();
        List<CartLine> cart = new ArrayList<>();
        Set<String> collects = new LinkedHashSet<>();
    }

    static class CartLine {
        String id, goodsId, stockKey, attr, check = "0";
        int count;
    }

    static class OrderLine {
        String recId, goodsId, stockKey, attr;
        int count;
        BigDecimal price;
        boolean commented;
    }

    static class Order {
        String id, num, userId, status, time, shippingNum;
        Map<String, String> address;
        List<OrderLine> lines = new ArrayList<>();
        BigDecimal goods, shipping, rate;
        List<String[]> steps = new ArrayList<>();
        boolean deleted;
    }

    private final JsonObject data;
    private final Map<String, Product> products = new LinkedHashMap<>();
    private final Map<String, String> categoryParent = new HashMap<>();
    private final Map<String, String> categoryName = new LinkedHashMap<>();
    private final Map<String, String> brandName = new LinkedHashMap<>();
    private final Map<String, String> areaName = new LinkedHashMap<>();
    private final List<Map<String, String>> comments = new ArrayList<>();

    /**
     * Accounts, carts, orders and stock changes are held only in these collections and are lost
     * when the process ends, because nothing here writes them back to the catalogue file.
     */
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> verified = new java.util.HashSet<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();
    private final List<Map<String, Object>> afterServices = new ArrayList<>();
    private final Random random = new Random();
    private int serial = 1;

    public Shop(String catalogueJson) {
        data = JsonParser.parseString(catalogueJson).getAsJsonObject();
        readCategories(data.getAsJsonArray("categories"), null);
        for (JsonElement e : data.getAsJsonArray("brands")) {
            brandName.put(str(e, "id"), str(e, "name"));
        }
        for (JsonElement e : data.getAsJsonArray("areas")) {
            areaName.put(str(e, "id"), str(e, "name"));
        }
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject o = e.getAsJsonObject();
            Product p = new Product();
            p.id = str(o, "id");
            p.name = str(o, "name");
            p.brief = str(o, "brief");
            p.cat = str(o, "cat");
            p.brand = str(o, "brand");
            p.area = str(o, "area");
            p.price = new BigDecimal(str(o, "price"));
            p.market = new BigDecimal(str(o, "market"));
            p.rate = new BigDecimal(str(o, "rate"));
            p.sales = o.get("sales").getAsInt();
            for (JsonElement a : o.getAsJsonArray("attrs")) {
                p.attrNames.add(str(a, "name"));
                List<String> values = new ArrayList<>();
                for (JsonElement v : a.getAsJsonObject().getAsJsonArray("values")) {
                    values.add(v.getAsString());
                }
                p.attrValues.add(values);
            }
            for (Map.Entry<String, JsonElement> s : o.getAsJsonObject("stock").entrySet()) {
                p.stock.put(s.getKey(), s.getValue().getAsInt());
            }
            products.put(p.id, p);
        }
        for (JsonElement e : data.getAsJsonArray("comments")) {
            comments.add(comment(str(e, "goods"), str(e, "user"), str(e, "rank"), str(e, "content"), str(e, "time")));
        }
    }

    private void readCategories(JsonArray array, String parent) {
        for (JsonElement e : array) {
            categoryName.put(str(e, "id"), str(e, "name"));
            categoryParent.put(str(e, "id"), parent);
            if (e.getAsJsonObject().has("children")) {
                readCategories(e.getAsJsonObject().getAsJsonArray("children"), str(e, "id"));
            }
        }
    }

    /**
     * The code last sent to a phone, as the text message would carry it; null when none was.
     */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /**
     * The back office ships a paid order: it goes to "to receive" with a parcel number and its
     * first tracking steps. Returns false when the order is not waiting for shipping.
     */
    public synchronized boolean shipOrder(String orderNum) {
        for (Order o : orders) {
            if (o.num.equals(orderNum) && o.status.equals("1")) {
                o.status = "2";
                // The parcel number is random and the two tracking steps are fixed text added at
                // shipping time. shipping later lists them newest first, and receipt adds one
                // more.
                o.shippingNum = "SF" + (1000000000L + random.nextInt(899999999));
                o.steps.add(new String[]{now(), "商家已发货，包裹已揽收", ""});
                o.steps.add(new String[]{now(), "快件已到达【转运中心】", ""});
                return true;
            }
        }
        return false;
    }

    synchronized byte[] image(String name) {
        return uploads.get(name);
    }

    /**
     * The JSON answer of one API, by the last part of its URL; null for an unknown one.
     */
    synchronized Object answer(String api, Map<String, String> f, List<byte[]> files, String base) {
        switch (api) {
            case "getCode":
                return getCode(f.get("phone"), f.get("type"));
            case "checkCode":
                return checkCode(f.get("phone"), f.get("code"));
            case "register":
                return register(f.get("phone"), f.get("password"));
            case "login":
                return login(f.get("name"), f.get("password"), base);
            case "forgetPwd":
                return forgetPassword(f.get("phone"), f.get("password"));
            case "pidType":
                return pidType();
            case "getGoodsCategory":
                return goodsCategory(f.get("catId"), base);
            case "retCategoryList":
                return productList(f, null, base);
            case "brandList":
                return brandList(base);
            case "brandGoodsList":
                return productList(f, f.get("catId"), base);
            case "categoryList":
                return screens(f.get("catId"));
            case "goodsInfo":
                return goodsInfo(f.get("goods_id"), members.get(f.get("user_id")), base);
            case "goodsDetial":
                return goodsAttrs(f.get("goodsId"));
            case "goodsAttr":
                return inventory(f.get("goodsId"), f.get("valList"));
            case "goodsComment":
                return goodsComments(f.get("goodsId"), f.get("page"));
            case "firstList":
                return home(base);
            case "countryHouse":
                return countries(base);
            case "randKeyWords":
                return keywords();
            case "messageMember":
                return messages();
            case "aliPay":
                return alipay(f.get("order_id"), f.get("order_number"), base);
            case "alipayNotify":
                return alipayNotify(f.get("out_trade_no"), f.get("trade_status"));
            case "userFeedback":
                Member sender = members.get(f.get("user_id"));
                if (sender != null && !f.get("token").equals(sender.token)) {
                    return tokenFailure();
                }
                return feedback(sender, f.get("msg_content"), files);
            default:
                break;
        }
        if (!MEMBER_APIS.contains(api)) {
            return null;
        }
        Member m = members.get(f.get("user_id"));
        if (m == null || (f.containsKey("token") && !f.get("token").equals(m.token))) {
            return tokenFailure();
        }
        switch (api) {
            case "memberCenter":
                return answer(ok("获取成功"), "user", user(m, base));
            case "uploadImg":
                return uploadAvatar(m, files, base);
            case "editUserInfo":
                return editUserInfo(m, f);
            case "userAddress":
                return answer(ok("获取成功"), "list", m.addresses);
            case "setAddress":
                return setAddress(m, f);
            case "setDefaultAdd":
                return setDefaultAddress(m, f.get("address_id"));
            case "uploadCard":
                return uploadCard(m, f.get("realName"), f.get("cardNum"), files);
            case "myCollect":
                return collections(m, f.get("page"), base);
            case "collectChose":
                return removeCollections(m, f.get("goods_id"));
            case "collectGoods":
                return collect(m, f.get("goodsId"), f.get("type"));
            case "addShopCart":
                return addToCart(m, f.get("goods_id"), f.get("goods_number"), f.get("goods_attr"));
            case "getShopCart":
                return cart(m, base);
            case "changeCart":
                return changeCart(m, f.get("type"), f.get("list"));
            case "subOrder":
                return submitOrder(m, f.get("cartlist"), base);
            case "setOrderToCard":
                return createOrder(m, f.get("cartlist"), f.get("addRessId"), base);
            case "orderList":
                return orderList(m, f.get("type"), f.get("page"), base);
            case "orderCount":
                return orderCount(m);
            case "setOrderStatus":
                return setOrderStatus(m, f.get("orderId"), f.get("order_status"));
            case "checkShipping":
                return shipping(m, f.get("goodsId"));
            case "notCommentGoods":
                return notCommented(m, f.get("order_id"), base);
            case "showComment":
                return postComment(m, f.get("goods_id"), f.get("comment_rank"), f.get("content"), f.get("order_id"));
            case "customer":
                return afterService(m, f.get("order_id"), f.get("msg_desc"), files);
            default:
                return null;
        }
    }

    // ---- accounts

    private Object getCode(String phone, String type) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        boolean registered = byPhone(phone) != null;
        if (TYPE_REGISTER.equals(type) && registered) {
            return fail("该手机号已注册");
        }
        if (TYPE_FORGOT.equals(type) && !registered) {
            return fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        verified.remove(phone);
        // The code is only printed to standard output and kept in codes for lastCode and
        // checkCode, so no message leaves the process. A new getCode replaces the earlier code and
        // clears any earlier verification of that phone.
        System.out.println("[mall-server] text message to " + phone + ": 验证码 " + code);
        return ok("验证码已发送");
    }

    private Object checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            return fail("验证码错误");
        }
        verified.add(phone);
        return ok("验证成功");
    }

    private Object register(String phone, String password) {
        if (!verified.contains(phone)) {
            return fail("请先验证手机号");
        }
        if (byPhone(phone) != null) {
            return fail("该手机号已注册");
        }
        Member m = new Member();
        m.id = String.valueOf(members.size() + 1);
        m.phone = phone;
        m.password = password;
        m.nickName = phone.substring(0, 3) + "****" + phone.substring(7);
        members.put(m.id, m);
        verified.remove(phone);
        codes.remove(phone);
        return ok("注册成功");
    }

    private Object login(String name, String password, String base) {
        Member m = byPhone(name);
        if (m == null || !m.password.equals(password)) {
            return fail("用户名或密码错误");
        }
        m.token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> answer = ok("登录成功");
        answer.put("token", m.token);
        answer.put("user", user(m, base));
        return answer;
    }

    private Object forgetPassword(String phone, String password) {
        Member m = byPhone(phone);
        if (m == null || !verified.contains(phone)) {
            return fail("请先验证手机号");
        }
        m.password = password;
        m.token = null;
        verified.remove(phone);
        codes.remove(phone);
        return ok("密码修改成功");
    }

    private Object uploadAvatar(Member m, List<byte[]> files, String base) {
        if (files.isEmpty()) {
            return fail("请选择头像");
        }
        m.icon = "upload/avatar_" + m.id + "_" + (serial++) + ".png";
        // The bytes are kept in uploads under the icon path, and MallServer serves them back at
        // base + "img/" + that path, which is the URL that user() builds.
        uploads.put(m.icon, files.get(0));
        return answer(ok("头像上传成功"), "user", user(m, base));
    }

    private Object editUserInfo(Member m, Map<String, String> f) {
        if (f.get("aname") == null || f.get("aname").trim().isEmpty()) {
            return fail("昵称不能为空");
        }
        m.nickName = f.get("aname").trim();
        m.sex = f.get("sex");
        m.birthday = f.get("birthday");
        return ok("修改成功");
    }

    private Object uploadCard(Member m, String realName, String cardNum, List<byte[]> files) {
        if (realName == null || realName.trim().isEmpty()) {
            return fail("请填写真实姓名");
        }
        if (cardNum == null || !cardNum.matches("\\d{17}[\\dXx]")) {
            return fail("身份证号格式不正确");
        }
        if (files.size() < 2) {
            return fail("请上传身份证正反面照片");
        }
        m.realName = realName.trim();
        m.cardNum = cardNum;
        uploads.put("upload/card_" + m.id + "_front.png", files.get(0));
        uploads.put("upload/card_" + m.id + "_back.png", files.get(1));
        return ok("实名认证已提交");
    }

    private Object feedback(Member m, String content, List<byte[]> files) {
        if (content == null || content.trim().isEmpty()) {
            return fail("反馈内容不能为空");
        }
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("user_id", m == null ? "" : m.id);
        entry.put("content", content);
        entry.put("photos", files.size());
        feedbacks.add(entry);
        return ok("感谢您的反馈");
    }

    public synchronized List<Map<String, Object>> getFeedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public synchronized List<Map<String, Object>> getAfterServices() {
        return new ArrayList<>(afterServices);
    }

    // ---- addresses

    private Object setAddress(Member m, Map<String, String> f) {
        String act = f.get("act");
        if ("del".equals(act)) {
            Map<String, String> address = address(m, f.get("address_id"));
            if (address == null) {
                return fail("地址不存在");
            }
            m.addresses.remove(address);
            if ("1".equals(address.get("is_default")) && !m.addresses.isEmpty()) {
                m.addresses.get(0).put("is_default", "1");
            }
            return ok("删除成功");
        }
        for (String key : new String[]{"consignee", "mobile", "province", "city", "address"}) {
            if (f.get(key) == null || f.get(key).trim().isEmpty()) {
                return fail("请填写完整的收货信息");
            }
        }
        Map<String, String> address;
        if ("add".equals(act)) {
            address = new LinkedHashMap<>();
            address.put("address_id", String.valueOf(serial++));
            address.put("is_default", m.addresses.isEmpty() ? "1" : "0");
            m.addresses.add(address);
        } else if ("update".equals(act)) {
            address = address(m, f.get("address_id"));
            if (address == null) {
                return fail("地址不存在");
            }
        } else {
            return fail("未知操作");
        }
        for (String key : new String[]{"consignee", "mobile", "province", "city", "district", "address", "idcard"}) {
            address.put(key, f.get(key) == null ? "" : f.get(key).trim());
        }
        return ok("保存成功");
    }

    private Object setDefaultAddress(Member m, String id) {
        Map<String, String> address = address(m, id);
        if (address == null) {
            return fail("地址不存在");
        }
        for (Map<String, String> a : m.addresses) {
            a.put("is_default", a == address ? "1" : "0");
        }
        return ok("设置成功");
    }

    private static Map<String, String> address(Member m, String id) {
        for (Map<String, String> a : m.addresses) {
            if (a.get("address_id").equals(id)) {
                return a;
            }
        }
        return null;
    }

    // ---- catalogue

    private Object pidType() {
        List<Object> list = new ArrayList<>();
        for (String id : categoryName.keySet()) {
            if (categoryParent.get(id) == null) {
                list.add(map("cat_id", id, "cat_name", categoryName.get(id)));
            }
        }
        return answer(ok("获取成功"), "list", list);
    }

    private Object goodsCategory(String catId, String base) {
        List<Object> list = new ArrayList<>();
        for (String id : categoryName.keySet()) {
            if (catId != null && catId.equals(categoryParent.get(id))) {
                List<Object> child = new ArrayList<>();
                for (String leaf : categoryName.keySet()) {
                    if (id.equals(categoryParent.get(leaf))) {
                        child.add(map("cat_id", leaf, "cat_name", categoryName.get(leaf), "cat_image", base + "img/cat/" + leaf + ".png"));
                    }
                }
                list.add(map("cat_name", categoryName.get(id), "child", child));
            }
        }
        if (list.isEmpty()) {
            return fail("分类不存在");
        }
        return answer(ok("获取成功"), "list", list);
    }

    private Object brandList(String base) {
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (JsonElement e : data.getAsJsonArray("brands")) {
            groups.computeIfAbsent(str(e, "initial"), k -> new ArrayList<>()).add(map("brand_id", str(e, "id"),
                    "brand_name", str(e, "name"), "brand_logo", base + "img/brand/" + str(e, "id") + ".png"));
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> g : groups.entrySet()) {
            list.add(map("name", g.getKey(), "child", g.getValue()));
        }
        return answer(ok("获取成功"), "list", list);
    }

    private boolean inCategory(Product p, String catId) {
        if (catId == null || catId.isEmpty() || catId.equals("0")) {
            return true;
        }
        for (String c = p.cat; c != null; c = categoryParent.get(c)) {
            if (c.equals(catId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Products of a category (with keywords, a search), or of a brand; filtered by cateList,
     * sorted by order (4 price up, 5 price down, 2 popularity and 3 sales by sales, else as
     * listed), one page.
     */
    private Object productList(Map<String, String> f, String brandId, String base) {
        String keywords = f.get("keywords");
        List<String> brands = new ArrayList<>();
        List<String> areas = new ArrayList<>();
        Map<String, List<String>> attrs = new HashMap<>();
        String screen = f.get("cateList");
        if (screen != null && !screen.isEmpty()) {
            JsonObject o = JsonParser.parseString(screen).getAsJsonObject();
            if (o.has("brandList")) {
                Collections.addAll(brands, o.get("brandList").getAsString().split("_"));
            }
            if (o.has("areaList")) {
                Collections.addAll(areas, o.get("areaList").getAsString().split("_"));
            }
            if (o.has("attrList")) {
                for (Map.Entry<String, JsonElement> a : o.getAsJsonObject("attrList").entrySet()) {
                    attrs.put(a.getKey(), java.util.Arrays.asList(a.getValue().getAsString().split("_")));
                }
            }
        }
        List<Product> found = new ArrayList<>();
        for (Product p : products.values()) {
            if (brandId != null ? !p.brand.equals(brandId) : !inCategory(p, f.get("catId"))) {
                continue;
            }
            if (keywords != null && !(p.name + p.brief + categoryName.get(p.cat)).toLowerCase().contains(keywords.trim().toLowerCase())) {
                continue;
            }
            if ((!brands.isEmpty() && !brands.contains(p.brand)) || (!areas.isEmpty() && !areas.contains(p.area))) {
                continue;
            }
            boolean matches = true;
            for (Map.Entry<String, List<String>> a : attrs.entrySet()) {
                int index = p.attrNames.indexOf(a.getKey());
                matches &= index >= 0 && !Collections.disjoint(p.attrValues.get(index), a.getValue());
            }
            if (matches) {
                found.add(p);
            }
        }
        String order = f.get("order");
        if ("4".equals(order)) {
            found.sort((a, b) -> a.price.compareTo(b.price));
        } else if ("5".equals(order)) {
            found.sort((a, b) -> b.price.compareTo(a.price));
        } else if ("2".equals(order) || "3".equals(order)) {
            found.sort((a, b) -> b.sales - a.sales);
        }
        List<Object> list = new ArrayList<>();
        for (Product p : found) {
            list.add(goods(p, base));
        }
        return page(ok("获取成功"), "list", list, f.get("page"), PAGE_SIZE);
    }

    private Object screens(String catId) {
        Set<String> brands = new LinkedHashSet<>();
        Set<String> areas = new LinkedHashSet<>();
        Map<String, Set<String>> attrs = new LinkedHashMap<>();
        for (Product p : products.values()) {
            if (inCategory(p, catId)) {
                brands.add(p.brand);
                areas.add(p.area);
                for (int i = 0; i < p.attrNames.size(); i++) {
                    attrs.computeIfAbsent(p.attrNames.get(i), k -> new LinkedHashSet<>()).addAll(p.attrValues.get(i));
                }
            }
        }
        List<Object> list = new ArrayList<>();
        List<Object> brandValues = new ArrayList<>();
        for (String b : brands) {
            brandValues.add(map("id", b, "value", brandName.get(b)));
        }
        list.add(map("id", "brand", "name", "品牌", "flag", "brandList", "list", GSON.toJson(brandValues)));
        List<Object> areaValues = new ArrayList<>();
        for (String a : areas) {
            areaValues.add(map("id", a, "value", areaName.get(a)));
        }
        list.add(map("id", "area", "name", "产地", "flag", "areaList", "list", GSON.toJson(areaValues)));
        for (Map.Entry<String, Set<String>> a : attrs.entrySet()) {
            list.add(map("id", a.getKey(), "name", a.getKey(), "flag", "attrList", "list", GSON.toJson(a.getValue())));
        }
        return answer(ok("获取成功"), "list", list);
    }

    private Object goodsInfo(String goodsId, Member m, String base) {
        Product p = products.get(goodsId);
        if (p == null) {
            return fail("商品不存在");
        }
        List<String> images = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            images.add(base + "img/goods/" + p.id + "_" + i + ".png");
        }
        List<Map<String, String>> productComments = commentsOf(p.id);
        List<Object> recommend = new ArrayList<>();
        for (Product other : products.values()) {
            if (!other.id.equals(p.id) && categoryParent.get(other.cat).equals(categoryParent.get(p.cat))) {
                recommend.add(goods(other, base));
            }
        }
        StringBuilder spec = new StringBuilder("<p>品牌：" + brandName.get(p.brand) + "</p><p>产地：" + areaName.get(p.area) + "</p>");
        for (int i = 0; i < p.attrNames.size(); i++) {
            spec.append("<p>").append(p.attrNames.get(i)).append("：").append(String.join(" / ", p.attrValues.get(i))).append("</p>");
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("goods_name", p.name);
        detail.put("shop_price", money(p.price));
        detail.put("goods_brief", p.brief);
        detail.put("img_list", images);
        detail.put("comment_count", String.valueOf(productComments.size()));
        detail.put("comment_list", productComments.subList(0, Math.min(1, productComments.size())));
        detail.put("desc", java.util.Arrays.asList(map("title", "商品详情", "value", "<p>" + p.name + "</p><p>" + p.brief + "</p>"),
                map("title", "规格参数", "value", spec.toString())));
        detail.put("recommend", recommend);
        detail.put("area_image", p.area);
        detail.put("bonded_area", areaName.get(p.area) + "直邮");
        detail.put("rate_desc", "税率" + p.rate.stripTrailingZeros().toPlainString() + "%");
        detail.put("country_name", areaName.get(p.area));
        detail.put("share_url", base + "goods/" + p.id);
        detail.put("is_collect", m != null && m.collects.contains(p.id));
        return answer(ok("获取成功"), "data", detail);
    }

    private Object goodsAttrs(String goodsId) {
        Product p = products.get(goodsId);
        if (p == null) {
            return fail("商品不存在");
        }
        List<Object> attrList = new ArrayList<>();
        for (int i = 0; i < p.attrNames.size(); i++) {
            attrList.add(map("name", p.attrNames.get(i), "list", p.attrValues.get(i)));
        }
        Map<String, Object> answer = ok("获取成功");
        answer.put("goods_id", p.id);
        if (!attrList.isEmpty()) {
            // Goods without attributes leave both out; the app adds them to the cart as they are.
            answer.put("totalNum", String.valueOf(stockOf(p, Collections.<String>emptyList())));
            answer.put("attrList", attrList);
        }
        return answer;
    }

    private Object inventory(String goodsId, String valList) {
        Product p = products.get(goodsId);
        if (p == null) {
            return fail("商品不存在");
        }
        Map<String, Object> answer = ok("获取成功");
        answer.put("num", String.valueOf(stockOf(p, values(valList))));
        answer.put("totalNum", String.valueOf(stockOf(p, Collections.<String>emptyList())));
        return answer;
    }

    /**
     * Stock of the combinations that hold every chosen value.
     */
    private static int stockOf(Product p, List<String> chosen) {
        int total = 0;
        for (Map.Entry<String, Integer> s : p.stock.entrySet()) {
            if (java.util.Arrays.asList(s.getKey().split("\\|")).containsAll(chosen)) {
                total += s.getValue();
            }
        }
        return total;
    }

    private Object goodsComments(String goodsId, String page) {
        if (!products.containsKey(goodsId)) {
            return fail("商品不存在");
        }
        return page(ok("获取成功"), "list", new ArrayList<Object>(commentsOf(goodsId)), page, 10);
    }

    private List<Map<String, String>> commentsOf(String goodsId) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> c : comments) {
            if (c.get("goods_id").equals(goodsId)) {
                list.add(0, c);
            }
        }
        return list;
    }

    private Object home(String base) {
        JsonObject home = data.getAsJsonObject("home");
        List<Object> banners = new ArrayList<>();
        for (JsonElement e : home.getAsJsonArray("banners")) {
            banners.add(map("image", base + "img/banner/" + e.getAsString() + ".png", "goods_id", e.getAsString()));
        }
        List<Object> tabs = new ArrayList<>();
        for (JsonElement e : home.getAsJsonArray("tabs")) {
            String id = e.getAsString();
            tabs.add(map("cat_id", id, "cat_name", categoryName.get(id), "cat_pic", base + "img/cat/" + id + ".png",
                    "top_pic", base + "img/top/" + id + ".png"));
        }
        Map<String, Object> answer = ok("获取成功");
        answer.put("banner", banners);
        answer.put("goodsType", tabs);
        answer.put("activity", java.util.Collections.singletonList(section(home.getAsJsonObject("activity"), "activity", base)));
        answer.put("newRecommend", java.util.Collections.singletonList(section(home.getAsJsonObject("newRecommend"), "new", base)));
        return answer;
    }

    private Object section(JsonObject section, String image, String base) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : section.getAsJsonArray("goods")) {
            list.add(goods(products.get(e.getAsString()), base));
        }
        return map("name", str(section, "name"), "image", base + "img/section/" + image + ".png", "list", list);
    }

    private Object countries(String base) {
        List<Object> areaGoods = new ArrayList<>();
        for (Map.Entry<String, String> area : areaName.entrySet()) {
            List<Object> list = new ArrayList<>();
            for (Product p : products.values()) {
                if (p.area.equals(area.getKey())) {
                    list.add(goods(p, base));
                }
            }
            if (!list.isEmpty()) {
                areaGoods.add(map("areaName", area.getValue(), "img", base + "img/area/" + area.getKey() + ".png", "list", list));
            }
        }
        return answer(ok("获取成功"), "areaGoods", areaGoods);
    }

    private Object keywords() {
        List<String> words = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("keywords")) {
            words.add(e.getAsString());
        }
        Collections.shuffle(words, random);
        return answer(ok("获取成功"), "keywords", words.subList(0, Math.min(6, words.size())));
    }

    private Object messages() {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("messages")) {
            list.add(map("title", str(e, "title"), "content", str(e, "content"), "add_time", str(e, "time")));
        }
        return answer(ok("获取成功"), "list", list);
    }

    // ---- collection and cart

    private Object collections(Member m, String page, String base) {
        List<Object> list = new ArrayList<>();
        for (String id : m.collects) {
            list.add(0, goods(products.get(id), base));
        }
        return page(ok("获取成功"), "collectGoodsList", list, page, 10);
    }

    private Object removeCollections(Member m, String goodsIds) {
        List<String> ids = values(goodsIds);
        if (ids.isEmpty()) {
            return fail("请选择要删除的商品");
        }
        m.collects.removeAll(ids);
        return ok("删除成功");
    }

    private Object collect(Member m, String goodsId, String type) {
        if (!products.containsKey(goodsId)) {
            return fail("商品不存在");
        }
        if ("1".equals(type)) {
            m.collects.remove(goodsId);
            return ok("已取消收藏");
        }
        m.collects.add(goodsId);
        return ok("收藏成功");
    }

    private Object addToCart(Member m, String goodsId, String number, String attr) {
        Product p = products.get(goodsId);
        if (p == null) {
            return fail("商品不存在");
        }
        int count;
        try {
            count = Integer.parseInt(number);
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (count < 1) {
            return fail("商品数量不正确");
        }
        String key = stockKey(p, values(attr));
        if (key == null) {
            return fail("请选择商品属性");
        }
        CartLine line = null;
        for (CartLine l : m.cart) {
            if (l.goodsId.equals(goodsId) && l.stockKey.equals(key)) {
                line = l;
            }
        }
        int wanted = count + (line == null ? 0 : line.count);
        if (wanted > p.stock.get(key)) {
            return fail("库存不足");
        }
        if (line == null) {
            line = new CartLine();
            line.id = String.valueOf(serial++);
            line.goodsId = goodsId;
            line.stockKey = key;
            line.attr = key.replace("|", " ");
            m.cart.add(line);
        }
        line.count = wanted;
        line.check = "0";
        return ok("加入购物车成功");
    }

    /**
     * The stock key of one value for each attribute, in the product's order; null when a value is
     * missing or unknown.
     */
    private static String stockKey(Product p, List<String> chosen) {
        List<String> key = new ArrayList<>();
        for (List<String> values : p.attrValues) {
            String found = null;
            for (String v : chosen) {
                if (values.contains(v)) {
                    found = v;
                }
            }
            if (found == null) {
                return null;
            }
            key.add(found);
        }
        String joined = String.join("|", key);
        return p.stock.containsKey(joined) ? joined : null;
    }

    private Object cart(Member m, String base) {
        List<Object> list = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (CartLine l : m.cart) {
            Product p = products.get(l.goodsId);
            list.add(map("cart_id", l.id, "goods_id", p.id, "goods_name", p.name, "goods_thumb", thumb(p, base),
                    "goods_price", money(p.price), "goods_number", String.valueOf(l.count), "goods_attr", l.attr,
                    "is_check", l.check, "check_switch", l.check));
            if ("0".equals(l.check)) {
                total = total.add(p.price.multiply(new BigDecimal(l.count)));
            }
        }
        Map<String, Object> answer = ok("获取成功");
        answer.put("list", list);
        answer.put("totalMoney", money(total));
        return answer;
    }

    /**
     * type "0" chooses the lines (with their counts), "1" leaves them out, "2" deletes them.
     */
    private Object changeCart(Member m, String type, String list) {
        JsonArray array = JsonParser.parseString(list).getAsJsonArray();
        for (JsonElement e : array) {
            CartLine line = null;
            for (CartLine l : m.cart) {
                if (l.id.equals(str(e, "cart_id"))) {
                    line = l;
                }
            }
            if (line == null) {
                return fail("购物车中没有该商品");
            }
            if ("2".equals(type)) {
                m.cart.remove(line);
                continue;
            }
            int count = Integer.parseInt(str(e, "goods_number"));
            if (count < 1 || count > products.get(line.goodsId).stock.get(line.stockKey)) {
                return fail("库存不足");
            }
            line.count = count;
            line.check = "1".equals(type) ? "1" : "0";
        }
        return ok("2".equals(type) ? "删除成功" : "修改成功");
    }

    // ---- orders

    /**
     * The lines that a cartlist names: a cart line by its id, or with cart id "0" one piece of a
     * product at once (its first combination in stock).
     */
    private List<OrderLine> linesOf(Member m, String cartlist) {
        List<OrderLine> lines = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(cartlist).getAsJsonArray()) {
            OrderLine line = new OrderLine();
            if ("0".equals(str(e, "cart_id"))) {
                Product p = products.get(str(e, "goods_id"));
                if (p == null) {
                    return null;
                }
                line.goodsId = p.id;
                line.count = 1;
                for (Map.Entry<String, Integer> s : p.stock.entrySet()) {
                    if (line.stockKey == null && s.getValue() > 0) {
                        line.stockKey = s.getKey();
                    }
                }
                if (line.stockKey == null) {
                    return null;
                }
            } else {
                CartLine cartLine = null;
                for (CartLine l : m.cart) {
                    if (l.id.equals(str(e, "cart_id"))) {
                        cartLine = l;
                    }
                }
                if (cartLine == null) {
                    return null;
                }
                line.recId = cartLine.id;
                line.goodsId = cartLine.goodsId;
                line.stockKey = cartLine.stockKey;
                line.count = cartLine.count;
            }
            line.attr = line.stockKey.replace("|", " ");
            line.price = products.get(line.goodsId).price;
            lines.add(line);
        }
        return lines.isEmpty() ? null : lines;
    }

    private Object submitOrder(Member m, String cartlist, String base) {
        List<OrderLine> lines = linesOf(m, cartlist);
        if (lines == null) {
            return fail("商品异常，请重新选择商品");
        }
        Order preview = new Order();
        preview.lines = lines;
        price(preview);
        Map<String, String> address = null;
        for (Map<String, String> a : m.addresses) {
            if ("1".equals(a.get("is_default"))) {
                address = a;
            }
        }
        Map<String, Object> answer = money(ok("获取成功"), preview);
        answer.put("addInfo", address);
        answer.put("cusShopList", shopList(lines, base));
        return answer;
    }

    private Object createOrder(Member m, String cartlist, String addressId, String base) {
        Map<String, String> address = address(m, addressId);
        if (address == null) {
            return fail("请选择收货地址");
        }
        List<OrderLine> lines = linesOf(m, cartlist);
        if (lines == null) {
            return fail("商品异常，请重新选择商品");
        }
        for (OrderLine l : lines) {
            if (products.get(l.goodsId).stock.get(l.stockKey) < l.count) {
                return fail(products.get(l.goodsId).name + " 库存不足");
            }
        }
        Order o = new Order();
        o.id = String.valueOf(orders.size() + 1);
        o.num = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", Integer.parseInt(o.id));
        o.userId = m.id;
        o.status = "0";
        o.time = now();
        o.address = new LinkedHashMap<>(address);
        for (OrderLine l : lines) {
            Product p = products.get(l.goodsId);
            p.stock.put(l.stockKey, p.stock.get(l.stockKey) - l.count);
            m.cart.removeIf(c -> c.id.equals(l.recId));
            l.recId = String.valueOf(serial++);
        }
        o.lines = lines;
        price(o);
        orders.add(o);
        Map<String, Object> answer = money(ok("订单提交成功"), o);
        answer.put("cusOrderId", o.id);
        answer.put("cusOrderNum", o.num);
        answer.put("cusShopList", shopList(lines, base));
        return answer;
    }

    private void price(Order o) {
        o.goods = BigDecimal.ZERO;
        o.rate = BigDecimal.ZERO;
        for (OrderLine l : o.lines) {
            BigDecimal amount = l.price.multiply(new BigDecimal(l.count));
            o.goods = o.goods.add(amount);
            o.rate = o.rate.add(amount.multiply(products.get(l.goodsId).rate).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP));
        }
        o.shipping = o.goods.compareTo(FREE_SHIPPING) >= 0 ? BigDecimal.ZERO : SHIPPING;
    }

    private Map<String, Object> money(Map<String, Object> answer, Order o) {
        answer.put("shopMoney", money(o.goods));
        answer.put("shipMoney", money(o.shipping));
        answer.put("discont", money(BigDecimal.ZERO));
        answer.put("rate", money(o.rate));
        answer.put("orderMoney", money(o.goods.add(o.shipping).add(o.rate)));
        return answer;
    }

    private List<Object> shopList(List<OrderLine> lines, String base) {
        List<Object> list = new ArrayList<>();
        for (OrderLine l : lines) {
            Product p = products.get(l.goodsId);
            list.add(map("goods_name", p.name, "goods_img", thumb(p, base), "goods_price", money(l.price), "goods_num", String.valueOf(l.count)));
        }
        return list;
    }

    /**
     * type "0" all orders, "1" to pay, "2" to send, "3" to receive, "4" to evaluate; newest first.
     */
    private Object orderList(Member m, String type, String page, String base) {
        List<Object> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.userId.equals(m.id) && !o.deleted && ("0".equals(type) || String.valueOf(Integer.parseInt(type) - 1).equals(o.status))) {
                list.add(0, order(o, base));
            }
        }
        Map<String, Object> answer = page(ok("获取成功"), "total", list, page, 5);
        answer.put("totalPage", String.valueOf((list.size() + 4) / 5));
        return answer;
    }

    private Object order(Order o, String base) {
        List<Object> shoplist = new ArrayList<>();
        for (OrderLine l : o.lines) {
            Product p = products.get(l.goodsId);
            shoplist.add(map("goods_name", p.name, "goods_number", String.valueOf(l.count), "goods_price", money(l.price),
                    "goods_thumb", thumb(p, base), "goods_id", p.id, "goods_attr", l.attr));
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("order_status", o.status);
        order.put("order_title", title(o.status));
        order.put("time_key", o.time);
        order.put("shoplist", shoplist);
        order.put("goods_amount", money(o.goods));
        order.put("discount", money(BigDecimal.ZERO));
        order.put("shipping", money(o.shipping));
        order.put("totalRate", money(o.rate));
        order.put("order_id", o.id);
        order.put("order_user", o.address.get("consignee"));
        order.put("order_address", o.address.get("address"));
        order.put("order_mobile", o.address.get("mobile"));
        order.put("order_amount", money(o.goods.add(o.shipping).add(o.rate)));
        order.put("order_num", o.num);
        return order;
    }

    private static String title(String status) {
        String[] titles = {"待付款", "待发货", "待收货", "待评价", "已完成", "售后中", "已取消", "已关闭"};
        return titles[Integer.parseInt(status)];
    }

    private Object orderCount(Member m) {
        int[] counts = new int[8];
        int all = 0;
        for (Order o : orders) {
            if (o.userId.equals(m.id) && !o.deleted) {
                counts[Integer.parseInt(o.status)]++;
                all++;
            }
        }
        Map<String, Object> answer = ok("获取成功");
        answer.put("orderCount", String.valueOf(all));
        answer.put("noPay", String.valueOf(counts[0]));
        // As the app reads them: beShip waits to be shipped, noShip waits to be received.
        answer.put("beShip", String.valueOf(counts[1]));
        answer.put("noShip", String.valueOf(counts[2]));
        answer.put("noComment", String.valueOf(counts[3]));
        return answer;
    }

    private Order order(Member m, String orderId) {
        for (Order o : orders) {
            if (o.id.equals(orderId) && o.userId.equals(m.id) && !o.deleted) {
                return o;
            }
        }
        return null;
    }

    /**
     * order_status is the status the member saw; the server takes the order's next step from it:
     * an unpaid order is cancelled, a shipped one received, a finished one deleted.
     */
    private Object setOrderStatus(Member m, String orderId, String seen) {
        Order o = order(m, orderId);
        if (o == null) {
            return fail("订单不存在");
        }
        if (!o.status.equals(seen)) {
            return fail("订单状态已变化，请刷新");
        }
        switch (o.status) {
            case "0":
                o.status = "6";
                for (OrderLine l : o.lines) {
                    Product p = products.get(l.goodsId);
                    p.stock.put(l.stockKey, p.stock.get(l.stockKey) + l.count);
                }
                return ok("订单已取消");
            case "1":
                return fail("订单待发货，暂不能操作");
            case "2":
                o.status = "3";
                o.steps.add(new String[]{now(), "已签收，感谢使用", ""});
                return ok("确认收货成功");
            default:
                o.deleted = true;
                return ok("订单已删除");
        }
    }

    /**
     * The app asks with the order's id and number alone.
     */
    private Object alipay(String orderId, String orderNumber, String base) {
        Order o = null;
        for (Order candidate : orders) {
            if (candidate.id.equals(orderId) && candidate.num.equals(orderNumber) && !candidate.deleted) {
                o = candidate;
            }
        }
        if (o == null) {
            return fail("订单不存在");
        }
        if (!o.status.equals("0")) {
            return fail("订单已支付或已关闭");
        }
        // No payment provider is called to build this string. The order moves on only when
        // alipayNotify later receives this order number with TRADE_SUCCESS.
        String info = "out_trade_no=\"" + o.num + "\"&subject=\"" + products.get(o.lines.get(0).goodsId).name
                + "\"&total_fee=\"" + money(o.goods.add(o.shipping).add(o.rate)) + "\"&notify_url=\"" + base
                + "Home/Index/alipayNotify\"";
        return answer(ok("获取成功"), "alipay_info", info);
    }

    private Object alipayNotify(String orderNum, String tradeStatus) {
        for (Order o : orders) {
            // Only an unpaid order with status "0" and a trade status of TRADE_SUCCESS moves to
            // "1". A second notice for the same number finds no unpaid order and gets the failure
            // answer.
            if (o.num.equals(orderNum) && o.status.equals("0") && "TRADE_SUCCESS".equals(tradeStatus)) {
                o.status = "1";
                o.steps.add(new String[]{now(), "订单已支付，等待商家发货", ""});
                return ok("success");
            }
        }
        return fail("订单不存在或已支付");
    }

    /**
     * Tracking of the member's latest shipped order that holds the product.
     */
    private Object shipping(Member m, String goodsId) {
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            boolean holds = false;
            for (OrderLine l : o.lines) {
                holds |= l.goodsId.equals(goodsId);
            }
            if (o.userId.equals(m.id) && holds && o.shippingNum != null) {
                List<Object> steps = new ArrayList<>();
                for (String[] s : o.steps) {
                    steps.add(0, map("AcceptTime", s[0], "AcceptStation", s[1], "Remark", s[2]));
                }
                Map<String, Object> answer = ok("获取成功");
                answer.put("shippingNum", o.shippingNum);
                // The carrier name is the same fixed text for every order, whatever the parcel
                // number.
                answer.put("shippingName", "顺丰速运");
                answer.put("shippingDesc", steps);
                answer.put("orderNum", o.num);
                return answer;
            }
        }
        return fail("暂无物流信息");
    }

    private Object notCommented(Member m, String orderId, String base) {
        Order o = order(m, orderId);
        if (o == null) {
            return fail("订单不存在");
        }
        List<Object> total = new ArrayList<>();
        for (OrderLine l : o.lines) {
            if (!l.commented) {
                Product p = products.get(l.goodsId);
                total.add(map("goods_name", p.name, "goods_number", String.valueOf(l.count), "goods_price", money(l.price),
                        "goods_thumb", thumb(p, base), "goods_id", p.id, "goods_attr", l.attr, "rec_id", l.recId));
            }
        }
        return answer(ok("获取成功"), "total", total);
    }

    private Object postComment(Member m, String goodsId, String rank, String content, String orderId) {
        Order o = order(m, orderId);
        if (o == null || !o.status.equals("3")) {
            return fail("该订单暂不能评价");
        }
        if (content == null || content.trim().isEmpty()) {
            return fail("评论内容不能为空");
        }
        OrderLine line = null;
        for (OrderLine l : o.lines) {
            if (l.goodsId.equals(goodsId) && !l.commented) {
                line = l;
            }
        }
        if (line == null) {
            return fail("该商品已评价");
        }
        line.commented = true;
        comments.add(comment(goodsId, m.nickName, rank, content.trim(), now()));
        boolean all = true;
        for (OrderLine l : o.lines) {
            all &= l.commented;
        }
        if (all) {
            o.status = "4";
        }
        return ok("评价成功");
    }

    private Object afterService(Member m, String orderId, String desc, List<byte[]> files) {
        Order o = order(m, orderId);
        if (o == null) {
            return fail("订单不存在");
        }
        if (desc == null || desc.trim().isEmpty()) {
            return fail("请描述您遇到的问题");
        }
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("order_id", o.id);
        entry.put("desc", desc.trim());
        entry.put("photos", files.size());
        afterServices.add(entry);
        return ok("售后申请已提交");
    }

    // ---- helpers

    private Member byPhone(String phone) {
        for (Member m : members.values()) {
            if (m.phone.equals(phone)) {
                return m;
            }
        }
        return null;
    }

    private Object user(Member m, String base) {
        return map("user_id", m.id, "user_name", m.phone, "nick_name", m.nickName,
                "user_icon", m.icon.isEmpty() ? "" : base + "img/" + m.icon, "mobile", m.phone, "sex", m.sex, "birthday", m.birthday);
    }

    private Map<String, Object> goods(Product p, String base) {
        return map("goods_id", p.id, "goods_name", p.name, "goods_thumb", thumb(p, base), "shop_price", money(p.price),
                "market_price", money(p.market), "month_sales", String.valueOf(p.sales));
    }

    private static String thumb(Product p, String base) {
        return base + "img/goods/" + p.id + "_0.png";
    }

    private static Map<String, String> comment(String goodsId, String user, String rank, String content, String time) {
        Map<String, String> c = new LinkedHashMap<>();
        c.put("goods_id", goodsId);
        c.put("user_name", user);
        c.put("comment_rank", rank);
        c.put("content", content);
        c.put("add_time", time);
        return c;
    }

    /**
     * One page of list under key, with the paging fields that BaseBean reads.
     */
    private static Map<String, Object> page(Map<String, Object> answer, String key, List<Object> list, String page, int size) {
        int number = 1;
        try {
            number = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException | NullPointerException e) {
            number = 1;
        }
        int from = Math.min(list.size(), (number - 1) * size);
        int to = Math.min(list.size(), from + size);
        answer.put(key, new ArrayList<>(list.subList(from, to)));
        answer.put("nowPage", String.valueOf(number));
        answer.put("nextPage", to < list.size() ? "1" : "0");
        answer.put("nextPageNum", String.valueOf(number + 1));
        return answer;
    }

    /**
     * Chosen values, sent as a JSON array (["50ml"]) or as the chooser's text ("规格:50ml 颜色:红 ").
     */
    private static List<String> values(String chosen) {
        List<String> values = new ArrayList<>();
        if (chosen != null && chosen.trim().startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(chosen).getAsJsonArray()) {
                values.add(e.getAsString());
            }
        } else if (chosen != null) {
            for (String part : chosen.trim().split("\\s+")) {
                if (!part.isEmpty()) {
                    values.add(part.substring(part.indexOf(':') + 1));
                }
            }
        }
        return values;
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static String str(JsonElement e, String key) {
        JsonElement v = e.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    static Map<String, Object> ok(String message) {
        return map("retCode", "200", "retMessage", message);
    }

    static Map<String, Object> fail(String message) {
        return map("retCode", "201", "retMessage", message);
    }

    static Map<String, Object> tokenFailure() {
        return map("retCode", "1000", "retMessage", "登录已失效，请重新登录");
    }

    private static Map<String, Object> answer(Map<String, Object> answer, String key, Object value) {
        answer.put(key, value);
        return answer;
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
