/*
 * Title bar that inflates its own layout into itself and wires the left icon. A tap on the icon
 * goes to the listener given through setLeftClickListener, or, when none is set, finishes the
 * hosting Activity. The title setters act only on a non-empty string or a positive resource id,
 * and otherwise leave the center text as it was.
 */
package com.haibin.spaceman.customview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.spaceman.R;

/**
 * Description: 标题栏
 */
public class MyTitleView extends LinearLayout {
    private View.OnClickListener leftClickListener;
    private ImageView leftIv;
    private TextView tvCenter;
    private LinearLayout linearLayout;
    private View.OnClickListener rightClickListener;
    private View.OnClickListener rightNunClickListener;

    public ImageView getLeftIv() {
        return leftIv;
    }

    public void setLeftIv(ImageView leftIv) {
        this.leftIv = leftIv;
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }

    public void setLinearLayout(LinearLayout linearLayout) {
        this.linearLayout = linearLayout;
    }

    public View.OnClickListener getRightNunClickListener() {
        return rightNunClickListener;
    }

    public void setRightNunClickListener(View.OnClickListener rightNunClickListener) {
        this.rightNunClickListener = rightNunClickListener;
    }

    public MyTitleView(Context context) {
        super(context);
        initView();
    }
    public MyTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Run by every constructor. Inflating with this as the root attaches the layout's views to
     * this bar, so the lookups below find them.
     */
    private void initView(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_mytitle, this);
        leftIv = view.findViewById(R.id.layout_mytitle_iv);
        tvCenter = view.findViewById(R.id.layout_mytitle_title);
        linearLayout = view.findViewById(R.id.layout_mytitle_title_llayout);

        leftIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fallback casts the context to Activity, so a bar built with any other
                // context would throw here.
                if(leftClickListener != null){
                    leftClickListener.onClick(v);
                }else{
                    ((Activity)getContext()).finish();
                }
            }
        });
    }

    public void setRightTitleClick(View.OnClickListener rightClickListener){
        this.rightClickListener = rightClickListener;
    }
    /**
     * Passing null brings back the default finish behavior.
     */
    public void setLeftClickListener(OnClickListener leftClickListener){
        this.leftClickListener = leftClickListener;

    }
    /**
     * Lets the bar itself take focus, in touch mode as well.
     */
    public void requestFocusTitle(){
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }
    public void setTitle(String title){
        // Null or empty titles are ignored, keeping the earlier text and visibility.
        if(!TextUtils.isEmpty(title)){
            tvCenter.setVisibility(View.VISIBLE);
            tvCenter.setText(title);
        }
    }

    /**
     * id is a color resource id, which is resolved here to a color value.
     */
    public void setTitleColor(int id){
        tvCenter.setTextColor(this.getResources().getColor(id));
    }

    public void setTitle(int titleRes){
        // Zero or negative ids are ignored.
        if(titleRes > 0){
            tvCenter.setVisibility(View.VISIBLE);
            tvCenter.setText(getContext().getResources().getString(titleRes));
        }
    }

}
