/*
 * Second registration screen: it reads the image data sent with its intent before its layout is
 * set, shows the same title as the first screen, and binds the merchant detail fields.
 */
package com.fennoza.lookforme.ui.activity.merchant;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fennoza.lookforme.R;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;

import java.io.Serializable;

/**
 * 注册商家第二页
 */
public class MerchantRegisterSecondActivity extends LFMBaseActivity {

    @BindView(R.id.view_divider)
    View mViewDivider;
    @BindView(R.id.et_merchant_name)
    EditText mEtMerchantName;
    @BindView(R.id.et_city)
    TextView mEtCity;
    @BindView(R.id.et_address)
    TextView mEtAddress;
    @BindView(R.id.et_data)
    EditText mEtData;
    @BindView(R.id.et_boss)
    EditText mEtBoss;
    @BindView(R.id.et_job)
    EditText mEtJob;

    /**
     * Read from the launching intent; it is null when the intent has no extra under 'bundleKey'.
     */
    MerchantRegisterImages imageBundle;

    @Override
    protected void initBeforeLayout() {
        // Runs before the layout is set. The cast throws ClassCastException if the extra under
        // this key is some other Serializable type.
        imageBundle = (MerchantRegisterImages)getIntent().getSerializableExtra("bundleKey");
    }

    @Override
    protected void onPostCreateHook() {
        showNotice("注册商户号", true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_register_second;
    }


    @OnClick({R.id.et_city, R.id.et_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_city:
                break;
            case R.id.et_data:
                break;
        }
    }

    /**
     * Serializable, so it can travel as an intent extra; it holds two image strings.
     */
    public static class MerchantRegisterImages implements Serializable {
        public String imgs_1, imgs_2;
    }

}
