/*
 * Holds one FullReduction entry: an int id plus full_price and reduct_price, with no arithmetic of
 * its own.
 */
package com.haibin.spaceman.beans;

public class FullReduction {
        /**
         * id : 10
         * full_price : 0.50
         * reduct_price : 0.00
         */

        private int id;
        /**
         * Amounts stay strings such as "0.50", so no rounding happens here, and any numeric
         * conversion is left to the reader.
         */
        private String full_price;
        private String reduct_price;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFull_price() {
            return full_price;
        }

        public void setFull_price(String full_price) {
            this.full_price = full_price;
        }

        public String getReduct_price() {
            return reduct_price;
        }

        public void setReduct_price(String reduct_price) {
            this.reduct_price = reduct_price;
        }
    }
