/*
 * The invited friends sit inside a list field, so the payload is an object of the form {list:
 * [...]} and not a bare array.
 */
package com.haibin.spaceman.beans;

import java.util.List;

public class MyInviteFriendsData {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * The phone number is kept as text exactly as received.
         */
        private String phone_number;
        private String created_at;
        private String send_time;

        public String getPhone_number() {
            return phone_number;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getSend_time() {
            return send_time;
        }
    }
}
