// Stand-in for the app server's community-store paths: the shops of the user's community and searching them, a
// community shop's categories and coupons (added to MallApi's /getShopInfo), and ordering a shop's cart.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static backend.MallApi.fmt;
import static backend.MallApi.money;
import static backend.MallApi.str;

/**
 * db "communities" {id, name, province, city, area, ad_detail}. Community shops are "shops" with shop_type 1 and
 * community_id, is_open (0 = resting), deliver_price (the delivery fee), deliver_condition_price (goods total from
 * which delivery is free; "0.00" = never), up_deliver_price (the least goods total), full_reduction [{id, full_price,
 * reduct_price}] (ascending full_price, as the app's cart reads it), category [{id, name}] and courier {name, phone};
 * their goods are "goods" with goods_type "1" and category = a category id, their coupons "coupons" of the shop.
 * A user lives in the community of users.community_id, else the first one; the user's delivery address there is the
 * "addresses" record with that community_id, made on first use with house_number "" until the user fills it in.
 */
public class CommunityApi {

    public static void register(Backend b) {
        b.route("/getCommunityShopList", r -> getCommunityShopList(b, r));
        b.route("/searchCommunityShopGoods", r -> searchCommunityShopGoods(b, r));
        b.route("/communityConfirmOrder", r -> confirm(b, r, true));
        b.route("/getCommOrderCouponList", r -> getCommOrderCouponList(b, r));
        b.route("/getConsigneeAddressInfo", r -> getConsigneeAddressInfo(b, r));
        b.route("/communitySubmitOrder", r -> communitySubmitOrder(b, r));
    }

    private static JsonObject community(Backend b, JsonObject user) {
        JsonObject c = user == null ? null : b.find("communities", "id", str(user, "community_id"));
        return c != null ? c : b.array("communities").get(0).getAsJsonObject();
    }

    private static List<JsonObject> shops(Backend b, JsonObject community) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.array("shops")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("shop_type").getAsInt() == 1 && str(s, "community_id").equals(str(community, "id"))) {
                list.add(s);
            }
        }
        return list;
    }

    /** The shop's goods on sale, in seed order. */
    private static List<JsonObject> goods(Backend b, JsonObject shop) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.array("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "goods_type").equals("1") && str(g, "shop_id").equals(str(shop, "id")) && g.get("shelves_status").getAsInt() == 1) {
                list.add(g);
            }
        }
        return list;
    }

    /** CommunityShopListData: the community's name and a page of its shops (open or not). */
    private static JsonObject getCommunityShopList(Backend b, Backend.Req r) {
        JsonObject c = community(b, r.user());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : MallApi.page(r, shops(b, c))) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "is_open", "name", "logo", "shop_notice", "address", "b_start_time", "b_end_time"}) {
                o.add(k, s.get(k));
            }
            rows.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("community_name", c.get("name"));
        d.add("shop_list", MallApi.toArray(rows));
        return Backend.ok(d);
    }

    private static JsonObject searchRow(JsonObject shop, List<JsonObject> goods) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "is_open", "logo", "name"}) {
            o.add(k, shop.get(k));
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : goods) {
            JsonObject item = new JsonObject();
            for (String k : new String[]{"goods_title", "main_picture", "market_price"}) {
                item.add(k, g.get(k));
            }
            list.add(item);
        }
        o.add("goods_list", list);
        return o;
    }

    /**
     * search_data: the community's shops whose goods or name match the keyword, with the matching goods (a shop
     * matched by name alone shows its first 3). recommend_data, only when nothing matched: the open shops with their
     * first 3 goods.
     */
    private static JsonObject searchCommunityShopGoods(Backend b, Backend.Req r) {
        String keyword = r.param("keyword", "").trim().toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        List<JsonObject> recommend = new ArrayList<>();
        for (JsonObject shop : shops(b, community(b, r.user()))) {
            List<JsonObject> all = goods(b, shop);
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject g : all) {
                if (str(g, "goods_title").toLowerCase().contains(keyword)) {
                    hits.add(g);
                }
            }
            List<JsonObject> first = all.subList(0, Math.min(3, all.size()));
            if (!hits.isEmpty() || str(shop, "name").toLowerCase().contains(keyword)) {
                found.add(searchRow(shop, hits.isEmpty() ? first : hits));
            } else if (shop.get("is_open").getAsInt() == 1) {
                recommend.add(searchRow(shop, first));
            }
        }
        JsonObject d = new JsonObject();
        d.add("search_data", MallApi.toArray(MallApi.page(r, found)));
        d.add("recommend_data", found.isEmpty() ? MallApi.toArray(recommend) : new JsonArray());
        return Backend.ok(d);
    }

    /**
     * Adds to a community shop's /getShopInfo data: category [{id, name, goods_list}], shop_coupon (whole-shop
     * coupons {id, coupon_price, end_time "yyyy.MM.dd", is_receive}) and goods_coupon (the shop's goods coupons {id,
     * coupon_price}), valid coupons that are not all taken or that this user holds.
     */
    static void shopInfo(Backend b, JsonObject user, JsonObject shop, JsonObject d) {
        List<JsonObject> goods = goods(b, shop);
        JsonArray categories = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("category")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            JsonArray list = new JsonArray();
            for (JsonObject g : goods) {
                if (str(g, "category").equals(str(c, "id"))) {
                    list.add(MallApi.goodsItem(b, g));
                }
            }
            c.add("goods_list", list);
            categories.add(c);
        }
        d.add("category", categories);
        JsonArray shopCoupons = new JsonArray();
        JsonArray goodsCoupons = new JsonArray();
        for (JsonElement e : b.array("coupons")) {
            JsonObject c = e.getAsJsonObject();
            boolean mine = user != null && MallApi.taken(b, user, c) != null;
            if (!str(c, "shop_id").equals(str(shop, "id")) || !MallApi.valid(c) || !mine && MallApi.left(c) <= 0) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("id", c.get("id"));
            o.add("coupon_price", c.get("coupon_price"));
            if (c.get("jump_type").getAsInt() == 2) {
                o.addProperty("end_time", MallApi.date(c.get("end_time").getAsLong(), "yyyy.MM.dd"));
                o.addProperty("is_receive", mine ? 1 : 0);
                shopCoupons.add(o);
            } else {
                goodsCoupons.add(o);
            }
        }
        d.add("shop_coupon", shopCoupons);
        d.add("goods_coupon", goodsCoupons);
    }

    /** The user's delivery address in the community, made (house_number "") when the user has none yet. */
    private static JsonObject deliveryAddress(Backend b, JsonObject user, JsonObject community) {
        for (JsonElement e : b.array("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("user_id").getAsInt() == user.get("id").getAsInt() && str(a, "community_id").equals(str(community, "id"))) {
                return a;
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", b.nextId("addresses"));
        a.add("user_id", user.get("id"));
        a.add("community_id", community.get("id"));
        a.addProperty("real_name", "");
        a.add("phone", user.get("phone_number"));
        for (String k : new String[]{"province", "city", "area", "ad_detail"}) {
            a.add(k, community.get(k));
        }
        a.addProperty("house_number", "");
        a.addProperty("call", 1);
        a.addProperty("is_default", 0);
        a.addProperty("address", str(a, "province") + str(a, "city") + str(a, "area") + str(a, "ad_detail"));
        b.array("addresses").add(a);
        return a;
    }

    /** A priced cart of one community shop: its order lines, goods total, full reduction, coupon, delivery, energy. */
    private static final class Cart {
        JsonObject shop, coupon;
        final List<JsonObject> goods = new ArrayList<>();
        final List<JsonObject> lines = new ArrayList<>();
        final List<JsonObject> usable = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO, reduction = BigDecimal.ZERO, discount = BigDecimal.ZERO, delivery, energy;
        String error;

        /** Goods total less the full reduction and the coupon (not below 0) plus delivery, before energy. */
        BigDecimal payable() {
            return total.subtract(reduction).subtract(discount).max(BigDecimal.ZERO).add(delivery);
        }

        /** The total of the lines whose goods the coupon covers. */
        BigDecimal covered(JsonObject c) {
            BigDecimal sum = BigDecimal.ZERO;
            for (int i = 0; i < lines.size(); i++) {
                if (MallApi.applies(c, goods.get(i))) {
                    JsonObject l = lines.get(i);
                    sum = sum.add(money(str(l, "unit_price")).multiply(BigDecimal.valueOf(l.get("pay_num").getAsInt())));
                }
            }
            return sum;
        }
    }

    /**
     * Prices shop_id's goods_data [{goods_id, buy_num, spac_id ("0" = none)}] for the user. The shop must be open and
     * the goods total reach up_deliver_price. Full reduction: the largest reduct_price whose full_price the goods total
     * reaches. Delivery: deliver_price, free once the goods total reaches deliver_condition_price (> 0). A coupon is
     * usable when the user holds it unused, it is this shop's and the goods it covers reach its condition_money;
     * best: the usable coupon that saves most, else the request's coupon_id ("0"/absent = none). Energy pays at most
     * the rest.
     */
    private static Cart cart(Backend b, JsonObject user, Backend.Req r, boolean best) {
        Cart q = new Cart();
        q.shop = b.find("shops", "id", r.param("shop_id", ""));
        if (q.shop == null || q.shop.get("shop_type").getAsInt() != 1) {
            q.error = "店铺不存在";
            return q;
        }
        if (q.shop.get("is_open").getAsInt() != 1) {
            q.error = "店铺正在休息中";
            return q;
        }
        JsonArray data;
        try {
            data = JsonParser.parseString(r.param("goods_data", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            data = new JsonArray();
        }
        for (JsonElement e : data) {
            JsonObject item = e.getAsJsonObject();
            JsonObject g = b.find("goods", "id", str(item, "goods_id"));
            if (g == null || !str(g, "shop_id").equals(str(q.shop, "id")) || g.get("shelves_status").getAsInt() != 1) {
                q.error = "商品已下架";
                return q;
            }
            List<JsonObject> spacs = MallApi.spacs(b, g);
            JsonObject spac = spacs.isEmpty() ? null : b.find("goods_spacs", "id", str(item, "spac_id"));
            if (!spacs.isEmpty() && !spacs.contains(spac)) {
                q.error = "请选择商品规格";
                return q;
            }
            JsonObject stocked = spac != null ? spac : g;
            int num;
            try {
                num = Integer.parseInt(str(item, "buy_num").trim());
            } catch (NumberFormatException x) {
                num = 0;
            }
            if (num < 1 || num > stocked.get("stock_num").getAsInt()) {
                q.error = num < 1 ? "请选择购买数量" : str(g, "goods_title") + "库存不足";
                return q;
            }
            BigDecimal unit = money(str(stocked, spac != null ? "ruling_price" : "market_price"));
            JsonObject line = new JsonObject();
            line.add("goods_id", g.get("id"));
            line.addProperty("spac_id", spac == null ? 0 : spac.get("id").getAsInt());
            line.add("main_picture", g.get("main_picture"));
            line.add("goods_title", g.get("goods_title"));
            line.addProperty("unit_price", fmt(unit));
            line.addProperty("pay_num", num);
            line.addProperty("spac_str", MallApi.spacStr(g, spac));
            q.goods.add(g);
            q.lines.add(line);
            q.total = q.total.add(unit.multiply(BigDecimal.valueOf(num)));
        }
        if (q.lines.isEmpty()) {
            q.error = "请选择商品";
            return q;
        }
        if (q.total.compareTo(money(str(q.shop, "up_deliver_price"))) < 0) {
            q.error = "未达到起送价¥" + str(q.shop, "up_deliver_price");
            return q;
        }
        for (JsonElement e : q.shop.getAsJsonArray("full_reduction")) {
            JsonObject f = e.getAsJsonObject();
            if (q.total.compareTo(money(str(f, "full_price"))) >= 0) {
                q.reduction = q.reduction.max(money(str(f, "reduct_price")));
            }
        }
        BigDecimal free = money(str(q.shop, "deliver_condition_price"));
        q.delivery = free.signum() > 0 && q.total.compareTo(free) >= 0 ? BigDecimal.ZERO : money(str(q.shop, "deliver_price"));
        for (JsonObject c : MallApi.unusedCoupons(b, user)) {
            BigDecimal covered = q.covered(c);
            if (str(c, "shop_id").equals(str(q.shop, "id")) && covered.signum() > 0
                    && covered.compareTo(money(str(c, "condition_money"))) >= 0) {
                q.usable.add(c);
            }
        }
        q.coupon = MallApi.chooseCoupon(b, r, q.usable, best);
        if (q.coupon == MallApi.UNUSABLE) {
            q.error = "该优惠券不可用";
            return q;
        }
        if (q.coupon != null) {
            q.discount = money(str(q.coupon, "coupon_price")).min(q.covered(q.coupon));
        }
        q.energy = money(str(user, "energy")).min(q.payable());
        return q;
    }

    /**
     * /communityConfirmOrder (best coupon) and, through MallApi's quote, /getOrderPayOrEnergyData (the chosen
     * coupon): CommunityConfirmOrderModel's data. deliver_price is "0" when delivery is free; pay_price is before
     * energy; address is the user's delivery address in the shop's community.
     */
    static JsonObject confirm(Backend b, Backend.Req r, boolean best) {
        JsonObject user = r.user();
        if (user == null) {
            return Backend.needLogin();
        }
        Cart q = cart(b, user, r, best);
        if (q.error != null) {
            return Backend.fail(400, q.error);
        }
        JsonObject d = new JsonObject();
        d.add("shop_name", q.shop.get("name"));
        d.addProperty("deliver_price", q.delivery.signum() == 0 ? "0" : fmt(q.delivery));
        d.addProperty("reduct_price", fmt(q.reduction));
        d.addProperty("coupon_num", String.valueOf(q.usable.size()));
        d.addProperty("coupon_id", q.coupon == null ? "0" : str(q.coupon, "id"));
        d.addProperty("coupon_price", fmt(q.discount));
        d.addProperty("discount_price", fmt(q.reduction.add(q.discount)));
        d.addProperty("pay_price", fmt(q.payable()));
        d.addProperty("energy", fmt(q.energy));
        JsonObject a = deliveryAddress(b, user, b.find("communities", "id", str(q.shop, "community_id")));
        JsonObject address = new JsonObject();
        for (String k : new String[]{"id", "real_name", "phone", "ad_detail"}) {
            address.add(k, a.get(k));
        }
        d.add("address", address);
        JsonArray goods = new JsonArray();
        for (JsonObject line : q.lines) {
            JsonObject g = new JsonObject();
            for (String k : new String[]{"goods_id", "spac_id", "main_picture", "goods_title", "spac_str"}) {
                g.add(k, line.get(k));
            }
            g.add("price", line.get("unit_price"));
            g.add("buy_num", line.get("pay_num"));
            goods.add(g);
        }
        d.add("goods_list", goods);
        return Backend.ok(d);
    }

    /** The user's unused coupons of the shop, is_available 1 for those usable on this cart. */
    private static JsonObject getCommOrderCouponList(Backend b, Backend.Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Backend.needLogin();
        }
        Cart q = cart(b, user, r, true);
        if (q.error != null) {
            return Backend.fail(400, q.error);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : MallApi.unusedCoupons(b, user)) {
            if (str(c, "shop_id").equals(str(q.shop, "id"))) {
                list.add(MallApi.orderCouponRow(c, q.usable.contains(c)));
            }
        }
        return Backend.ok(MallApi.toArray(MallApi.page(r, list)));
    }

    private static JsonObject getConsigneeAddressInfo(Backend b, Backend.Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Backend.needLogin();
        }
        JsonObject a = MallApi.address(b, user, r.param("address_id"));
        if (a == null) {
            return Backend.fail(400, "地址不存在");
        }
        JsonObject d = a.deepCopy();
        d.remove("user_id");
        return Backend.ok(d);
    }

    /**
     * The cart as an order of type "1" (OrderApi.place): top-level goods fields from its first line, pay_num the
     * number of items, real_pay_price = goods total − full reduction − coupon + delivery − energy used. The address
     * must be the user's delivery address in the shop's community with its house_number filled in.
     */
    private static JsonObject communitySubmitOrder(Backend b, Backend.Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Backend.needLogin();
        }
        Cart q = cart(b, user, r, false);
        if (q.error != null) {
            return Backend.fail(400, q.error);
        }
        JsonObject address = MallApi.address(b, user, r.param("address_id"));
        if (address == null || !str(address, "community_id").equals(str(q.shop, "community_id"))
                || str(address, "house_number").isEmpty()) {
            return Backend.fail(400, "请填写收货地址");
        }
        BigDecimal energy = r.intParam("is_use_energy", 0) == 1 ? q.energy : BigDecimal.ZERO;
        JsonObject o = new JsonObject();
        o.addProperty("type", "1");
        o.add("shop_id", q.shop.get("id"));
        JsonObject first = q.lines.get(0);
        for (String k : new String[]{"goods_id", "spac_id", "goods_title", "main_picture", "spac_str", "unit_price"}) {
            o.add(k, first.get(k));
        }
        o.addProperty("pay_num", q.lines.stream().mapToInt(l -> l.get("pay_num").getAsInt()).sum());
        o.addProperty("order_price", fmt(q.total));
        o.addProperty("full_reduct_price", fmt(q.reduction));
        o.addProperty("discount_price", fmt(q.discount));
        o.addProperty("delivery_price", fmt(q.delivery));
        o.add("goods_list", MallApi.toArray(q.lines));
        return OrderApi.place(b, r, user, o, address, q.coupon, energy, q.payable().subtract(energy));
    }
}
