/*
 * Lets the user set prices for a chosen subset of charge types and returns them to the caller as
 * JSON. initBeforeLayout reads the type keys ("price") and an earlier JSON price object
 * ("before_price") from the launching Intent. initViews then reveals one input row per key and
 * refills those rows from the earlier object, so it relies on both fields already being set.
 * Saving copies every non-empty input into a PriceTypeReq, serializes it with Gson and returns it
 * under "result" with RESULT_OK.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.model.PriceTypeReq;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;

import java.util.ArrayList;

public class ChargeStandardActivity extends LFMBaseActivity {

    @BindView(R.id.et_price_once)
    EditText mEtPriceOnce;
    @BindView(R.id.et_price_hour)
    EditText mEtPriceHour;
    @BindView(R.id.et_price_half_day)
    EditText mEtPriceHalfDay;
    @BindView(R.id.et_price_day)
    EditText mEtPriceDay;
    @BindView(R.id.et_price_month)
    EditText mEtPriceMonth;
    @BindView(R.id.tv_save)
    TextView mTvSave;


    /**
     * initViews only ever makes these rows visible and never hides one; the prefill step then
     * reads their visibility back to decide which inputs to fill.
     */
    @BindView(R.id.ll_price_once)
    LinearLayout mLlPriceOnce;

    @BindView(R.id.ll_price_hour)
    LinearLayout mLlPriceHour;

    @BindView(R.id.ll_price_half_day)
    LinearLayout mLlPriceHalfDay;

    @BindView(R.id.ll_price_day)
    LinearLayout mLlPriceDay;

    @BindView(R.id.ll_price_month)
    LinearLayout mLlPriceMonth;

    /**
     * Earlier price JSON, possibly with backslash-escaped quotes; null or empty means nothing is
     * prefilled.
     */
    private String beforePrice;
    /**
     * Type keys from the "price" extra; initViews loops over this without a null check, so the
     * extra must be present.
     */
    ArrayList<String> priceTypes;

    @Override
    protected void onPostCreateHook() {
        showNotice("收费标准",true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_standard;
    }

    @Override
    protected void initBeforeLayout() {
        priceTypes=getIntent().getStringArrayListExtra("price");
        beforePrice=getIntent().getStringExtra("before_price");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Only the keys "one", "hour", "half_day", "day" and "month" reveal a row. Any other key
        // is ignored, and a repeated key just sets the same row visible again.
        for (String priceType : priceTypes) {
            switch (priceType){
                case "one":
                    mLlPriceOnce.setVisibility(View.VISIBLE);
                    break;
                case "hour":
                    mLlPriceHour.setVisibility(View.VISIBLE);
                    break;
                case "half_day":
                    mLlPriceHalfDay.setVisibility(View.VISIBLE);
                    break;
                case "day":
                    mLlPriceDay.setVisibility(View.VISIBLE);
                    break;
                case "month":
                    mLlPriceMonth.setVisibility(View.VISIBLE);
                    break;
            }
        }
        if(!TextUtils.isEmpty(beforePrice)){
            // Every backslash is stripped before parsing, so an escaped payload such as
            // {\"a\":\"1\"} becomes {"a":"1"}, which Gson can read.
            PriceTypeReq priceTypeReq=new Gson().fromJson(beforePrice.replace("\\",""), PriceTypeReq.class);
            // A price stored for a type that is not in priceTypes is not shown, because its row
            // stayed hidden.
            if(mLlPriceOnce.getVisibility()==View.VISIBLE){
                mEtPriceOnce.setText(priceTypeReq.getOne());
            }
            if(mLlPriceHour.getVisibility()==View.VISIBLE){
                mEtPriceHour.setText(priceTypeReq.getHour());
            }
            if(mLlPriceHalfDay.getVisibility()==View.VISIBLE){
                mEtPriceHalfDay.setText(priceTypeReq.getHalf_day());
            }
            if(mLlPriceDay.getVisibility()==View.VISIBLE){
                mEtPriceDay.setText(priceTypeReq.getDay());
            }
            if(mLlPriceMonth.getVisibility()==View.VISIBLE){
                mEtPriceMonth.setText(priceTypeReq.getMonth());
            }
        }
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        PriceTypeReq priceTypeReq=new PriceTypeReq();
        String priceOnce=mEtPriceOnce.getText().toString();
        String priceHour=mEtPriceHour.getText().toString();
        String priceHalfDay=mEtPriceHalfDay.getText().toString();
        String priceDay=mEtPriceDay.getText().toString();
        String priceMonth=mEtPriceMonth.getText().toString();
        // When all five inputs are empty, the screen only shows a toast and stays open with no
        // result set.
        if(TextUtils.isEmpty(priceOnce)&&TextUtils.isEmpty(priceHour)&&TextUtils.isEmpty(priceHalfDay)&&TextUtils.isEmpty(priceDay)&&TextUtils.isEmpty(priceMonth)){
            showToast("至少选择一项");
            return;
        }
        // Only non-empty inputs are copied into the request; empty ones keep whatever default
        // PriceTypeReq gives them.
        if(!TextUtils.isEmpty(priceOnce)){
            priceTypeReq.setOne(priceOnce);
        }
        if(!TextUtils.isEmpty(priceHour)){
            priceTypeReq.setHour(priceHour);
        }
        if(!TextUtils.isEmpty(priceHalfDay)){
            priceTypeReq.setHalf_day(priceHalfDay);
        }
        if(!TextUtils.isEmpty(priceDay)){
            priceTypeReq.setDay(priceDay);
        }
        if(!TextUtils.isEmpty(priceMonth)){
            priceTypeReq.setMonth(priceMonth);
        }
        String result=new Gson().toJson(priceTypeReq);
        // The launching Intent is reused, so its "price" and "before_price" extras go back to the
        // caller alongside "result".
        Intent intent=getIntent();
        intent.putExtra("result",result);
        setResult(RESULT_OK,intent);
        finish();
    }
}
