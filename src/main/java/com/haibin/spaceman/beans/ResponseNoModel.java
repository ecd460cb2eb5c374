package com.haibin.spaceman.beans;

/**
 * Response whose data is a plain string (auth info, HTML, a message).
 */
public class ResponseNoModel extends ResponseNodata {
    private String data;

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ResponseNoModel{" +
                "code=" + getCode() +
                ", msg='" + getMsg() + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
