// Replacement for the EasyHttp library (com.liwy.easyhttp), written from the app's callers.
package com.liwy.easyhttp.common;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import okhttp3.FormBody;

public class ProcessUtils {

    /** The map as a JSON object string; "{}" for a null or empty map. */
    public static String map2json(Map<String, ?> params) {
        JSONObject json = new JSONObject();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                try {
                    json.put(e.getKey(), e.getValue());
                } catch (JSONException ignored) {
                    // a value JSON cannot hold (NaN) is left out
                }
            }
        }
        return json.toString();
    }

    /** One form field per entry; null for a null or empty map. */
    public static FormBody map2form(Map<String, ?> params) {
        if (params == null || params.isEmpty()) {
            return null;
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            builder.add(e.getKey(), String.valueOf(e.getValue()));
        }
        return builder.build();
    }
}
