/*
 * Shows one product's details with a slide-up cart panel, and keeps the cart in SpUtil's stored
 * ShoppingCartData. initData loads the stored cart lines into goodsDatas, which the panel's
 * adapter displays. It then requests the product info and its spec list, and the info reply fills
 * mGoodsInfoModel, which the add controls depend on. Each cart change follows one order: edit
 * goodsDatas, put it into mShoppingCartData, save through SpUtil, notify the adapter, then call
 * setCartData and setSpac. Those two re-read the saved cart and redraw the footer and this
 * product's add or count controls. A MessageEvent with code 10132, the same value handed to the
 * spec dialog, triggers the same redraw.
 */
package com.haibin.spaceman.ui.shopping.store;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.ShoppingCarAdapter;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.GoodsInfoModel;
import com.haibin.spaceman.beans.GoodsListData;
import com.haibin.spaceman.beans.GoodsSpecData;
import com.haibin.spaceman.beans.GoodsSpecModel;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.beans.ShoppingCartData;
import com.haibin.spaceman.beans.ShoppingCartListData;
import com.haibin.spaceman.customview.CommunityStoreDetailsSpecs;
import com.haibin.spaceman.customview.MoneyTextView;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.ImageUrlUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.SpUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

/**
 * The binder fills the view fields below, and they become null after unbind. The rest of the state
 * is the loaded product, its specs and a working copy of the cart.
 */
public class CommunityStoreGoodDetailsActivity extends BaseActivity {


    ImageView mBackIv;
    LinearLayout mContactLl;
    ImageView mShoppingCartIv;
    TextView mShoppingCartNumIv;
    MoneyTextView mShoppingCartAllPriceTv;
    TextView mShoppingCartAllPrice2Tv;
    MoneyTextView mShoppingCartFarePriceTv;
    MoneyTextView mShoppingCartPriceTv;
    TextView mSubmitTv;
    TextView stateTv;
    RelativeLayout shoppingCartLayout2;
    TextView mShoppingCartLayoutPriceTv;
    LinearLayout mShoppingCartLayoutDelTv;
    RecyclerView mRecyclerview;
    RelativeLayout shoppingCartLayout;
    TextView mClearTv;
    TextView mLayoutSpecsNumTv;
    RelativeLayout mLayoutSpecsNumLl;
    LinearLayout mNumLl;
    TextView mNumGoodTv;
    ImageView mReduceGoodIv;
    ImageView mAddGoodIv;
    RelativeLayout mLayoutAddRl;
    ImageView mAddIv;
    TextView mComTv;
    MoneyTextView mPriceTv;
    TextView mNumTv;
    TextView mNameTv;
    ImageView mImgIv;


    /**
     * Adapter for the cart panel's RecyclerView. It is built over goodsDatas, so it sees every
     * change made to that list once notifyDataSetChanged runs.
     */
    ShoppingCarAdapter mDialogCouponAdapter;
    /**
     * This is replaced with a fresh read from SpUtil whenever setCartData or setSpac runs. Edits
     * made to it elsewhere only last if they are saved back through SpUtil first.
     */
    public ShoppingCartData mShoppingCartData;//购物车数据

    /**
     * Product id from the launching intent's "id" extra. It is sent to both requests and compared
     * against each cart line's id.
     */
    private String id;
    /**
     * Stays null until the info request returns code 200. Until then, setSpac draws nothing and
     * the three add ids in onViewClicked do nothing.
     */
    GoodsInfoModel mGoodsInfoModel;
    /**
     * Replaced by the spec reply's list. Until that reply arrives, the spec dialog receives this
     * empty list.
     */
    private List<GoodsSpecData> mGoodsSpecData = new ArrayList<>();
    /**
     * Holds the title, stock and id copied from the info reply, and is passed to the spec dialog.
     */
    private GoodsListData goodsListData;
    @Override
    public void initData() {
        StatusBarCompat.translucentStatusBar(mContext,true);
        id=getIntent().getStringExtra("id");
        mShoppingCartData= SpUtil.getInstance(this).getShoppingCartData();
        goodsListData=new GoodsListData();
        goodsDatas.addAll(mShoppingCartData.getShoppingCartListData());
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mDialogCouponAdapter=new ShoppingCarAdapter(mContext, R.layout.adatper_dialog_shopping_car_layout,goodsDatas);
        mRecyclerview.setAdapter(mDialogCouponAdapter);
        mDialogCouponAdapter.setShoppingCarAdapterClickListener(new ShoppingCarAdapter.ShoppingCarAdapterClickListener() {
            @Override
            public void reduceClick(int i, ShoppingCartListData shoppingCartListData) {
                int m=goodsDatas.get(i).getNum();
                m--;
                if (m>0){
                    goodsDatas.get(i).setNum(m);
                }else {
                    goodsDatas.remove(i);
                }
                // The whole list is saved, not just the changed line. setCartData and setSpac then
                // re-read it from SpUtil.
                mShoppingCartData.setShoppingCartListData(goodsDatas);
                SpUtil.getInstance(mContext).setShoppingCartData(mShoppingCartData);
                mDialogCouponAdapter.notifyDataSetChanged();
                setCartData();
                setSpac();
            }

            @Override
            public void addClick(int i, ShoppingCartListData shoppingCartListData) {
                if (shoppingCartListData.getNum()<shoppingCartListData.getStock_num()){
                    int m=shoppingCartListData.getNum();
                    m++;
                    goodsDatas.get(i).setNum(m);
                    mShoppingCartData.setShoppingCartListData(goodsDatas);
                    SpUtil.getInstance(mContext).setShoppingCartData(mShoppingCartData);
                    mDialogCouponAdapter.notifyDataSetChanged();
                    setCartData();
                    setSpac();
                }else{
                    ToastUtil.showLongStrToast(CommunityStoreGoodDetailsActivity.this,"不能再多啦");
                }

            }
        });
        // Draws the footer from the stored cart right away. setSpac has to wait for the info
        // reply, so it runs from the success callback instead.
        setCartData();
        getGoodsInfo();
        getGoodsSpec();
    }

    /**
     * Shows a progress dialog that both callbacks dismiss. A reply whose code is not 200 only
     * dismisses it, which leaves mGoodsInfoModel null and the add controls inactive.
     */
    private void getGoodsInfo() {
            showDialog();
            Map<String, Object> map =new HashMap<>();
            map.put("goods_id",id);
            EasyRequestUtil<GoodsInfoModel> mEasyRequestUtil =new EasyRequestUtil<>();
            mEasyRequestUtil.requestBodyData("https://shop.example/getGoodsInfo", map, new OnSuccessCallback<GoodsInfoModel>() {
                @Override
                public void success(GoodsInfoModel goodsInfoModel ) {
                    dismissProgressDialog();
                    if (goodsInfoModel.getCode()==200){
                        mGoodsInfoModel=goodsInfoModel;
                        // These copies give the spec dialog the product's title, stock and id
                        // without handing it the whole reply.
                        goodsListData.setGoods_title(mGoodsInfoModel.getData().getGoods_title());
                        goodsListData.setStock_num(mGoodsInfoModel.getData().getStock_num());
                        goodsListData.setId(mGoodsInfoModel.getData().getId());
                        // Called only after mGoodsInfoModel is set, because setSpac returns early
                        // while that field is null.
                        setSpac();
                        // Only the first entry of picture_data is displayed.
                        ImageUrlUtil.intoImage(CommunityStoreGoodDetailsActivity.this,mImgIv,mGoodsInfoModel.getData().getPicture_data().get(0));
                        mNumTv.setText("月销售"+mGoodsInfoModel.getData().getMonth_sales());
                        mNameTv.setText(mGoodsInfoModel.getData().getGoods_title());
                        mComTv.setText(mGoodsInfoModel.getData().getContent());
                        mPriceTv.setText(mGoodsInfoModel.getData().getshowPrice());
                    }
                }
            }, new OnErrorCallback() {
                @Override
                public void error(Exception e) {
                    dismissProgressDialog();
                    ToastUtil.showShortServerToast(CommunityStoreGoodDetailsActivity.this);
                }
            });
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_community_store_good_details;
    }

    @Override
    public boolean haveEventBus() {
        return true;
    }
    /**
     * The binder routes all eleven clickable views here. Ids not listed fall through to default
     * and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The adapter's add icon, the page's add icon and the spec count area all share this
            // path. It does nothing until the info reply has loaded.
            case R.id.adatper_dialog_shopping_car_layout_add_iv:
            case R.id.activity_community_store_good_details_add_iv:
            case R.id.adpter_community_store_details_good_list_layout_specs_num_ll:
                if (mGoodsInfoModel==null){
                    break;
                }
                // A spac_num of 0 means the item is added directly. The loop raises the first cart
                // line whose id matches, and rejects the change if it would exceed stock. Example:
                // with stock_num 3 and num 3, m becomes 4, which is greater than 3, so a toast is
                // shown and nothing changes.
                if (mGoodsInfoModel.getData().getSpac_num()==0){
                    for (int i = 0; i < goodsDatas.size(); i++) {
                        if (goodsDatas.get(i).getId().equals(id)){
                            int m=goodsDatas.get(i).getNum();
                            m++;
                            if (m>mGoodsInfoModel.getData().getStock_num()){
                                ToastUtil.showLongStrToast(CommunityStoreGoodDetailsActivity.this,"不能再多了");
                                return;
                            }else{
                                goodsDatas.get(i).setNum(m);
                                mShoppingCartData.setShoppingCartListData(goodsDatas);
                                SpUtil.getInstance(mContext).setShoppingCartData(mShoppingCartData);
                                mDialogCouponAdapter.notifyDataSetChanged();
                                setCartData();
                                setSpac();
                                // Returning here skips the new-line code below, so a product
                                // already in the cart never gets a second line on this path.
                                return;
                            }
                        }
                    }
                    // No line matched, so a new line starts at count 1 with sId "0", an empty spec
                    // name, and the market price.
                    ShoppingCartListData shoppingCartListData=new ShoppingCartListData();
                    shoppingCartListData.setNum(1);
                    shoppingCartListData.setId(id);
                    shoppingCartListData.setsId("0");
                    shoppingCartListData.setSpac_name("");
                    shoppingCartListData.setPrice(mGoodsInfoModel.getData().getMarket_price());
                    shoppingCartListData.setStock_num(mGoodsInfoModel.getData().getStock_num());
                    shoppingCartListData.setName(mGoodsInfoModel.getData().getGoods_title());
                    goodsDatas.add(shoppingCartListData);
                    mShoppingCartData.setShoppingCartListData(goodsDatas);
                    SpUtil.getInstance(mContext).setShoppingCartData(mShoppingCartData);
                    mDialogCouponAdapter.notifyDataSetChanged();
                    setCartData();
                    setSpac();
                }else{
                    // Products with specs go through CommunityStoreDetailsSpecs. The 10132 passed
                    // here is the code onMessageEvent checks before it redraws.
                    new CommunityStoreDetailsSpecs(this,mGoodsSpecData,goodsListData,10132).showDialog();
                }
                break;
            case R.id.activity_community_store_good_details_back_iv:
                finish();
                break;
            case R.id.activity_community_store_details_contact_ll:
                diallPhone();
                break;
            case R.id.activity_community_store_details_shopping_cart_iv://购物车显示与隐藏
                // A visible panel slides down by its own height over 700 ms. The overlay
                // disappears when the slide starts, and the panel is set to GONE when it ends, so
                // it stays hidden afterwards.
                if (shoppingCartLayout.getVisibility() == View.VISIBLE) {
                    TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 1.0f);
                    mHiddenAction.setDuration(700);
                    mHiddenAction.setAnimationListener(new TranslateAnimation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation arg0) {
                            shoppingCartLayout2.setVisibility(View.GONE);
                        }
                        @Override
                        public void onAnimationRepeat(Animation arg0) {
                        }
                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            shoppingCartLayout.setVisibility(View.GONE);
                        }
                    });
                    shoppingCartLayout.startAnimation(mHiddenAction);
                } else {
                    // To show the panel, it is made VISIBLE before the slide starts so the
                    // movement can be drawn. The overlay only appears once the panel has finished
                    // sliding up.
                    TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f);
                    mHiddenAction.setDuration(700);
                    shoppingCartLayout.setVisibility(View.VISIBLE);
                    shoppingCartLayout.startAnimation(mHiddenAction);
                    mHiddenAction.setAnimationListener(new TranslateAnimation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation arg0) {
                        }
                        @Override
                        public void onAnimationRepeat(Animation arg0) {
                        }
                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            shoppingCartLayout2.setVisibility(View.VISIBLE);
                        }
                    });
                }

                break;
            case R.id.activity_community_store_details_submit_tv:
                // Leaves the actual opening of CommunityStoreOrderSureActivity to
                // IntentUtils.needLogintIntent.
                IntentUtils.getInstence().needLogintIntent(mContext, CommunityStoreOrderSureActivity.class);
                break;
            case R.id.shopping_cart_layout2:
                // A tap on the overlay runs the same hide animation as the cart icon's hide
                // branch.
                TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 1.0f);
                mHiddenAction.setDuration(700);
                mHiddenAction.setAnimationListener(new TranslateAnimation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {
                        shoppingCartLayout2.setVisibility(View.GONE);
                    }
                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }
                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        shoppingCartLayout.setVisibility(View.GONE);
                    }
                });
                shoppingCartLayout.startAnimation(mHiddenAction);
                break;
            case R.id.dialog_shopping_cart_layout_clear_tv:
                // Empties the cart for every product, not just this one, and saves the empty list.
                goodsDatas.clear();
                mShoppingCartData.setShoppingCartListData(goodsDatas);
                SpUtil.getInstance(mContext).setShoppingCartData(mShoppingCartData);
                mDialogCouponAdapter.notifyDataSetChanged();
                setCartData();
                setSpac();
                break;
            case R.id.adatper_dialog_shopping_car_layout_reduce_iv:
                // Lowers this product's first matching line by one. At count 0 it removes the line
                // and swaps the counter back to the add button. Example: num 2 becomes 1 and
                // stays, while num 1 becomes 0 and is removed. If no line matches, nothing
                // changes.
                for (int i = 0; i < goodsDatas.size(); i++) {
                    if (goodsDatas.get(i).getId().equals(id)){
                        int m=goodsDatas.get(i).getNum();
                        m--;
                        if (m<1){
                            mLayoutAddRl.setVisibility(View.VISIBLE);
                            mNumLl.setVisibility(View.GONE);
                            goodsDatas.remove(i);
                            mShoppingCartData.setShoppingCartListData(goodsDatas);
                            SpUtil.getInstance(mContext).setShoppingCartData(mShoppingCartData);
                            mDialogCouponAdapter.notifyDataSetChanged();
                            setCartData();
                            setSpac();
                            return;
                        }else{
                            goodsDatas.get(i).setNum(m);
                            mShoppingCartData.setShoppingCartListData(goodsDatas);
                            SpUtil.getInstance(mContext).setShoppingCartData(mShoppingCartData);
                            mDialogCouponAdapter.notifyDataSetChanged();
                            setCartData();
                            setSpac();
                            return;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call is placed without
     * the user. The number comes from the stored cart data.
     */
    public void diallPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);  //跳转到拨打电话页面的Action
        Uri data = Uri.parse("tel:" + mShoppingCartData.getPhone());  //指定拨打的电话号码
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * On code 200 the reply replaces mGoodsSpecData. The first child in each spec group is then
     * marked as selected, so the dialog opens with a default choice in every group.
     */
    private void getGoodsSpec() {
        Map<String, Object> map =new HashMap<>();
        map.put("goods_id",id);
        EasyRequestUtil<GoodsSpecModel> mEasyRequestUtil =new EasyRequestUtil<>();
        mEasyRequestUtil.requestBodyData("https://shop.example/getGoodsSpec", map, new OnSuccessCallback<GoodsSpecModel>() {
            @Override
            public void success(GoodsSpecModel goodsSpecModel ) {
                dismissProgressDialog();
                if (goodsSpecModel.getCode()==200){
                    mGoodsSpecData=goodsSpecModel.getData();
                    for (int i = 0; i < mGoodsSpecData.size(); i++) {
                        mGoodsSpecData.get(i).getChild().get(0).setSelse(true);
                    }
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(CommunityStoreGoodDetailsActivity.this);
            }
        });
    }
    /**
     * Runs on the main thread because it updates views. The true result from haveEventBus goes
     * with this subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getCode() == 10132) {
            setCartData();
            setSpac();
        }
    }

    /**
     * Re-reads the stored cart and adds up the count of every line whose id matches, so lines for
     * different specs of one product are counted together. Example: two lines with this id and
     * counts 2 and 3 give num 5. The cart is re-read even when the early return below skips the
     * views.
     */
    private void setSpac() {
        mShoppingCartData= SpUtil.getInstance(this).getShoppingCartData();
        List<ShoppingCartListData> shoppingCartListData=new ArrayList<>();
        shoppingCartListData.addAll(mShoppingCartData.getShoppingCartListData());
        int num=0;
        for (int i = 0; i < shoppingCartListData.size(); i++) {
            if (id.equals(shoppingCartListData.get(i).getId())){
                num=num+shoppingCartListData.get(i).getNum();
            }
        }
        if (mGoodsInfoModel==null){
            return;
        }
        if (mGoodsInfoModel.getData().getSpac_num()==0){
            if (mGoodsInfoModel.getData().getStock_num()>0){
                mLayoutAddRl.setVisibility(View.VISIBLE);
                stateTv.setVisibility(View.GONE);
            }else{
                mLayoutAddRl.setVisibility(View.GONE);
                stateTv.setVisibility(View.VISIBLE);
            }
            // This block runs after the stock check. In the single-spec case a non-zero num hides
            // mLayoutAddRl, and otherwise the stock check's choice stands.
            if (num>0){
                mLayoutAddRl.setVisibility(View.GONE);
                mNumLl.setVisibility(View.VISIBLE);
                mNumGoodTv.setText(""+num);
            }else{
                mNumLl.setVisibility(View.GONE);
            }
        }else{
            //多规格
            if (num>0){
                mLayoutSpecsNumLl.setVisibility(View.VISIBLE);
                mLayoutSpecsNumTv.setText(""+num);
                mLayoutAddRl.setVisibility(View.GONE);
                stateTv.setVisibility(View.GONE);
            }else{
                // With nothing in the cart, stock decides the display: the add button if stock_num
                // is above 0, otherwise stateTv.
                mLayoutSpecsNumLl.setVisibility(View.GONE);
                if (mGoodsInfoModel.getData().getStock_num()>0){
                    mLayoutAddRl.setVisibility(View.VISIBLE);
                    stateTv.setVisibility(View.GONE);
                    if (num>0){
                        mNumLl.setVisibility(View.VISIBLE);
                        mLayoutAddRl.setVisibility(View.GONE);
                        mNumGoodTv.setText(""+num);
                    }else{
                        mLayoutAddRl.setVisibility(View.VISIBLE);
                        mNumLl.setVisibility(View.GONE);
                    }
                }else{
                    mLayoutAddRl.setVisibility(View.GONE);
                    stateTv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The list shared with the adapter. It is only cleared, refilled or edited in place and never
     * reassigned, so the adapter's reference stays valid.
     */
    private List<ShoppingCartListData> goodsDatas=new ArrayList<>();
    /**
     * Re-reads the stored cart, refills goodsDatas from it, and redraws the footer: the
     * minimum-order price, the delivery fee and the total item count.
     */
    private void setCartData() {
        mShoppingCartData= SpUtil.getInstance(this).getShoppingCartData();
        //购物车
        goodsDatas.clear();
        goodsDatas.addAll(mShoppingCartData.getShoppingCartListData());
        mDialogCouponAdapter.notifyDataSetChanged();
        mShoppingCartPriceTv.setText("¥"+mShoppingCartData.getUp_deliver_price()+"起送");
        mShoppingCartFarePriceTv.setText("另需配送费¥"+mShoppingCartData.getDeliver_price());
        mShoppingCartNumIv.setText(""+mShoppingCartData.getAllNum());
        // isUpdeliver decides which one shows: the submit button, or the minimum-order price text.
        if (mShoppingCartData.isUpdeliver()){
            mSubmitTv.setVisibility(View.VISIBLE);
            mShoppingCartPriceTv.setVisibility(View.GONE);
        }else{
            mSubmitTv.setVisibility(View.GONE);
            mShoppingCartPriceTv.setVisibility(View.VISIBLE);
        }
        // The strike-through flag is added with a bitwise OR, so calling this method again leaves
        // the other paint flags unchanged.
        mShoppingCartAllPrice2Tv.getPaint().setFlags(mShoppingCartAllPrice2Tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A non-empty cart shows the totals, the count badge, the reduction text and the gouwuche1
        // icon. An empty cart clears those texts, hides the badge and switches to gouwuche2.
        if (goodsDatas.size()>0){
            mShoppingCartAllPriceTv.setText("¥"+mShoppingCartData.getShowPrice());
            mShoppingCartAllPrice2Tv.setText(mShoppingCartData.getAllShowPrice());
            mShoppingCartNumIv.setVisibility(View.VISIBLE);
            mShoppingCartIv.setImageResource(R.mipmap.gouwuche1);
            mShoppingCartLayoutPriceTv.setText(mShoppingCartData.FullReductionString());
        }else{
            mShoppingCartAllPrice2Tv.setText("");
            mShoppingCartLayoutPriceTv.setText("");
            mShoppingCartNumIv.setVisibility(View.GONE);
            mShoppingCartAllPriceTv.setText("未选购商品");
            mShoppingCartIv.setImageResource(R.mipmap.gouwuche2);
        }
    }
}
