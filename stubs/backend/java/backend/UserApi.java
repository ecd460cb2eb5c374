// Stand-in for the app server's account paths (SMS login, user info, popup, update, agreements)
// and for the RongCloud server API's user paths.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * Users live in db "users": {id, phone_number, name, pic, id_card, verify_name, energy, integral,
 * wx_nickname, open_id, alipay_nickname, is_use_device, is_bind_wx, is_bind_alipay, is_auth,
 * level, level_seen, experience, token, rong_id, create_time}. A user's IM id is rong_id ("u" + id);
 * the IM stand-in takes the rong_token as the user id, so rong_token = rong_id.
 */
public class UserApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String IM_APP_SECRET = "YOUR_IM_APP_SECRET";

    public static void register(Backend b) {
        b.route("/sendVerifyCode", r -> sendVerifyCode(b, r));
        b.route("/login", r -> login(b, r));
        b.route("/getUserInfo", r -> getUserInfo(b, r));
        b.route("/getPopup", r -> getPopup(b, r));
        b.route("/checkUpdate", r -> Backend.ok(b.db.getAsJsonObject("app_version").deepCopy()));
        b.route("/download/*", r -> download(r));
        b.route("/getUserAgreement", r -> Backend.ok(b.db.getAsJsonObject("agreements").get("user").getAsString()));
        b.route("/getPrivacyAgreement", r -> Backend.ok(b.db.getAsJsonObject("agreements").get("privacy").getAsString()));
        b.route("/user/info.json", r -> imInfo(b, r));
        b.route("/user/checkOnline.json", r -> imCheckOnline(b, r));
        b.route("/user/refresh.json", r -> imRefresh(b, r));
    }

    /** mobile = RSA(phone), x-params-fp = RSA(MD5("!sp" + phone + "mans!")); the code goes to the log. */
    private static JsonObject sendVerifyCode(Backend b, Backend.Req r) {
        String mobile = b.decrypt(r.param("mobile"));
        JsonObject refused = b.refuseUnsigned(r, mobile, "!sp", "mans!");
        if (refused != null) {
            return refused;
        }
        if (!mobile.matches("\\d{11}")) {
            return Backend.fail(400, "手机号格式错误");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        if (!b.db.has("sms_codes")) {
            b.db.add("sms_codes", new JsonObject());
        }
        b.db.getAsJsonObject("sms_codes").addProperty(mobile, code);
        System.out.println("SMS " + mobile + ": " + code);
        return Backend.ok("");
    }

    /** Checks the last code sent to the phone, creates the user on first login, issues a new token. */
    private static JsonObject login(Backend b, Backend.Req r) {
        String mobile = r.param("mobile", "");
        String code = r.param("code", "");
        JsonObject codes = b.db.getAsJsonObject("sms_codes");
        if (codes == null || !codes.has(mobile) || !codes.get(mobile).getAsString().equals(code)) {
            return Backend.fail(400, "验证码错误");
        }
        codes.remove(mobile);
        JsonObject user = b.find("users", "phone_number", mobile);
        if (user == null) {
            user = newUser(b, mobile);
            b.array("users").add(user);
        }
        user.addProperty("token", randomHex(16));
        JsonObject data = new JsonObject();
        data.addProperty("open_id", user.get("open_id").getAsString());
        data.addProperty("token", user.get("token").getAsString());
        data.addProperty("rong_token", user.get("rong_id").getAsString());
        return Backend.ok(data);
    }

    /** A user record as the first login creates it (not stored; token empty). */
    public static JsonObject newUser(Backend b, String mobile) {
        int id = b.nextId("users");
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("phone_number", mobile);
        u.addProperty("name", "太空侠" + mobile.substring(7));
        u.addProperty("pic", "");
        u.addProperty("id_card", "");
        u.addProperty("verify_name", "");
        u.addProperty("energy", "0.00");
        u.addProperty("integral", "0.00");
        u.addProperty("wx_nickname", "");
        u.addProperty("open_id", "");
        u.addProperty("alipay_nickname", "");
        u.addProperty("is_use_device", 0);
        u.addProperty("is_bind_wx", 0);
        u.addProperty("is_bind_alipay", 0);
        u.addProperty("is_auth", 0);
        u.addProperty("level", 1);
        u.addProperty("level_seen", 1);
        u.addProperty("experience", 0);
        u.addProperty("token", "");
        u.addProperty("rong_id", "u" + id);
        u.addProperty("create_time", System.currentTimeMillis() / 1000);
        return u;
    }

    /** The x-token user as UserInfoData reads it; is_upgrade is 1 once after the level rose. */
    private static JsonObject getUserInfo(Backend b, Backend.Req r) {
        JsonObject u = r.user();
        if (u == null) {
            return Backend.needLogin();
        }
        JsonObject d = new JsonObject();
        for (String k : new String[]{"pic", "phone_number", "name", "id_card", "verify_name", "energy", "integral",
                "wx_nickname", "open_id", "alipay_nickname", "is_use_device", "is_bind_wx", "is_bind_alipay", "is_auth"}) {
            d.add(k, u.get(k));
        }
        d.add("rong_token", u.get("rong_id"));
        int level = u.get("level").getAsInt();
        JsonObject lv = new JsonObject();
        lv.addProperty("level", level);
        lv.addProperty("level_str", "LV." + level);
        d.add("level", lv);
        int[] num = new int[3];
        for (JsonElement e : b.array("orders")) {
            JsonObject o = e.getAsJsonObject();
            int status = o.get("status").getAsInt();
            if (o.get("user_id").getAsInt() == u.get("id").getAsInt() && status >= 0 && status <= 2) {
                num[status]++;
            }
        }
        JsonObject orders = new JsonObject();
        String[] names = {"unpaid", "paid", "shipped"};
        for (int i = 0; i < 3; i++) {
            JsonObject n = new JsonObject();
            n.addProperty("num", num[i]);
            orders.add(names[i], n);
        }
        d.add("order_list", orders);
        int upgrade = level > u.get("level_seen").getAsInt() ? 1 : 0;
        u.addProperty("level_seen", level);
        d.addProperty("is_upgrade", upgrade);
        return Backend.ok(d);
    }

    /** The seeded popup of db "popups" for the scene, or data {} when there is none. */
    private static JsonObject getPopup(Backend b, Backend.Req r) {
        JsonObject p = b.find("popups", "scene", r.param("scene", ""));
        return Backend.ok(p == null ? new JsonObject() : p.deepCopy());
    }

    /** The stand-in APK named by download_url (U_Tkx<digits>.apk). */
    private static JsonObject download(Backend.Req r) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (!name.matches("U_Tkx\\d+\\.apk")) {
            return Backend.fail(404, "not found: " + r.path);
        }
        r.raw(("stand-in apk " + name + "\n").getBytes(StandardCharsets.UTF_8), "application/vnd.android.package-archive");
        return null;
    }

    // ---- RongCloud server API: form body, Signature = sha1(secret + Nonce + Timestamp) ----

    private static JsonObject imReply(int code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        if (code != 200) {
            o.addProperty("errorMessage", code == 401 ? "signature error" : "user not found");
        }
        return o;
    }

    private static boolean signed(Backend.Req r) {
        String nonce = r.header("Nonce");
        String timestamp = r.header("Timestamp");
        String signature = r.header("Signature");
        return r.header("App-Key") != null && nonce != null && timestamp != null
                && Backend.sha1(IM_APP_SECRET + nonce + timestamp).equalsIgnoreCase(signature);
    }

    /** {name, portrait} holder of an IM id: an app user (rong_id) or an entry of db "rong_users" (shops, service). */
    private static JsonObject imUser(Backend b, String id) {
        JsonObject u = b.find("users", "rong_id", id);
        return u != null ? u : b.find("rong_users", "id", id);
    }

    private static String imName(JsonObject holder) {
        return holder.get("name").getAsString();
    }

    private static String imPortrait(JsonObject holder) {
        return holder.get(holder.has("rong_id") ? "pic" : "portrait").getAsString();
    }

    private static JsonObject imInfo(Backend b, Backend.Req r) {
        if (!signed(r)) {
            return imReply(401);
        }
        JsonObject holder = imUser(b, r.param("userId", ""));
        if (holder == null) {
            return imReply(404);
        }
        JsonObject o = imReply(200);
        o.addProperty("userName", imName(holder));
        o.addProperty("userPortrait", imPortrait(holder));
        return o;
    }

    private static JsonObject imCheckOnline(Backend b, Backend.Req r) {
        if (!signed(r)) {
            return imReply(401);
        }
        JsonObject o = imReply(200);
        // Any IM id found in db "users" or "rong_users" is reported with status "1" in this stub,
        // whether or not it is connected. RongCloud's checkOnline reports the user's actual
        // connection state.
        o.addProperty("status", imUser(b, r.param("userId", "")) != null ? "1" : "0");
        return o;
    }

    private static JsonObject imRefresh(Backend b, Backend.Req r) {
        if (!signed(r)) {
            return imReply(401);
        }
        JsonObject holder = imUser(b, r.param("userId", ""));
        if (holder == null) {
            return imReply(404);
        }
        if (r.param("name") != null) {
            holder.addProperty("name", r.param("name"));
        }
        if (r.param("portraitUri") != null) {
            holder.addProperty(holder.has("rong_id") ? "pic" : "portrait", r.param("portraitUri"));
        }
        JsonObject o = imReply(200);
        o.addProperty("userName", imName(holder));
        o.addProperty("userPortrait", imPortrait(holder));
        return o;
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }
}
