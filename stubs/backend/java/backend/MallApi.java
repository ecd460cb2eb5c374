// Stand-in for the app server's mall paths: banners, categories, goods and specs, shops, coupons,
// delivery addresses, single-goods order confirmation and submission, and the "good things" articles.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * db keys: "shop_activities" (banners), "index_sort_columns" {name, value}, "shops" {id, shop_type 0 mall / 1
 * community (see CommunityApi), name, logo, shop_bg, rong_id, shop_phone, ..., is_open}, "goods" {id, goods_type "0"
 * mall / "1" community, shop_id, category (a sort column value), goods_title, main_picture, picture_data,
 * market_price (the price of goods without specs), stock_num (goods without specs), delivery_mode 1 free / 2 paid,
 * delivery_price, province, city, sales, month_sales, shelves_status 1 on sale, content, spec [{spec_name, child
 * [{id, spec_name}]}]}, "goods_spacs" {id, goods_id, main_id, minor_id (0 = none), ruling_price, original_price,
 * stock_num, sales} (one per spec combination), "coupons" {id, shop_id (0 = platform), jump_type 1 platform-wide / 2
 * whole shop / 3 listed goods of the shop / 4 one goods, goods_ids, coupon_price, condition_money, coupon_num
 * (total), receive_num (taken), payment_type 0 free / 1 mileage, integral, start_time, end_time (epoch s)},
 * "user_coupons" {id, user_id, coupon_id, status 0 unused / 1 used, order_id}, "addresses", "good_things" {id,
 * title, subtitle, picture, author, create_time, views, content, goods_ids}. Coupons are named by their coupon id
 * everywhere (a user takes a coupon once). 1 energy coin pays 1 yuan.
 */
public class MallApi {
    private static final List<String> SORTS = List.of("comprehensive", "new", "sales", "price", "coupon");

    public static void register(Backend b) {
        b.route("/getShopActivityList", r -> Backend.ok(b.array("shop_activities").deepCopy()));
        b.route("/getIndexSortColumn", r -> Backend.ok(b.array("index_sort_columns").deepCopy()));
        b.route("/getGoodsList", r -> getGoodsList(b, r));
        b.route("/getGoodsInfo", r -> getGoodsInfo(b, r));
        b.route("/getGoodsSpec", r -> getGoodsSpec(b, r));
        b.route("/getGoodsSpecData", r -> getGoodsSpecData(b, r));
        b.route("/getShopInfo", r -> getShopInfo(b, r));
        b.route("/getGoodsCouponList", r -> getGoodsCouponList(b, r));
        b.route("/getCouponList", r -> getCouponList(b, r));
        b.route("/receiveCoupon", r -> receiveCoupon(b, r));
        b.route("/getMyCouponList", r -> getMyCouponList(b, r));
        b.route("/getConsigneeAddress", r -> getConsigneeAddress(b, r));
        b.route("/addConsigneeAddress", r -> saveAddress(b, r, false));
        b.route("/updConsigneeAddress", r -> saveAddress(b, r, true));
        b.route("/delConsigneeAddress", r -> delConsigneeAddress(b, r));
        b.route("/confirmOrder", r -> quoteReply(b, r, true));
        b.route("/getOrderPayOrEnergyData", r -> quoteReply(b, r, false));
        b.route("/getConfirmOrderCouponList", r -> getConfirmOrderCouponList(b, r));
        b.route("/submitOrder", r -> submitOrder(b, r));
        b.route("/getGoodThingsList", r -> getGoodThingsList(b, r));
        b.route("/getGoodThingsInfo", r -> getGoodThingsInfo(b, r));
    }

    // ---- shared helpers (OrderApi uses them too) ----

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static BigDecimal money(String s) {
        return s == null || s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    static String fmt(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String date(long epochSecond, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).withZone(ZoneId.systemDefault()).format(Instant.ofEpochSecond(epochSecond));
    }

    /** Items page (1-based) of page_size (default 10) from the list. */
    static <T> List<T> page(Backend.Req r, List<T> all) {
        int size = Math.max(1, r.intParam("page_size", 10));
        int from = (Math.max(1, r.intParam("page", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    /** The spec combinations of a goods, in seed order. */
    static List<JsonObject> spacs(Backend b, JsonObject goods) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.array("goods_spacs")) {
            if (str(e.getAsJsonObject(), "goods_id").equals(str(goods, "id"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static int stock(Backend b, JsonObject goods) {
        List<JsonObject> spacs = spacs(b, goods);
        return spacs.isEmpty() ? goods.get("stock_num").getAsInt()
                : spacs.stream().mapToInt(s -> s.get("stock_num").getAsInt()).sum();
    }

    private static BigDecimal minPrice(Backend b, JsonObject goods) {
        return spacs(b, goods).stream().map(s -> money(str(s, "ruling_price"))).min(Comparator.naturalOrder())
                .orElse(money(str(goods, "market_price")));
    }

    /** The goods as GoodsListData reads it; payment_count is the number sold. */
    static JsonObject goodsItem(Backend b, JsonObject g) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "goods_title", "main_picture", "market_price", "delivery_mode", "delivery_price",
                "province", "city", "sales", "month_sales", "shelves_status", "shop_id"}) {
            o.add(k, g.get(k));
        }
        List<JsonObject> spacs = spacs(b, g);
        o.addProperty("min_price", fmt(minPrice(b, g)));
        o.addProperty("max_price", fmt(spacs.stream().map(s -> money(str(s, "ruling_price"))).max(Comparator.naturalOrder())
                .orElse(money(str(g, "market_price")))));
        o.addProperty("stock_num", stock(b, g));
        o.addProperty("spac_num", spacs.size());
        o.add("payment_count", g.get("sales"));
        boolean discount = false;
        for (JsonElement e : b.array("coupons")) {
            JsonObject c = e.getAsJsonObject();
            discount |= valid(c) && left(c) > 0 && applies(c, g);
        }
        o.addProperty("is_discount", discount ? 1 : 0);
        return o;
    }

    static JsonObject shopOf(Backend b, JsonObject o) {
        return b.find("shops", "id", str(o, "shop_id"));
    }

    /** Name the IM knows the shop by (db "rong_users"), else the shop name. */
    static String rongName(Backend b, JsonObject shop) {
        JsonObject u = b.find("rong_users", "id", str(shop, "rong_id"));
        return u != null ? str(u, "name") : str(shop, "name");
    }

    static boolean valid(JsonObject c) {
        long t = now();
        return c.get("start_time").getAsLong() <= t && t <= c.get("end_time").getAsLong();
    }

    static int left(JsonObject c) {
        return c.get("coupon_num").getAsInt() - c.get("receive_num").getAsInt();
    }

    /** Whether the coupon's scope (jump_type) covers the goods. */
    static boolean applies(JsonObject c, JsonObject goods) {
        int scope = c.get("jump_type").getAsInt();
        if (scope == 1) {
            return true;
        }
        if (!str(c, "shop_id").equals(str(goods, "shop_id"))) {
            return false;
        }
        return scope == 2 || c.getAsJsonArray("goods_ids").contains(goods.get("id"));
    }

    /** coupon_use_type 1 = platform-wide, 2 = limited to a shop or its goods. */
    private static int useType(JsonObject c) {
        return c.get("jump_type").getAsInt() == 1 ? 1 : 2;
    }

    /** The user's record of taking this coupon, or null. */
    static JsonObject taken(Backend b, JsonObject user, JsonObject coupon) {
        for (JsonElement e : b.array("user_coupons")) {
            JsonObject uc = e.getAsJsonObject();
            if (uc.get("user_id").getAsInt() == user.get("id").getAsInt() && str(uc, "coupon_id").equals(str(coupon, "id"))) {
                return uc;
            }
        }
        return null;
    }

    /** The coupons the user took and has not used, still valid. */
    static List<JsonObject> unusedCoupons(Backend b, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.array("user_coupons")) {
            JsonObject uc = e.getAsJsonObject();
            JsonObject c = b.find("coupons", "id", str(uc, "coupon_id"));
            if (uc.get("user_id").getAsInt() == user.get("id").getAsInt() && uc.get("status").getAsInt() == 0
                    && c != null && valid(c)) {
                list.add(c);
            }
        }
        return list;
    }

    // ---- catalogue ----

    /** Filters on goods_type (default "0"), shop_id, category value or coupon; sorts; pages; keyword last. */
    private static JsonObject getGoodsList(Backend b, Backend.Req r) {
        String type = r.param("type", "comprehensive");
        String shopId = r.param("shop_id", "");
        JsonObject coupon = type.equals("coupon") ? b.find("coupons", "id", r.param("coupon_id", "")) : null;
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : b.array("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "goods_type").equals(r.param("goods_type", "0")) && g.get("shelves_status").getAsInt() == 1
                    && (shopId.isEmpty() || str(g, "shop_id").equals(shopId))
                    && (type.equals("coupon") ? coupon != null && applies(coupon, g)
                    : SORTS.contains(type) || type.equals(str(g, "category")))) {
                all.add(goodsItem(b, g));
            }
        }
        Comparator<JsonObject> order;
        switch (type) {
            case "new":
                order = Comparator.comparingInt(o -> o.get("id").getAsInt());
                break;
            case "sales":
                order = Comparator.comparingInt(o -> o.get("sales").getAsInt());
                break;
            case "price":
                order = Comparator.comparing(o -> money(str(o, "min_price")));
                break;
            default:
                order = null;
        }
        if (order != null) {
            all.sort(r.param("sort", "desc").equals("asc") ? order : order.reversed());
        }
        String keyword = r.param("keyword", "").trim().toLowerCase();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : all) {
            if (str(o, "goods_title").toLowerCase().contains(keyword)) {
                hits.add(o);
            }
        }
        JsonObject d = new JsonObject();
        d.add("goods_list", toArray(page(r, hits)));
        List<JsonObject> other = new ArrayList<>();
        if (hits.isEmpty() && !keyword.isEmpty()) {
            other.addAll(all);
            other.sort(Comparator.comparingInt((JsonObject o) -> o.get("sales").getAsInt()).reversed());
        }
        d.add("other_goods", toArray(other.subList(0, Math.min(other.size(), Math.max(1, r.intParam("page_size", 10))))));
        return Backend.ok(d);
    }

    private static JsonObject getGoodsInfo(Backend b, Backend.Req r) {
        JsonObject g = b.find("goods", "id", r.param("goods_id", ""));
        if (g == null) {
            return Backend.fail(400, "商品不存在");
        }
        JsonObject d = goodsItem(b, g);
        d.add("content", g.get("content"));
        d.add("picture_data", g.get("picture_data").deepCopy());
        JsonObject shop = shopOf(b, g);
        d.addProperty("rong_id", shop == null ? "" : str(shop, "rong_id"));
        d.addProperty("rong_name", shop == null ? "" : rongName(b, shop));
        return Backend.ok(d);
    }

    private static JsonObject getGoodsSpec(Backend b, Backend.Req r) {
        JsonObject g = b.find("goods", "id", r.param("goods_id", ""));
        return g == null ? Backend.fail(400, "商品不存在") : Backend.ok(g.getAsJsonArray("spec").deepCopy());
    }

    /** The combination of main_id and minor_id (absent = 0) of the goods. */
    private static JsonObject getGoodsSpecData(Backend b, Backend.Req r) {
        String main = r.param("main_id", "0");
        String minor = r.param("minor_id", "0");
        JsonObject g = b.find("goods", "id", r.param("goods_id", ""));
        for (JsonObject s : g == null ? new ArrayList<JsonObject>() : spacs(b, g)) {
            if (str(s, "main_id").equals(main) && str(s, "minor_id").equals(minor)) {
                JsonObject d = s.deepCopy();
                d.remove("main_id");
                d.remove("minor_id");
                return Backend.ok(d);
            }
        }
        return Backend.fail(400, "规格不存在");
    }

    /** The shop's own fields plus rong_name; data {} for an unknown shop (the app's "no shop"). */
    private static JsonObject getShopInfo(Backend b, Backend.Req r) {
        JsonObject shop = b.find("shops", "id", r.param("shop_id", ""));
        if (shop == null) {
            return Backend.ok(new JsonObject());
        }
        JsonObject d = shop.deepCopy();
        d.addProperty("rong_name", rongName(b, shop));
        if (shop.get("shop_type").getAsInt() == 1) {
            CommunityApi.shopInfo(b, r.user(), shop, d);
        }
        return Backend.ok(d);
    }

    // ---- coupons ----

    /** Valid coupons covering the goods, except those all taken that this user does not hold. */
    private static JsonObject getGoodsCouponList(Backend b, Backend.Req r) {
        JsonObject user = r.user();
        JsonObject g = b.find("goods", "id", r.param("goods_id", ""));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : g == null ? new JsonArray() : b.array("coupons")) {
            JsonObject c = e.getAsJsonObject();
            boolean mine = user != null && taken(b, user, c) != null;
            if (valid(c) && applies(c, g) && (mine || left(c) > 0)) {
                JsonObject o = new JsonObject();
                o.add("id", c.get("id"));
                o.addProperty("coupon_use_type", useType(c));
                for (String k : new String[]{"start_time", "end_time", "condition_money", "coupon_price"}) {
                    o.add(k, c.get(k));
                }
                o.addProperty("is_receive", mine ? 1 : 0);
                list.add(o);
            }
        }
        return Backend.ok(toArray(page(r, list)));
    }

    /** The coupon centre: valid platform and mall-shop coupons. */
    private static JsonObject getCouponList(Backend b, Backend.Req r) {
        JsonObject user = r.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.array("coupons")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject shop = shopOf(b, c);
            if (!valid(c) || shop != null && shop.get("shop_type").getAsInt() != 0) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "shop_id", "coupon_price", "condition_money", "payment_type", "integral",
                    "coupon_num", "receive_num"}) {
                o.add(k, c.get(k));
            }
            o.addProperty("shop_name", shop == null ? "" : str(shop, "name"));
            o.addProperty("coupon_use_type", useType(c));
            o.addProperty("is_receive", user != null && taken(b, user, c) != null ? 1 : 0);
            JsonArray goods = new JsonArray();
            for (JsonElement ge : b.array("goods")) {
                JsonObject g = ge.getAsJsonObject();
                if (goods.size() < 3 && str(g, "goods_type").equals("0") && applies(c, g)) {
                    JsonObject item = new JsonObject();
                    item.add("main_picture", g.get("main_picture"));
                    item.add("market_price", g.get("market_price"));
                    goods.add(item);
                }
            }
            o.add("goods_list", goods);
            list.add(o);
        }
        return Backend.ok(toArray(page(r, list)));
    }

    /** Once per user per coupon while some are left; a mileage coupon (payment_type 1) costs its integral. */
    private static JsonObject receiveCoupon(Backend b, Backend.Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Backend.needLogin();
        }
        JsonObject c = b.find("coupons", "id", r.param("coupon_id", ""));
        if (c == null || !valid(c)) {
            return Backend.fail(400, "优惠券不存在");
        }
        if (taken(b, user, c) != null) {
            return Backend.fail(400, "您已领取过该优惠券");
        }
        if (left(c) <= 0) {
            return Backend.fail(400, "优惠券已被抢光了");
        }
        BigDecimal cost = c.get("payment_type").getAsInt() == 1 ? money(str(c, "integral")) : BigDecimal.ZERO;
        if (cost.compareTo(money(str(user, "integral"))) > 0) {
            return Backend.fail(400, "太空里程不足");
        }
        if (cost.signum() > 0) {
            MineApi.addBalance(b, user, 2, cost.negate(), 3);
        }
        c.addProperty("receive_num", c.get("receive_num").getAsInt() + 1);
        JsonObject uc = new JsonObject();
        uc.addProperty("id", b.nextId("user_coupons"));
        uc.add("user_id", user.get("id"));
        uc.add("coupon_id", c.get("id"));
        uc.addProperty("status", 0);
        uc.addProperty("order_id", 0);
        uc.addProperty("created_at", now());
        b.array("user_coupons").add(uc);
        JsonObject reply = Backend.ok("");
        reply.addProperty("msg", "领取成功");
        return reply;
    }

    /** The user's unused coupons; jump_type and shop_type tell the app where to use one. */
    private static JsonObject getMyCouponList(Backend b, Backend.Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Backend.needLogin();
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : unusedCoupons(b, user)) {
            JsonObject shop = shopOf(b, c);
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "shop_id", "coupon_price", "condition_money", "jump_type"}) {
                o.add(k, c.get(k));
            }
            JsonArray goodsIds = c.getAsJsonArray("goods_ids");
            o.addProperty("goods_id", goodsIds.size() > 0 ? goodsIds.get(0).getAsString() : "");
            o.addProperty("shop_name", shop == null ? "" : str(shop, "name"));
            o.addProperty("shop_type", shop == null ? 0 : shop.get("shop_type").getAsInt());
            o.addProperty("type", shop == null ? "1" : "2");
            o.addProperty("start_time", date(c.get("start_time").getAsLong(), "yyyy.MM.dd"));
            o.addProperty("end_time", date(c.get("end_time").getAsLong(), "yyyy.MM.dd"));
            list.add(o);
        }
        return Backend.ok(toArray(page(r, list)));
    }

    // ---- addresses ----

    /** The user's mall addresses (a community delivery address, with community_id, is not one). */
    private static List<JsonObject> addresses(Backend b, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.array("addresses")) {
            if (e.getAsJsonObject().get("user_id").getAsInt() == user.get("id").getAsInt() && !e.getAsJsonObject().has("community_id")) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparingInt((JsonObject a) -> -a.get("is_default").getAsInt()));
        return list;
    }

    static JsonObject address(Backend b, JsonObject user, String id) {
        JsonObject a = b.find("addresses", "id", id == null ? "" : id);
        return a != null && a.get("user_id").getAsInt() == user.get("id").getAsInt() ? a : null;
    }

    /** One default per user: the chosen one if it is default, else the first when none is. */
    private static void oneDefault(Backend b, JsonObject user, JsonObject chosen) {
        List<JsonObject> list = addresses(b, user);
        boolean any = false;
        for (JsonObject a : list) {
            if (chosen != null && a != chosen && chosen.get("is_default").getAsInt() == 1) {
                a.addProperty("is_default", 0);
            }
            any |= a.get("is_default").getAsInt() == 1;
        }
        if (!any && !list.isEmpty()) {
            list.get(0).addProperty("is_default", 1);
        }
    }

    /** The user's addresses, the default first. */
    private static JsonObject getConsigneeAddress(Backend b, Backend.Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Backend.needLogin();
        }
        JsonArray a = new JsonArray();
        for (JsonObject o : addresses(b, user)) {
            JsonObject c = o.deepCopy();
            c.remove("user_id");
            a.add(c);
        }
        return Backend.ok(a);
    }

    /** Mall form {name, phone, province, city, area, detail, default} or community form {name, phone, house_number, call}. */
    private static JsonObject saveAddress(Backend b, Backend.Req r, boolean update) {
        JsonObject user = r.user();
        if (user == null) {
            return Backend.needLogin();
        }
        JsonObject a;
        if (update) {
            a = address(b, user, r.param("id"));
            if (a == null) {
                return Backend.fail(400, "地址不存在");
            }
        } else {
            a = new JsonObject();
            a.addProperty("id", b.nextId("addresses"));
            a.add("user_id", user.get("id"));
            for (String k : new String[]{"real_name", "phone", "province", "city", "area", "ad_detail", "house_number"}) {
                a.addProperty(k, "");
            }
            a.addProperty("call", 1);
            a.addProperty("is_default", 0);
        }
        String[][] keys = {{"name", "real_name"}, {"phone", "phone"}, {"province", "province"}, {"city", "city"},
                {"area", "area"}, {"detail", "ad_detail"}, {"house_number", "house_number"}};
        for (String[] k : keys) {
            if (r.param(k[0]) != null) {
                a.addProperty(k[1], r.param(k[0]).trim());
            }
        }
        if (r.param("call") != null) {
            a.addProperty("call", r.intParam("call", 1));
        }
        if (r.param("default") != null) {
            a.addProperty("is_default", r.intParam("default", 0) == 1 ? 1 : 0);
        }
        if (str(a, "real_name").isEmpty() || str(a, "phone").length() < 11 || str(a, "province").isEmpty()
                || str(a, "ad_detail").isEmpty() && str(a, "house_number").isEmpty()) {
            return Backend.fail(400, "请填写完整的收货信息");
        }
        a.addProperty("address", str(a, "province") + str(a, "city") + str(a, "area") + str(a, "ad_detail"));
        if (!update) {
            b.array("addresses").add(a);
        }
        oneDefault(b, user, a);
        return Backend.ok("");
    }

    private static JsonObject delConsigneeAddress(Backend b, Backend.Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Backend.needLogin();
        }
        JsonObject a = address(b, user, r.param("id"));
        if (a == null) {
            return Backend.fail(400, "地址不存在");
        }
        b.array("addresses").remove(a);
        oneDefault(b, user, null);
        return Backend.ok(new JsonArray());
    }

    // ---- order confirmation and submission (mall, one goods) ----

    /** A priced order of one goods: goods total, coupon discount, delivery and the energy that can pay the rest. */
    private static final class Quote {
        JsonObject goods, spac, coupon;
        int num;
        String error;
        BigDecimal unit, total, discount = BigDecimal.ZERO, delivery, energy;
        List<JsonObject> usable = new ArrayList<>();

        /** Goods total less the coupon (not below 0) plus delivery, before energy. */
        BigDecimal payable() {
            return total.subtract(discount).max(BigDecimal.ZERO).add(delivery);
        }
    }

    /**
     * Prices goods_id, spac_id (required when the goods has specs; ignored otherwise) and buy_num for the user.
     * A coupon is usable when the user holds it unused, it covers the goods and the goods total reaches its
     * condition_money. best: take the usable coupon that saves most; else the request's coupon_id ("0"/absent = none).
     */
    private static Quote quote(Backend b, JsonObject user, Backend.Req r, boolean best) {
        Quote q = new Quote();
        q.goods = b.find("goods", "id", r.param("goods_id", ""));
        if (q.goods == null || q.goods.get("shelves_status").getAsInt() != 1) {
            q.error = "商品已下架";
            return q;
        }
        List<JsonObject> spacs = spacs(b, q.goods);
        if (!spacs.isEmpty()) {
            q.spac = b.find("goods_spacs", "id", r.param("spac_id", ""));
            if (q.spac == null || !spacs.contains(q.spac)) {
                q.error = "请选择商品规格";
                return q;
            }
        }
        q.num = r.intParam("buy_num", 0);
        int stock = q.spac != null ? q.spac.get("stock_num").getAsInt() : q.goods.get("stock_num").getAsInt();
        if (q.num < 1 || q.num > stock) {
            q.error = q.num < 1 ? "请选择购买数量" : "库存不足";
            return q;
        }
        q.unit = money(str(q.spac != null ? q.spac : q.goods, q.spac != null ? "ruling_price" : "market_price"));
        q.total = q.unit.multiply(BigDecimal.valueOf(q.num));
        q.delivery = q.goods.get("delivery_mode").getAsInt() == 2 ? money(str(q.goods, "delivery_price")) : BigDecimal.ZERO;
        for (JsonObject c : unusedCoupons(b, user)) {
            if (applies(c, q.goods) && q.total.compareTo(money(str(c, "condition_money"))) >= 0) {
                q.usable.add(c);
            }
        }
        q.coupon = chooseCoupon(b, r, q.usable, best);
        if (q.coupon == UNUSABLE) {
            q.error = "该优惠券不可用";
            return q;
        }
        if (q.coupon != null) {
            q.discount = money(str(q.coupon, "coupon_price")).min(q.total);
        }
        q.energy = money(str(user, "energy")).min(q.payable());
        return q;
    }

    /**
     * /confirmOrder (best coupon) and /getOrderPayOrEnergyData (the chosen coupon): ConfirmOrderData. The
     * community screen's request (goods_data) is quoted by CommunityApi.confirm.
     */
    private static JsonObject quoteReply(Backend b, Backend.Req r, boolean best) {
        if (r.param("goods_data") != null) {
            return CommunityApi.confirm(b, r, best);
        }
        JsonObject user = r.user();
        if (user == null) {
            return Backend.needLogin();
        }
        Quote q = quote(b, user, r, best);
        if (q.error != null) {
            return Backend.fail(400, q.error);
        }
        JsonObject shop = shopOf(b, q.goods);
        JsonObject d = new JsonObject();
        d.add("main_picture", q.goods.get("main_picture"));
        d.addProperty("shop_name", shop == null ? "" : str(shop, "name"));
        d.add("goods_name", q.goods.get("goods_title"));
        d.addProperty("goods_price", fmt(q.unit));
        d.addProperty("spac_str", spacStr(q.goods, q.spac));
        d.addProperty("buy_num", String.valueOf(q.num));
        d.addProperty("delivery_mode", str(q.goods, "delivery_mode"));
        d.addProperty("delivery_price", fmt(q.delivery));
        d.addProperty("coupon_id", q.coupon == null ? "0" : str(q.coupon, "id"));
        d.addProperty("coupon_num", String.valueOf(q.usable.size()));
        d.addProperty("discount_price", fmt(q.discount));
        d.addProperty("reduct_price", "0.00");
        d.addProperty("pay_price", fmt(q.payable()));
        d.addProperty("energy", fmt(q.energy));
        List<JsonObject> list = addresses(b, user);
        JsonObject address = null;
        if (!list.isEmpty()) {
            address = new JsonObject();
            for (String k : new String[]{"id", "real_name", "phone", "ad_detail"}) {
                address.add(k, list.get(0).get(k));
            }
        }
        d.add("address", address);
        d.add("goods_list", new JsonArray());
        return Backend.ok(d);
    }

    /** What chooseCoupon answers when the request names a coupon that is not usable. */
    static final JsonObject UNUSABLE = new JsonObject();

    /** best: the usable coupon that saves most; else the request's coupon_id ("0"/absent = none, null). */
    static JsonObject chooseCoupon(Backend b, Backend.Req r, List<JsonObject> usable, boolean best) {
        JsonObject chosen = null;
        if (best) {
            for (JsonObject c : usable) {
                if (chosen == null || money(str(c, "coupon_price")).compareTo(money(str(chosen, "coupon_price"))) > 0) {
                    chosen = c;
                }
            }
        } else if (!r.param("coupon_id", "0").equals("0")) {
            chosen = b.find("coupons", "id", r.param("coupon_id"));
            if (!usable.contains(chosen)) {
                return UNUSABLE;
            }
        }
        return chosen;
    }

    /** "main;minor" spec names of the combination, "" without specs. */
    static String spacStr(JsonObject goods, JsonObject spac) {
        if (spac == null) {
            return "";
        }
        List<String> names = new ArrayList<>();
        for (JsonElement group : goods.getAsJsonArray("spec")) {
            for (JsonElement child : group.getAsJsonObject().getAsJsonArray("child")) {
                String id = str(child.getAsJsonObject(), "id");
                if (id.equals(str(spac, "main_id")) || id.equals(str(spac, "minor_id"))) {
                    names.add(str(child.getAsJsonObject(), "spec_name"));
                }
            }
        }
        return String.join(";", names);
    }

    /** The user's unused coupons, is_available 1 for those usable on this order. */
    private static JsonObject getConfirmOrderCouponList(Backend b, Backend.Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Backend.needLogin();
        }
        Quote q = quote(b, user, r, true);
        if (q.error != null) {
            return Backend.fail(400, q.error);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : unusedCoupons(b, user)) {
            list.add(orderCouponRow(c, q.usable.contains(c)));
        }
        return Backend.ok(toArray(page(r, list)));
    }

    /** A coupon as GoodsCouponOrderData reads it. */
    static JsonObject orderCouponRow(JsonObject c, boolean available) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "coupon_price", "condition_money"}) {
            o.add(k, c.get(k));
        }
        o.addProperty("coupon_use_type", useType(c));
        o.addProperty("start_time", date(c.get("start_time").getAsLong(), "yyyy.MM.dd"));
        o.addProperty("end_time", date(c.get("end_time").getAsLong(), "yyyy.MM.dd"));
        o.addProperty("is_available", available ? 1 : 0);
        o.addProperty("type", str(c, "shop_id").equals("0") ? 1 : 2);
        return o;
    }

    /** Creates the single-goods order through OrderApi.place. */
    private static JsonObject submitOrder(Backend b, Backend.Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Backend.needLogin();
        }
        Quote q = quote(b, user, r, false);
        if (q.error != null) {
            return Backend.fail(400, q.error);
        }
        JsonObject address = address(b, user, r.param("address_id"));
        if (address == null) {
            return Backend.fail(400, "请选择收货地址");
        }
        BigDecimal energy = r.intParam("is_use_energy", 0) == 1 ? q.energy : BigDecimal.ZERO;
        JsonObject o = new JsonObject();
        o.addProperty("type", "0");
        o.add("shop_id", q.goods.get("shop_id"));
        o.add("goods_id", q.goods.get("id"));
        o.addProperty("spac_id", q.spac == null ? 0 : q.spac.get("id").getAsInt());
        o.add("goods_title", q.goods.get("goods_title"));
        o.add("main_picture", q.goods.get("main_picture"));
        o.addProperty("spac_str", spacStr(q.goods, q.spac));
        o.addProperty("unit_price", fmt(q.unit));
        o.addProperty("pay_num", q.num);
        o.addProperty("order_price", fmt(q.total));
        o.addProperty("discount_price", fmt(q.discount));
        o.addProperty("delivery_price", fmt(q.delivery));
        JsonObject line = new JsonObject();
        for (String k : new String[]{"goods_id", "spac_id", "main_picture", "goods_title", "unit_price", "pay_num", "spac_str"}) {
            line.add(k, o.get(k));
        }
        JsonArray lines = new JsonArray();
        lines.add(line);
        o.add("goods_list", lines);
        return OrderApi.place(b, r, user, o, address, q.coupon, energy, q.payable().subtract(energy));
    }

    // ---- good things (articles) ----

    private static JsonObject getGoodThingsList(Backend b, Backend.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.array("good_things")) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "title", "subtitle", "create_time", "picture"}) {
                o.add(k, e.getAsJsonObject().get(k));
            }
            list.add(o);
        }
        return Backend.ok(toArray(page(r, list)));
    }

    /** The article with its goods; each read counts a view. */
    private static JsonObject getGoodThingsInfo(Backend b, Backend.Req r) {
        JsonObject a = b.find("good_things", "id", r.param("id", ""));
        if (a == null) {
            return Backend.fail(400, "文章不存在");
        }
        a.addProperty("views", a.get("views").getAsInt() + 1);
        JsonObject d = new JsonObject();
        for (String k : new String[]{"title", "picture", "author", "create_time", "views", "content"}) {
            d.add(k, a.get(k));
        }
        JsonArray goods = new JsonArray();
        for (JsonElement id : a.getAsJsonArray("goods_ids")) {
            JsonObject g = b.find("goods", "id", id.getAsString());
            if (g != null) {
                goods.add(goodsItem(b, g));
            }
        }
        d.add("goods_list", goods);
        return Backend.ok(d);
    }
}
