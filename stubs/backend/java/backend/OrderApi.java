// Stand-in for the app server's order paths after submission: my orders, order details, cancel, delete,
// confirm receipt, express info and paying an unpaid order again (/carryPay), with the pay data both answer.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.MallApi.date;
import static backend.MallApi.fmt;
import static backend.MallApi.money;
import static backend.MallApi.now;
import static backend.MallApi.str;

/**
 * db "orders": {id, order_sn, user_id, type "0" mall / "1" community, status (-2 closed, -1 cancelled, 0 unpaid, 1
 * paid, 2 shipped, 3 finished), shop_id, goods_id, spac_id, goods_title, main_picture, spac_str, unit_price,
 * pay_num, order_price (goods total), full_reduct_price (community), coupon_id, discount_price, use_energy,
 * delivery_price, real_pay_price, pay_type (1 Alipay, 2 WeChat), cus_message, express_number, address {...},
 * create_time, pay_time, express_time, finish_time, cancel_time (epoch s, 0 = not yet), goods_list [{goods_id,
 * spac_id, main_picture, goods_title, unit_price, pay_num, spac_str}]}. Stock, coupons and energy follow goods_list,
 * coupon_id and use_energy.
 */
public class OrderApi {
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_MCH_ID = "YOUR_WX_MCH_ID";
    private static final String WX_API_KEY = "YOUR_WX_API_KEY";
    private static final String ALIPAY_APP_ID = "YOUR_ALIPAY_APP_ID";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(Backend b) {
        b.route("/getMyOrderList", r -> getMyOrderList(b, r));
        b.route("/getOrderInfo", r -> withOrder(b, r, o -> Backend.ok(view(b, o))));
        b.route("/cancelOrder", r -> withOrder(b, r, o -> cancelOrder(b, r.user(), o)));
        b.route("/deleteOrder", r -> withOrder(b, r, o -> deleteOrder(b, o)));
        b.route("/confirmRecipient", r -> withOrder(b, r, o -> confirmRecipient(o)));
        b.route("/getExpressInfo", r -> withOrder(b, r, o -> getExpressInfo(o)));
        b.route("/carryPay", r -> withOrder(b, r, o -> carryPay(r, o)));
    }

    /**
     * Pay data for the order's real_pay_price. Alipay (1): the order-info string "app_id=..&method=
     * alipay.trade.app.pay&charset=utf-8&version=1.0&timestamp=..&biz_content={out_trade_no, total_amount, subject}".
     * WeChat (2): {appid, partnerid, prepay_id ("wx" + order_sn), noncestr, timestamp, package "Sign=WXPay", sign
     * (upper-case MD5 of the sorted fields and &key=)}.
     */
    static JsonElement payData(JsonObject o, int payType) {
        String sn = str(o, "order_sn");
        String ts = String.valueOf(now());
        if (payType == 1) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", sn);
            biz.addProperty("total_amount", str(o, "real_pay_price"));
            biz.addProperty("subject", str(o, "goods_title").isEmpty() ? "订单" + sn : str(o, "goods_title"));
            return new JsonPrimitive("app_id=" + ALIPAY_APP_ID + "&method=alipay.trade.app.pay&charset=utf-8&version=1.0"
                    + "&timestamp=" + date(now(), "yyyy-MM-dd HH:mm:ss") + "&biz_content=" + Backend.GSON.toJson(biz));
        }
        String nonce = Long.toHexString(RANDOM.nextLong());
        String prepay = "wx" + sn;
        JsonObject d = new JsonObject();
        d.addProperty("appid", WX_APP_ID);
        d.addProperty("partnerid", WX_MCH_ID);
        d.addProperty("prepay_id", prepay);
        d.addProperty("noncestr", nonce);
        d.addProperty("timestamp", ts);
        d.addProperty("package", "Sign=WXPay");
        d.addProperty("sign", Backend.md5("appid=" + WX_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + WX_MCH_ID + "&prepayid=" + prepay + "&timestamp=" + ts + "&key=" + WX_API_KEY).toUpperCase());
        return d;
    }

    /**
     * Completes and stores a new order whose own fields (type, shop_id, goods fields, order_price, discount_price,
     * delivery_price, goods_list, ...) are set: status 0, or 1 when nothing is left to pay; takes the stock of its
     * lines, uses up the coupon and takes the energy used. Answers payData for pay_type, or "" for an order paid.
     */
    static JsonObject place(Backend b, Backend.Req r, JsonObject user, JsonObject o, JsonObject address,
                            JsonObject coupon, BigDecimal energy, BigDecimal pay) {
        int payType = r.intParam("pay_type", 0);
        if (payType != 1 && payType != 2) {
            return Backend.fail(400, "请选择付款方式");
        }
        int id = b.nextId("orders");
        long t = now();
        o.addProperty("id", id);
        o.addProperty("order_sn", date(t, "yyyyMMddHHmmss") + String.format("%04d", id));
        o.add("user_id", user.get("id"));
        o.addProperty("status", pay.signum() == 0 ? 1 : 0);
        o.addProperty("coupon_id", coupon == null ? 0 : coupon.get("id").getAsInt());
        o.addProperty("use_energy", fmt(energy));
        o.addProperty("real_pay_price", fmt(pay));
        o.addProperty("pay_type", payType);
        o.addProperty("cus_message", r.param("remark", ""));
        o.addProperty("express_number", "");
        JsonObject to = new JsonObject();
        for (String k : new String[]{"real_name", "phone", "province", "city", "area", "ad_detail", "house_number", "call"}) {
            to.add(k, address.get(k));
        }
        o.add("address", to);
        o.addProperty("create_time", t);
        o.addProperty("pay_time", pay.signum() == 0 ? t : 0);
        for (String k : new String[]{"express_time", "finish_time", "cancel_time"}) {
            o.addProperty(k, 0);
        }
        b.array("orders").add(o);
        stock(b, o, -1);
        if (coupon != null) {
            JsonObject uc = MallApi.taken(b, user, coupon);
            uc.addProperty("status", 1);
            uc.addProperty("order_id", id);
        }
        if (energy.signum() > 0) {
            MineApi.addBalance(b, user, 1, energy.negate(), 4);
        }
        if (pay.signum() == 0) {
            sold(b, o);
            return Backend.ok("");
        }
        return Backend.ok(payData(o, payType));
    }

    /** Moves the stock of the order's lines (their spec combination, else the goods) by sign × pay_num. */
    private static void stock(Backend b, JsonObject o, int sign) {
        for (JsonElement e : o.getAsJsonArray("goods_list")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject s = b.find("goods_spacs", "id", str(line, "spac_id"));
            JsonObject stocked = s != null ? s : b.find("goods", "id", str(line, "goods_id"));
            if (stocked != null) {
                stocked.addProperty("stock_num", stocked.get("stock_num").getAsInt() + sign * line.get("pay_num").getAsInt());
            }
        }
    }

    /** Counts a paid order's goods as sold. */
    static void sold(Backend b, JsonObject o) {
        for (JsonElement e : o.getAsJsonArray("goods_list")) {
            JsonObject line = e.getAsJsonObject();
            int n = line.get("pay_num").getAsInt();
            JsonObject g = b.find("goods", "id", str(line, "goods_id"));
            JsonObject s = b.find("goods_spacs", "id", str(line, "spac_id"));
            for (JsonObject x : new JsonObject[]{g, s}) {
                if (x != null) {
                    x.addProperty("sales", x.get("sales").getAsInt() + n);
                }
            }
            if (g != null) {
                g.addProperty("month_sales", g.get("month_sales").getAsInt() + n);
            }
        }
    }

    private interface OrderAction {
        JsonObject apply(JsonObject order);
    }

    /** Runs the action on the x-token user's order named by order_id. */
    private static JsonObject withOrder(Backend b, Backend.Req r, OrderAction action) {
        JsonObject user = r.user();
        if (user == null) {
            return Backend.needLogin();
        }
        JsonObject o = b.find("orders", "id", r.param("order_id", ""));
        if (o == null || o.get("user_id").getAsInt() != user.get("id").getAsInt()) {
            return Backend.fail(400, "订单不存在");
        }
        return action.apply(o);
    }

    private static int status(JsonObject o) {
        return o.get("status").getAsInt();
    }

    /**
     * The order as MyOrderListData and OrderInfoData read it, with its shop's name, phone, IM id and state, and
     * once shipped (status 2, 3) the courier of a shop that delivers itself (community shops).
     */
    private static JsonObject view(Backend b, JsonObject o) {
        JsonObject v = o.deepCopy();
        v.remove("user_id");
        JsonObject shop = MallApi.shopOf(b, o);
        v.addProperty("shop_name", shop == null ? "" : str(shop, "name"));
        v.addProperty("shop_phone", shop == null ? "" : str(shop, "shop_phone"));
        v.addProperty("rong_id", shop == null ? "" : str(shop, "rong_id"));
        v.addProperty("rong_name", shop == null ? "" : MallApi.rongName(b, shop));
        v.addProperty("is_open", shop == null ? "0" : str(shop, "is_open"));
        if (shop != null && shop.has("courier") && status(o) >= 2) {
            v.add("courier", shop.get("courier").deepCopy());
        }
        JsonObject g = b.find("goods", "id", str(o, "goods_id"));
        v.addProperty("shelves_status", g == null ? 0 : g.get("shelves_status").getAsInt());
        if (!v.has("bind_status")) {
            v.addProperty("bind_status", 1);
        }
        String[][] defaults = {{"full_reduct_price", "0.00"},
                {"coupon_price", str(o, "discount_price")}, {"deliver_price", str(o, "delivery_price")}};
        for (String[] d : defaults) {
            if (!v.has(d[0])) {
                v.addProperty(d[0], d[1]);
            }
        }
        return v;
    }

    /** The user's orders, newest first; status filters (absent = all). */
    private static JsonObject getMyOrderList(Backend b, Backend.Req r) {
        JsonObject user = r.user();
        if (user == null) {
            return Backend.needLogin();
        }
        String status = r.param("status");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.array("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("user_id").getAsInt() == user.get("id").getAsInt() && (status == null || str(o, "status").equals(status))) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparingInt((JsonObject o) -> o.get("id").getAsInt()).reversed());
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject o : MallApi.page(r, list)) {
            views.add(view(b, o));
        }
        return Backend.ok(MallApi.toArray(views));
    }

    /** Unpaid only: cancelled (-1); the stock, the coupon and the energy used go back. */
    private static JsonObject cancelOrder(Backend b, JsonObject user, JsonObject o) {
        if (status(o) != 0) {
            return Backend.fail(400, "只有待付款的订单可以取消");
        }
        o.addProperty("status", -1);
        o.addProperty("cancel_time", now());
        stock(b, o, 1);
        JsonObject coupon = b.find("coupons", "id", str(o, "coupon_id"));
        JsonObject uc = coupon == null ? null : MallApi.taken(b, user, coupon);
        if (uc != null) {
            uc.addProperty("status", 0);
            uc.addProperty("order_id", 0);
        }
        BigDecimal energy = money(str(o, "use_energy"));
        if (energy.signum() > 0) {
            MineApi.addBalance(b, user, 1, energy, 5);
        }
        JsonObject reply = Backend.ok("");
        reply.addProperty("msg", "订单已取消");
        return reply;
    }

    /** Cancelled, closed or finished orders only. */
    private static JsonObject deleteOrder(Backend b, JsonObject o) {
        if (status(o) >= 0 && status(o) != 3) {
            return Backend.fail(400, "该订单不能删除");
        }
        b.array("orders").remove(o);
        return Backend.ok("");
    }

    private static JsonObject confirmRecipient(JsonObject o) {
        if (status(o) != 2) {
            return Backend.fail(400, "订单未发货");
        }
        o.addProperty("status", 3);
        o.addProperty("finish_time", now());
        return Backend.ok("");
    }

    private static JsonObject getExpressInfo(JsonObject o) {
        if (status(o) != 2 && status(o) != 3) {
            return Backend.fail(400, "订单暂未发货");
        }
        JsonObject d = new JsonObject();
        d.add("express_number", o.get("express_number"));
        return Backend.ok(d);
    }

    /** The pay data again for an unpaid order (pay_type 1 Alipay, 2 WeChat). */
    private static JsonObject carryPay(Backend.Req r, JsonObject o) {
        if (status(o) != 0) {
            return Backend.fail(400, "订单不是待付款状态");
        }
        int payType = r.intParam("pay_type", 0);
        if (payType != 1 && payType != 2) {
            return Backend.fail(400, "请选择付款方式");
        }
        o.addProperty("pay_type", payType);
        return Backend.ok(payData(o, payType));
    }
}
