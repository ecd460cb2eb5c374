// Stand-in for the app server's integral (mileage) lottery paths: prizes, rule, draws and prize claims.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.Comparator;

/**
 * Seed keys: "lottery_prizes" [{id, name, pictures:[url], integral (mileage cost), reference_price, content (HTML),
 * join_num, chance (0..1)}], "lottery_rule" (HTML). A draw takes the cost (balance_log type 2 status 3) and
 * appends to "lottery_records" {id, user_id, prize_id, prize_name, prize_picture, won, status (0 open, 1 given up,
 * 2 claimed), address_id, address, created_at, receive_time (epoch seconds)}. A draw wins with the prize's chance,
 * unless db "lottery_force" is "win" or "lose".
 */
public class LotteryApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(Backend b) {
        b.route("/getIntegralLotteryPrizeList", r -> prizeList(b, r));
        b.route("/getIntegralLotteryRule", r -> Backend.ok(b.db.get("lottery_rule").getAsString()));
        b.route("/getIntegralLotteryPrizeInfo", r -> prizeInfo(b, r));
        b.route("/integralLottery", r -> MineApi.withUser(r, u -> draw(b, u, r)));
        b.route("/receiveIntegralLotteryPrize", r -> MineApi.withUser(r, u -> receive(b, u, r)));
        b.route("/getMyIntegralLotteryPrizeList", r -> MineApi.withUser(r, u -> myPrizes(b, u, r)));
    }

    private static JsonObject prizeList(Backend b, Backend.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject p : MineApi.page(b, "lottery_prizes", p -> true, Comparator.comparingInt(p -> p.get("id").getAsInt()), r)) {
            JsonObject row = new JsonObject();
            row.add("id", p.get("id"));
            row.add("name", p.get("name"));
            row.add("picture", p.getAsJsonArray("pictures").get(0));
            row.add("integral", p.get("integral"));
            row.add("join_num", p.get("join_num"));
            list.add(row);
        }
        return Backend.ok(list);
    }

    private static JsonObject prizeInfo(Backend b, Backend.Req r) {
        JsonObject p = b.find("lottery_prizes", "id", r.param("id", ""));
        if (p == null) {
            return Backend.fail(400, "奖品不存在");
        }
        JsonObject d = new JsonObject();
        d.add("name", p.get("name"));
        d.add("picture", p.get("pictures").deepCopy());
        d.add("integral", p.get("integral"));
        d.add("reference_price", p.get("reference_price"));
        d.add("content", p.get("content"));
        return Backend.ok(d);
    }

    /** Win: 200 with data {id: record id}; miss: code 100. Either way the cost is spent. */
    private static JsonObject draw(Backend b, JsonObject u, Backend.Req r) {
        JsonObject p = b.find("lottery_prizes", "id", r.param("id", ""));
        if (p == null) {
            return Backend.fail(400, "奖品不存在");
        }
        BigDecimal cost = new BigDecimal(p.get("integral").getAsString());
        if (MineApi.money(u.get("integral").getAsString()).compareTo(cost) < 0) {
            return Backend.fail(400, "里程不足");
        }
        MineApi.addBalance(b, u, 2, cost.negate(), 3);
        p.addProperty("join_num", p.get("join_num").getAsInt() + 1);
        String force = b.db.has("lottery_force") ? b.db.get("lottery_force").getAsString() : "";
        boolean won = force.equals("win") || !force.equals("lose") && RANDOM.nextDouble() < p.get("chance").getAsDouble();
        JsonObject rec = new JsonObject();
        int id = b.nextId("lottery_records");
        rec.addProperty("id", id);
        rec.add("user_id", u.get("id"));
        rec.add("prize_id", p.get("id"));
        rec.add("prize_name", p.get("name"));
        rec.add("prize_picture", p.getAsJsonArray("pictures").get(0));
        rec.addProperty("won", won);
        rec.addProperty("status", 0);
        rec.addProperty("address_id", 0);
        rec.add("address", null);
        rec.addProperty("created_at", System.currentTimeMillis() / 1000);
        rec.addProperty("receive_time", 0);
        b.array("lottery_records").add(rec);
        if (!won) {
            return Backend.fail(100, "很遗憾，本次未中奖");
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        return Backend.ok(d);
    }

    /** id = record id; status 1 gives the prize up, 2 claims it to one of the user's addresses. Once per record. */
    private static JsonObject receive(Backend b, JsonObject u, Backend.Req r) {
        JsonObject rec = b.find("lottery_records", "id", r.param("id", ""));
        if (rec == null || !MineApi.owned(rec, u) || !rec.get("won").getAsBoolean()) {
            return Backend.fail(400, "中奖记录不存在");
        }
        if (rec.get("status").getAsInt() != 0) {
            return Backend.fail(400, "该奖品已处理");
        }
        int status = r.intParam("status", 0);
        if (status == 2) {
            JsonObject a = b.find("addresses", "id", r.param("address_id", ""));
            if (a == null || !MineApi.owned(a, u)) {
                return Backend.fail(400, "请选择收货地址");
            }
            rec.add("address_id", a.get("id"));
            rec.add("address", a.deepCopy());
        } else if (status != 1) {
            return Backend.fail(400, "参数错误");
        }
        rec.addProperty("status", status);
        rec.addProperty("receive_time", System.currentTimeMillis() / 1000);
        return Backend.ok("");
    }

    /** The user's won prizes not given up, newest first; receive_time is the claim time, or the win time while open. */
    private static JsonObject myPrizes(Backend b, JsonObject u, Backend.Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject rec : MineApi.page(b, "lottery_records",
                o -> MineApi.owned(o, u) && o.get("won").getAsBoolean() && o.get("status").getAsInt() != 1,
                Comparator.comparingInt((JsonObject o) -> o.get("id").getAsInt()).reversed(), r)) {
            JsonObject row = new JsonObject();
            row.add("prize_name", rec.get("prize_name"));
            row.add("prize_picture", rec.get("prize_picture"));
            int status = rec.get("status").getAsInt();
            row.add("receive_time", rec.get(status == 2 ? "receive_time" : "created_at"));
            row.addProperty("status", status);
            list.add(row);
        }
        return Backend.ok(list);
    }
}
