/*
 * Shows a report form about one user and sends the chosen reasons to the server. initBeforeLayout
 * reads a ReportInfo from the intent, and initViews uses it to show that user's header image and
 * name. initViews also fills a list with one checkable row per reason in the global base
 * configuration. Submitting sends the checked ids with the login id and token. Success closes the
 * screen; failure shows the error and keeps the screen open.
 */
package com.fennoza.lookforme.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravevia.base.net.ApiResponse;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.ReportAdapter;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.model.ReportModel;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.ImageLoader2;
import com.fennoza.lookforme.utils.ImageUrlUtils;
import com.fennoza.lookforme.utils.RxUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends LFMBaseActivity {

    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ll_user)
    LinearLayout mLlUser;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Taken from the "bundleKey" extra, which the caller must supply because initViews reads its
     * fields directly.
     */
    private ReportInfo reportInfo;
    private ReportAdapter adapter;
    private List<ReportModel> reportModels = new ArrayList<>();

    @Override
    protected void onPostCreateHook() {
        showNotice("举报",true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initBeforeLayout() {
        reportInfo = (ReportInfo) getIntent().getSerializableExtra("bundleKey");
    }

    @Override
    protected void initViews() {
        super.initViews();
        ImageLoader2.loadImage(ReportActivity.this, ImageUrlUtils.getImageUrl(reportInfo.header, TextSize.BIG), mIvHeader);
        mTvName.setText(reportInfo.name);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReportAdapter(this);
        mRecyclerView.setAdapter(adapter);

        // Each config entry becomes an unchecked model with a 1-based id; three entries give ids
        // 1, 2 and 3. LocalManger.mBaseCfgBean must already be loaded, which WelcomeActivity does
        // when it gets a token.
        for (int i = 0; i < LocalManger.mBaseCfgBean.getExposeCfg().size(); i++) {
            reportModels.add(new ReportModel(i + 1, LocalManger.mBaseCfgBean.getExposeCfg().get(i), false));
        }
        adapter.setItems(reportModels);
    }


    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        submitReport();
    }

    private void submitReport() {
        // An empty or null result means nothing was checked, so only a toast appears and no
        // request is sent.
        String checkedIds = adapter.getCheckedIds();
        if (TextUtils.isEmpty(checkedIds)) {
            showToast("至少选择一项！");
            return;
        }
        // The dialog is hidden again in success, failure and completion, so it is dismissed
        // whichever callback runs.
        showLoadingDialog(true);
        // Sends the reported user's id, the checked ids, the current login id, the stored token
        // and a fixed 2.
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(UserApi.class)
                .Expose(reportInfo.id, checkedIds, ServiceManager.getLocalDataManager().getLoginId()
                        , ServiceManager.getToken(), 2), this).
                subscribe(new ResultSubscriber<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        showLoadingDialog(false);
                        showToast("举报提交成功");
                        finish();
                    }

                    @Override
                    public void onFailure(String error) {
                        showLoadingDialog(false);
                        showToast(error);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showLoadingDialog(false);
                    }

                });
    }


    /**
     * Serializable so that it can travel as an intent extra; the caller fills the public fields.
     */
    public static class ReportInfo implements Serializable {
        public int id;
        public String header;
        public String name;
    }
}
