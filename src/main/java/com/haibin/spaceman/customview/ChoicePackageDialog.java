/*
 * A bottom-anchored dialog that lets the user pick one option from each of up to two spec groups
 * of a goods item, choose a quantity, and then either buy or close. The constructor fills views
 * with goods-level values, seeds the selection from the options' isSelse flags, and builds the
 * dialog window. Every selection click updates the shared child1/child2 flags and
 * main_id/minor_id, then calls getGoodsSpecData. Its success callback sets spac_id, price, stock
 * and the quantity filter. The close and purchase handlers check spac_id and post the choice on
 * the default EventBus, and purchase also opens OrderSureActivity. InputFilterMinMax limits typed
 * numbers to a range.
 */
package com.haibin.spaceman.customview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.DialogSetMeal2Adapter;
import com.haibin.spaceman.adapter.DialogSetMealAdapter;
import com.haibin.spaceman.beans.GoodsInfoData;
import com.haibin.spaceman.beans.GoodsSpecData;
import com.haibin.spaceman.beans.GoodsSpecDataModel;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.ui.shopping.OrderSureActivity;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.ImageUrlUtil;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.SDUIUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChoicePackageDialog {
    private Activity mContext;
    private LayoutInflater mInflater;
    private Dialog dialog;
    private View contentView;
    private RecyclerView mRecyclerView, mRecyclerView2;
    private FlowLayout mFlowLayout, mFlowLayout2;
    /**
     * Spec groups for the goods; only the first two entries are read, as the options behind
     * nameTv1 and nameTv2.
     */
    private List<GoodsSpecData> data=new ArrayList<>();
    private ImageView shoppingImgIv,closeIv;
    private TextView addTv,reduceTv;
    private EditText shoppingNumEt;
    private TextView shoppingPriceTv;
    private TextView shoppingNumTv;
    private TextView shoppingSetMealTv;
    private TextView shoppingPurchaseTv;
    private TextView nameTv2,nameTv1;
    /**
     * Purchase quantity, kept in step with the text field by its TextWatcher and changed by the
     * add and reduce buttons; it is sent as buy_num.
     */
    private  int num = 1;
    private GoodsInfoData goodsInfoData;
    /**
     * Id of the spec combination returned by the last successful lookup; it stays null until one
     * succeeds, and the close and purchase handlers test it.
     */
    private String spac_id=null;
    /**
     * Option ids held as strings built with getId()+"", and sent as main_id and minor_id in the
     * spec lookup.
     */
    private String main_id=null;
    private String minor_id=null;
    /**
     * Options of the first and second spec group; the selected one is the entry whose isSelse flag
     * is set, and each click clears the others before setting one.
     */
    List<GoodsSpecData.ChildBean> child1=new ArrayList<>();
    List<GoodsSpecData.ChildBean> child2=new ArrayList<>();
    /**
     * Order matters: fields are assigned before findViewById, which reads goodsInfoData, and views
     * are bound before initView writes into them. The dialog is built last.
     */
    public ChoicePackageDialog(Activity mContext, List<GoodsSpecData> data, GoodsInfoData goodsInfoData,int num){
        this.mContext=mContext;
        this.data=data;
        this.num =num;
        this.goodsInfoData=goodsInfoData;
        mInflater = LayoutInflater.from(mContext);
        contentView = mInflater.inflate(R.layout.dialog_choice_package_layout, null);
        findViewById();
        initView();
        initDialog();
    }
    private void initView(){
        shoppingNumEt.setText(num+"");
        //初始化选择套餐
        if(data.size()>=2){
            nameTv1.setText(data.get(0).getSpec_name());
            nameTv2.setText(data.get(1).getSpec_name());
            child1 =data.get(0).getChild();
            child2=data.get(1).getChild();
            for(int i = 0;i<child1.size();i++){
                if(child1.get(i).isSelse()){
                    main_id=child1.get(i).getId()+"";
                }
            }
            for(int i = 0;i<child2.size();i++){
                if(child2.get(i).isSelse()){
                    minor_id = child2.get(i).getId()+"";
                }
            }
            if(main_id!=null&&minor_id!=null){
                // At this point initDialog has not run, so dialog is still null and the showDialog
                // call inside the lookup does nothing. Passing flag false keeps the starting
                // quantity unless the stock comes back as zero.
                getGoodsSpecData(main_id,minor_id,false);
            }
        }else if(data.size()>=1){
            nameTv1.setText(data.get(0).getSpec_name());
            child1 =data.get(0).getChild();
            for(int i = 0;i<child1.size();i++){
                if(child1.get(i).isSelse()){
                    main_id=child1.get(i).getId()+"";
                }
            }
            if(main_id!=null){
                getGoodsSpecData(main_id,null,false);
            }
        }else {
            // With no spec groups there is no lookup, so spac_id stays null. The purchase
            // background follows the goods-level stock, and the purchase handler relies on child1
            // being empty instead.
            if(goodsInfoData.getStock_num()<=0){
                shoppingPurchaseTv.setBackgroundResource(R.drawable.shap_eee_20);
            }else{
                shoppingPurchaseTv.setBackgroundResource(R.drawable.shap_fff39800_20);
            }
        }
        // Tags are built after the child lists are assigned. With no groups both lists are empty
        // and both FlowLayouts end up with no tags.
        setFlowLayoutFrist();
        setFlowLayoutTow();
    }
    /**
     * Grid variant of the second group's picker, four per row, with the same selection and lookup
     * steps as setFlowLayoutTow.
     */
    private  void setRecyclerTow(){
        mRecyclerView2.setLayoutManager(new GridLayoutManager(mContext,4));
        DialogSetMeal2Adapter mDialogSetMeal2Adapter=new DialogSetMeal2Adapter(mContext,R.layout.adatper_dialog_set_meal2_layout,child2);
        mRecyclerView2.setAdapter(mDialogSetMeal2Adapter);
        mDialogSetMeal2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for(int i=0;i<child2.size();i++){
                    child2.get(i).setSelse(false);
                }
                child2.get(position).setSelse(true);
                mDialogSetMeal2Adapter.notifyDataSetChanged();
                minor_id = child2.get(position).getId()+"";
                // Summary example: with "Red" selected in group one and "L" clicked, the text is
                // "已选择  Red;L". With nothing selected in group one it is just "已选择  L", and no
                // lookup runs because main_id stays null.
                String setValue="";
                for(int i = 0;i<child1.size();i++){
                    if(child1.get(i).isSelse()){
                        setValue=child1.get(i).getSpec_name();
                        main_id=child1.get(i).getId()+"";
                    }
                }
                if(!setValue.equals("")){
                    shoppingSetMealTv.setText("已选择  "+setValue+";"+child2.get(position).getSpec_name());
                }else {
                    shoppingSetMealTv.setText("已选择  "+child2.get(position).getSpec_name());
                }
                if(main_id!=null){
                    getGoodsSpecData(main_id,minor_id,true);
                }
            }
        });
    }
    /**
     * Grid variant of the first group's picker, with the same steps as setFlowLayoutFrist.
     */
    private  void setRecyclerFrist(){
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        DialogSetMealAdapter mDialogSetMealAdapter=new DialogSetMealAdapter(mContext,R.layout.adatper_dialog_set_meal2_layout,child1);
        mRecyclerView.setAdapter(mDialogSetMealAdapter);
        mDialogSetMealAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for(int i=0;i<child1.size();i++){
                    child1.get(i).setSelse(false);
                }
                child1.get(position).setSelse(true);
                mDialogSetMealAdapter.notifyDataSetChanged();
                main_id = child1.get(position).getId()+"";
                String setValue="";
                for(int i = 0;i<child2.size();i++){
                    if(child2.get(i).isSelse()){
                        setValue=child2.get(i).getSpec_name();
                        minor_id=child2.get(i).getId()+"";
                    }
                }
                // When nothing in group two is selected, setValue stays empty and the summary ends
                // with a bare ";".
                shoppingSetMealTv.setText("已选择  "+child1.get(position).getSpec_name()+";"+setValue);
                // If group two has options, the lookup waits until one of them has been selected.
                // If it has none, the lookup sends only main_id.
                if(child2.size()>0){
                    if(minor_id!=null){
                        getGoodsSpecData(main_id,minor_id,true);
                    }
                }else{
                    getGoodsSpecData(main_id,null,true);
                }
            }
        });
    }
    /**
     * Rebuilds every tag from child1 on each call. The click handler calls it again so the
     * highlight moves to the clicked tag. The inflated item layout must contain both ids looked up
     * below.
     */
    private void setFlowLayoutFrist(){
        mFlowLayout.removeAllViews();
        for (int i = 0; i < child1.size(); i++) {
            LinearLayout popTagView = (LinearLayout) View.inflate(mContext, R.layout.adatper_dialog_set_meal2_layout, null);
            TextView popTagTv =  popTagView.findViewById(R.id.adatper_dialog_set_meal2_layout_name_tv);
            LinearLayout tagLayout =  popTagView.findViewById(R.id.adatper_dialog_set_meal1_layout_ll);
            popTagTv.setText(child1.get(i).getSpec_name());
            if(child1.get(i).isSelse()){
                tagLayout.setBackgroundResource(R.drawable.shap_ec6941_facd89_5);
            }else {
                tagLayout.setBackgroundResource(R.drawable.shap_dcdcdc_5);
            }
            // Copied into a final local so each listener keeps its own index.
            final int position = i;
            tagLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < child1.size(); i++) {
                        child1.get(i).setSelse(false);
                    }
                    child1.get(position).setSelse(true);
                    // The tags are redrawn from the new flags before the ids are read and the
                    // lookup is sent.
                    setFlowLayoutFrist();
                    main_id = child1.get(position).getId()+"";
                    String setValue="";
                    for (int i = 0; i < child2.size(); i++) {
                        if(child2.get(i).isSelse()){
                            setValue=child2.get(i).getSpec_name();
                            minor_id=child2.get(i).getId()+"";
                        }
                    }
                    shoppingSetMealTv.setText("已选择  "+child1.get(position).getSpec_name()+";"+setValue);
                    if(child2.size()>0){
                        if(minor_id!=null){
                            getGoodsSpecData(main_id,minor_id,true);
                        }
                    }else{
                        getGoodsSpecData(main_id,null,true);
                    }
                }
            });
            mFlowLayout.addView(popTagView);
        }
    }
    /**
     * Same rebuild-on-click pattern as setFlowLayoutFrist, applied to child2 and mFlowLayout2.
     */
    private void setFlowLayoutTow(){
        mFlowLayout2.removeAllViews();
        for (int i = 0; i < child2.size(); i++) {
            LinearLayout popTagView = (LinearLayout) View.inflate(mContext, R.layout.adatper_dialog_set_meal2_layout, null);
            TextView popTagTv =  popTagView.findViewById(R.id.adatper_dialog_set_meal2_layout_name_tv);
            LinearLayout tagLayout =  popTagView.findViewById(R.id.adatper_dialog_set_meal1_layout_ll);
            popTagTv.setText(child2.get(i).getSpec_name());
            if(child2.get(i).isSelse()){
                tagLayout.setBackgroundResource(R.drawable.shap_ec6941_facd89_5);
            }else {
                tagLayout.setBackgroundResource(R.drawable.shap_dcdcdc_5);
            }
            final int position = i;
            tagLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < child2.size(); i++) {
                        child2.get(i).setSelse(false);
                    }
                    child2.get(position).setSelse(true);
                    setFlowLayoutTow();
                    minor_id = child2.get(position).getId()+"";
                    String setValue="";
                    for (int i = 0; i < child1.size(); i++) {
                        if(child1.get(i).isSelse()){
                            setValue=child1.get(i).getSpec_name();
                            main_id=child1.get(i).getId()+"";
                        }
                    }
                    if(!setValue.equals("")){
                        shoppingSetMealTv.setText("已选择  "+setValue+";"+child2.get(position).getSpec_name());
                    }else {
                        shoppingSetMealTv.setText("已选择  "+child2.get(position).getSpec_name());
                    }
                    // A combination is looked up only when group one already has a selection.
                    if(main_id!=null){
                        getGoodsSpecData(main_id,minor_id,true);
                    }
                }
            });
            mFlowLayout2.addView(popTagView);
        }
    }
    /**
     * Besides binding views, this shows goods-level image, price and stock before any spec lookup
     * and wires the quantity, close and purchase controls.
     */
    private void findViewById(){
        mRecyclerView =  contentView.findViewById(R.id.dialog_choice_package_layout_shopping_fl_recyclerview1);
        mRecyclerView2 =  contentView.findViewById(R.id.dialog_choice_package_layout_shopping_fl_recyclerview2);
        mFlowLayout  =  contentView.findViewById(R.id.dialog_choice_package_layout_shopping_fl_FlowLayout1);
        mFlowLayout2  =  contentView.findViewById(R.id.dialog_choice_package_layout_shopping_fl_FlowLayout2);
        shoppingImgIv =  contentView.findViewById(R.id.dialog_choice_package_layout_shopping_img_iv);
        closeIv =  contentView.findViewById(R.id.dialog_choice_package_layout_shopping_close_iv);
        shoppingNumEt =  contentView.findViewById(R.id.dialog_choice_package_layout_shopping_num_et);
        addTv =  contentView.findViewById(R.id.dialog_choice_package_layout_shopping_add_tv);
        reduceTv =  contentView.findViewById(R.id.dialog_choice_package_layout_shopping_reduce_tv);
        shoppingPriceTv =  contentView.findViewById(R.id.dialog_choice_package_layout_shopping_price_tv);
        shoppingNumTv =  contentView.findViewById(R.id.dialog_choice_package_layout_shopping_num_tv);
        shoppingSetMealTv =  contentView.findViewById(R.id.dialog_choice_package_layout_shopping_set_meal_tv);
        shoppingPurchaseTv =  contentView.findViewById(R.id.dialog_choice_package_layout_shopping_purchase_tv);
        nameTv2 =  contentView.findViewById(R.id.dialog_choice_package_layout_shopping_fl_recyclerview2_tv);
        nameTv1 =  contentView.findViewById(R.id.dialog_choice_package_layout_shopping_fl_recyclerview1_tv);
        // Only the first picture is shown, and an empty list leaves the image view as it is.
        if(goodsInfoData.getPicture_data().size()>0){
            ImageUrlUtil.intoImage(mContext,shoppingImgIv,goodsInfoData.getPicture_data().get(0));
        }
        shoppingPriceTv.setText(goodsInfoData.getshowChoicePrice()+"");
        shoppingNumTv.setText("库存"+goodsInfoData.getStock_num()+"件");
        // Caps typed quantities at the goods stock. getGoodsSpecData later replaces this filter
        // with the spec's stock.
        shoppingNumEt.setFilters(new InputFilter[]{new InputFilterMinMax(0, goodsInfoData.getStock_num())});
        shoppingSetMealTv.setText("选择 "+"套餐选择");
        shoppingNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (shoppingNumEt.getText().toString().trim().length() > 0) {
                    String num = shoppingNumEt.getText().toString().trim();
                    ChoicePackageDialog.this.num = Integer.parseInt(num);
                }
            }
        });
        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increments only while below stock; for example, with stock 3 and num 3 a toast
                // is shown instead.
                if (ChoicePackageDialog.this.num < goodsInfoData.getStock_num()) {
                    ChoicePackageDialog.this.num++;
                    shoppingNumEt.setText(ChoicePackageDialog.this.num + "");
                } else {
                    ToastUtil.showLongStrToast(mContext, "不能再多啦");
                }
            }
        });
        reduceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons never take the quantity below 1, although typing or a zero-stock
                // lookup can set it to 0.
                if (ChoicePackageDialog.this.num > 1) {
                    ChoicePackageDialog.this.num--;
                    shoppingNumEt.setText(ChoicePackageDialog.this.num + "");
                } else {
                    ToastUtil.showLongStrToast(mContext, "不能再少啦");
                }
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event with code 1007 is posted only after a spec was resolved. It carries
                // the quantity, spec id and selected positions so a listener can restore the
                // choice. The dialog is dismissed in either case.
                if(spac_id!=null){
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setCode(1007);
                    messageEvent.setBuy_num(num);
                    messageEvent.setSpac_id(spac_id);
                    // These are list positions, not ids. A position stays -1 when its group has no
                    // selection or no options.
                    int main=-1,minor=-1;
                    for(int i = 0;i<child1.size();i++){
                        if(child1.get(i).isSelse()){
                            main=i;
                        }
                    }
                    for(int i = 0;i<child2.size();i++){
                        if(child2.get(i).isSelse()){
                            minor=i;
                        }
                    }
                    messageEvent.setMainP(main);
                    messageEvent.setMinorP(minor);
                    EventBus.getDefault().post(messageEvent);
                }
                dissDailog();
            }
        });
        shoppingPurchaseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The purchase runs only with stock above zero, a positive quantity, and either no
                // spec groups or a resolved spec. Otherwise the click does nothing. With no
                // groups, spac_id is null and is put into the bundle as null.
                if(goodsInfoData.getStock_num()>0 && num>0 && (child1.isEmpty() || spac_id!=null)) {
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setCode(1007);
                    messageEvent.setBuy_num(num);
                    messageEvent.setSpac_id(spac_id);
                    int main = -1, minor = -1;
                    for (int i = 0; i < child1.size(); i++) {
                        if (child1.get(i).isSelse()) {
                            main = i;
                        }
                    }
                    for (int i = 0; i < child2.size(); i++) {
                        if (child2.get(i).isSelse()) {
                            minor = i;
                        }
                    }
                    messageEvent.setMainP(main);
                    messageEvent.setMinorP(minor);
                    EventBus.getDefault().post(messageEvent);
                    // The bundle carries spac_id, goods_id and buy_num. It goes to
                    // IntentUtils.needLogintIntent together with the OrderSureActivity class and
                    // the "GoodsInfoData" tag.
                    Bundle mBundle = new Bundle();
                    mBundle.putString("spac_id", spac_id);
                    mBundle.putString("goods_id", goodsInfoData.getId());
                    mBundle.putInt("buy_num", num);
                    IntentUtils.getInstence().needLogintIntent(mContext, OrderSureActivity.class, "GoodsInfoData", mBundle);
                    dissDailog();
                }
            }
        });
    }
    /**
     * Builds the dialog with the MyDialog style and menushow animation. It is anchored at the
     * bottom, spans the full screen width, and closes on an outside touch.
     */
    private void initDialog(){
        dialog = new Dialog(mContext, R.style.MyDialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.menushow);
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置显示在底部
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Only the width is changed; the other window attributes keep their defaults.
        wl.width= SDUIUtil.getScreenWidth(mContext);
        window.setAttributes(wl);
    }
    /**
     * Does nothing before initDialog has created the dialog.
     */
    public void showDialog(){
        if(dialog!=null){
            dialog.show();
        }
    }
    /**
     * Dismisses only when the dialog exists and is showing, so repeated calls are harmless.
     */
    public void dissDailog(){
        if(dialog!=null){
            if(dialog.isShowing()){
                dialog.dismiss();
            }
        }
    }
    //获取套餐选择数据
    private void getGoodsSpecData(String main_id,String minor_id,boolean flag){
        // Opens the dialog, or keeps it open, whenever a lookup starts.
        showDialog();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("goods_id", goodsInfoData.getId());
        if(main_id!=null){
            paramsMap.put("main_id", main_id);
        }
        if(minor_id!=null){
            paramsMap.put("minor_id", minor_id);
        }
        EasyRequestUtil<GoodsSpecDataModel> requestUtil = new EasyRequestUtil<>();
        requestUtil.requestBodyData("https://shop.example/getGoodsSpecData", paramsMap, new OnSuccessCallback<GoodsSpecDataModel>() {
            @Override
            public void success(GoodsSpecDataModel result) {
                if(result.getCode()==200){
                    spac_id=result.getData().getId()+"";
                    shoppingPriceTv.setText(result.getData().getRuling_price()+"");
                    shoppingNumTv.setText("库存"+result.getData().getStock_num()+"件");
                    // A new filter replaces the old one each time, so typing is capped at the
                    // stock of the chosen combination.
                    shoppingNumEt.setFilters(new InputFilter[]{new InputFilterMinMax(0, result.getData().getStock_num())});
                    if(result.getData().getStock_num()==0){
                        // setText triggers the TextWatcher, so num follows this value.
                        shoppingNumEt.setText("0");
                    }else {
                        if(flag){
                            shoppingNumEt.setText("1");
                        }
                    }
                    // Writing the spec's stock back into goodsInfoData makes the add button and
                    // the purchase check use this combination's stock.
                    goodsInfoData.setStock_num(result.getData().getStock_num());
                    if(result.getData().getStock_num()==0){
                        shoppingPurchaseTv.setBackgroundResource(R.drawable.shap_eee_20);
                    }else{
                        shoppingPurchaseTv.setBackgroundResource(R.drawable.shap_fff39800_20);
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
    /**
     * Accepts an edit only if the resulting text parses as a float within the bounds, which may be
     * given in either order.
     */
    public static class InputFilterMinMax implements InputFilter {
        private float min;
        private float max;

        public InputFilterMinMax(float min, float max) {
            this.min = min;
            this.max = max;
        }

        /**
         * Float.valueOf throws NumberFormatException if either string is not numeric.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Float.valueOf(min);
            this.max = Float.valueOf(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            try {
                // A lone "." typed into an empty field is replaced by "0.".
                if(source.equals(".") && dest.toString().length() == 0){
                    return "0.";
                }
                // Allows at most two decimals. For example, dest "1.25" gives substring ".25" of
                // length 3, so any further input is rejected.
                if(dest.toString().contains(".")){
                    int index = dest.toString().indexOf(".");
                    if (dest.toString().substring(index).length()==3){
                        return "";
                    }
                }
                // The candidate is source appended to the end of dest, regardless of dstart and
                // dend. For example, with bounds 0 and 5, dest "4" plus "7" gives 47, which is out
                // of range, so the keystroke is dropped.
                float input = Float.valueOf(dest.toString() + source.toString());
                if (isInRange(min, max, input))
                    return null;
            } catch (Exception nfe) { }
            // Returning "" replaces the inserted text with nothing, so it rejects the change;
            // returning null keeps it as typed. A parse failure, such as empty dest with empty
            // source, also lands here.
            return "";
        }

        private boolean isInRange(float min, float max, float c) {
            // Swapped bounds are handled: with min 5 and max 0, this checks 0 <= c <= 5.
            return max > min ? c >= min && c <= max : c >= max && c <= min;
        }
    }
}
