/*
 * Binds RecommendPayActivity's seven view fields from the given root view and forwards taps on
 * tv_pay to onViewClicked. unbind() undoes this: it clears the fields, detaches the listener and
 * drops the target, so a second call throws.
 */
package com.fennoza.lookforme.ui.activity.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

/**
 * Fills the activity's view fields in the constructor, and unbind() clears them again.
 */
public class RecommendPayActivity_ViewBinding<T extends RecommendPayActivity> implements Unbinder {
    protected T target;

    private View viewTvPay;

    @UiThread
    public RecommendPayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The pay view is looked up once and cast separately because the same view serves both the
        // field and the click listener.
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
        target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
        // The pay view is kept in viewTvPay so that unbind() can remove the listener that forwards taps
        // to onViewClicked.
        viewTvPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // These six views only fill fields; each lookup throws if its id is missing or has the
        // wrong type.
        target.mRlBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_bottom_bar, "field 'mRlBottomBar'", RelativeLayout.class);
        target.mIvHeaderRecommend = Utils.findRequiredViewAsType(source, R.id.iv_header_recommend, "field 'mIvHeaderRecommend'", ImageView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvRecommendName = Utils.findRequiredViewAsType(source, R.id.tv_recommend_name, "field 'mTvRecommendName'", TextView.class);
        target.mTvRecommendMoney = Utils.findRequiredViewAsType(source, R.id.tv_recommend_money, "field 'mTvRecommendMoney'", TextView.class);
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local so the checks and clearing below work on one reference.
        T target = this.target;
        // unbind() can run only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field lets the activity drop its references to views of the unbound
        // layout.
        target.mTvPay = null;
        target.mRlBottomBar = null;
        target.mIvHeaderRecommend = null;
        target.mTvContent = null;
        target.mTvRecommendName = null;
        target.mTvRecommendMoney = null;
        target.mLlContainer = null;

        // Detaching the listener ends the view's reference to the target through onViewClicked.
        viewTvPay.setOnClickListener(null);
        viewTvPay = null;

        // Clearing the target marks the binding as finished, which the null check above relies on.
        this.target = null;
    }
}
