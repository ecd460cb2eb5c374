/*
 * Login result holding token, open_id and rong_token; it has getters only, so its fields are
 * filled by reflection such as JSON parsing.
 */
package com.haibin.spaceman.beans;

public class AccessTokenData {
    private String token;
    private String open_id;
    private String rong_token;

    public String getToken() {
        return token;
    }

    public String getOpen_id() {
        return open_id;
    }

    public String getRong_token() {
        return rong_token;
    }
}
