// Stand-in for the app server's "mine" paths: profile, avatar, level, help, linked WeChat/Alipay accounts,
// real-name check, energy/mileage history, withdrawals and invited friends.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Seed keys: "levels" [{level, experience (the threshold), level_pic, level_b_pic}], "help" {telephone,
 * list:[{title, answer}], customer:{type: IM id}}; users may carry "invited_by" (the inviter's id) and
 * "invite_send_time" (when the invite award went out, "" before). Written here: "avatars" {user id: Base64
 * bytes}, "withdrawals" [{id, user_id, channel, amount, account, created_at}], and "balance_log" entries.
 * In /getEnergyDetail income is status 0, 2 and 5 (total); every other status is spending (expend_total).
 */
public class MineApi {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final BigDecimal MIN_WITHDRAWAL = new BigDecimal("10.00");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ALIPAY_AUTH = "apiname=com.alipay.account.auth&app_id=2021000000000000"
            + "&auth_type=AUTHACCOUNT&method=alipay.open.auth.sdk.code.get&scope=kuaijie&target_id=";

    public static void register(Backend b) {
        b.route("/setUserInfo", r -> withUser(r, u -> setUserInfo(u, r)));
        b.route("/uploadAvatar", r -> withUser(r, u -> uploadAvatar(b, u, r)));
        b.route("/avatar/*", r -> avatar(b, r));
        b.route("/getMyLevel", r -> withUser(r, u -> myLevel(b, u)));
        b.route("/getQuestionAndPhone", r -> Backend.ok(questionAndPhone(b)));
        b.route("/v1/getCustomer", r -> withUser(r, u -> customer(b, r)));
        b.route("/bindWxAccount", r -> withUser(r, u -> bindWx(b, u, r)));
        b.route("/unbindWxAccount", r -> withUser(r, u -> unbind(u, "is_bind_wx", "open_id", "wx_nickname", "未绑定微信")));
        b.route("/aliPayAuthParams", r -> withUser(r, u -> Backend.ok(ALIPAY_AUTH + u.get("rong_id").getAsString())));
        b.route("/bindAliPay", r -> withUser(r, u -> bindAliPay(u, r)));
        b.route("/unbindAliPay", r -> withUser(r, u -> unbind(u, "is_bind_alipay", "alipay_nickname", null, "未绑定支付宝")));
        b.route("/realNameAuthentication", r -> withUser(r, u -> realName(u, r)));
        b.route("/getEnergyDetail", r -> withUser(r, u -> energyDetail(b, u, r)));
        b.route("/wechatWithdrawal", r -> withUser(r, u -> wechatWithdrawal(b, u, r)));
        b.route("/aliPayWithdrawal", r -> withUser(r, u -> u.get("is_bind_alipay").getAsInt() == 0
                ? Backend.fail(400, "请先绑定支付宝") : withdraw(b, u, r.param("amount"), "alipay", u.get("alipay_nickname").getAsString())));
        b.route("/bankWithdrawal", r -> withUser(r, u -> bankWithdrawal(b, u, r)));
        b.route("/getMyInviteFriends", r -> withUser(r, u -> inviteFriends(b, u, r)));
    }

    interface UserRoute {
        JsonObject handle(JsonObject user) throws Exception;
    }

    static JsonObject withUser(Backend.Req r, UserRoute route) throws Exception {
        JsonObject u = r.user();
        return u == null ? Backend.needLogin() : route.handle(u);
    }

    // ---- shared helpers (other areas may use them) ----

    /** Adds delta (signed) to the user's energy (type 1) or integral (type 2) and appends a balance_log entry. */
    static void addBalance(Backend b, JsonObject u, int type, BigDecimal delta, int status) {
        String key = type == 1 ? "energy" : "integral";
        BigDecimal after = money(u.get(key).getAsString()).add(delta).setScale(2, RoundingMode.HALF_UP);
        u.addProperty(key, after.toPlainString());
        JsonObject log = new JsonObject();
        log.addProperty("id", b.nextId("balance_log"));
        log.addProperty("user_id", u.get("id").getAsInt());
        log.addProperty("type", type);
        log.addProperty("number", delta.abs().setScale(2, RoundingMode.HALF_UP).toPlainString());
        log.addProperty("balance", after.toPlainString());
        log.addProperty("status", status);
        log.addProperty("created_at", LocalDateTime.now().format(TIME));
        b.array("balance_log").add(log);
    }

    /** A decimal value, or null when s is not a number. */
    static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The elements of db[key] that match, sorted, as page (1-based) of size rows. */
    static List<JsonObject> page(Backend b, String key, Predicate<JsonObject> match, Comparator<JsonObject> order, Backend.Req r) {
        List<JsonObject> all = select(b, key, match);
        all.sort(order);
        int size = Math.max(1, r.intParam("page_size", 10));
        int from = Math.max(0, (r.intParam("page", 1) - 1) * size);
        return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }

    static List<JsonObject> select(Backend b, String key, Predicate<JsonObject> match) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.array(key)) {
            if (match.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    static boolean owned(JsonObject o, JsonObject u) {
        return o.get("user_id").getAsInt() == u.get("id").getAsInt();
    }

    /** The level whose threshold the experience has reached (db "levels", ascending). */
    static JsonObject levelOf(Backend b, int experience) {
        JsonObject level = null;
        for (JsonElement e : b.array("levels")) {
            if (e.getAsJsonObject().get("experience").getAsInt() <= experience) {
                level = e.getAsJsonObject();
            }
        }
        return level;
    }

    // ---- profile, level, help ----

    private static JsonObject setUserInfo(JsonObject u, Backend.Req r) {
        String name = r.param("nick_name", "").trim();
        if (name.isEmpty()) {
            return Backend.fail(400, "昵称不能为空");
        }
        u.addProperty("name", name);
        return Backend.ok("");
    }

    private static JsonObject uploadAvatar(Backend b, JsonObject u, Backend.Req r) {
        byte[] image = r.files.get("avatar");
        if (image == null || image.length == 0) {
            return Backend.fail(400, "请选择头像");
        }
        if (!b.db.has("avatars")) {
            b.db.add("avatars", new JsonObject());
        }
        String id = u.get("id").getAsString();
        b.db.getAsJsonObject("avatars").addProperty(id, Base64.getEncoder().encodeToString(image));
        String url = "https://api.example/avatar/" + id + ".png";
        u.addProperty("pic", url);
        return Backend.ok(url);
    }

    /** GET /avatar/<user id>.png: the bytes last uploaded. */
    private static JsonObject avatar(Backend b, Backend.Req r) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        JsonObject avatars = b.db.getAsJsonObject("avatars");
        String id = name.replaceFirst("\\.png$", "");
        if (avatars == null || !avatars.has(id)) {
            return Backend.fail(404, "not found: " + r.path);
        }
        r.raw(Base64.getDecoder().decode(avatars.get(id).getAsString()), "image/png");
        return null;
    }

    /** The level by experience (stored back on the user); next_experience = what the next level still needs, 0 at the top. */
    private static JsonObject myLevel(Backend b, JsonObject u) {
        int experience = u.get("experience").getAsInt();
        JsonObject level = levelOf(b, experience);
        int n = level.get("level").getAsInt();
        u.addProperty("level", n);
        JsonObject next = null;
        for (JsonElement e : b.array("levels")) {
            if (e.getAsJsonObject().get("level").getAsInt() == n + 1) {
                next = e.getAsJsonObject();
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("level", n);
        d.add("level_pic", level.get("level_pic"));
        d.add("level_b_pic", level.get("level_b_pic"));
        d.addProperty("experience", experience);
        d.addProperty("next_experience", next == null ? 0 : next.get("experience").getAsInt() - experience);
        return Backend.ok(d);
    }

    private static JsonObject questionAndPhone(Backend b) {
        JsonObject help = b.db.getAsJsonObject("help");
        JsonObject d = new JsonObject();
        d.add("telephone", help.get("telephone"));
        d.add("list", help.get("list").deepCopy());
        return d;
    }

    private static JsonObject customer(Backend b, Backend.Req r) {
        JsonObject ids = b.db.getAsJsonObject("help").getAsJsonObject("customer");
        String type = r.param("type", "");
        if (!ids.has(type)) {
            return Backend.fail(400, "客服类型错误");
        }
        JsonObject d = new JsonObject();
        d.add("id", ids.get(type));
        return Backend.ok(d);
    }

    // ---- linked accounts, real name ----

    private static JsonObject bindWx(Backend b, JsonObject u, Backend.Req r) {
        String openId = r.param("open_id", "").trim();
        if (openId.isEmpty()) {
            return Backend.fail(400, "微信授权失败");
        }
        JsonObject holder = b.find("users", "open_id", openId);
        if (holder != null && holder != u) {
            return Backend.fail(400, "该微信已绑定其他账号");
        }
        u.addProperty("is_bind_wx", 1);
        u.addProperty("open_id", openId);
        u.addProperty("wx_nickname", r.param("nickname", ""));
        return Backend.ok("");
    }

    private static JsonObject unbind(JsonObject u, String flag, String field, String field2, String notBound) {
        if (u.get(flag).getAsInt() == 0) {
            return Backend.fail(400, notBound);
        }
        u.addProperty(flag, 0);
        u.addProperty(field, "");
        if (field2 != null) {
            u.addProperty(field2, "");
        }
        return Backend.ok("");
    }

    /** The Alipay stand-in answers auth_code = the first 32 hex digits of SHA-256(auth info) of /aliPayAuthParams. */
    private static JsonObject bindAliPay(JsonObject u, Backend.Req r) throws Exception {
        String expected = sha256(ALIPAY_AUTH + u.get("rong_id").getAsString()).substring(0, 32);
        if (!expected.equals(r.param("auth_code"))) {
            return Backend.fail(400, "支付宝授权失败");
        }
        String phone = u.get("phone_number").getAsString();
        u.addProperty("is_bind_alipay", 1);
        u.addProperty("alipay_nickname", "支付宝用户" + phone.substring(Math.max(0, phone.length() - 4)));
        return Backend.ok("");
    }

    private static String sha256(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    private static JsonObject realName(JsonObject u, Backend.Req r) {
        String name = r.param("name", "").trim();
        String idCard = r.param("id_card", "").trim().toUpperCase();
        if (name.isEmpty() || !validIdCard(idCard)) {
            return Backend.fail(400, "身份信息校验失败");
        }
        u.addProperty("is_auth", 1);
        u.addProperty("id_card", idCard);
        u.addProperty("verify_name", name);
        return Backend.ok("");
    }

    /** GB 11643: 17 digits and a check character from the weighted sum mod 11. */
    static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    // ---- energy / mileage, withdrawals ----

    /** type 1 energy, 2 mileage; newest first, paged (page, page_size; default 1 and 10). */
    private static JsonObject energyDetail(Backend b, JsonObject u, Backend.Req r) {
        int type = r.intParam("type", 0);
        if (type != 1 && type != 2) {
            return Backend.fail(400, "参数错误");
        }
        Predicate<JsonObject> mine = o -> owned(o, u) && o.get("type").getAsInt() == type;
        BigDecimal income = BigDecimal.ZERO.setScale(2);
        BigDecimal spent = BigDecimal.ZERO.setScale(2);
        for (JsonObject o : select(b, "balance_log", mine)) {
            int status = o.get("status").getAsInt();
            BigDecimal n = money(o.get("number").getAsString());
            if (status == 0 || status == 2 || status == 5) {
                income = income.add(n);
            } else {
                spent = spent.add(n);
            }
        }
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject o) -> o.get("created_at").getAsString())
                .thenComparingInt(o -> o.get("id").getAsInt()).reversed();
        JsonArray list = new JsonArray();
        for (JsonObject o : page(b, "balance_log", mine, newest, r)) {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"created_at", "balance", "status", "number"}) {
                row.add(k, o.get(k));
            }
            list.add(row);
        }
        JsonObject d = new JsonObject();
        d.add("current_total", u.get(type == 1 ? "energy" : "integral"));
        d.addProperty("total", income.toPlainString());
        d.addProperty("expend_total", spent.toPlainString());
        d.add("list", list);
        return Backend.ok(d);
    }

    /** amount, openid, appid_type RSA-encrypted; x-params-fp = RSA(MD5("SIGN_PREFIX" + amount + openid + "SIGN_SUFFIX")). */
    private static JsonObject wechatWithdrawal(Backend b, JsonObject u, Backend.Req r) {
        String amount = b.decrypt(r.param("amount"));
        String openId = b.decrypt(r.param("openid"));
        if (amount == null || openId == null || b.decrypt(r.param("appid_type")) == null) {
            return Backend.fail(400, "参数错误");
        }
        if (!b.checkFp(r, "SIGN_PREFIX" + amount + openId + "SIGN_SUFFIX")) {
            return Backend.fail(403, "签名校验失败");
        }
        if (u.get("is_bind_wx").getAsInt() == 0) {
            return Backend.fail(400, "请先绑定微信");
        }
        if (!openId.equals(u.get("open_id").getAsString())) {
            return Backend.fail(400, "提现账号与绑定的微信不一致");
        }
        return withdraw(b, u, amount, "wechat", openId);
    }

    private static JsonObject bankWithdrawal(Backend b, JsonObject u, Backend.Req r) {
        for (String k : new String[]{"amount", "real_name", "id_card", "bank_card", "bank_name"}) {
            if (r.param(k, "").trim().isEmpty()) {
                return Backend.fail(400, "请填写完整的提现信息");
            }
        }
        if (u.get("is_auth").getAsInt() == 1 && (!r.param("real_name").trim().equals(u.get("verify_name").getAsString())
                || !r.param("id_card").trim().equalsIgnoreCase(u.get("id_card").getAsString()))) {
            return Backend.fail(400, "姓名或身份证号与实名认证不一致");
        }
        String account = r.param("bank_name").trim() + " " + r.param("open_bank_name", "").trim() + " " + r.param("bank_card").trim();
        return withdraw(b, u, r.param("amount"), "bank", account);
    }

    /** Checks real name, amount (at least 10.00, at most the energy, 2 decimals), then pays out: balance_log type 1 status 1. */
    private static JsonObject withdraw(Backend b, JsonObject u, String amountText, String channel, String account) {
        if (u.get("is_auth").getAsInt() == 0) {
            return Backend.fail(400, "请先完成实名认证");
        }
        BigDecimal amount = amountText == null ? null : money(amountText);
        if (amount == null || amount.scale() > 2) {
            return Backend.fail(400, "提现金额格式错误");
        }
        if (amount.compareTo(MIN_WITHDRAWAL) < 0) {
            return Backend.fail(400, "提现金额不能低于10.00");
        }
        if (amount.compareTo(money(u.get("energy").getAsString())) > 0) {
            return Backend.fail(400, "余额不足");
        }
        addBalance(b, u, 1, amount.negate(), 1);
        JsonObject w = new JsonObject();
        w.addProperty("id", b.nextId("withdrawals"));
        w.addProperty("user_id", u.get("id").getAsInt());
        w.addProperty("channel", channel);
        w.addProperty("amount", amount.setScale(2).toPlainString());
        w.addProperty("account", account);
        w.addProperty("created_at", LocalDateTime.now().format(TIME));
        b.array("withdrawals").add(w);
        return Backend.ok("");
    }

    // ---- invitations ----

    /** The users whose invited_by is this user, newest first: masked phone, registration day, award day. */
    private static JsonObject inviteFriends(Backend b, JsonObject u, Backend.Req r) {
        int id = u.get("id").getAsInt();
        JsonArray list = new JsonArray();
        for (JsonObject f : page(b, "users", o -> o.has("invited_by") && o.get("invited_by").getAsInt() == id,
                Comparator.comparingLong((JsonObject o) -> o.get("create_time").getAsLong()).reversed(), r)) {
            JsonObject row = new JsonObject();
            row.addProperty("phone_number", f.get("phone_number").getAsString().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            row.addProperty("created_at", Instant.ofEpochSecond(f.get("create_time").getAsLong()).atZone(ZoneId.systemDefault()).format(DAY));
            row.addProperty("send_time", f.has("invite_send_time") ? f.get("invite_send_time").getAsString() : "");
            list.add(row);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return Backend.ok(d);
    }
}
