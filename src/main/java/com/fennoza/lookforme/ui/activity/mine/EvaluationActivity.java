/*
 * Lets the logged-in user write a comment about the person described by the EvaluationBundle in
 * the intent. initViews shows that person's name and circular avatar. The submit button checks
 * login, then submitEvaluation validates the text and sends it with UserApi.Comment, and the
 * screen closes only after a successful response.
 */
package com.fennoza.lookforme.ui.activity.mine;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bravevia.base.net.ApiResponse;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.net.download.ResultSubscriber;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.ImageUrlUtils;
import com.fennoza.lookforme.utils.RxUtils;

import java.io.Serializable;

public class EvaluationActivity extends LFMBaseActivity {
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.et_content)
    EditText mEtContent;
    /**
     * Comes from the "bundleKey" extra. initViews and submitEvaluation dereference it, so it has
     * to be present.
     */
    private EvaluationBundle mBundle;

    @Override
    protected void onPostCreateHook() {
        showNotice("评价", true);
    }

    @Override
    protected void initBeforeLayout() {
        mBundle = (EvaluationBundle) getIntent().getSerializableExtra("bundleKey");
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTvName.setText(mBundle.name);
        // The avatar URL is built by ImageUrlUtils at TextSize.BIG and cropped to a circle by
        // Glide.
        Glide.with(this)
                .load(ImageUrlUtils.getImageUrl(mBundle.header, TextSize.BIG))
                .apply(RequestOptions.circleCropTransform())
                .into(mIvHeader);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation;
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Nothing is sent when the check fails.
        if (checkNetworkAndLogin(true)) {
            submitEvaluation();
        }
    }

    private void submitEvaluation() {
        String content = mEtContent.getText().toString();
        // TextUtils.isEmpty is true only for null or length 0, so "   " passes this check and is
        // sent.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入评价内容");
            return;
        }
        // Both onSuccess and onFailure switch this back with showLoadingDialog(false).
        showLoadingDialog(true);
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(UserApi.class).Comment(
                mBundle.id,
                content,
                ServiceManager.getLocalDataManager().getLoginId(),
                ServiceManager.getToken(),
                2), this).subscribe(new ResultSubscriber<ApiResponse>(this) {
            @Override
            public void onSuccess(ApiResponse response) {
                showLoadingDialog(false);
                showToast("提交成功");
                // Finishing only on success keeps the typed text on screen when the request fails.
                finish();
            }

            @Override
            public void onFailure(String msg) {
                showLoadingDialog(false);
                showToast(msg);
            }
        });
    }

    /**
     * id is sent as the first argument of Comment; name and header are only used for display.
     */
    public static class EvaluationBundle implements Serializable {
        public int id;
        public String name;
        public String header;
    }
}
