/*
 * Builds a centred dialog that lists invited friends in a vertical RecyclerView, or shows a
 * no-data text when the list is empty. The constructor inflates the layout, looks up the views and
 * wires their clicks, configures the Dialog window, and then attaches the adapter, in that order.
 * The dialog is not shown on creation; the caller calls showDialog, and two views in the layout
 * close it through dissDailog.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.DialogInvitationAdapter;
import com.haibin.spaceman.beans.MyInviteFriendsData;

import java.util.ArrayList;
import java.util.List;

public class InvitationDialog{


    private Activity mContext;

    private Dialog dialog;
    private LayoutInflater mInflater;
    private View contentView;

    //条目集合
    private  List<MyInviteFriendsData.ListBean> data = new ArrayList<>();

    //控件声明
    private RecyclerView mRecyclerView;
    private TextView mNoData;
    private View line;
    private ImageView line2;

    /**
     * The list must not be null, because findViewById calls size() on it while the constructor is
     * still running.
     */
    public InvitationDialog(Activity context,List<MyInviteFriendsData.ListBean> list) {
        mContext=context;
        data = list;
        mInflater=LayoutInflater.from(context);
        contentView=mInflater.inflate(R.layout.dialog_invitation_layout,null);
        // This must run after data is assigned and contentView is inflated, because it reads both.
        findViewById();
        initDialog(true);
        initView();
    }

    /**
     * 初始化控件点击事件
     */
    private void findViewById() {
        //查找控件
        mNoData = contentView.findViewById(R.id.dialog_invitation_layout_no_data_tv);
        mRecyclerView = contentView.findViewById(R.id.dialog_invitation_layout_recycler);
        line = contentView.findViewById(R.id.dialog_invitation_layout_view);
        line2 = contentView.findViewById(R.id.dialog_invitation_layout_view2);

        // An empty list leaves the RecyclerView with no rows, so the no-data text is shown
        // instead; for example, 0 items makes it VISIBLE and 3 items make it GONE.
        if (data.size() > 0) {
            mNoData.setVisibility(View.GONE);
        } else {
            mNoData.setVisibility(View.VISIBLE);
        }
        //点击事件
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {dissDailog();}
        });
        // Both line and line2 act as close buttons, so tapping either one dismisses the dialog.
        line2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {dissDailog();}
        });
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DialogInvitationAdapter adapter = new DialogInvitationAdapter(mContext,R.layout.adpter_dialog_invitation_layout,data);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 初始化dialog并赋cencel属性
     */
    private void initDialog(boolean b) {
        // The constructor passes true, so both the back key and a touch outside the dialog cancel
        // it.
        dialog = new Dialog(mContext,R.style.MyDialog); //初始化dialog
        dialog.setContentView(contentView);		//设置dialog填充view
        dialog.setCanceledOnTouchOutside(b); 	//设置dialog外点击是否关闭
        dialog.setCancelable(b);			 //设置dialog返回键是否关闭

        //获取在当前窗口内的属性
        Window dialogWindow=dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.menushow);
        WindowManager.LayoutParams lp=dialogWindow.getAttributes();

        //针对Window的属性
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }

    /**
     * 显示dialog
     */
    public void showDialog() {
        // The constructor does not show the dialog; the owner decides when to call this.
        if(dialog != null) {
            dialog.show();
        }
    }

    /**
     * 隐藏dialog
     */
    public void dissDailog() {
        // The isShowing check means that a repeated tap, or a call before show, does nothing.
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
