/*
 * Form screen for creating or editing a consignee address. When the intent carries a
 * "CustDeliveryAddress" bundle, initData fills the form and the cached fields from its
 * ConsigneeAddressData; otherwise the form starts empty. Clicks arrive through onViewClicked: back
 * closes the screen, the default icon toggles isDefaultAddress, the region row opens the
 * AddressPickTask picker, and the submit text validates the input and then calls saveAddress.
 * saveAddress picks the update or the add endpoint by the same bundle check. On code 200 it posts
 * a code 1005 MessageEvent and closes.
 */
package com.haibin.spaceman.ui.shopping;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.ConsigneeAddressData;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.beans.ResponseNodata;
import com.haibin.spaceman.customview.AddressPickTask;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import qiu.niorgai.StatusBarCompat;

/**
 * 编辑收货地址
 */
public class AddAddressActivity extends BaseActivity {
    ImageView mBackIv;
    EditText mNameEt;
    EditText mPhoneEt;
    TextView mRegionTv;
    LinearLayout mRegionLlayout;
    EditText mAddressEt;
    ImageView mDefaultAddressIv;
    LinearLayout mDefaultAddressLlayout;
    TextView mBtnTv;
    /**
     * Name, phone and detail are copied from the EditTexts only on submit, while province, city
     * and area come from the picker or the edited record. saveAddress sends these fields, not the
     * views.
     */
    private String consigneeName;//收货人姓名
    private String phone;//收货人手机号
    private String provinceName;//省
    private String cityName;//市
    private String areaName;//区
    private String address;//详细地址


    /**
     * Set only when editing; saveAddress reads its id whenever the intent bundle exists.
     */
    private ConsigneeAddressData mCustDeliveryAddressVOData = null;
    /**
     * 1 marks the address as default and 0 does not; the value is sent as "default" and decides
     * which icon mDefaultAddressIv shows.
     */
    private int isDefaultAddress=0;//是否默认地址

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }
    @Override
    public void initData() {
        StatusBarCompat.translucentStatusBar(mContext, true);
        // Editing mode. The region text joins province, city and area without separators, so
        // province A, city B and area C display as ABC. address is not copied here because submit
        // reads it again from mAddressEt.
        if(getIntent().getBundleExtra("CustDeliveryAddress")!=null){
            mCustDeliveryAddressVOData= (ConsigneeAddressData) getIntent().getBundleExtra("CustDeliveryAddress").getSerializable("CustDeliveryAddress");
            mNameEt.setText(mCustDeliveryAddressVOData.getReal_name());
            mRegionTv.setText(mCustDeliveryAddressVOData.getProvince()+mCustDeliveryAddressVOData.getCity()+mCustDeliveryAddressVOData.getArea());
            mPhoneEt.setText(mCustDeliveryAddressVOData.getPhone());
            mAddressEt.setText(mCustDeliveryAddressVOData.getAd_detail());
            isDefaultAddress=mCustDeliveryAddressVOData.getIs_default();
            consigneeName=mCustDeliveryAddressVOData.getReal_name();
            phone=mCustDeliveryAddressVOData.getPhone();
            provinceName=mCustDeliveryAddressVOData.getProvince();
            cityName=mCustDeliveryAddressVOData.getCity();
            areaName=mCustDeliveryAddressVOData.getArea();
            if(isDefaultAddress==1){
                //默认地址
                mDefaultAddressIv.setImageResource(R.mipmap.xuanzhong);
            }else{
                mDefaultAddressIv.setImageResource(R.mipmap.weixuanzhong);
            }
        }

    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_shopping_details_back_iv:
                finish();
                break;
            case R.id.activity_address_new_create_default_address_iv:
                // Toggling only flips the local flag and the icon; nothing is sent until submit.
                if(isDefaultAddress==1){
                    isDefaultAddress=0;
                    mDefaultAddressIv.setImageResource(R.mipmap.weixuanzhong);
                }else{
                    isDefaultAddress=1;
                    mDefaultAddressIv.setImageResource(R.mipmap.xuanzhong);
                }
                break;
            case R.id.activity_address_new_create_region_llayout:
                onAddressPicker();
                break;
            case R.id.activity_address_manage_btn_tv:
                // Checks run in form order and stop at the first failure with a toast: name, then
                // phone, then region, then detail address.
                consigneeName=mNameEt.getText().toString();
                if(consigneeName==null||consigneeName.trim().isEmpty()){
                    ToastUtil.showShortToast(this,"请填写收货人姓名");
                    return;
                }
                phone=mPhoneEt.getText().toString();
                if(phone==null){
                    ToastUtil.showShortToast(this,"请填写收货人手机号");
                    return;
                }
                // Length is counted after trimming outer whitespace, so 10 digits are rejected and
                // any 11 or more characters pass.
                if(phone.trim().length()<11){
                    ToastUtil.showShortToast(this,"请填写11位手机号");
                    return;
                }
                // provinceName is set only by the picker or by an edited record, so a new address
                // cannot pass this check until a region has been chosen.
                if(provinceName==null){
                    ToastUtil.showShortToast(this,"请选择城市");
                    return;
                }
                address=mAddressEt.getText().toString();
                if(address==null||address.trim().isEmpty()){
                    ToastUtil.showShortToast(this,"请填写详细收货地址");
                    return;
                }
                saveAddress();
                break;
        }
    }
    /**
     * 保存地址
     */
    private void saveAddress() {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        // Same intent check as initData; only an update also sends the record's id.
        String URL=null;
        if(getIntent().getBundleExtra("CustDeliveryAddress")!=null){
            URL="https://shop.example/updConsigneeAddress";
            map.put("id",mCustDeliveryAddressVOData.getId());
        }else{
            URL="https://shop.example/addConsigneeAddress";
        }
        map.put("detail", address);
        map.put("area", areaName);
        map.put("city", cityName);
        map.put("name", consigneeName);
        map.put("default", isDefaultAddress);
        map.put("phone", phone);
        map.put("province", provinceName);
        // Both callbacks dismiss the dialog shown above before doing anything else.
        new EasyRequestUtil<ResponseNodata>().requestBodyData(URL, map, new OnSuccessCallback<ResponseNodata>() {
            @Override
            public void success(ResponseNodata baseBean) {
                dismissProgressDialog();
                // Only code 200 counts as saved; AddressManageActivity reloads its list on the
                // 1005 event.
                if (baseBean.getCode() == 200) {
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setCode(1005);
                    EventBus.getDefault().post(messageEvent);
                    finish();
                } else {
                    ToastUtil.showShortToast(AddAddressActivity.this, "地址保存失败");
                }
            }
        }, new OnErrorCallback() {
            @Override
            public void error(Exception e) {
                dismissProgressDialog();
                ToastUtil.showShortServerToast(AddAddressActivity.this);
            }
        });
    }

    /**
     * 选择地址
     */
    public void onAddressPicker() {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        // The callback writes the picked names straight into the fields that validation and
        // saveAddress read. onAddressInitFailed only shows a toast and leaves the previous region
        // in place.
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtil.showShortToast(AddAddressActivity.this, "数据初始化失败");
            }
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // With no county picked, areaName is cleared and the region text shows only
                // province and city.
                if (county == null) {
                    mRegionTv.setText(province.getAreaName() + city.getAreaName());
                    provinceName=province.getAreaName();
                    cityName=city.getAreaName();
                    areaName=null;
                } else {
                    mRegionTv.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                    provinceName=province.getAreaName();
                    cityName=city.getAreaName();
                    areaName=county.getAreaName();
                }
            }
        });
        task.execute("北京", "北京", "北京");
    }
}
