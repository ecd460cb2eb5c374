/*
 * Holds one cart entry's goods_id, buy_num and spac_id as strings and renders them as a JSON-style
 * fragment.
 */
package com.haibin.spaceman.beans;

public class GoodsCarData {
    /**
     * goods_id : 25
     * buy_num : 2
     * spac_id : 12
     */

    private String goods_id;
    private String buy_num;
    private String spac_id;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public String getSpac_id() {
        return spac_id;
    }

    public void setSpac_id(String spac_id) {
        this.spac_id = spac_id;
    }

    /**
     * Emits an object fragment followed by a comma, with the values inserted without quotes.
     * goods_id "25", buy_num "2", spac_id "12" give {"goods_id":25,"buy_num":2,"spac_id":12}, so
     * several results concatenate as list elements with one trailing comma left at the end. Null
     * fields print as null.
     */
    @Override
    public String toString(){
        String str = "{" + "\"goods_id\":" +goods_id +
                ",\"buy_num\":" +buy_num +
                ",\"spac_id\":" +spac_id + "}" + ",";
        return str;
    }
}
