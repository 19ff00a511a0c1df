/*
 * Shows another user's name, circular avatar and a vertical list of their services, all taken from
 * a GetUserInfoResp passed in the launching Intent under "bundleKey". initBeforeLayout reads the
 * argument object and initViews fills the views from it, so view setup depends on the argument
 * having been read first.
 */
package com.fennoza.lookforme.ui.activity.order;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.OrderOtherAdapter;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.server.response.GetUserInfoResp;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.ImageUrlUtils;

import java.io.Serializable;

public class OrderOtherActivity extends LFMBaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_nikename)
    TextView mTvNikename;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;

    /**
     * getSerializableExtra returns null when the extra is absent, and initViews then fails on its
     * first access to args.
     */
    private OrderOtherArgs args;

    @Override
    protected void onPostCreateHook() {
        showNotice("约Ta", true);
    }

    @Override
    protected void initBeforeLayout() {
        args = (OrderOtherArgs) getIntent().getSerializableExtra("bundleKey");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Assumes the response has a non-null user_info; the same object feeds the name, the
        // avatar and the adapter.
        mTvNikename.setText(args.mGetUserInfoResp.getUser_info().getName());
        // Glide ties the load to this activity's lifecycle and crops the BIG-size image into a
        // circle.
        Glide.with(this)
                .load(ImageUrlUtils.getImageUrl(args.mGetUserInfoResp.getUser_info().getImgs(), TextSize.BIG))
                .apply(RequestOptions.circleCropTransform())
                .into(mIvHeader);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The adapter also receives the user info, and its items are supplied afterwards through
        // setItems.
        OrderOtherAdapter adapter = new OrderOtherAdapter(this, args.mGetUserInfoResp.getUser_info());
        mRecyclerView.setAdapter(adapter);

        adapter.setItems(args.mGetUserInfoResp.getServiceList());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_other;
    }


    /**
     * Must be Serializable to travel as an Intent extra, and so must the response object and every
     * object nested in it, or serialization fails.
     */
    public static class OrderOtherArgs implements Serializable {
        public GetUserInfoResp mGetUserInfoResp;
    }
}
