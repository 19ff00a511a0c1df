package com.fennoza.lookforme.ui.activity.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e;

import com.fennoza.lookforme.R;

/**
 * Fills the activity's view fields in the constructor, and a() clears them again.
 */
public class RecommendPayActivity_ViewBinding<T extends RecommendPayActivity> implements Unbinder {
    protected T target;

    private View viewTvPay;

    @UiThread
    public RecommendPayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = e.a(source, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
        target.mTvPay = e.c(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
        // The pay view is kept in viewTvPay so that a() can remove the listener that forwards taps
        // to onViewClicked.
        viewTvPay = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View p0) {
                target.onViewClicked();
            }
        });
        // These views are bound without listeners.
        target.mRlBottomBar = e.b(source, R.id.rl_bottom_bar, "field 'mRlBottomBar'", RelativeLayout.class);
        target.mIvHeaderRecommend = e.b(source, R.id.iv_header_recommend, "field 'mIvHeaderRecommend'", ImageView.class);
        target.mTvContent = e.b(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvRecommendName = e.b(source, R.id.tv_recommend_name, "field 'mTvRecommendName'", TextView.class);
        target.mTvRecommendMoney = e.b(source, R.id.tv_recommend_money, "field 'mTvRecommendMoney'", TextView.class);
        target.mLlContainer = e.b(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void a() {
        T target = this.target;
        // a() can run only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fields are nulled so the activity no longer holds views after unbinding.
        target.mTvPay = null;
        target.mRlBottomBar = null;
        target.mIvHeaderRecommend = null;
        target.mTvContent = null;
        target.mTvRecommendName = null;
        target.mTvRecommendMoney = null;
        target.mLlContainer = null;

        // The listener is cleared before the reference is dropped, so tv_pay no longer calls into
        // the activity.
        viewTvPay.setOnClickListener(null);
        viewTvPay = null;

        this.target = null;
    }
}
