// Stand-in for the Alipay account sign-in SDK (no Alipay app here): answers success, "9000", with an auth code made from a hash of authInfo.
package com.alipay.sdk.app;

import android.app.Activity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /**
     * The activity and isShowLoading are ignored, so no sign-in page or loading dialog appears,
     * unlike the Alipay SDK, which runs its own sign-in flow.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        String hash = sha256(authInfo == null ? "" : authInfo);
        String userId = "2088" + String.format("%012d", Long.parseLong(hash.substring(0, 12), 16) % 1000000000000L);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "success=true&result_code=200&auth_code=" + hash.substring(0, 32)
                + "&alipay_open_id=" + hash.substring(32) + "&user_id=" + userId);
        result.put("memo", "");
        return result;
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
