/*
 * Help page payload: a list of question and answer pairs plus one support telephone number, all
 * strings.
 */
package com.haibin.spaceman.beans;

import java.util.List;

public class QuestionAndPhoneData {
    private List<ListBean> list;
    private String telephone;

    public List<ListBean> getList() {
        return list;
    }

    public String getTelephone() {
        return telephone;
    }

    /**
     * One FAQ entry; title holds the question text.
     */
    public static class ListBean {
        private String title;
        private String answer;

        public String getTitle() {
            return title;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
