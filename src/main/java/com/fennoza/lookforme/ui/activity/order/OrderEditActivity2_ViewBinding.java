/*
 * Connects OrderEditActivity2's annotated view fields and its click handler to a layout. The
 * constructor looks up each view by id in source, stores it in the target's field, and gives four
 * views a listener that forwards taps to onViewClicked. Those four clickable views are also kept
 * in private fields so unbind can detach their listeners. unbind follows the constructor and can
 * run once: it clears every field it set, removes the listeners and drops the target.
 */
package com.fennoza.lookforme.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class OrderEditActivity2_ViewBinding<T extends OrderEditActivity2> implements Unbinder {
    /**
     * Activity being bound; it is null after unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Each of these four fields holds one clickable view so unbind can remove its listener; in
     * declaration order they are iv_minus, tv_submit, ll_price_mode and iv_plus.
     */
    private View view2131296523;

    private View view2131297138;

    private View view2131296618;

    private View view2131296533;

    @UiThread
    public OrderEditActivity2_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method when the id is absent
        // from source, so a layout missing a bound view fails here instead of later.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
        // castView checks that the found view is a TextView before storing it.
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        view2131297138 = view;
        // DebouncingOnClickListener suppresses a second tap that arrives in quick succession and
        // forwards the rest to onViewClicked, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one call, for views that
        // need no listener.
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
        target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
        target.mTvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'mTvBusiness'", TextView.class);
        target.mTvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'mTvMode'", TextView.class);
        target.mTvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'mTvOrderType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_minus, "field 'mIvMinus' and method 'onViewClicked'");
        target.mIvMinus = Utils.castView(view, R.id.iv_minus, "field 'mIvMinus'", ImageView.class);
        view2131296523 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvNeedCount = Utils.findRequiredViewAsType(source, R.id.tv_need_count, "field 'mTvNeedCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_plus, "field 'mIvPlus' and method 'onViewClicked'");
        target.mIvPlus = Utils.castView(view, R.id.iv_plus, "field 'mIvPlus'", ImageView.class);
        view2131296533 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvNikename = Utils.findRequiredViewAsType(source, R.id.tv_nikename, "field 'mTvNikename'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
        target.mIvWithCar = Utils.findRequiredViewAsType(source, R.id.iv_with_car, "field 'mIvWithCar'", ImageView.class);
        target.mTvServiceMode = Utils.findRequiredViewAsType(source, R.id.tv_service_mode, "field 'mTvServiceMode'", TextView.class);
        target.mTvShowMorePrice = Utils.findRequiredViewAsType(source, R.id.tv_show_more_price, "field 'mTvShowMorePrice'", TextView.class);
        target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
        target.mTvDeductionDescribe = Utils.findRequiredViewAsType(source, R.id.tv_deduction_describe, "field 'mTvDeductionDescribe'", TextView.class);
        target.mTvDeductionCount = Utils.findRequiredViewAsType(source, R.id.tv_deduction_count, "field 'mTvDeductionCount'", TextView.class);
        target.mLlDeduction = Utils.findRequiredViewAsType(source, R.id.ll_deduction, "field 'mLlDeduction'", LinearLayout.class);
        target.mTvPrePayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pre_pay_money, "field 'mTvPrePayMoney'", TextView.class);
        // ll_price_mode has no field in the activity; it is looked up only to attach the click
        // that may open the price picker.
        view = Utils.findRequiredView(source, R.id.ll_price_mode, "method 'onViewClicked'");
        view2131296618 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvSubmit = null;
        target.mIvHeader = null;
        target.mTvDistance = null;
        target.mTvBusiness = null;
        target.mTvMode = null;
        target.mTvOrderType = null;
        target.mIvMinus = null;
        target.mTvNeedCount = null;
        target.mIvPlus = null;
        target.mTvNikename = null;
        target.mTvPrice = null;
        target.mEtMobile = null;
        target.mIvWithCar = null;
        target.mTvServiceMode = null;
        target.mTvShowMorePrice = null;
        target.mTvTotalMoney = null;
        target.mTvDeductionDescribe = null;
        target.mTvDeductionCount = null;
        target.mLlDeduction = null;
        target.mTvPrePayMoney = null;

        // Listeners are removed so the views no longer reach the activity through target.
        view2131297138.setOnClickListener(null);
        view2131297138 = null;
        view2131296523.setOnClickListener(null);
        view2131296523 = null;
        view2131296533.setOnClickListener(null);
        view2131296533 = null;
        view2131296618.setOnClickListener(null);
        view2131296618 = null;

        // Clearing target last marks the binding as released.
        this.target = null;
    }
}
