/*
 * Shows one image from a url in a zoomable view; tapping the image closes the hosting activity.
 * The url travels in the fragment arguments under "imgUrl", so initData can read it whether the
 * fragment was built with the url or recreated through the empty constructor.
 */
package com.haibin.spaceman.ui.shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.haibin.spaceman.R;
import com.haibin.spaceman.base.BaseFragment;
import com.haibin.spaceman.util.ImageUrlUtil;
import com.haibin.spaceman.util.PhotoView;
import com.shizhefei.view.largeimage.LargeImageView;

public class ImageFragment extends BaseFragment {
    PhotoView mImgzoom;
    RelativeLayout rl;
    private String imgUrl;

    /**
     * Used by the fragment manager when it restores the page; the url comes back from the arguments.
     */
    public ImageFragment() {
    }

    /**
     * initData depends on the arguments set here; a fragment created only through the empty
     * constructor has none to restore.
     */
    public ImageFragment(String imgUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", imgUrl);
        setArguments(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_photo;
    }

    @Override
    public void initView() {

    }


    private LargeImageView iv_img;

    @Override
    public void initData() {
        //大图
        imgUrl = getArguments().getString("imgUrl");
        ImageUrlUtil.intoImage(getActivity(), mImgzoom, imgUrl);
        mImgzoom.enable();

        mImgzoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the whole hosting activity, not only this fragment.
                getActivity().finish();
            }
        });

    }

    @Override
    public boolean haveEventBus() {
        return false;
    }

}
