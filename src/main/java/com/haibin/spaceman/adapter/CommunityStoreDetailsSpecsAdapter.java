/*
 * Binds the spec dialog's groups. Each row shows a group's spec_name and a nested, flow-wrapped
 * RecyclerView of its options, backed by that group's child list. Tapping an option keeps exactly
 * one option per group selected. It then reports the group's row position and the option's index
 * to a listener set from outside.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.GoodsSpecData;
import com.haibin.spaceman.util.FlowLayoutManager;
import com.haibin.spaceman.util.SpaceItemDecoration;

import java.util.List;

/**
 *
 * 店铺详情：规格选项
 */
public class CommunityStoreDetailsSpecsAdapter extends BaseQuickAdapter<GoodsSpecData, BaseViewHolder> {
    private Activity mActivity;
    private List<GoodsSpecData> data;

    public CommunityStoreDetailsSpecsAdapter(Activity activity, int layoutResId, List<GoodsSpecData> data) {
        super(layoutResId, data);
        this.mActivity = activity;
        this.data = data;
    }

    //规格适配器
    @Override
    protected void convert(BaseViewHolder helper, GoodsSpecData item) {
        TextView specs_name = helper.getView(R.id.adatper_dialog_community_store_details_specs_layout_name_tv);
        RecyclerView lableRecyclerView = helper.getView(R.id.adatper_dialog_community_store_details_specs_layout_RecyclerView);
        specs_name.setText(item.getSpec_name());
        List<GoodsSpecData.ChildBean> child = item.getChild();
        // A new layout manager and inner adapter are made on every bind, so a recycled row never
        // shows the previous group's options.
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        // a rebound row keeps its decoration, so add it only once
        if (lableRecyclerView.getItemDecorationCount() == 0) {
            lableRecyclerView.addItemDecoration(new SpaceItemDecoration(dp2px(5)));
        }
        lableRecyclerView.setLayoutManager(flowLayoutManager);
        // The inner adapter works on the group's own child list, so selection flags set here land
        // on the same objects the group holds.
        CommunityStoreDetailsSpecsNameAdapter mDialogSetMealAdapter = new CommunityStoreDetailsSpecsNameAdapter(mActivity, R.layout.item_flowlayout, child);
        lableRecyclerView.setAdapter(mDialogSetMealAdapter);
        mDialogSetMealAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every option, then sets the tapped one. With A selected among A, B, C,
                // tapping C leaves only C selected and redraws the chips.
                for (int i = 0; i < child.size(); i++) {
                    child.get(i).setSelse(false);
                }
                child.get(position).setSelse(true);
                mDialogSetMealAdapter.notifyDataSetChanged();
                // The row position is read at tap time, so it is the row's current position. No
                // callback is made while no listener is set.
                if (getCommunityStoreDetailsSpecsOnItemClickListener() != null) {
                    communityStoreDetailsSpecsOnItemClickListener.OnItemClickListener(helper.getLayoutPosition(), position);
                }
            }
        });
    }

    /**
     * Converts dp to pixels by screen density and truncates. For example, 5dp at density 2.75
     * gives 13.75, cast to 13.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mActivity.getResources().getDisplayMetrics());
    }

    private CommunityStoreDetailsSpecsOnItemClickListener communityStoreDetailsSpecsOnItemClickListener;

    public CommunityStoreDetailsSpecsOnItemClickListener getCommunityStoreDetailsSpecsOnItemClickListener() {
        return communityStoreDetailsSpecsOnItemClickListener;
    }

    public void setCommunityStoreDetailsSpecsOnItemClickListener(CommunityStoreDetailsSpecsOnItemClickListener communityStoreDetailsSpecsOnItemClickListener) {
        this.communityStoreDetailsSpecsOnItemClickListener = communityStoreDetailsSpecsOnItemClickListener;
    }

    /**
     * p is the group's row position in this adapter; c is the option's index in that group's child
     * list.
     */
    public interface CommunityStoreDetailsSpecsOnItemClickListener {
        void OnItemClickListener(int p, int c);
    }

}
