/*
 * Binds category labels, showing each item's name and toggling two decorative views: one chosen by
 * the row's position, the other, the line, by the item's isSelse flag. Selection lives in the
 * items, so moving the highlight means changing the flags and refreshing.
 */
package com.haibin.spaceman.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.spaceman.R;
import com.haibin.spaceman.beans.IndexSortColumnData;

import java.util.List;

public class ShoppingClassificationAdapter extends BaseQuickAdapter<IndexSortColumnData, BaseViewHolder> {
    private Activity mActivity;
    private List<IndexSortColumnData> data;

    public ShoppingClassificationAdapter(Activity activity, int layout, List<IndexSortColumnData> dataList) {
        super(layout, dataList);
        this.mActivity = activity;
        this.data = dataList;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final IndexSortColumnData data) {
        View view = viewHolder.getView(R.id.adatper_shopping_classifcation_layout_view);
        View viewLine = viewHolder.getView(R.id.adatper_shopping_classifcation_layout_line);
        TextView classificationTv = viewHolder.getView(R.id.adatper_shopping_classifcation_layout_tv);
        classificationTv.setText(data.getName());
        // Positions divisible by 3 (0, 3, 6…) hide the view and all others show it; for example,
        // position 4 gives 4 % 3 = 1, so it is shown.
        if (viewHolder.getLayoutPosition() % 3 == 0) {
            view.setVisibility(View.GONE);
            viewLine.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.GONE);
        }
        // This check runs last, so the item flag decides the line's final visibility. INVISIBLE
        // rather than GONE keeps the line's space in the layout when it is hidden.
        if (data.isSelse()) {
            viewLine.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.INVISIBLE);
        }
    }
}
