/*
 * Extends ResponseNodata with one MyInviteFriendsData payload, which is null until setData is
 * called.
 */
package com.haibin.spaceman.beans;

public class MyInviteFriendsModel extends ResponseNodata {
    private MyInviteFriendsData data;

    public MyInviteFriendsData getData() {
        return data;
    }

    public void setData(MyInviteFriendsData data) {
        this.data = data;
    }
}
