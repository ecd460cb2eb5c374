/*
 * Binds the goods list of a store page and turns taps on each row into changes to a shopping cart
 * stored through SpUtil. convert picks one of four control states per row from stock, spec count
 * and the item's num, then wires four click listeners. Adding goes through getGoodsSpec, which
 * asks the server for spec groups and opens a CommunityStoreDetailsSpecs dialog, or falls through
 * to addShopping when there are none. The stepper buttons call reduceShopping and addShopping
 * directly. Each cart write reads the stored cart, edits it, saves it back and posts a
 * MessageEvent with code 10131.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.GoodsListData;
import com.haibin.spaceman.beans.GoodsSpecData;
import com.haibin.spaceman.beans.GoodsSpecModel;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.beans.ShoppingCartData;
import com.haibin.spaceman.beans.ShoppingCartListData;
import com.haibin.spaceman.customview.CommunityStoreDetailsSpecs;
import com.haibin.spaceman.customview.FlowLayout;
import com.haibin.spaceman.customview.MoneyTextView;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.ImageUrlUtil;
import com.haibin.spaceman.util.SpUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 店铺商品列表界面
 */
public class CommunityStoreDetailsGoodListAdapter extends BaseQuickAdapter<GoodsListData, BaseViewHolder> {

    private Activity mActivity;
    /**
     * Only this list's size is read, to find the last row for the divider.
     */
    private List<GoodsListData> data;

    public CommunityStoreDetailsGoodListAdapter(Activity mActivity, int layoutResId, List<GoodsListData> data) {
        super(layoutResId, data);
        this.mActivity = mActivity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListData item) {
        ImageView state_add_tv = helper.getView(R.id.adpter_community_store_details_good_list_layout_add_tv);
        TextView title_tv = helper.getView(R.id.adpter_community_store_details_good_list_layout_title_tv);
        LinearLayout state2_ll = helper.getView(R.id.adpter_community_store_details_good_list_layout_specs_num2_ll);
        ImageView reduce_iv = helper.getView(R.id.adatper_dialog_shopping_car_layout_reduce_iv);
        ImageView adddd_iv = helper.getView(R.id.adatper_dialog_shopping_car_layout_add_iv);
        TextView num_tv = helper.getView(R.id.adatper_dialog_shopping_car_layout_num_tv);
        View line = helper.getView(R.id.line);
        ImageView img_iv = helper.getView(R.id.adpter_community_store_details_good_list_layout_img_iv);
        RelativeLayout img_rl = helper.getView(R.id.adpter_community_store_details_good_list_layout_img_rl);
        RelativeLayout state3_ll = helper.getView(R.id.adpter_community_store_details_good_list_layout_add_rl);
        RelativeLayout state4_ll = helper.getView(R.id.adpter_community_store_details_good_list_layout_specs_num_ll);
        TextView spacNum_tv = helper.getView(R.id.adpter_community_store_details_good_list_layout_specs_num_tv);
        TextView name_tv = helper.getView(R.id.adpter_community_store_details_good_list_layout_name_tv);
        TextView num_tv2 = helper.getView(R.id.adpter_community_store_details_good_list_layout_num_tv);
        MoneyTextView price_tv = helper.getView(R.id.adpter_community_store_details_good_list_layout_price_tv);
        TextView state_tv = helper.getView(R.id.adpter_community_store_details_good_list_layout_state_tv);
        MoneyTextView price_tv2 = helper.getView(R.id.adpter_community_store_details_good_list_layout_price2_tv);
        FlowLayout flowLayout = helper.getView(R.id.adpter_community_store_details_good_list_layout_fowlayout);
        // Only items flagged top show the title row with their title; the rest hide it, so a
        // recycled row never keeps a stale heading.
        if (item.getTop()) {
            title_tv.setVisibility(View.VISIBLE);
            title_tv.setText(item.getTitle());
        } else {
            title_tv.setVisibility(View.GONE);
        }
        // The stepper count comes from the item's num field, not from the stored cart, so it
        // changes only when the list data is updated and rebound.
        num_tv.setText(item.getNum() + "");
        name_tv.setText(item.getGoods_title());
        price_tv.setText("¥" + item.getMarket_price());
        num_tv2.setText("月销售" + item.getMonth_sales());
        ImageUrlUtil.intoImage(mActivity, img_iv, item.getMain_picture());
        // Same last-row rule as the category column: only position size minus one shows the
        // divider line.
        if (helper.getLayoutPosition() == (data.size() - 1)) {
            line.setVisibility(View.VISIBLE);

        } else {
            line.setVisibility(View.GONE);
        }
        // Stock of zero or below greys the texts and hides all three add controls, leaving the
        // image overlay and state label as the only status shown.
        if (item.getStock_num() <= 0) {
            name_tv.setTextColor(mActivity.getResources().getColor(R.color.ff666666));
            num_tv2.setTextColor(mActivity.getResources().getColor(R.color.ffdddddd));
            price_tv.setTextColor(mActivity.getResources().getColor(R.color.ff999999));
            state3_ll.setVisibility(View.GONE);
            state2_ll.setVisibility(View.GONE);
            state4_ll.setVisibility(View.GONE);
            img_rl.setVisibility(View.VISIBLE);
            state_tv.setVisibility(View.VISIBLE);

        } else {
            name_tv.setTextColor(mActivity.getResources().getColor(R.color.ff333333));
            num_tv2.setTextColor(mActivity.getResources().getColor(R.color.ffcccccc));
            price_tv.setTextColor(mActivity.getResources().getColor(R.color.ffec3636));
            // The add button is shown first and may be hidden again by the checks below. In the
            // end exactly one control stays visible.
            state3_ll.setVisibility(View.VISIBLE);
            img_rl.setVisibility(View.GONE);
            state_tv.setVisibility(View.GONE);
            // Example: stock 5, spec count 3 shows the spec box labelled 3 whatever num is. With
            // spec count 0, num 0 shows the plain add button, and num 2 shows the stepper reading
            // 2.
            if (item.getShopGoodsSpecNum() > 0) {
                state2_ll.setVisibility(View.GONE);
                state3_ll.setVisibility(View.GONE);
                state_tv.setVisibility(View.GONE);
                state4_ll.setVisibility(View.VISIBLE);
                spacNum_tv.setText(item.getShopGoodsSpecNum() + "");
            } else {
                state4_ll.setVisibility(View.GONE);
                if (item.getNum() == 0) {
                    state2_ll.setVisibility(View.GONE);
                    state3_ll.setVisibility(View.VISIBLE);
                } else {
                    state3_ll.setVisibility(View.GONE);
                    state2_ll.setVisibility(View.VISIBLE);
                }
            }
        }
        // The spec box and the add button both start the spec lookup, which ends in addShopping
        // when no groups come back. Listeners are set again on every bind, so a recycled row
        // always acts on the item now bound to it.
        state4_ll.setOnClickListener(new View.OnClickListener() {//选择规格
            @Override
            public void onClick(View view) {
                getGoodsSpec(item.getId() + "", item);
            }
        });
        state_add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGoodsSpec(item.getId() + "", item);
            }
        });
        // The stepper passes its own row views so reduceShopping can swap them back to the add
        // button at once when the count reaches zero.
        reduce_iv.setOnClickListener(new View.OnClickListener() {//减少数量
            @Override
            public void onClick(View view) {
                reduceShopping(item.getId() + "", state2_ll, state3_ll);
            }
        });
        // The plus button skips the spec lookup and adds by goods id directly.
        adddd_iv.setOnClickListener(new View.OnClickListener() { //增加数量
            @Override
            public void onClick(View view) {
                addShopping(item.getId() + "", item);
            }
        });
    }

    //查询商品的规格
    private void getGoodsSpec(String goodsId, GoodsListData goodsListData) {
        // Posts goods_id as the request body. The callbacks run later, so goodsListData is the
        // item captured when the button was tapped.
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("goods_id", goodsId);
        new EasyRequestUtil<GoodsSpecModel>().requestBodyData("https://api.shop.example/getGoodsSpec", parms,
                new OnSuccessCallback<GoodsSpecModel>() {
                    @Override
                    public void success(GoodsSpecModel goodsSpecModel) {
                        // Only code 200 is handled; any other code shows nothing. Before the
                        // dialog opens, the first option of every group is marked selected, so
                        // each group must hold at least one child. For example, groups [size,
                        // colour] start on their first size and first colour.
                        if (goodsSpecModel.getCode() == 200) {
                            List<GoodsSpecData> data = goodsSpecModel.getData();
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).getChild().get(0).setSelse(true);
                            }
                            // With at least one group the dialog takes over and receives the same
                            // event code 10131. An empty group list sends the goods straight into
                            // the cart.
                            if (data.size() > 0) {
                                CommunityStoreDetailsSpecs specs = new CommunityStoreDetailsSpecs(mActivity, data, goodsListData, 10131);
                                specs.showDialog();
                            } else {
                                addShopping(goodsId, goodsListData);
                            }
                        }

                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception e) {
                        // A request failure shows the generic server toast and leaves the cart
                        // unchanged.
                        ToastUtil.showShortServerToast(mActivity);
                    }
                });
    }

    //减少商品数量
    private void reduceShopping(String id, LinearLayout state2_ll, RelativeLayout state3_ll) {
        // Loads the stored cart and walks it for the first entry whose id equals the goods id. sId
        // is not compared, so only that first match changes.
        ShoppingCartData shoppingCartData = SpUtil.getInstance(mContext).getShoppingCartData();
        List<ShoppingCartListData> shoppingCartListData = shoppingCartData.getShoppingCartListData();
        for (int j = 0; j < shoppingCartListData.size(); j++) {
            if (shoppingCartListData.get(j).getId().equals(id)) {
                // Example: a stored num of 3 becomes 2 and is saved, while a stored num of 1
                // becomes 0, which removes the entry instead.
                int num = shoppingCartListData.get(j).getNum() - 1;
                if (num < 1) {
                    // Switches this row to the add button at once rather than waiting for a
                    // rebind.
                    state2_ll.setVisibility(View.GONE);
                    state3_ll.setVisibility(View.VISIBLE);
                    // Returning right after removing index j keeps the loop from reading the
                    // shifted positions.
                    shoppingCartListData.remove(j);
                    shoppingCartData.setShoppingCartListData(shoppingCartListData);
                    SpUtil.getInstance(mActivity).setShoppingCartData(shoppingCartData);// 存入购物车
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setCode(10131);
                    EventBus.getDefault().post(messageEvent);
                    return;
                }
                shoppingCartListData.get(j).setNum(num);
                shoppingCartData.setShoppingCartListData(shoppingCartListData);
                SpUtil.getInstance(mActivity).setShoppingCartData(shoppingCartData);// 存入购物车
                //刷新
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setCode(10131);
                EventBus.getDefault().post(messageEvent);
                // Each branch returns after saving. If no entry matches, nothing is saved and no
                // event is posted.
                return;
            }
        }
    }

    //增加商品数量
    private void addShopping(String id, GoodsListData data) {
        // Increments the first entry whose id matches, or appends a new one when none does. Either
        // way the whole cart is saved and the event posted.
        ShoppingCartData shoppingCartData = SpUtil.getInstance(mContext).getShoppingCartData();
        List<ShoppingCartListData> shoppingCartListData = shoppingCartData.getShoppingCartListData();
        for (int j = 0; j < shoppingCartListData.size(); j++) {
            if (shoppingCartListData.get(j).getId().equals(id)) {
                int num = shoppingCartListData.get(j).getNum() + 1;
                // Caps the count at the item's stock. With stock 3 and 3 already in the cart, 4 >
                // 3 shows the toast and returns without saving or posting.
                if (num > data.getStock_num()) {
                    ToastUtil.showLongStrToast(mActivity, "不能再多啦");
                    return;
                }
                shoppingCartListData.get(j).setNum(num);
                shoppingCartData.setShoppingCartListData(shoppingCartListData);
                SpUtil.getInstance(mActivity).setShoppingCartData(shoppingCartData);//存入本地
                //刷新购物车
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setCode(10131);
                EventBus.getDefault().post(messageEvent);
                return;
            }
        }
        // New entries start at count 1 with sId "0" and an empty spec name, as no spec is chosen
        // on this path. They copy price, stock and title from the list item.
        ShoppingCartListData shoppingCartListData1 = new ShoppingCartListData();
        shoppingCartListData1.setNum(1);
        shoppingCartListData1.setId(id);
        shoppingCartListData1.setsId("0");
        shoppingCartListData1.setSpac_name("");
        shoppingCartListData1.setPrice(data.getMarket_price());
        shoppingCartListData1.setStock_num(data.getStock_num());
        shoppingCartListData1.setName(data.getGoods_title());
        shoppingCartListData.add(shoppingCartListData1);
        shoppingCartData.setShoppingCartListData(shoppingCartListData);
        SpUtil.getInstance(mActivity).setShoppingCartData(shoppingCartData);//存入本地
        //刷新购物车
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setCode(10131);
        EventBus.getDefault().post(messageEvent);
    }
}
