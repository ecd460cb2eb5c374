/*
 * Adds a QuestionAndPhoneData payload, held in a package-visible field, to the ResponseNodata base
 * response.
 */
package com.haibin.spaceman.beans;

public class QuestionAndPhoneModel extends ResponseNodata {
    QuestionAndPhoneData data;

    public QuestionAndPhoneData getData() {
        return data;
    }

    public void setData(QuestionAndPhoneData data) {
        this.data = data;
    }
}
