/*
 * Shows a newly published service from the ServiceBundle passed as "bundleKey": its pictures in a
 * three-column grid, its title, the current user's name, its sub-type names and its price. The
 * activity registers itself with MyApplication in onInitData and removes itself in onDestroy, so
 * the continue button, which finishes every registered activity, closes it along with the rest.
 * The forward button shares the title and the user's image to the WEIXIN platform, and
 * shareListener reports the outcome in toasts.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.response.ServiceListResp;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.CfgUtils;
import com.fennoza.lookforme.utils.ImageUrlUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.List;

public class ReleaseServiceResultActivity extends LFMBaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_mode)
    TextView mTvMode;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_price_unit)
    TextView mTvPriceUnit;
    @BindView(R.id.tv_price)
    TextView mTvPrice;

    /**
     * Read in initBeforeLayout and used by onInitData and the share action, so the launcher must
     * put it under "bundleKey".
     */
    private ReleaseServiceResultActivity.ServiceBundle bundle;

    @Override
    protected void onPostCreateHook() {
        showNotice("我的服务", true);
    }

    @Override
    protected void initBeforeLayout() {
        bundle = (ReleaseServiceResultActivity.ServiceBundle) getIntent().getSerializableExtra("bundleKey");
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        MyApplication.addActivity(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // An empty or null imgs string hides the grid; otherwise ImageUrlUtils turns it into a
        // list of BIG-size URLs, each loaded by Glide into one cell.
        if (!TextUtils.isEmpty(bundle.mServiceListBean.getImgs())) {
            mRecyclerView.setVisibility(View.VISIBLE);
            List<String> imgUrls = ImageUrlUtils.getImageUrls(bundle.mServiceListBean.getImgs(), TextSize.BIG);
            CommonAdapter commonAdapter = new CommonAdapter<String>(this, R.layout.item_channel_picture, imgUrls) {
                @Override
                protected void convert(ViewHolder holder, String s, int position) {
                    ImageView ivPic = (ImageView) holder.getConvertView().findViewById(R.id.iv_pic);
                    Glide.with(ReleaseServiceResultActivity.this).load(s).into(ivPic);
                }
            };
            mRecyclerView.setAdapter(commonAdapter);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
        mTvTitle.setText(bundle.mServiceListBean.getTitle());
        // The name comes from the logged-in account, not from the bean.
        mTvName.setText(ServiceManager.getAccountManager().getUserInfo().name);
        // sub_type is turned into a string because getSubTypeNames takes one.
        mTvMode.setText(CfgUtils.getSubTypeNames(String.valueOf(bundle.mServiceListBean.getSub_type())));
        String price = "";
        // A parsed price of exactly "0" shows the negotiable text; any other value, e.g. "120",
        // shows as ￥120. The unit comes from the same parse of the price.
        if (CfgUtils.parsePrice(bundle.mServiceListBean.getPrice()).getPrice().equals("0")) {
            price = "面议";
        } else {
            price = "￥" + CfgUtils.parsePrice(bundle.mServiceListBean.getPrice()).getPrice();
        }
        mTvPrice.setText(price);
        mTvPriceUnit.setText(CfgUtils.parsePrice(bundle.mServiceListBean.getPrice()).getUnit());
    }

    @OnClick({R.id.btn_continue_to_release, R.id.btn_forwarding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_continue_to_release:
                // Closes every activity registered with MyApplication, this one included.
                MyApplication.finishAllActivities();
                break;
            case R.id.btn_forwarding:
                // The shared image is the current user's picture at NORMAL size, not a service
                // picture.
                UMImage image = new UMImage(this, ImageUrlUtils.getImageUrl(ServiceManager.getAccountManager().getUserInfo().getImgs(), TextSize.NORMAL));
                new ShareAction(this)
                        .withText(bundle.mServiceListBean.getTitle())
                        .withMedia(image)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener).share();
                break;
        }
    }

    /**
     * Each callback except onStart only shows a toast; onError appends the throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ReleaseServiceResultActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ReleaseServiceResultActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ReleaseServiceResultActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, so finishAllActivities no longer sees this
        // instance.
        MyApplication.removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_service_result;
    }

    /**
     * Serializable so it can travel as an intent extra; mServiceListBean must be serializable too
     * for that to succeed.
     */
    public static class ServiceBundle implements Serializable {
        public ServiceListResp.ServiceListBean mServiceListBean;

    }

}
