package com.haibin.spaceman.beans;

import java.io.Serializable;

/**
 * Response envelope {code, msg}; code 200 is success. Subclasses add their own data.
 */
public class ResponseNodata implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
