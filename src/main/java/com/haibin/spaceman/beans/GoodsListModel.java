package com.haibin.spaceman.beans;

import java.util.List;

/**
 * data is an object: {goods_list: [...], other_goods: [...]}; other_goods are shown when a search finds nothing.
 */
public class GoodsListModel extends ResponseNodata {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GoodsListData> goods_list;
        private List<GoodsListData> other_goods;

        public List<GoodsListData> getGoods_list() {
            return goods_list;
        }

        public List<GoodsListData> getOther_goods() {
            return other_goods;
        }
    }
}
