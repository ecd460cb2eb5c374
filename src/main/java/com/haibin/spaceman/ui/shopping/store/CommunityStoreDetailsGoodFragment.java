/*
 * Shows a shop's goods as two linked vertical lists: category names in mRecyclerview1 and every
 * good, flattened in category order, in mRecyclerview2. initData builds typeDatas (one row per
 * category) and goodsDatas from the ShopInfoData that newInstance stored in the arguments, then
 * wires the lists together. Tapping a category smooth-scrolls the goods list to that category's
 * first good. Finger-driven scrolling of the goods list highlights the category of the top visible
 * good. The isTouch flag keeps programmatic scrolls from re-driving the category selection, and a
 * cart event refreshes per-good quantities from the stored shopping cart.
 */
package com.haibin.spaceman.ui.shopping.store;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.spaceman.R;
import com.haibin.spaceman.adapter.CommunityStoreDetailsGoodClassificationAdapter;
import com.haibin.spaceman.adapter.CommunityStoreDetailsGoodListAdapter;
import com.haibin.spaceman.base.BaseFragment;
import com.haibin.spaceman.beans.CategoryData;
import com.haibin.spaceman.beans.GoodsListData;
import com.haibin.spaceman.beans.MessageEvent;
import com.haibin.spaceman.beans.ShopInfoData;
import com.haibin.spaceman.beans.ShoppingCartData;
import com.haibin.spaceman.beans.ShoppingCartListData;
import com.haibin.spaceman.util.IntentUtils;
import com.haibin.spaceman.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityStoreDetailsGoodFragment extends BaseFragment {

    @BindView(R.id.frag_community_store_details_good_layout_recyclerview1)
    RecyclerView mRecyclerview1;
    @BindView(R.id.frag_community_store_details_good_layout_recyclerview2)
    RecyclerView mRecyclerview2;

    private List<CategoryData> category = new ArrayList<>();
    ShopInfoData ShopInfoData;
    CommunityStoreDetailsGoodClassificationAdapter goodsTypeAdapter;
    CommunityStoreDetailsGoodListAdapter communityStoreDetailsGoodListAdapter;

    private int mCurrentPosition = 0;
    private int mSuspensionHeight;
    LinearLayoutManager goodsLayoutManager;
    private List<GoodsListData> goodsDatas = new ArrayList<>();
    /**
     * Category rows built as synthetic GoodsListData; their typeId is the category id that links
     * them to entries in goodsDatas.
     */
    private List<GoodsListData> typeDatas = new ArrayList<>();

    /**
     * True once a finger touches the goods list; reset by a category tap, so only user scrolls
     * update the selected category.
     */
    private boolean isTouch = false;

    @Override
    public boolean haveEventBus() {
        return true;
    }

    /**
     * Storing the shop in the arguments bundle lets it survive fragment recreation; onCreate reads
     * it back under the same key.
     */
    public static CommunityStoreDetailsGoodFragment newInstance(ShopInfoData ShopInfoData) {
        CommunityStoreDetailsGoodFragment fragment = new CommunityStoreDetailsGoodFragment();
        Bundle args = new Bundle();
        args.putSerializable("ShopInfoData",ShopInfoData);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments ShopInfoData stays null, and initData then cannot run.
        if (args != null) {
            ShopInfoData = (ShopInfoData) args.getSerializable("ShopInfoData");
        }
    }
    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Relies on onCreate having set ShopInfoData before the base class calls initData.
        category = ShopInfoData.getCategory();
        // Example: categories A (id 3, goods g1, g2) and B (id 7, good g3) give typeDatas [A, B]
        // and goodsDatas [g1, g2, g3], with typeIds 3, 3, 7 and top flags true, false, true.
        for (int i = 0 ; i<  category.size(); i++){
            GoodsListData tGoodsListData = new GoodsListData();
            // The row's id is the category id as text, while typeId keeps the int that the
            // list-matching code compares.
            tGoodsListData.setId(category.get(i).getId()+"");
            tGoodsListData.setTypeId(category.get(i).getId());
            tGoodsListData.setGoods_title(category.get(i).getName());
            typeDatas.add(tGoodsListData);

            for (int y = 0;  y < category.get(i).getGoods_list().size(); y++){
                GoodsListData goodsDataTemp = category.get(i).getGoods_list().get(y);
                goodsDataTemp.setTypeId(category.get(i).getId());
                goodsDataTemp.setTitle(category.get(i).getName());
                // Only the first good of each category gets top set to true; every other good gets
                // false.
                if (y == 0){
                    goodsDataTemp.setTop(true);
                }else {
                    goodsDataTemp.setTop(false);
                }
                goodsDatas.add(goodsDataTemp);
            }
        }
        // Preselects the first category; the size check avoids get(0) on a shop with no
        // categories.
        if ( category.size()> 0){
            GoodsListData goodsData  = typeDatas.get(0);
            goodsData.setSelect(true);
        }
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        mRecyclerview1.setLayoutManager(linearLayoutManager1);
        goodsTypeAdapter = new CommunityStoreDetailsGoodClassificationAdapter(getActivity(),R.layout.adpter_community_store_details_good_classification_layout,typeDatas);
        mRecyclerview1.setAdapter(goodsTypeAdapter);
        goodsTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing the flag stops the goods-list scroll listener from re-selecting
                // categories while the programmatic scroll below runs.
                isTouch = false;
                // Deselects every row first, so exactly one category ends up selected.
                for (int i = 0; i < typeDatas.size(); i++){
                    typeDatas.get(i).setSelect(false);
                }
                GoodsListData goodsTypeData  = typeDatas.get(position);
                goodsTypeData.setSelect(true);
                // Linear search for the first good with the tapped category's typeId, which is
                // where that category starts; break stops at it. A category with no goods finds no
                // match and causes no scroll.
                for (int i = 0 ;i <goodsDatas.size(); i++){

                    if (typeDatas.get(position).getTypeId() == goodsDatas.get(i).getTypeId()){
                        smoothMoveToPosition(mRecyclerview2,i);

                        break;
                    }
                }
                goodsTypeAdapter.notifyDataSetChanged();
            }
        });

        goodsLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerview2.setLayoutManager(goodsLayoutManager);

        communityStoreDetailsGoodListAdapter = new CommunityStoreDetailsGoodListAdapter(getActivity(),R.layout.adpter_community_store_details_good_list_layout,goodsDatas);
        mRecyclerview2.setAdapter(communityStoreDetailsGoodListAdapter);
        communityStoreDetailsGoodListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // Opens the good's detail screen, passing its id as a string extra named "id".
                IntentUtils.getInstence().intent(getActivity(),CommunityStoreGoodDetailsActivity.class,"id",goodsDatas.get(position).getId()+"");

            }
        });

        mRecyclerview2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                isTouch = true;
                // Returning false leaves the touch unconsumed, so the RecyclerView still scrolls
                // normally.
                return false;
            }
        });

        mRecyclerview2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (isTouch){


                    // Layout position of the topmost attached child, which may be only partly
                    // visible.
                    int firstVisiblePos = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));

                    // Maps that good back to its category through typeId.
                    int typeId = goodsDatas.get(firstVisiblePos).getTypeId();

                    for (int i = 0; i < typeDatas.size(); i++){

                        if (typeId == typeDatas.get(i).getTypeId()){
                            for (int y = 0; y < typeDatas.size(); y++){
                                typeDatas.get(y).setSelect(false);
                            }

                            typeDatas.get(i).setSelect(true);
                            goodsTypeAdapter.notifyDataSetChanged();

                            // Keeps the newly selected category visible in the left list.
                            mRecyclerview1.scrollToPosition(i);
                            break;
                        }
                    }
                }
            }
        });
    }
    /**
     * Scrolls so item n moves toward the middle of the visible range. Example: visible 10..16
     * gives middle 13; for n = 15, move = 2. If move is at least the number of attached children,
     * it jumps with scrollToPosition. Otherwise it scrolls by the top offset of child index move,
     * negated when n lies above the middle.
     */
    public void moveToMiddle(RecyclerView recyclerView, int n) {
        int firstItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int lastItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        int middle = (firstItem + lastItem) / 2;

        int move = n - middle;
        if (move < 0) {
            move = -move;
        }

        if (move >= recyclerView.getChildCount()) {
            recyclerView.scrollToPosition(n);
        }
        else if(n < middle){
            recyclerView.scrollBy(0, -recyclerView.getChildAt(move).getTop());
        }
        else{
            recyclerView.scrollBy(0, recyclerView.getChildAt(move).getTop());
        }
    }
    /**
     * Remember a pending second step when the target lay past the last visible good.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    /**
     * Brings position to the top of the list in up to two steps. A target above the first visible
     * item uses smoothScrollToPosition directly. A visible target is scrolled by its child's top
     * offset so it lands at the top. A target below the last visible item is first only scrolled
     * into view; when scrolling goes idle, the method calls itself again and hits the visible
     * case. Example: visible 0..5 and target 12.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // Guards getChildAt against an index outside the attached children.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                        // The listener removes itself at the first idle state, so listeners do not
                        // pile up across repeated taps.
                        recyclerView.removeOnScrollListener(this);
                    }
                    if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                        // Clearing the flag before the recursive call makes the follow-up
                        // alignment run once.
                        mShouldScroll = false;
                        smoothMoveToPosition(mRecyclerView, mToPosition);
                    }
                }
            });
        }
    }
    /**
     * 商品数量变化列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only events with code 1014 are handled; every other code is ignored.
        if (messageEvent.getCode() == 1014){
            // Reads the cart snapshot kept by SpUtil and copies its entries into a local list.
            ShoppingCartData ShoppingCartData = SpUtil.getInstance(getActivity()).getShoppingCartData();
            List<ShoppingCartListData> ShoppingCartListDatas = new ArrayList<>();
            ShoppingCartListDatas.addAll(ShoppingCartData.getShoppingCartListData());
            // For each good, sums num over every cart entry with the same id, since one good can
            // appear in several entries. Example: entries with nums 2 and 3 give 5, and a good
            // with no entry gets 0, which clears a stale count.
            for (int i = 0; i < goodsDatas.size(); i++){
                String goodsId = goodsDatas.get(i).getId();
                int num = 0;
                for (int j = 0 ;j<ShoppingCartListDatas.size(); j ++){

                    if (goodsId.equals(ShoppingCartListDatas.get(j).getId())){
                        num = num + ShoppingCartListDatas.get(j).getNum();
                    }
                }
                // Goods with spac_num 0 show the total in num; the others keep num at 0 and carry
                // the total in ShopGoodsSpecNum.
                if (goodsDatas.get(i).getSpac_num() == 0){
                    goodsDatas.get(i).setNum(num);
                } else {
                    goodsDatas.get(i).setNum(0);
                    goodsDatas.get(i).setShopGoodsSpecNum(num);
                }

            }
            // One full redraw after every good has been updated.
            communityStoreDetailsGoodListAdapter.notifyDataSetChanged();

        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.frag_community_store_details_good_layout;
    }


}
