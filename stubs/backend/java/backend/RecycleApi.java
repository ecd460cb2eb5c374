// Stand-in for the app server's home-tab and recycling paths: banners, nearby machines, the machine
// itself (doors and scale), settlement, red envelopes, recycling categories and daily tasks.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Machines live in db "recycle_machines": {imei, code_number (the QR text), name, location_inform, describe,
 * longitude, latitude, status (1 paused), fault, door_delay, settle_delay, trash:[{id, status}]}. A compartment's
 * id is its kind in "trash_kinds" {type, name, cal_type ("1" per piece), price, drop_weight (kg per drop)}.
 * The door state sits on the machine (open_trash, door_user, door_wait). Each close of a door is one drop into
 * the session of the user who opened it, "recycle_sessions" {user_id, imei, settle_polls,
 * items:{trash_id:{money, weight, real_weight, drops}}}; /settlement turns the session into "recycle_records"
 * {id, user_id, imei, total, items:{trash_id: weight}, created_at}.
 * Not-ready and fault replies come from the machine record: fault true -> 10003 from /pollingDoorStatus and
 * /settlement (/machine still accepts the command, the door never moves); door_delay N -> the first N polls
 * after each /machine answer 10000; settle_delay N -> the first N /settlement calls of a session answer 10001.
 */
public class RecycleApi {

    public static void register(Backend b) {
        b.route("/getActivityList", r -> Backend.ok(b.array("activities").deepCopy()));
        b.route("/getNearbyRecycleList", r -> nearby(b, r));
        b.route("/scanQrcode", r -> scan(b, r));
        b.route("/machine", r -> machine(b, r));
        b.route("/pollingDoorStatus", r -> pollDoor(b, r));
        b.route("/settlement", r -> settlement(b, r));
        b.route("/giftRedEnvelopes", r -> redEnvelope(b, r));
        b.route("/getRecycingClassify", r -> classify(b, r));
        b.route("/getDailyTasksList", r -> tasks(b, r));
        b.route("/receiveTasksAward", r -> taskAward(b, r));
    }

    /** Every machine, nearest first from (longitude, latitude); is_index "1" answers the nearest alone. */
    private static JsonObject nearby(Backend b, Backend.Req r) {
        double lon;
        double lat;
        try {
            lon = Double.parseDouble(r.param("longitude"));
            lat = Double.parseDouble(r.param("latitude"));
        } catch (RuntimeException e) {
            return Backend.fail(400, "定位失败，请检查定位权限");
        }
        List<JsonObject> machines = new ArrayList<>();
        for (JsonElement e : b.array("recycle_machines")) {
            machines.add(e.getAsJsonObject());
        }
        machines.sort(Comparator.comparingDouble(m -> meters(m, lon, lat)));
        JsonArray data = new JsonArray();
        for (JsonObject m : machines) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"name", "code_number", "describe", "location_inform", "latitude", "longitude", "status"}) {
                o.add(k, m.get(k));
            }
            double d = meters(m, lon, lat);
            o.addProperty("distance", d < 1000 ? Math.round(d) + "m" : String.format("%.1fkm", d / 1000));
            JsonArray trash = new JsonArray();
            for (JsonElement e : m.getAsJsonArray("trash")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject kind = kind(b, t.get("id").getAsInt());
                JsonObject c = new JsonObject();
                c.add("id", t.get("id"));
                c.add("name", kind.get("name"));
                c.add("price", kind.get("price"));
                c.add("cal_type", kind.get("cal_type"));
                c.add("status", t.get("status"));
                c.add("type", kind.get("type"));
                trash.add(c);
            }
            o.add("trash", trash);
            data.add(o);
            if ("1".equals(r.param("is_index"))) {
                break;
            }
        }
        return Backend.ok(data);
    }

    /** Haversine distance in metres from (lon, lat) to the machine. */
    private static double meters(JsonObject m, double lon, double lat) {
        double lat2 = Math.toRadians(m.get("latitude").getAsDouble());
        double lat1 = Math.toRadians(lat);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(m.get("longitude").getAsDouble() - lon);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** The machine whose code_number (or imei) is the scanned text, with this user's session so far. */
    private static JsonObject scan(Backend b, Backend.Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return Backend.needLogin();
        }
        String qr = r.param("qr_data", "").trim();
        JsonObject m = b.find("recycle_machines", "code_number", qr);
        if (m == null) {
            m = b.find("recycle_machines", "imei", qr);
        }
        if (m == null || qr.isEmpty()) {
            return Backend.fail(400, "无效的二维码");
        }
        JsonArray trash = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("trash")) {
            JsonObject t = e.getAsJsonObject();
            int id = t.get("id").getAsInt();
            JsonObject item = item(b, u, m, id);
            JsonObject c = new JsonObject();
            c.addProperty("id", id);
            c.add("name", kind(b, id).get("name"));
            c.add("status", t.get("status"));
            c.add("money", item.get("money"));
            c.add("weight", item.get("weight"));
            trash.add(c);
        }
        JsonObject data = new JsonObject();
        data.add("imei", m.get("imei"));
        data.add("code_number", m.get("code_number"));
        data.add("trash", trash);
        return Backend.ok(data);
    }

    /** action 1 opens, 0 closes the compartment's door at once; closing an open door is a drop. */
    private static JsonObject machine(Backend b, Backend.Req r) {
        JsonObject u = b.userByToken(r.param("token"));
        if (u == null) {
            u = r.user();
        }
        if (u == null) {
            return Backend.needLogin();
        }
        JsonObject m = b.find("recycle_machines", "imei", r.param("imei", ""));
        if (m == null) {
            return Backend.fail(400, "设备不存在");
        }
        int tid = r.intParam("trash_id", 0);
        JsonObject t = compartment(m, tid);
        int action = r.intParam("action", -1);
        if (t == null || (action != 0 && action != 1)) {
            return Backend.fail(400, "参数错误");
        }
        int open = intOf(m, "open_trash");
        if (open != 0 && intOf(m, "door_user") != u.get("id").getAsInt()) {
            return Backend.fail(400, "设备正在使用中，请稍后再试");
        }
        if (action == 1 && !t.get("status").getAsString().equals("0")) {
            return Backend.fail(400, t.get("status").getAsString().equals("1") ? "当前箱体满载，请等待清运" : "当前箱体维护中，暂停投递");
        }
        m.addProperty("door_wait", intOf(m, "door_delay"));
        if (m.get("fault").getAsBoolean()) {
            return Backend.ok("");
        }
        if (open != 0 && (action == 0 ? open == tid : open != tid)) {
            closeDoor(b, m);
        }
        if (action == 1) {
            m.addProperty("open_trash", tid);
            m.addProperty("door_user", u.get("id").getAsInt());
        }
        return Backend.ok("");
    }

    /** 200 with the compartment's session totals once its door is in the asked state. */
    private static JsonObject pollDoor(Backend b, Backend.Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return Backend.needLogin();
        }
        JsonObject m = b.find("recycle_machines", "imei", r.param("imei", ""));
        if (m == null) {
            return Backend.fail(400, "设备不存在");
        }
        if (m.get("fault").getAsBoolean()) {
            return Backend.fail(10003, "设备故障，请稍后再试");
        }
        int wait = intOf(m, "door_wait");
        if (wait > 0) {
            m.addProperty("door_wait", wait - 1);
            return Backend.fail(10000, "柜门正在响应，请稍候");
        }
        int tid = r.intParam("trash_id", 0);
        boolean isOpen = tid != 0 && intOf(m, "open_trash") == tid;
        if (isOpen != (r.intParam("action", -1) == 1)) {
            return Backend.fail(10001, "柜门状态未到位，请稍候");
        }
        JsonObject item = item(b, u, m, tid);
        JsonObject data = new JsonObject();
        data.addProperty("trash_id", String.valueOf(tid));
        data.add("money", item.get("money"));
        data.add("weight", item.get("weight"));
        return Backend.ok(data);
    }

    /** Ends the user's session at the machine: pays energy and mileage, experience, maybe a red envelope. */
    private static JsonObject settlement(Backend b, Backend.Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return Backend.needLogin();
        }
        JsonObject m = b.find("recycle_machines", "imei", r.param("imei", ""));
        if (m == null) {
            return Backend.fail(400, "设备不存在");
        }
        if (m.get("fault").getAsBoolean()) {
            return Backend.fail(10003, "设备故障，请稍后再试");
        }
        int uid = u.get("id").getAsInt();
        if (intOf(m, "open_trash") != 0 && intOf(m, "door_user") == uid) {
            closeDoor(b, m);
        }
        JsonObject s = session(b, uid, m.get("imei").getAsString(), false);
        if (s == null) {
            return Backend.fail(400, "您还没有投递");
        }
        int polls = intOf(s, "settle_polls");
        if (polls < intOf(m, "settle_delay")) {
            s.addProperty("settle_polls", polls + 1);
            return Backend.fail(10001, "正在称重结算，请稍候");
        }
        b.array("recycle_sessions").remove(s);
        BigDecimal total = BigDecimal.ZERO;
        int drops = 0;
        JsonObject delivery = new JsonObject();
        JsonObject weights = new JsonObject();
        for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("items").entrySet()) {
            JsonObject item = e.getValue().getAsJsonObject();
            total = total.add(new BigDecimal(item.get("money").getAsString()));
            drops += item.get("drops").getAsInt();
            JsonObject d = new JsonObject();
            d.add("money", item.get("money"));
            d.addProperty("trash_id", e.getKey());
            d.add("weight", item.get("weight"));
            d.add("real_weight", item.get("real_weight"));
            delivery.add(e.getKey(), d);
            weights.add(e.getKey(), item.get("weight"));
        }
        if (total.signum() > 0) {
            MineApi.addBalance(b, u, 1, total, 0);
            MineApi.addBalance(b, u, 2, total, 0);
        }
        JsonObject rules = b.db.getAsJsonObject("recycle_rules");
        addExperience(b, u, drops * rules.get("experience_per_drop").getAsInt());
        u.addProperty("is_use_device", 1);
        JsonObject record = new JsonObject();
        record.addProperty("id", b.nextId("recycle_records"));
        record.addProperty("user_id", uid);
        record.add("imei", m.get("imei"));
        record.addProperty("total", money(total));
        record.add("items", weights);
        record.addProperty("created_at", now());
        b.array("recycle_records").add(record);
        boolean red = total.compareTo(new BigDecimal(rules.get("red_envelope_threshold").getAsString())) >= 0;
        if (red) {
            JsonObject env = new JsonObject();
            env.addProperty("id", b.nextId("red_envelopes"));
            env.addProperty("user_id", uid);
            env.addProperty("total", money(total));
            env.addProperty("status", 0);
            b.array("red_envelopes").add(env);
        }
        JsonObject data = new JsonObject();
        data.add("delivery", delivery);
        data.addProperty("total", money(total));
        data.addProperty("show_red", red ? "1" : "0");
        return Backend.ok(data);
    }

    /** money = RSA(total), fp = RSA(MD5("!sp" + total + "mans!")); opens the red envelope of that settlement. */
    private static JsonObject redEnvelope(Backend b, Backend.Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return Backend.needLogin();
        }
        String total = b.decrypt(r.param("money"));
        JsonObject refused = b.refuseUnsigned(r, total, "!sp", "mans!");
        if (refused != null) {
            return refused;
        }
        JsonObject env = null;
        for (JsonElement e : b.array("red_envelopes")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("user_id").getAsInt() == u.get("id").getAsInt() && o.get("status").getAsInt() == 0
                    && o.get("total").getAsString().equals(total)) {
                env = o;
            }
        }
        if (env == null) {
            return Backend.fail(400, "没有可领取的红包");
        }
        JsonObject rules = b.db.getAsJsonObject("recycle_rules");
        BigDecimal amount = new BigDecimal(total).multiply(new BigDecimal(rules.get("red_envelope_rate").getAsString()))
                .setScale(2, RoundingMode.HALF_UP).max(new BigDecimal(rules.get("red_envelope_min").getAsString()));
        env.addProperty("status", 1);
        env.addProperty("amount", money(amount));
        MineApi.addBalance(b, u, 1, amount, 2);
        return Backend.ok(money(amount));
    }

    /** The seeded categories of the type (1 recyclable, 2 not). */
    private static JsonObject classify(Backend b, Backend.Req r) {
        JsonArray data = new JsonArray();
        for (JsonElement e : b.array("recycle_classify")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (o.remove("type").getAsInt() == r.intParam("type", 1)) {
                data.add(o);
            }
        }
        return Backend.ok(data);
    }

    /** Today's tasks of the user: status 0 not done, 1 done and claimable, 2 claimed; total = claimed today. */
    private static JsonObject tasks(Backend b, Backend.Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return Backend.needLogin();
        }
        JsonArray six = new JsonArray();
        JsonArray other = new JsonArray();
        int claimed = 0;
        for (JsonElement e : b.array("daily_tasks")) {
            JsonObject t = e.getAsJsonObject();
            int status = taskStatus(b, u, t);
            claimed += status == 2 ? 1 : 0;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "name", "icon", "gray_icon", "award", "unit"}) {
                if (t.has(k)) {
                    o.add(k, t.get(k));
                }
            }
            o.addProperty("status", status);
            BigDecimal goal = t.get("total").getAsBigDecimal();
            o.addProperty("progress", progress(b, u, t).min(goal).stripTrailingZeros().toPlainString());
            o.addProperty("total", goal.toPlainString());
            (t.get("group").getAsString().equals("six") ? six : other).add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf(claimed));
        data.add("six", six);
        data.add("other", other);
        return Backend.ok(data);
    }

    /** tasks_id = RSA(id), fp = RSA(MD5("SIGN_SALT_PREFIX" + id + "SIGN_SALT_SUFFIX")); pays a done task once a day. */
    private static JsonObject taskAward(Backend b, Backend.Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return Backend.needLogin();
        }
        String id = b.decrypt(r.param("tasks_id"));
        JsonObject refused = b.refuseUnsigned(r, id, "SIGN_SALT_PREFIX", "SIGN_SALT_SUFFIX");
        if (refused != null) {
            return refused;
        }
        JsonObject t = b.find("daily_tasks", "id", id);
        if (t == null) {
            return Backend.fail(400, "任务不存在");
        }
        int status = taskStatus(b, u, t);
        if (status != 1) {
            return Backend.fail(400, status == 2 ? "奖励已领取" : "任务未完成");
        }
        MineApi.addBalance(b, u, t.get("award_type").getAsInt(), new BigDecimal(t.get("award").getAsString()), 2);
        JsonObject claim = new JsonObject();
        claim.addProperty("user_id", u.get("id").getAsInt());
        claim.addProperty("task_id", t.get("id").getAsInt());
        claim.addProperty("day", today());
        b.array("task_claims").add(claim);
        return Backend.ok("");
    }

    private static int taskStatus(Backend b, JsonObject u, JsonObject t) {
        for (JsonElement e : b.array("task_claims")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("user_id").getAsInt() == u.get("id").getAsInt() && c.get("task_id").getAsInt() == t.get("id").getAsInt()
                    && c.get("day").getAsString().equals(today())) {
                return 2;
            }
        }
        return progress(b, u, t).compareTo(t.get("total").getAsBigDecimal()) >= 0 ? 1 : 0;
    }

    /** login: 1 (the user is here today); settlement: settlements today; weight: weight of trash_id today. */
    private static BigDecimal progress(Backend b, JsonObject u, JsonObject t) {
        String counts = t.get("counts").getAsString();
        if (counts.equals("login")) {
            return BigDecimal.ONE;
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : b.array("recycle_records")) {
            JsonObject rec = e.getAsJsonObject();
            if (rec.get("user_id").getAsInt() != u.get("id").getAsInt() || !rec.get("created_at").getAsString().startsWith(today())) {
                continue;
            }
            if (counts.equals("settlement")) {
                sum = sum.add(BigDecimal.ONE);
            } else {
                JsonElement w = rec.getAsJsonObject("items").get(t.get("trash_id").getAsString());
                sum = w == null ? sum : sum.add(new BigDecimal(w.getAsString()));
            }
        }
        return sum;
    }

    // ---- helpers ----

    private static JsonObject kind(Backend b, int type) {
        return b.find("trash_kinds", "type", String.valueOf(type));
    }

    private static JsonObject compartment(JsonObject m, int id) {
        for (JsonElement e : m.getAsJsonArray("trash")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject session(Backend b, int uid, String imei, boolean create) {
        for (JsonElement e : b.array("recycle_sessions")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("user_id").getAsInt() == uid && s.get("imei").getAsString().equals(imei)) {
                return s;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject s = new JsonObject();
        s.addProperty("user_id", uid);
        s.addProperty("imei", imei);
        s.addProperty("settle_polls", 0);
        s.add("items", new JsonObject());
        b.array("recycle_sessions").add(s);
        return s;
    }

    /** The user's session totals of a compartment; zeros when nothing was dropped there yet. */
    private static JsonObject item(Backend b, JsonObject u, JsonObject m, int tid) {
        JsonObject s = session(b, u.get("id").getAsInt(), m.get("imei").getAsString(), false);
        if (s != null && s.getAsJsonObject("items").has(String.valueOf(tid))) {
            return s.getAsJsonObject("items").getAsJsonObject(String.valueOf(tid));
        }
        JsonObject zero = new JsonObject();
        zero.addProperty("money", "0.00");
        zero.addProperty("weight", "1".equals(kind(b, tid).get("cal_type").getAsString()) ? "0" : "0.00");
        zero.addProperty("real_weight", "0.00");
        zero.addProperty("drops", 0);
        return zero;
    }

    /** Closes the machine's open door: the scale weighs one drop (1 piece or drop_weight kg) into the opener's session. */
    private static void closeDoor(Backend b, JsonObject m) {
        int tid = m.get("open_trash").getAsInt();
        int uid = m.get("door_user").getAsInt();
        JsonObject kind = kind(b, tid);
        JsonObject item = item(b, b.find("users", "id", String.valueOf(uid)), m, tid);
        boolean piece = "1".equals(kind.get("cal_type").getAsString());
        BigDecimal kg = new BigDecimal(kind.get("drop_weight").getAsString());
        BigDecimal amount = piece ? BigDecimal.ONE : kg;
        BigDecimal weight = new BigDecimal(item.get("weight").getAsString()).add(amount);
        BigDecimal money = new BigDecimal(item.get("money").getAsString())
                .add(new BigDecimal(kind.get("price").getAsString()).multiply(amount));
        item.addProperty("money", money(money));
        item.addProperty("weight", piece ? weight.toPlainString() : money(weight));
        item.addProperty("real_weight", money(new BigDecimal(item.get("real_weight").getAsString()).add(kg)));
        item.addProperty("drops", item.get("drops").getAsInt() + 1);
        session(b, uid, m.get("imei").getAsString(), true).getAsJsonObject("items").add(String.valueOf(tid), item);
        m.addProperty("open_trash", 0);
        m.remove("door_user");
    }

    /** Raises experience, and the level to the one of db "levels" that the experience reaches. */
    private static void addExperience(Backend b, JsonObject u, int exp) {
        int experience = u.get("experience").getAsInt() + exp;
        u.addProperty("experience", experience);
        u.addProperty("level", Math.max(u.get("level").getAsInt(), MineApi.levelOf(b, experience).get("level").getAsInt()));
    }

    private static int intOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return now().substring(0, 10);
    }
}
