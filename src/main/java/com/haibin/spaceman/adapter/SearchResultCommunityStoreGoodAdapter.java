/*
 * Binds one goods row in a community store search result and edits the shopping cart stored
 * through SpUtil. convert picks which controls show from the item's stock, its spec count and its
 * cart quantity, then wires the add, reduce and spec buttons. The add and spec buttons first fetch
 * the goods specs: when the server returns spec groups a spec dialog opens, otherwise the item
 * goes straight into the cart through addShopping. addShopping and reduceShopping read the stored
 * cart, change the entry whose id matches, write the whole cart back and post a MessageEvent with
 * code 10133.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.graphics.Paint;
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

public class SearchResultCommunityStoreGoodAdapter extends BaseQuickAdapter<GoodsListData, BaseViewHolder> {
    private List<GoodsListData> data;
    private Activity mActivity;

    /**
     * activity supplies colours, image loading, toasts and the spec dialog; data becomes the base
     * adapter's item list.
     */
    public SearchResultCommunityStoreGoodAdapter(Activity activity, int layoutResId, List<GoodsListData> data) {
        super(layoutResId, data);
        this.mActivity = activity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListData item) {
        ImageView mImageView = helper.getView(R.id.adatper_search_result_community_store_good_layout_iv);
        ImageView add_image_view = helper.getView(R.id.adpter_community_store_details_good_list_layout_add_tv);
        MoneyTextView price2_tv = helper.getView(R.id.adatper_search_result_community_store_good_layout_price2_tv);
        MoneyTextView price_tv = helper.getView(R.id.adatper_search_result_community_store_good_layout_price_tv);
        FlowLayout mFlowLayout = helper.getView(R.id.adatper_search_result_community_store_good_layout_flowlayout);
        TextView num_tv = helper.getView(R.id.adatper_search_result_community_store_good_layout_num_tv);
        TextView name_tv = helper.getView(R.id.adatper_search_result_community_store_good_layout_name_tv);
        TextView state_tv = helper.getView(R.id.adpter_community_store_details_good_list_layout_state_tv);
        RelativeLayout img_rl = helper.getView(R.id.adpter_community_store_details_good_list_layout_img_rl);
        RelativeLayout add_rl = helper.getView(R.id.adpter_community_store_details_good_list_layout_specs_num_ll);
        TextView specs_num_tv = helper.getView(R.id.adpter_community_store_details_good_list_layout_specs_num_tv);
        LinearLayout add_rl2 = helper.getView(R.id.adpter_community_store_details_good_list_layout_specs_num2_ll);
        ImageView reduce_iv = helper.getView(R.id.adatper_dialog_shopping_car_layout_reduce_iv);
        ImageView add_iv = helper.getView(R.id.adatper_dialog_shopping_car_layout_add_iv);
        TextView shopping_num_tv = helper.getView(R.id.adatper_dialog_shopping_car_layout_num_tv);
        RelativeLayout add_image_rl = helper.getView(R.id.adpter_community_store_details_good_list_layout_add_rl);

        // setFlags replaces the paint's flags, so anti-alias is passed again alongside
        // strike-through or the struck price would lose smoothing.
        price2_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        ImageUrlUtil.intoImage(mActivity, mImageView, item.getMain_picture());
        price_tv.setText("¥" + item.getMarket_price());
        name_tv.setText(item.getGoods_title());
        // The sales label is the fixed prefix followed by the count, e.g. month_sales 12 gives
        // 月销售12.
        num_tv.setText("月销售" + item.getMonth_sales());

        // The "" + prefix hands setText a String; a bare int would be looked up as a string
        // resource id.
        shopping_num_tv.setText("" + item.getNum());
        // Stock of zero or below marks the row sold out: text is greyed, the add button is hidden,
        // and img_rl and the state label are shown. The spec badge and the stepper are hidden in
        // this branch.
        if (item.getStock_num() <= 0) {
            name_tv.setTextColor(mActivity.getResources().getColor(R.color.ff666666));
            num_tv.setTextColor(mActivity.getResources().getColor(R.color.ffdddddd));
            price_tv.setTextColor(mActivity.getResources().getColor(R.color.ff999999));
            add_image_rl.setVisibility(View.GONE);
            add_rl.setVisibility(View.GONE);
            add_rl2.setVisibility(View.GONE);
            img_rl.setVisibility(View.VISIBLE);
            state_tv.setVisibility(View.VISIBLE);

        } else {
            // In stock: normal colours, the add button shown and the sold-out views hidden; the
            // spec and cart checks below may hide the add button again.
            name_tv.setTextColor(mActivity.getResources().getColor(R.color.ff333333));
            num_tv.setTextColor(mActivity.getResources().getColor(R.color.ffcccccc));
            price_tv.setTextColor(mActivity.getResources().getColor(R.color.ffec3636));
            add_image_rl.setVisibility(View.VISIBLE);
            img_rl.setVisibility(View.GONE);
            state_tv.setVisibility(View.GONE);


            // Goods with specs show a badge holding the spec count (e.g. 3) in place of the add
            // button; tapping it starts the spec flow.
            if (item.getShopGoodsSpecNum() > 0) {
                add_image_rl.setVisibility(View.GONE);
                state_tv.setVisibility(View.GONE);
                add_rl.setVisibility(View.VISIBLE);
                specs_num_tv.setText("" + item.getShopGoodsSpecNum());
            } else {
                add_rl.setVisibility(View.GONE);
                // Without specs, the stepper replaces the add button once the item is in the cart:
                // num 0 shows the add button, num 2 shows the stepper reading 2.
                if (item.getNum() == 0) {
                    add_rl2.setVisibility(View.GONE);
                    add_image_rl.setVisibility(View.VISIBLE);
                } else {
                    add_rl2.setVisibility(View.VISIBLE);
                    add_image_rl.setVisibility(View.GONE);
                }
            }
        }

        // Both the spec badge and the add image go through getGoodsSpec, which chooses between the
        // spec dialog and a direct add.
        add_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGoodsSpec("" + item.getId(), item);
            }
        });
        add_image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGoodsSpec("" + item.getId(), item);
            }
        });
        // This row's views are passed so reduceShopping can swap the stepper back to the add
        // button when the count falls below 1.
        reduce_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reduceShopping("" + item.getId(), add_rl2, add_image_rl);
            }
        });
        // The plus adds directly without fetching specs; addShopping caps the count at the item's
        // stock.
        add_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addShopping("" + item.getId(), item);
            }
        });
    }

    /**
     * Posts goods_id to the spec endpoint asynchronously. On code 200, setSelse(true) is called on
     * the first child of each spec group before the data reaches the dialog, so each group must
     * have at least one child. With one or more groups the CommunityStoreDetailsSpecs dialog
     * opens; with none the item is added as a plain item. Any other code does nothing, and a
     * request error shows a server toast.
     */
    private void getGoodsSpec(String id, GoodsListData goodsListData) {

        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", id);
        new EasyRequestUtil<GoodsSpecModel>().requestBodyData("https://shop.example/getGoodsSpec", map, new OnSuccessCallback<GoodsSpecModel>() {
            @Override
            public void success(GoodsSpecModel mGoodsSpecModel) {
                if (mGoodsSpecModel.getCode() == 200) {
                    List<GoodsSpecData> data = mGoodsSpecModel.getData();
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).getChild().get(0).setSelse(true);
                    }
                    if (data.size() > 0) {
                        // The dialog receives 10133, the same code the cart methods post.
                        CommunityStoreDetailsSpecs mCommunityStoreDetailsSpecs = new CommunityStoreDetailsSpecs(mActivity, data, goodsListData, 10133);
                        mCommunityStoreDetailsSpecs.showDialog();
                    } else {
                        addShopping(id, goodsListData);
                    }
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                ToastUtil.showShortServerToast(mActivity);
            }
        });
    }

    /**
     * Lowers the matching entry's count by one. An entry at 1 would drop to 0, so it is removed
     * and the row swaps the stepper for the add button; an entry at 3 becomes 2 and stays. Both
     * paths save the cart and post code 10133. With no matching id nothing is saved and no event
     * is posted.
     */
    private void reduceShopping(String id, LinearLayout layout, RelativeLayout add_image_rl) {
        ShoppingCartData mShoppingCartData = SpUtil.getInstance(mContext).getShoppingCartData();
        List<ShoppingCartListData> list = mShoppingCartData.getShoppingCartListData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(id)) {
                int num = list.get(i).getNum() - 1;
                if (num < 1) {
                    layout.setVisibility(View.GONE);
                    add_image_rl.setVisibility(View.VISIBLE);
                    list.remove(i);
                    mShoppingCartData.setShoppingCartListData(list);
                    SpUtil.getInstance(mActivity).setShoppingCartData(mShoppingCartData);
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setCode(10133);
                    EventBus.getDefault().post(messageEvent);
                } else {
                    list.get(i).setNum(num);
                    mShoppingCartData.setShoppingCartListData(list);
                    SpUtil.getInstance(mActivity).setShoppingCartData(mShoppingCartData);
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setCode(10133);
                    EventBus.getDefault().post(messageEvent);
                }
                // Returning at once keeps the loop from running on after list.remove(i), where the
                // next entry would have shifted into index i.
                return;
            }
        }
    }


    /**
     * Raises the matching entry's count by one unless that exceeds the item's stock_num: with
     * stock 5 and 5 already in the cart, 6 > 5 shows a toast and nothing is saved. If no entry has
     * this id, a new one is appended with count 1. Each successful change saves the cart and posts
     * code 10133.
     */
    private void addShopping(String id, GoodsListData data) {
        ShoppingCartData mShoppingCartData = SpUtil.getInstance(mContext).getShoppingCartData();
        List<ShoppingCartListData> list = mShoppingCartData.getShoppingCartListData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(id)) {
                int num = list.get(i).getNum() + 1;
                if (num > data.getStock_num()) {
                    ToastUtil.showLongStrToast(mActivity, "不能再多啦");
                    return;
                }
                list.get(i).setNum(num);
                mShoppingCartData.setShoppingCartListData(list);
                SpUtil.getInstance(mActivity).setShoppingCartData(mShoppingCartData);
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setCode(10133);
                EventBus.getDefault().post(messageEvent);
                return;
            }
        }
        // New entries get count 1, sId "0", an empty spec name, the market price and the item's
        // stock and title; the stock check above applies only to existing entries.
        ShoppingCartListData shoppingCartListData = new ShoppingCartListData();
        shoppingCartListData.setNum(1);
        shoppingCartListData.setId(id);
        shoppingCartListData.setsId("0");
        shoppingCartListData.setSpac_name("");
        shoppingCartListData.setPrice(data.getMarket_price());
        shoppingCartListData.setStock_num(data.getStock_num());
        shoppingCartListData.setName(data.getGoods_title());
        list.add(shoppingCartListData);
        mShoppingCartData.setShoppingCartListData(list);
        SpUtil.getInstance(mActivity).setShoppingCartData(mShoppingCartData);
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setCode(10133);
        EventBus.getDefault().post(messageEvent);
    }
}
