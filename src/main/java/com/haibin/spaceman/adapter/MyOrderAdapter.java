/*
 * Binds each MyOrderListData to one order card by filling two alternative layouts, showing one of
 * them by order type, and then setting the state label and up to two action buttons by order
 * status. A horizontal nested list inside the card shows the order's goods. Button clicks are
 * routed by status again at click time. Delete, cancel, pay and confirm go to the
 * MyOrderAdapterListener with the row's current layout position, contacting the store opens a
 * RongIM private chat through getRongIM, and buying again opens a store or goods detail screen.
 * The listener is optional and can be set at any time; while none is set, those clicks do nothing.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.MyOrderListData;
import com.haibin.spaceman.beans.UserInfoData;
import com.haibin.spaceman.customview.MoneyTextView;
import com.haibin.spaceman.ui.shopping.ShoppingDetailsActivity;
import com.haibin.spaceman.ui.shopping.store.CommunityStoreDetailsActivity;
import com.haibin.spaceman.util.ImageUrlUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.SpUtil;
import com.haibin.spaceman.util.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * 我的订单列表adapter
 */

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderListData, com.chad.library.adapter.base.BaseViewHolder> {
    private List<MyOrderListData> data;
    /**
     * Activity used for image loading, color resources, toasts, navigation and the chat screen.
     */
    private Activity mActivity;
    private boolean isClick = false;

    public MyOrderAdapterListener getMyOrderAdapterListener() {
        return myOrderAdapterListener;
    }

    public void setMyOrderAdapterListener(MyOrderAdapterListener myOrderAdapterListener) {
        this.myOrderAdapterListener = myOrderAdapterListener;
    }

    /**
     * Receiver for the order actions that need the caller. It stays null until
     * setMyOrderAdapterListener is called, and every use checks it first.
     */
    private MyOrderAdapterListener myOrderAdapterListener;


    /**
     * Each callback receives the layout position of the row whose button was tapped. The adapter
     * never changes the order list itself, so the caller must update the data and refresh the list
     * after acting.
     */
    public interface MyOrderAdapterListener {

        void cancelOrder(int pos);

        void delOrder(int pos);

        void payment(int pos);

        void confirm(int pos);
    }


    /**
     * The list is handed to BaseQuickAdapter, which supplies the rows. layoutResId must contain
     * every view id that convert looks up, for both layouts.
     */
    public MyOrderAdapter(Activity mActivity, int layoutResId, List<MyOrderListData> data, boolean isClick) {
        super(layoutResId, data);
        this.mActivity = mActivity;
        this.data = data;
        this.isClick = isClick;
    }

    /**
     * Runs for every bound row, including reused holders. That is why every view a status can
     * change is either reset or rewritten here, never left as it was.
     */
    @Override
    protected void convert(final BaseViewHolder viewHolder, final MyOrderListData item) {

        TextView adatper_order_layout_shop_name_tv = viewHolder.getView(R.id.adatper_order_layout_shop_name_tv);
        TextView adatper_order_layout_shopping_state_tv = viewHolder.getView(R.id.adatper_order_layout_shopping_state_tv);
        ImageView adatper_order_layout_shopping_img_iv = viewHolder.getView(R.id.adatper_order_layout_shopping_img_iv);
        TextView adatper_order_layout_shopping_name_iv = viewHolder.getView(R.id.adatper_order_layout_shopping_name_iv);
        TextView adatper_order_layout_shopping_set_meal_tv = viewHolder.getView(R.id.adatper_order_layout_shopping_set_meal_tv);
        MoneyTextView adatper_order_layout_shopping_price_tv = viewHolder.getView(R.id.adatper_order_layout_shopping_price_tv);
        TextView adatper_order_layout_shopping_num_tv = viewHolder.getView(R.id.adatper_order_layout_shopping_num_tv);
        TextView adatper_order_layout_shopping_btn1_tv = viewHolder.getView(R.id.adatper_order_layout_shopping_btn1_tv);
        TextView adatper_order_layout_shopping_btn2_tv = viewHolder.getView(R.id.adatper_order_layout_shopping_btn2_tv);

        MoneyTextView adatper_order_layout_shopping_allprice_tv = viewHolder.getView(R.id.adatper_order_layout_shopping_allprice_tv);
        MoneyTextView adatper_order_layout_shopping_oneprice_tv = viewHolder.getView(R.id.adatper_order_layout_shopping_oneprice_tv);


        TextView adatper_order_layout_shop_name2_tv = viewHolder.getView(R.id.adatper_order_layout_shop_name2_tv);
        TextView adatper_order_layout_shopping_state2_tv = viewHolder.getView(R.id.adatper_order_layout_shopping_state2_tv);
        ImageView adatper_order_layout_shopping_img2_iv = viewHolder.getView(R.id.adatper_order_layout_shopping_img2_iv);
        TextView adatper_order_layout_shopping_name2_iv = viewHolder.getView(R.id.adatper_order_layout_shopping_name2_iv);
        TextView adatper_order_layout_shopping_set_meal2_tv = viewHolder.getView(R.id.adatper_order_layout_shopping_set_meal2_tv);
        MoneyTextView adatper_order_layout_shopping_price2_tv = viewHolder.getView(R.id.adatper_order_layout_shopping_price2_tv);
        TextView adatper_order_layout_shopping_num2_tv = viewHolder.getView(R.id.adatper_order_layout_shopping_num2_tv);
        TextView adatper_order_layout_shopping_btn12_tv = viewHolder.getView(R.id.adatper_order_layout_shopping_btn12_tv);
        TextView adatper_order_layout_shopping_btn22_tv = viewHolder.getView(R.id.adatper_order_layout_shopping_btn22_tv);

        MoneyTextView adatper_order_layout_shopping_allprice2_tv = viewHolder.getView(R.id.adatper_order_layout_shopping_allprice2_tv);
        MoneyTextView adatper_order_layout_shopping_oneprice2_tv = viewHolder.getView(R.id.adatper_order_layout_shopping_oneprice2_tv);

        RecyclerView adatper_order_layout_recyclerview = viewHolder.getView(R.id.adatper_order_layout_recyclerview);

        RelativeLayout adatper_order_layout_rl = viewHolder.getView(R.id.adatper_order_layout_rl);
        RelativeLayout adatper_order_layout_rl2 = viewHolder.getView(R.id.adatper_order_layout_rl2);


        // A new horizontal layout manager and a new OrderShoppingListAdapter are created on each
        // bind, so a reused row never shows the goods of the order it held before.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adatper_order_layout_recyclerview.setLayoutManager(manager);
        OrderShoppingListAdapter orderShoppingListAdapter = new OrderShoppingListAdapter(mActivity, R.layout.adatper_order_shopping_list_layout, item.getGoods_list());
        adatper_order_layout_recyclerview.setAdapter(orderShoppingListAdapter);
        // 把商品列表上的触摸事件交给整个条目处理
        adatper_order_layout_recyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewHolder.getConvertView().onTouchEvent(event);
            }
        });
        // Type "1" shows the second layout (rl2), which has the order total and a goods count; any
        // other type shows the first layout, with spec, unit price and quantity. Both layouts are
        // filled below either way; only their visibility differs.
        if (item.getType().equals("1")) {
            adatper_order_layout_rl.setVisibility(View.GONE);
            adatper_order_layout_rl2.setVisibility(View.VISIBLE);
        } else {
            adatper_order_layout_rl.setVisibility(View.VISIBLE);
            adatper_order_layout_rl2.setVisibility(View.GONE);
            adatper_order_layout_shopping_set_meal_tv.setText("规格:" + item.getSpac_str());
        }

        adatper_order_layout_shop_name2_tv.setText(item.getShop_name());
        ImageUrlUtil.intoImage(mActivity, adatper_order_layout_shopping_img2_iv, item.getMain_picture());
        adatper_order_layout_shopping_name2_iv.setText(item.getGoods_title());
        // The second layout's total uses order_price, while the first layout's total below uses
        // price.
        adatper_order_layout_shopping_allprice2_tv.setText("商品总价:¥" + item.getOrder_price());
        adatper_order_layout_shopping_price2_tv.setText("实付款:¥" + item.getReal_pay_price());
        // This is the number of goods entries, not summed quantities: an order with three goods
        // entries reads "共3件" whatever each entry's quantity is.
        adatper_order_layout_shopping_num2_tv.setText("共" + item.getGoods_list().size() + "件");




        adatper_order_layout_shop_name_tv.setText(item.getShop_name());
        ImageUrlUtil.intoImage(mActivity, adatper_order_layout_shopping_img_iv, item.getMain_picture());
        adatper_order_layout_shopping_name_iv.setText(item.getGoods_title());
        adatper_order_layout_shopping_allprice_tv.setText("商品总价:¥" + item.getPrice());
        adatper_order_layout_shopping_oneprice_tv.setText("单价¥" + item.getUnit_price());
        adatper_order_layout_shopping_price_tv.setText("实付款:¥" + item.getReal_pay_price());
        // Quantity is shown with an "x" prefix, so a pay_num of 2 shows "x2".
        adatper_order_layout_shopping_num_tv.setText("x" + item.getPay_num());

        // All four buttons start hidden because holders are reused. Each status case shows again
        // only the buttons it uses, so a closed order (-2) ends with none visible.
        adatper_order_layout_shopping_btn1_tv.setVisibility(View.GONE);
        adatper_order_layout_shopping_btn2_tv.setVisibility(View.GONE);
        adatper_order_layout_shopping_btn12_tv.setVisibility(View.GONE);
        adatper_order_layout_shopping_btn22_tv.setVisibility(View.GONE);
        // Status codes as labelled here: -2 closed, -1 cancelled (delete, buy again), 0 awaiting
        // payment (cancel, pay), 1 awaiting shipment (contact store), 2 awaiting receipt (confirm
        // receipt), 3 completed (delete, order again). Each case styles both layouts the same way.
        switch (item.getStatus()) {
            case -2:
                adatper_order_layout_shopping_state_tv.setText("已关闭");
                adatper_order_layout_shopping_state_tv.setTextColor(mActivity.getResources().getColor(R.color.ff666666));
                adatper_order_layout_shopping_state2_tv.setText("已关闭");
                adatper_order_layout_shopping_state2_tv.setTextColor(mActivity.getResources().getColor(R.color.ff666666));
                break;
            case -1:
                adatper_order_layout_shopping_state_tv.setText("订单已取消");
                adatper_order_layout_shopping_btn1_tv.setVisibility(View.VISIBLE);
                adatper_order_layout_shopping_btn2_tv.setVisibility(View.VISIBLE);

                adatper_order_layout_shopping_btn1_tv.setBackgroundResource(R.drawable.shap_999_fffff_12);
                adatper_order_layout_shopping_btn1_tv.setTextColor(mActivity.getResources().getColor(R.color.ff999999));
                adatper_order_layout_shopping_btn2_tv.setTextColor(mActivity.getResources().getColor(R.color.ff333333));
                adatper_order_layout_shopping_btn2_tv.setBackgroundResource(R.drawable.shap_333_fffff_12);

                adatper_order_layout_shopping_btn1_tv.setText("删除订单");
                adatper_order_layout_shopping_btn2_tv.setText("重新购买");
                adatper_order_layout_shopping_state_tv.setTextColor(mActivity.getResources().getColor(R.color.ff666666));

                adatper_order_layout_shopping_state2_tv.setText("订单已取消");
                adatper_order_layout_shopping_btn12_tv.setVisibility(View.VISIBLE);
                adatper_order_layout_shopping_btn22_tv.setVisibility(View.VISIBLE);

                adatper_order_layout_shopping_btn12_tv.setBackgroundResource(R.drawable.shap_999_fffff_12);
                adatper_order_layout_shopping_btn12_tv.setTextColor(mActivity.getResources().getColor(R.color.ff999999));
                adatper_order_layout_shopping_btn22_tv.setTextColor(mActivity.getResources().getColor(R.color.ff333333));
                adatper_order_layout_shopping_btn22_tv.setBackgroundResource(R.drawable.shap_333_fffff_12);

                adatper_order_layout_shopping_btn12_tv.setText("删除订单");
                adatper_order_layout_shopping_btn22_tv.setText("重新购买");
                adatper_order_layout_shopping_state2_tv.setTextColor(mActivity.getResources().getColor(R.color.ff666666));
                break;
            case 0:
                // Awaiting payment overwrites the "paid" price label set above with an "amount
                // due" label. For example, a real_pay_price of 25.00 shows "需付款:¥25.00" instead of
                // "实付款:¥25.00".
                adatper_order_layout_shopping_price_tv.setText("需付款:¥" + item.getReal_pay_price());
                adatper_order_layout_shopping_state_tv.setText("待付款");
                adatper_order_layout_shopping_state_tv.setTextColor(mActivity.getResources().getColor(R.color.ffff00000));
                adatper_order_layout_shopping_btn1_tv.setVisibility(View.VISIBLE);
                adatper_order_layout_shopping_btn2_tv.setVisibility(View.VISIBLE);

                adatper_order_layout_shopping_btn1_tv.setBackgroundResource(R.drawable.shap_999_fffff_12);
                adatper_order_layout_shopping_btn2_tv.setBackgroundResource(R.drawable.shap_de00000_12);
                adatper_order_layout_shopping_btn1_tv.setTextColor(mActivity.getResources().getColor(R.color.ff999999));
                adatper_order_layout_shopping_btn2_tv.setTextColor(mActivity.getResources().getColor(R.color.white));
                adatper_order_layout_shopping_btn2_tv.setText("去支付");
                adatper_order_layout_shopping_btn1_tv.setText("取消订单");



                adatper_order_layout_shopping_price2_tv.setText("需付款:¥" + item.getReal_pay_price());
                adatper_order_layout_shopping_state2_tv.setText("待付款");
                adatper_order_layout_shopping_state2_tv.setTextColor(mActivity.getResources().getColor(R.color.ffff00000));
                adatper_order_layout_shopping_btn12_tv.setVisibility(View.VISIBLE);
                adatper_order_layout_shopping_btn22_tv.setVisibility(View.VISIBLE);

                adatper_order_layout_shopping_btn12_tv.setBackgroundResource(R.drawable.shap_999_fffff_12);
                adatper_order_layout_shopping_btn22_tv.setBackgroundResource(R.drawable.shap_de00000_12);
                adatper_order_layout_shopping_btn12_tv.setTextColor(mActivity.getResources().getColor(R.color.ff999999));
                adatper_order_layout_shopping_btn22_tv.setTextColor(mActivity.getResources().getColor(R.color.white));
                adatper_order_layout_shopping_btn22_tv.setText("去支付");
                adatper_order_layout_shopping_btn12_tv.setText("取消订单");
                break;
            case 1:
                adatper_order_layout_shopping_state_tv.setText("等待店铺发货");
                adatper_order_layout_shopping_state_tv.setTextColor(mActivity.getResources().getColor(R.color.ffff00000));
                adatper_order_layout_shopping_btn1_tv.setVisibility(View.VISIBLE);
                // Statuses 1 and 2 use only the left button, in the green outline style.
                adatper_order_layout_shopping_btn1_tv.setBackgroundResource(R.drawable.shap_00a381_fffff_12);
                adatper_order_layout_shopping_btn1_tv.setTextColor(mActivity.getResources().getColor(R.color.ff00a381));
                adatper_order_layout_shopping_btn1_tv.setText("联系店铺");


                adatper_order_layout_shopping_state2_tv.setText("等待店铺发货");
                adatper_order_layout_shopping_state2_tv.setTextColor(mActivity.getResources().getColor(R.color.ffff00000));
                adatper_order_layout_shopping_btn12_tv.setVisibility(View.VISIBLE);
                adatper_order_layout_shopping_btn12_tv.setBackgroundResource(R.drawable.shap_00a381_fffff_12);
                adatper_order_layout_shopping_btn12_tv.setTextColor(mActivity.getResources().getColor(R.color.ff00a381));
                adatper_order_layout_shopping_btn12_tv.setText("联系店铺");
                break;

            case 2:
                adatper_order_layout_shopping_state_tv.setText("待收货");
                adatper_order_layout_shopping_state_tv.setTextColor(mActivity.getResources().getColor(R.color.ffff00000));
                adatper_order_layout_shopping_btn1_tv.setVisibility(View.VISIBLE);
                adatper_order_layout_shopping_btn1_tv.setBackgroundResource(R.drawable.shap_00a381_fffff_12);
                adatper_order_layout_shopping_btn1_tv.setTextColor(mActivity.getResources().getColor(R.color.ff00a381));
                adatper_order_layout_shopping_btn1_tv.setText("确认收货");


                adatper_order_layout_shopping_state2_tv.setText("待收货");
                adatper_order_layout_shopping_state2_tv.setTextColor(mActivity.getResources().getColor(R.color.ffff00000));
                adatper_order_layout_shopping_btn12_tv.setVisibility(View.VISIBLE);
                adatper_order_layout_shopping_btn12_tv.setBackgroundResource(R.drawable.shap_00a381_fffff_12);
                adatper_order_layout_shopping_btn12_tv.setTextColor(mActivity.getResources().getColor(R.color.ff00a381));
                adatper_order_layout_shopping_btn12_tv.setText("确认收货");
                break;

            case 3:
                adatper_order_layout_shopping_state_tv.setTextColor(mActivity.getResources().getColor(R.color.ff666666));
                adatper_order_layout_shopping_state_tv.setText("订单已完成");
                adatper_order_layout_shopping_btn1_tv.setVisibility(View.VISIBLE);
                adatper_order_layout_shopping_btn2_tv.setVisibility(View.VISIBLE);

                adatper_order_layout_shopping_btn1_tv.setBackgroundResource(R.drawable.shap_999_fffff_12);
                adatper_order_layout_shopping_btn1_tv.setTextColor(mActivity.getResources().getColor(R.color.ff999999));
                adatper_order_layout_shopping_btn2_tv.setTextColor(mActivity.getResources().getColor(R.color.ff333333));
                adatper_order_layout_shopping_btn2_tv.setBackgroundResource(R.drawable.shap_333_fffff_12);


                adatper_order_layout_shopping_btn1_tv.setText("删除订单");
                adatper_order_layout_shopping_btn2_tv.setText("再来一单");


                adatper_order_layout_shopping_state2_tv.setTextColor(mActivity.getResources().getColor(R.color.ff666666));
                adatper_order_layout_shopping_state2_tv.setText("订单已完成");
                adatper_order_layout_shopping_btn12_tv.setVisibility(View.VISIBLE);
                adatper_order_layout_shopping_btn22_tv.setVisibility(View.VISIBLE);

                adatper_order_layout_shopping_btn12_tv.setBackgroundResource(R.drawable.shap_999_fffff_12);
                adatper_order_layout_shopping_btn12_tv.setTextColor(mActivity.getResources().getColor(R.color.ff999999));
                adatper_order_layout_shopping_btn22_tv.setTextColor(mActivity.getResources().getColor(R.color.ff333333));
                adatper_order_layout_shopping_btn22_tv.setBackgroundResource(R.drawable.shap_333_fffff_12);


                adatper_order_layout_shopping_btn12_tv.setText("删除订单");
                adatper_order_layout_shopping_btn22_tv.setText("再来一单");
                break;
        }


        // The action is chosen from item.getStatus() at click time, which is the same item
        // captured at bind and the same value that chose the button's text, so the action matches
        // the label. The layout position is also read at click time, so it reflects any rows moved
        // since bind.
        adatper_order_layout_shopping_btn1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (item.getStatus()) {
                    case -1:
                    case 3:
                        if (myOrderAdapterListener != null) {
                            myOrderAdapterListener.delOrder(viewHolder.getLayoutPosition());
                        }
                        break;
                    case 0:
                        if (myOrderAdapterListener != null) {
                            myOrderAdapterListener.cancelOrder(viewHolder.getLayoutPosition());
                        }
                        break;
                    case 1:
                        // The order's rong_id is the chat target, and the conversation title is
                        // passed empty.
                        getRongIM(mActivity, item.getRong_id(), "");
                        break;
                    case 2:
                        if (myOrderAdapterListener != null) {
                            myOrderAdapterListener.confirm(viewHolder.getLayoutPosition());
                        }
                        break;
                }
            }
        });

        // The right button has two meanings. For cancelled or completed orders it is "buy again":
        // a store order opens the store and a goods order opens the goods page. For orders
        // awaiting payment it is "pay".
        adatper_order_layout_shopping_btn2_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (item.getStatus()) {
                    case -1:
                    case 3:
                        // A type "1" order goes to the store page only when bind_status is 1 and
                        // is_open is "1". Otherwise a toast says the store is resting or that it
                        // is not nearby.
                        if (item.getType().equals("1")) {
                            if (item.getBind_status() == 1) {
                                if (item.getIs_open().equals("1")) {
                                    // The shop id is passed as the string extra "id" by joining it
                                    // to an empty string.
                                    IntentUtils.getInstence().intent(mActivity, CommunityStoreDetailsActivity.class, "id", "" + item.getShop_id());
                                } else {
                                    ToastUtil.showShortToast(mActivity, "店铺正在休息中");
                                }
                            } else {
                                ToastUtil.showLongStrToast(mActivity, "附近没有此店铺");
                            }
                        } else {
                            // The goods page opens only while shelves_status is 1; otherwise a
                            // toast says the goods were taken off the shelf.
                            if (item.getShelves_status() == 1) {
                                IntentUtils.getInstence().intent(mActivity, ShoppingDetailsActivity.class, "id", "" + item.getGoods_id());
                            } else {
                                ToastUtil.showLongStrToast(mActivity, "商品已下架");
                            }
                        }
                        break;
                    case 0:
                        // Payment is forwarded only while the goods are still on the shelf.
                        if (item.getShelves_status() == 1) {
                            if (myOrderAdapterListener != null) {
                                myOrderAdapterListener.payment(viewHolder.getLayoutPosition());
                            }
                        } else {
                            ToastUtil.showLongStrToast(mActivity, "商品已下架");
                        }
                        break;
                }
            }
        });


        // Same routing as the first layout's left button, applied to the type "1" layout.
        adatper_order_layout_shopping_btn12_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (item.getStatus()) {
                    case -1:
                    case 3:
                        if (myOrderAdapterListener != null) {
                            myOrderAdapterListener.delOrder(viewHolder.getLayoutPosition());
                        }
                        break;
                    case 0:
                        if (myOrderAdapterListener != null) {
                            myOrderAdapterListener.cancelOrder(viewHolder.getLayoutPosition());
                        }
                        break;
                    case 1:
                        getRongIM(mActivity, item.getRong_id(), "");
                        break;
                    case 2:
                        if (myOrderAdapterListener != null) {
                            myOrderAdapterListener.confirm(viewHolder.getLayoutPosition());
                        }
                        break;
                }
            }
        });

        // Reorder routing matches the first layout's right button; for status 0, this button
        // forwards payment to the listener without checking shelves_status.
        adatper_order_layout_shopping_btn22_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (item.getStatus()) {
                    case -1:
                    case 3:
                        if (item.getType().equals("1")) {
                            if (item.getBind_status() == 1) {
                                if (item.getIs_open().equals("1")) {
                                    IntentUtils.getInstence().intent(mActivity, CommunityStoreDetailsActivity.class, "id", "" + item.getShop_id());
                                } else {
                                    ToastUtil.showShortToast(mActivity, "店铺正在休息中");
                                }
                            } else {
                                ToastUtil.showLongStrToast(mActivity, "附近没有此店铺");
                            }
                        } else {
                            if (item.getShelves_status() == 1) {
                                IntentUtils.getInstence().intent(mActivity, ShoppingDetailsActivity.class, "id", "" + item.getGoods_id());
                            } else {
                                ToastUtil.showLongStrToast(mActivity, "商品已下架");
                            }
                        }
                        break;

                    case 0:
                        if (myOrderAdapterListener != null) {
                            myOrderAdapterListener.payment(viewHolder.getLayoutPosition());
                        }

                        break;
                }
            }
        });


    }


    /**
     * Connects to RongIM with the token saved under "rong_token", using an empty string if none is
     * saved. The private conversation with targetId opens from the success callback, not from this
     * method, so the chat appears only after the connection succeeds.
     */
    public void getRongIM(final Context mContext, final String targetId, final String title) {
        RongIM.connect(SpUtil.getInstance(mContext).getSpString("rong_token", ""), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String userId) {

                // The user's name and picture come from the stored UserInfoData and are registered
                // under the userId returned by the connection. Messages are set to carry this user
                // info.
                UserInfoData userInfo = SpUtil.getInstance(mContext).getUserInfo();
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(userId, userInfo.getName(), Uri.parse(userInfo.getPic())));
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
                RongIM.getInstance().startConversation(mContext, type, targetId, title, null);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }


}
