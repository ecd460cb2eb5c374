/*
 * Shows a dialog in which the user picks one option in each spec group of a product and adds that
 * spec to a shopping cart kept through SpUtil. The constructor inflates the layout, binds the
 * views, wires the listeners and builds the dialog. Every selection change runs getSpecData, which
 * joins the chosen option names into meal, takes the ids chosen in the first two groups and asks
 * the server for the matching spec. The reply sets spac_id, the price and the stock, and restores
 * the count if the cart already holds that spec id. The add, plus and minus handlers then edit the
 * cart and post a MessageEvent whose code is shopgoodsspec.
 */
package com.haibin.spaceman.customview;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.CommunityStoreDetailsSpecsAdapter;
import com.haibin.spaceman.beans.GoodsListData;
import com.haibin.spaceman.beans.GoodsSpecData;
import com.haibin.spaceman.beans.GoodsSpecDataModel;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.beans.ShoppingCartData;
import com.haibin.spaceman.beans.ShoppingCartListData;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.SpUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：
 * 商城商品详情-选择商品规格
 */


public class CommunityStoreDetailsSpecs {
    private Activity mContext;
    private LayoutInflater mInflater;
    private View contentView;
    private Dialog dialog;
    /**
     * numTv shows num, spectTv shows the joined spec names, addTv is the first-add button that the
     * stepper ll replaces, and priceTv shows goodsInfoData.getAllPrice().
     */
    private TextView nameTv, numTv, spectTv, addTv, priceTv;
    private LinearLayout ll, backLl;
    private ImageView reduceIv, addIv;
    /**
     * Count of the current spec in the cart as shown here; each server reply resets it to 0, then
     * sets it from the matching cart entry if there is one.
     */
    private int num;
    /**
     * Taken from the server reply and used as the key that cart entries are matched against
     * through getsId.
     */
    private String spac_id = null;     //规格id
    /**
     * Only selections in the first two groups feed main_id and minor_id; a selection in any later
     * group only adds its name to meal.
     */
    private String main_id = null;     //主规格
    private String minor_id = null;    //次规格
    private String meal = null;     //规格名称
    private RecyclerView mRecyclerView;
    private GoodsListData goodsInfoData;
    /**
     * The same list is given to the adapter, and the item click listener changes its selection
     * flags in place.
     */
    private List<GoodsSpecData> data;
    private int stockNum = 0;//库存
    /**
     * Set from the reply's stock; mStockNum decides whether addTv works and caps the plus button.
     */
    private int mStockNum = 0;//剩余库存
    /**
     * Sent as the MessageEvent code after every cart change made in this dialog.
     */
    private int shopgoodsspec = 0;

    /**
     * Order matters: views must be bound before initView uses them. initView already reaches
     * getGoodsSpecData, whose showDialog call does nothing because dialog is still null until
     * initDialog runs, so the caller has to call showDialog itself.
     */
    public CommunityStoreDetailsSpecs(Activity context, List<GoodsSpecData> data, GoodsListData goodsInfoData, int shopgoodsspec) {
        this.mContext = context;
        this.data = data;
        this.goodsInfoData = goodsInfoData;
        this.shopgoodsspec = shopgoodsspec;
        mInflater = LayoutInflater.from(mContext);
        contentView = mInflater.inflate(R.layout.dialog_community_store_details_specs_layout, null);
        findViewById();
        initView();
        initDialog();
    }

    private void initView() {
        nameTv.setText(goodsInfoData.getGoods_title());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        CommunityStoreDetailsSpecsAdapter adapter =
                new CommunityStoreDetailsSpecsAdapter(mContext,
                        R.layout.adatper_dialog_community_store_details_specs_layout, data);
        mRecyclerView.setAdapter(adapter);
        // Makes the choice within a group exclusive, e.g. group 0 holds Red and Blue: tapping Blue
        // (father 0, sun 1) clears Red, marks Blue and then queries the server again for the new
        // combination.
        adapter.setCommunityStoreDetailsSpecsOnItemClickListener(new CommunityStoreDetailsSpecsAdapter.CommunityStoreDetailsSpecsOnItemClickListener() {
            @Override
            public void OnItemClickListener(int father, int sun) {
                for (int i = 0; i < data.get(father).getChild().size(); i++) {
                    data.get(father).getChild().get(i).setSelse(false);
                }
                data.get(father).getChild().get(sun).setSelse(true);
                getSpecData();
            }
        });
        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stock the button does nothing. Otherwise num starts at 1, the stepper
                // replaces the button and the price shows one unit.
                if (mStockNum > 0) {
                    num = 1;
                    numTv.setText("1");
                    ll.setVisibility(View.VISIBLE);
                    addTv.setVisibility(View.GONE);
                    goodsInfoData.setNum(1);
                    priceTv.setText(goodsInfoData.getAllPrice() + "");

                    // If the cart already holds this spec id, its count goes up by one, the cart
                    // is saved, the event is posted and the method returns, so no second entry is
                    // made for the same spec.
                    ShoppingCartData shoppingCartData = SpUtil.getInstance(mContext).getShoppingCartData();
                    List<ShoppingCartListData> shoppingCartListData = shoppingCartData.getShoppingCartListData();
                    for (int i = 0; i < shoppingCartListData.size(); i++) {
                        if (shoppingCartListData.get(i).getsId().equals(spac_id)) {
                            int newNum = shoppingCartListData.get(i).getNum() + 1;
                            shoppingCartListData.get(i).setNum(newNum);
                            shoppingCartData.setShoppingCartListData(shoppingCartListData);
                            SpUtil.getInstance(mContext).setShoppingCartData(shoppingCartData);
                            MessageEvent messageEvent = new MessageEvent();
                            messageEvent.setCode(shopgoodsspec);
                            EventBus.getDefault().post(messageEvent);
                            return;
                        }
                    }
                    // The new entry has count 1, the market price (which the last reply set to the
                    // ruling price) and the remaining stock.
                    ShoppingCartListData shoppingCartListData1 = new ShoppingCartListData();
                    shoppingCartListData1.setNum(1);
                    shoppingCartListData1.setId(goodsInfoData.getId());
                    shoppingCartListData1.setsId(spac_id);
                    shoppingCartListData1.setSpac_name(meal);
                    shoppingCartListData1.setPrice(goodsInfoData.getMarket_price());
                    shoppingCartListData1.setStock_num(mStockNum);
                    shoppingCartListData1.setName(goodsInfoData.getGoods_title());
                    shoppingCartListData.add(shoppingCartListData1);
                    shoppingCartData.setShoppingCartListData(shoppingCartListData);
                    SpUtil.getInstance(mContext).setShoppingCartData(shoppingCartData);
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setCode(shopgoodsspec);
                    EventBus.getDefault().post(messageEvent);
                }
            }
        });
        addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is capped at mStockNum, e.g. with stock 3 a fourth tap shows the
                // toast. The cart is written only when it already holds an entry for spac_id;
                // without one, only the dialog's count and price change.
                if (num < mStockNum) {
                    num++;
                    numTv.setText(num + "");
                    ll.setVisibility(View.VISIBLE);
                    goodsInfoData.setNum(num);
                    priceTv.setText(goodsInfoData.getAllPrice() + "");

                    ShoppingCartData shoppingCartData = SpUtil.getInstance(mContext).getShoppingCartData();
                    List<ShoppingCartListData> shoppingCartListData = shoppingCartData.getShoppingCartListData();
                    for (int i = 0; i < shoppingCartListData.size(); i++) {
                        if (shoppingCartListData.get(i).getsId().equals(spac_id)) {
                            int newNum = shoppingCartListData.get(i).getNum() + 1;
                            shoppingCartListData.get(i).setNum(newNum);
                            shoppingCartData.setShoppingCartListData(shoppingCartListData);
                            SpUtil.getInstance(mContext).setShoppingCartData(shoppingCartData);
                            MessageEvent messageEvent = new MessageEvent();
                            messageEvent.setCode(shopgoodsspec);
                            EventBus.getDefault().post(messageEvent);
                            return;
                        }
                    }
                } else {
                    ToastUtil.showLongStrToast(mContext, "不能再多了");
                }
            }
        });
        reduceIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num >= 0) {
                    // At 0 the stepper hides and addTv shows again. goodsInfoData's count is set
                    // to 1, so priceTv goes back to the unit price rather than 0.
                    num--;
                    if (num == 0) {
                        goodsInfoData.setNum(1);
                        ll.setVisibility(View.GONE);
                        addTv.setVisibility(View.VISIBLE);
                    } else {
                        goodsInfoData.setNum(num);
                    }
                    numTv.setText(num + "");
                    priceTv.setText(goodsInfoData.getAllPrice() + "");

                    ShoppingCartData shoppingCartData = SpUtil.getInstance(mContext).getShoppingCartData();
                    List<ShoppingCartListData> shoppingCartListData = shoppingCartData.getShoppingCartListData();
                    // At 0 the matching cart entry is removed; above 0 its count drops by one.
                    // Either way the cart is saved and the event is posted.
                    if (num == 0) {
                        for (int i = 0; i < shoppingCartListData.size(); i++) {
                            if (shoppingCartListData.get(i).getsId().equals(spac_id)) {
                                shoppingCartListData.remove(i);
                                shoppingCartData.setShoppingCartListData(shoppingCartListData);
                                SpUtil.getInstance(mContext).setShoppingCartData(shoppingCartData);
                                MessageEvent messageEvent = new MessageEvent();
                                messageEvent.setCode(shopgoodsspec);
                                EventBus.getDefault().post(messageEvent);
                                return;
                            }
                        }
                    } else {
                        for (int i = 0; i < shoppingCartListData.size(); i++) {
                            if (shoppingCartListData.get(i).getsId().equals(spac_id)) {
                                int newNum = shoppingCartListData.get(i).getNum() - 1;
                                shoppingCartListData.get(i).setNum(newNum);
                                shoppingCartData.setShoppingCartListData(shoppingCartListData);
                                SpUtil.getInstance(mContext).setShoppingCartData(shoppingCartData);
                                MessageEvent messageEvent = new MessageEvent();
                                messageEvent.setCode(shopgoodsspec);
                                EventBus.getDefault().post(messageEvent);
                                return;
                            }
                        }
                    }
                } else {
                    ToastUtil.showLongStrToast(mContext, "不能再少啦");
                }
            }
        });
        // First query, using whatever selection flags the spec groups already carry.
        getSpecData();
    }

    /**
     * Joins the names of all selected children and records the ids chosen in groups 0 and 1, then
     * requests that spec. main_id and minor_id are not cleared first, so a group with no selection
     * keeps the id from an earlier call.
     */
    private void getSpecData() {
        meal = "";
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).getChild().size(); j++) {
                if (data.get(i).getChild().get(j).isSelse()) {
                    // Each selected name is followed by the 、 separator, e.g. Red then Large gives
                    // "Red、Large、".
                    meal = meal + data.get(i).getChild().get(j).getSpec_name() + "、";
                    if (i == 0) {
                        main_id = data.get(i).getChild().get(j).getId() + "";
                    }
                    if (i == 1) {
                        minor_id = data.get(i).getChild().get(j).getId() + "";
                    }
                }
            }
        }
        // Drops the last separator, e.g. "Red、Large、" becomes "Red、Large". This needs at least one
        // selected child so that the string is not empty.
        meal = meal.substring(0, meal.length() - 1);
        getGoodsSpecData(main_id, minor_id);
    }

    private void findViewById() {
        nameTv = contentView.findViewById(R.id.dialog_community_store_details_specs_layout_name_tv);
        numTv = contentView.findViewById(R.id.adatper_dialog_shopping_car_layout_num_tv);
        ll = contentView.findViewById(R.id.adatper_dialog_shopping_car_layout_ll);
        backLl = contentView.findViewById(R.id.dialog_community_store_details_specs_layout_back);
        reduceIv = contentView.findViewById(R.id.adatper_dialog_shopping_car_layout_reduce_iv);
        addIv = contentView.findViewById(R.id.adatper_dialog_shopping_car_layout_add_iv);
        spectTv = contentView.findViewById(R.id.dialog_community_store_details_specs_layout_specs_tv);
        addTv = contentView.findViewById(R.id.dialog_community_store_details_specs_layout_add_tv);
        priceTv = contentView.findViewById(R.id.dialog_community_store_details_specs_layout_price_tv);
        mRecyclerView = contentView.findViewById(R.id.dialog_community_store_details_specs_layout_recyclerview);
        // The back area only dismisses the dialog; it leaves the cart and the fields as they are.
        backLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissDailog();
            }
        });
    }

    /*
     * 设置弹出框
     */
    private void initDialog() {
        // Uses the MyDialog style and the menushow animation, centres the window and lets a touch
        // outside dismiss it.
        dialog = new Dialog(mContext, R.style.MyDialog);
        // 设置它的ContentView
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        // 获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        // 设置弹出动画
        dialogWindow.setWindowAnimations(R.style.menushow);
        // 获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 将属性设置给窗体
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }

    /**
     * 显示dialog
     */
    public void showDialog() {
        // Does nothing until initDialog has created the dialog.
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dissDailog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * goods_id is always sent; main_id and minor_id are sent only when not null, so a product
     * whose spec list has a single group sends no minor_id.
     */
    private void getGoodsSpecData(String main_id, String minor_id) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", goodsInfoData.getId());
        if (main_id != null) {
            map.put("main_id", main_id);
        }
        if (minor_id != null) {
            map.put("minor_id", minor_id);
        }

        new EasyRequestUtil<GoodsSpecDataModel>()
                .requestBodyData("https://shop.example/getGoodsSpecData", map,
                        new OnSuccessCallback<GoodsSpecDataModel>() {
                            @Override
                            public void success(GoodsSpecDataModel response) {
                                // Only code 200 changes the dialog; other codes leave it as it
                                // was, and a request error shows the server toast.
                                if (response.getCode() == 200) {
                                    spectTv.setText(meal);
                                    spac_id = response.getData().getId() + "";//规格
                                    // The market price is replaced by the spec's ruling price and
                                    // the count is set to 1, so priceTv shows that spec's unit
                                    // price.
                                    goodsInfoData.setMarket_price(response.getData().getRuling_price());//市场价
                                    goodsInfoData.setNum(1);
                                    priceTv.setText(goodsInfoData.getAllPrice() + "");

                                    // The new spec starts as not in the cart; the loop below sets
                                    // num again if it is.
                                    num = 0;//先设置为0

                                    mStockNum = response.getData().getStock_num();//剩余库存
                                    stockNum = response.getData().getStock_num();//库存
                                    // addTv's background shows whether stock remains: one shape
                                    // when stock is above 0, another when it is 0.
                                    if (mStockNum > 0) {
                                        addTv.setBackgroundResource(R.drawable.shap_01a380_22);
                                    } else {
                                        addTv.setBackgroundResource(R.drawable.shap_eee_20);
                                    }
                                    ll.setVisibility(View.GONE);
                                    addTv.setVisibility(View.VISIBLE);
                                    /**
                                     * 判断购物车内是否存在该商品
                                     */
                                    ShoppingCartData shoppingCartData = SpUtil.getInstance(mContext).getShoppingCartData();
                                    List<ShoppingCartListData> shoppingCartListData = shoppingCartData.getShoppingCartListData();
                                    // Restores the stepper for a spec already in the cart, e.g. an
                                    // entry with count 2 sets num to 2 and shows the price for 2.
                                    // The method returns at the first match.
                                    for (int i = 0; i < shoppingCartListData.size(); i++) {
                                        if (shoppingCartListData.get(i).getsId().equals(spac_id)) {
                                            num = shoppingCartListData.get(i).getNum();
                                            goodsInfoData.setNum(shoppingCartListData.get(i).getNum());
                                            ll.setVisibility(View.VISIBLE);
                                            addTv.setVisibility(View.GONE);
                                            numTv.setText(num + "");
                                            priceTv.setText(goodsInfoData.getAllPrice() + "");
                                            return;
                                        }
                                    }
                                }
                            }
                        }, new OnErrorCallback() {
                            @Override
                            public void error(Exception e) {
                                ToastUtil.showShortServerToast(mContext);
                            }
                        });
    }
}
