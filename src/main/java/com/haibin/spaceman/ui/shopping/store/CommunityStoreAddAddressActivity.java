/*
 * Lets the user edit an existing consignee address and send it to the server. initData needs the
 * intent to carry a bundle under "CustDeliveryAddress" holding a serialized ConsigneeAddressData,
 * and the view binder must already have set the view fields. Clicks arrive in onViewClicked: the
 * man and lady options set call, and the save button validates the form and calls saveAddress. On
 * a 200 response the edited object is posted on the default EventBus with code 1012 and the screen
 * closes; any other outcome shows a toast and keeps the form open.
 */
package com.haibin.spaceman.ui.shopping.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseActivity;
import com.haibin.spaceman.beans.ConsigneeAddressData;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.beans.ResponseNodata;
import com.haibin.spaceman.util.EasyRequestUtil;
import com.haibin.spaceman.util.ToastUtil;
import com.liwy.easyhttp.callback.OnErrorCallback;
import com.liwy.easyhttp.callback.OnSuccessCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommunityStoreAddAddressActivity extends BaseActivity {

    /**
     * Set by the generated view binder, not here; they are package-private so that binder can
     * assign them.
     */
    ImageView mBackIv;
    TextView mAddressTv;
    EditText mDetailAddressEt;
    EditText mNameEt;
    TextView mManTv;
    TextView mLadyTv;
    EditText mPhoneEt;
    TextView mDetailBtnTv;
    /**
     * Hold the last validated form values; saveAddress reads them, so onViewClicked must set them
     * before calling it.
     */
    private String deliveryAddress;
    private String phone;
    private String consigneeName;
    /**
     * The address being edited. saveAddress writes the form values into this same object and posts
     * it on success, so receivers get the updated object.
     */
    private ConsigneeAddressData mCustDeliveryAddressVOData = null;
    /**
     * Never changed in this class, so every save sets is_default to 0 on the local object; it is
     * not sent in the request.
     */
    private int isDefaultAddress = 0 ;
    /**
     * 1 selects the man option and 0 the lady option; initData replaces this default with the
     * stored value.
     */
    private int call = 1;

    @Override
    public void initData() {
        Intent addAddressIntent = getIntent();
        Bundle address = addAddressIntent.getBundleExtra("CustDeliveryAddress");
        mCustDeliveryAddressVOData = (ConsigneeAddressData) address.getSerializable("CustDeliveryAddress");
        mNameEt.setText(mCustDeliveryAddressVOData.getReal_name());
        mAddressTv.setText(mCustDeliveryAddressVOData.getAddress());
        mPhoneEt.setText(mCustDeliveryAddressVOData.getPhone());
        mDetailAddressEt.setText(mCustDeliveryAddressVOData.getHouse_number());
        // Any value other than 0 highlights the man option. For example, a stored 2 shows man as
        // selected while call keeps the value 2.
        call = mCustDeliveryAddressVOData.getCall();
        if (mCustDeliveryAddressVOData.getCall() == 0) {
            mLadyTv.setBackgroundResource(R.drawable.shap_00a381_ebf8f5_4);
            mManTv.setBackgroundResource(R.drawable.shap_999_fff_4);
        } else {
            mManTv.setBackgroundResource(R.drawable.shap_00a381_ebf8f5_4);
            mLadyTv.setBackgroundResource(R.drawable.shap_999_fff_4);
        }
    }


    protected void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window has no decor yet, and then there is no window
        // token to hide the keyboard from.
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_shopping_details_back_iv:
                hideInput();
                finish();
                break;
            case R.id.activity_community_store_add_address_man_tv:
                call = 1;
                mManTv.setBackgroundResource(R.drawable.shap_00a381_ebf8f5_4);
                mLadyTv.setBackgroundResource(R.drawable.shap_999_fff_4);

                break;
            case R.id.activity_community_store_add_address_lady_tv:
                call = 0;
                mLadyTv.setBackgroundResource(R.drawable.shap_00a381_ebf8f5_4);
                mManTv.setBackgroundResource(R.drawable.shap_999_fff_4);
                break;
            // The checks run in order and stop at the first failure with a toast: the name must
            // not be blank, the trimmed phone must have at least 11 characters, and the detail
            // address must not be blank.
            case R.id.activity_community_store_add_address_detail_btn_tv:

                consigneeName = mNameEt.getText().toString();
                if (consigneeName.trim().isEmpty()) {
                    ToastUtil.showShortToast(this,"请填写收货人姓名");
                    return;
                }

                phone = mPhoneEt.getText().toString();
                if (phone == null) {
                    ToastUtil.showShortToast(this,"请填写收货人手机号");
                    return;
                }

                // Only the trimmed length is checked. For example, " 138 " trims to 3 characters
                // and is rejected, while any entry of 11 or more characters passes.
                if (phone.trim().length()<11){
                    ToastUtil.showShortToast(this,"请填写11位手机号");
                    return;
                }

                deliveryAddress = mDetailAddressEt.getText().toString();
                if (deliveryAddress.trim().isEmpty()) {
                    ToastUtil.showShortToast(this,"请填写详细地址");
                    return;
                }

                saveAddress();




                break;
            default:
                break;
        }
    }

    private void saveAddress() {
        // The progress dialog opened here is dismissed in both callbacks.
        showDialog();
        Map<String, Object> pmExcParam = new HashMap<>();

        // The local object is updated before the request, so it keeps the edits even if the server
        // rejects them.
        mCustDeliveryAddressVOData.setHouse_number(deliveryAddress);
        mCustDeliveryAddressVOData.setCall(call);
        mCustDeliveryAddressVOData.setReal_name(consigneeName);
        mCustDeliveryAddressVOData.setPhone(phone);
        mCustDeliveryAddressVOData.setIs_default(isDefaultAddress);

        // The request carries the id plus the editable fields; the address line and is_default are
        // not part of it.
        pmExcParam.put("id", mCustDeliveryAddressVOData.getId());
        pmExcParam.put("house_number", deliveryAddress);
        pmExcParam.put("name", consigneeName);
        pmExcParam.put("phone", phone);
        pmExcParam.put("call", call);

        new EasyRequestUtil<ResponseNodata>().requestBodyData("https://api.store.example/updConsigneeAddress",
                pmExcParam, new OnSuccessCallback<ResponseNodata>() {
                    @Override
                    public void success(ResponseNodata dataVO) {
                        dismissProgressDialog();
                        //请求成功
                        if (dataVO.getCode() == 200) {
                            MessageEvent messageEvent = new MessageEvent();
                            messageEvent.setCode(1012);
                            messageEvent.setConsigneeAddressData(mCustDeliveryAddressVOData);
                            EventBus.getDefault().post(messageEvent);
                            finish();
                        } else {
                            ToastUtil.showShortToast(CommunityStoreAddAddressActivity.this, "地址保存失败");
                        }
                    }
                }, new OnErrorCallback() {
                    @Override
                    public void error(Exception exc) {
                        // Network or parsing failures also close the dialog, then show the shared
                        // server-error toast.
                        dismissProgressDialog();
                        ToastUtil.showShortServerToast(CommunityStoreAddAddressActivity.this);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_store_add_address;
    }

    @Override
    public boolean haveEventBus() {
        return false;
    }
}
