/*
 * Connects the views of the service editing layout to the fields of an EditServiceActivity, wires
 * eleven of them to its single onViewClicked handler, and later undoes both. The constructor looks
 * up each id in the source view, casts it to the declared widget type and stores it on the target.
 * For each clickable view it also keeps the view in a private field and attaches a debouncing
 * click listener that forwards to target.onViewClicked. unbind clears the same 53 target fields,
 * detaches every listener through the kept views and drops the target, so it can succeed only once
 * per binding.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

/**
 * Generic over T so a subclass of EditServiceActivity can reuse this binding; T must expose, to
 * this package, every field assigned below and an onViewClicked(View) method.
 */
public class EditServiceActivity_ViewBinding<T extends EditServiceActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses its null state to reject a second
     * call.
     */
    protected T target;

    /**
     * Each of these eleven fields keeps a clickable view only so unbind can later remove its
     * listener; views bound without a listener are not kept here, since clearing the target field
     * is all they need.
     */
    private View publishView;

    private View method01View;

    private View method02View;

    private View serviceDurationView;

    private View customView;

    private View serviceTimeView;

    private View optionView;

    private View targetView;

    private View teacherJobView;

    private View custom2View;

    private View subtypeView;

    /**
     * Marked for the UI thread. Butter Knife's required lookups throw IllegalStateException naming
     * the field when an id is absent or the view has another type; the constructor then aborts,
     * leaving any fields and listeners already set on the target with no Unbinder returned to
     * clear them.
     */
    @UiThread
    public EditServiceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The description names both the field and the handler, so a missing tv_publish reports
        // which binding needed it.
        View tvPublishView = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'onViewClicked'");
        target.mTvPublish = Utils.castView(tvPublishView, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
        publishView = tvPublishView;
        // The anonymous listener captures the final target parameter, which is why that parameter
        // is final and why unbind must later remove the listener so the view stops referring to
        // the activity.
        tvPublishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View UnderlyingView) {
                // Every clickable view passes itself here, so onViewClicked must tell them apart
                // by view id; the debouncing base class drops further clicks, on this or any other
                // debounced view, until a re-enable it posts to the main thread has run, so a
                // quick double tap reaches the handler once.
                target.onViewClicked(UnderlyingView);
            }
        });
        // The cast to EditText requires the layout to declare an EditText, or a subclass, at
        // tv_price; any other widget there fails with IllegalStateException.
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", EditText.class);
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
        target.mLlServiceMethod = Utils.findRequiredViewAsType(source, R.id.ll_service_method, "field 'mLlServiceMethod'", LinearLayout.class);

        // Both method radio buttons report to the same handler; nothing in this binding links
        // their checked states, so any exclusive choice between them comes from the layout or the
        // activity.
        View rbMethod01View = Utils.findRequiredView(source, R.id.rb_method_01, "field 'mRbMethod01' and method 'onViewClicked'");
        target.mRbMethod01 = Utils.castView(rbMethod01View, R.id.rb_method_01, "field 'mRbMethod01'", RadioButton.class);
        method01View = rbMethod01View;
        rbMethod01View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View UnderlyingView) {
                target.onViewClicked(UnderlyingView);
            }
        });

        View rbMethod02View = Utils.findRequiredView(source, R.id.rb_method_02, "field 'mRbMethod02' and method 'onViewClicked'");
        target.mRbMethod02 = Utils.castView(rbMethod02View, R.id.rb_method_02, "field 'mRbMethod02'", RadioButton.class);
        method02View = rbMethod02View;
        rbMethod02View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View UnderlyingView) {
                target.onViewClicked(UnderlyingView);
            }
        });

        target.mTvModelDescTitle = Utils.findRequiredViewAsType(source, R.id.tv_model_desc_title, "field 'mTvModelDescTitle'", TextView.class);
        target.mEtModelDesc = Utils.findRequiredViewAsType(source, R.id.et_model_desc, "field 'mEtModelDesc'", EditText.class);
        target.mLlModeDesc = Utils.findRequiredViewAsType(source, R.id.ll_mode_desc, "field 'mLlModeDesc'", LinearLayout.class);
        target.mTvServiceMode = Utils.findRequiredViewAsType(source, R.id.tv_service_mode, "field 'mTvServiceMode'", TextView.class);
        target.mTvServiceDurationTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_duration_title, "field 'mTvServiceDurationTitle'", TextView.class);
        target.mTvServiceDuration = Utils.findRequiredViewAsType(source, R.id.tv_service_duration, "field 'mTvServiceDuration'", TextView.class);

        // The whole duration row, not its inner text view, is the click target, so a tap anywhere
        // inside this LinearLayout reaches the handler.
        View llServiceDurationView = Utils.findRequiredView(source, R.id.ll_service_duration, "field 'mLlServiceDuration' and method 'onViewClicked'");
        target.mLlServiceDuration = Utils.castView(llServiceDurationView, R.id.ll_service_duration, "field 'mLlServiceDuration'", LinearLayout.class);
        serviceDurationView = llServiceDurationView;
        llServiceDurationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View UnderlyingView) {
                target.onViewClicked(UnderlyingView);
            }
        });

        target.mTvCustomTitle = Utils.findRequiredViewAsType(source, R.id.tv_custom_title, "field 'mTvCustomTitle'", TextView.class);

        // This EditText also gets a click listener, so taps on it are forwarded to onViewClicked
        // like the row clicks.
        View etCustomView = Utils.findRequiredView(source, R.id.et_custom, "field 'mEtCustom' and method 'onViewClicked'");
        target.mEtCustom = Utils.castView(etCustomView, R.id.et_custom, "field 'mEtCustom'", EditText.class);
        customView = etCustomView;
        etCustomView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View UnderlyingView) {
                target.onViewClicked(UnderlyingView);
            }
        });

        target.mLlCustom = Utils.findRequiredViewAsType(source, R.id.ll_custom, "field 'mLlCustom'", LinearLayout.class);
        target.mTvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'mTvServiceTime'", TextView.class);

        // As with the duration row, the time row's LinearLayout is the clickable area while
        // tv_service_time is bound only as a field.
        View llServiceTimeView = Utils.findRequiredView(source, R.id.ll_service_time, "field 'mLlServiceTime' and method 'onViewClicked'");
        target.mLlServiceTime = Utils.castView(llServiceTimeView, R.id.ll_service_time, "field 'mLlServiceTime'", LinearLayout.class);
        serviceTimeView = llServiceTimeView;
        llServiceTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View UnderlyingView) {
                target.onViewClicked(UnderlyingView);
            }
        });

        target.mLlServiceTitle = Utils.findRequiredViewAsType(source, R.id.ll_service_title, "field 'mLlServiceTitle'", LinearLayout.class);
        target.mTvOptionTitle = Utils.findRequiredViewAsType(source, R.id.tv_option_title, "field 'mTvOptionTitle'", TextView.class);
        target.mTvOption = Utils.findRequiredViewAsType(source, R.id.tv_option, "field 'mTvOption'", TextView.class);

        // The option, target, teacher-job and second custom rows below follow the same
        // row-as-click-target pattern.
        View llOptionView = Utils.findRequiredView(source, R.id.ll_option, "field 'mLlOption' and method 'onViewClicked'");
        target.mLlOption = Utils.castView(llOptionView, R.id.ll_option, "field 'mLlOption'", LinearLayout.class);
        optionView = llOptionView;
        llOptionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View UnderlyingView) {
                target.onViewClicked(UnderlyingView);
            }
        });

        target.mTvTargetTitle = Utils.findRequiredViewAsType(source, R.id.tv_target_title, "field 'mTvTargetTitle'", TextView.class);
        target.mTvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'mTvTarget'", TextView.class);

        View llTargetView = Utils.findRequiredView(source, R.id.ll_target, "field 'mLlTarget' and method 'onViewClicked'");
        target.mLlTarget = Utils.castView(llTargetView, R.id.ll_target, "field 'mLlTarget'", LinearLayout.class);
        targetView = llTargetView;
        llTargetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View UnderlyingView) {
                target.onViewClicked(UnderlyingView);
            }
        });

        target.mLlPackage = Utils.findRequiredViewAsType(source, R.id.ll_package, "field 'mLlPackage'", LinearLayout.class);
        target.mTvTeacherJob = Utils.findRequiredViewAsType(source, R.id.tv_teacher_job, "field 'mTvTeacherJob'", TextView.class);

        View llTeacherJobView = Utils.findRequiredView(source, R.id.ll_teacher_job, "field 'mLlTeacherJob' and method 'onViewClicked'");
        target.mLlTeacherJob = Utils.castView(llTeacherJobView, R.id.ll_teacher_job, "field 'mLlTeacherJob'", LinearLayout.class);
        teacherJobView = llTeacherJobView;
        llTeacherJobView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View UnderlyingView) {
                target.onViewClicked(UnderlyingView);
            }
        });

        target.mTvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJob'", TextView.class);
        target.mLlJob = Utils.findRequiredViewAsType(source, R.id.ll_job, "field 'mLlJob'", LinearLayout.class);
        target.mTvServiceContent = Utils.findRequiredViewAsType(source, R.id.tv_service_content, "field 'mTvServiceContent'", TextView.class);
        target.mLlServiceContent = Utils.findRequiredViewAsType(source, R.id.ll_service_content, "field 'mLlServiceContent'", LinearLayout.class);
        target.mTvCustomTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_custom_title_2, "field 'mTvCustomTitle2'", TextView.class);
        target.mTvCustom2 = Utils.findRequiredViewAsType(source, R.id.tv_custom_2, "field 'mTvCustom2'", TextView.class);

        View llCustom2View = Utils.findRequiredView(source, R.id.ll_custom_2, "field 'mLlCustom2' and method 'onViewClicked'");
        target.mLlCustom2 = Utils.castView(llCustom2View, R.id.ll_custom_2, "field 'mLlCustom2'", LinearLayout.class);
        custom2View = llCustom2View;
        llCustom2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View UnderlyingView) {
                target.onViewClicked(UnderlyingView);
            }
        });

        target.mTvCustomTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_custom_title_3, "field 'mTvCustomTitle3'", TextView.class);
        target.mTvCustom3 = Utils.findRequiredViewAsType(source, R.id.tv_custom_3, "field 'mTvCustom3'", TextView.class);
        target.mLlCustom3 = Utils.findRequiredViewAsType(source, R.id.ll_custom_3, "field 'mLlCustom3'", LinearLayout.class);
        target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
        target.mIvPriceNext = Utils.findRequiredViewAsType(source, R.id.iv_price_next, "field 'mIvPriceNext'", ImageView.class);
        target.mIvNext1 = Utils.findRequiredViewAsType(source, R.id.iv_next_1, "field 'mIvNext1'", ImageView.class);
        target.mIvNext2 = Utils.findRequiredViewAsType(source, R.id.iv_next_2, "field 'mIvNext2'", ImageView.class);
        target.mIvNext3 = Utils.findRequiredViewAsType(source, R.id.iv_next_3, "field 'mIvNext3'", ImageView.class);
        target.mTvServiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_title, "field 'mTvServiceTitle'", TextView.class);
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
        target.mTvNikeName = Utils.findRequiredViewAsType(source, R.id.tv_nike_name, "field 'mTvNikeName'", TextView.class);
        target.mTvRequireType = Utils.findRequiredViewAsType(source, R.id.tv_require_type, "field 'mTvRequireType'", TextView.class);
        target.mTvDescTitle = Utils.findRequiredViewAsType(source, R.id.tv_desc_title, "field 'mTvDescTitle'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mLlDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'mLlDesc'", LinearLayout.class);
        target.mTvSubtypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_subtype_title, "field 'mTvSubtypeTitle'", TextView.class);

        // Unlike the other rows, the subtype click target is the text view itself, while
        // ll_subtype below is bound only as a field.
        View tvSubtypeView = Utils.findRequiredView(source, R.id.tv_subtype, "field 'mTvSubtype' and method 'onViewClicked'");
        target.mTvSubtype = Utils.castView(tvSubtypeView, R.id.tv_subtype, "field 'mTvSubtype'", TextView.class);
        subtypeView = tvSubtypeView;
        tvSubtypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View UnderlyingView) {
                target.onViewClicked(UnderlyingView);
            }
        });

        // Reaching the end of the constructor means all 53 fields are set and all eleven listeners
        // attached.
        target.mLlSubtype = Utils.findRequiredViewAsType(source, R.id.ll_subtype, "field 'mLlSubtype'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and fails fast instead of dereferencing the view
        // fields that were cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field lets the views be collected while the activity object may live
        // on; after this the activity must not read these fields.
        target.mTvPublish = null;
        target.mTvPrice = null;
        target.mEtTitle = null;
        target.mLlServiceMethod = null;
        target.mRbMethod01 = null;
        target.mRbMethod02 = null;
        target.mTvModelDescTitle = null;
        target.mEtModelDesc = null;
        target.mLlModeDesc = null;
        target.mTvServiceMode = null;
        target.mTvServiceDurationTitle = null;
        target.mTvServiceDuration = null;
        target.mLlServiceDuration = null;
        target.mTvCustomTitle = null;
        target.mEtCustom = null;
        target.mLlCustom = null;
        target.mTvServiceTime = null;
        target.mLlServiceTime = null;
        target.mLlServiceTitle = null;
        target.mTvOptionTitle = null;
        target.mTvOption = null;
        target.mLlOption = null;
        target.mTvTargetTitle = null;
        target.mTvTarget = null;
        target.mLlTarget = null;
        target.mLlPackage = null;
        target.mTvTeacherJob = null;
        target.mLlTeacherJob = null;
        target.mTvJob = null;
        target.mLlJob = null;
        target.mTvServiceContent = null;
        target.mLlServiceContent = null;
        target.mTvCustomTitle2 = null;
        target.mTvCustom2 = null;
        target.mLlCustom2 = null;
        target.mTvCustomTitle3 = null;
        target.mTvCustom3 = null;
        target.mLlCustom3 = null;
        target.mTvUnit = null;
        target.mIvPriceNext = null;
        target.mIvNext1 = null;
        target.mIvNext2 = null;
        target.mIvNext3 = null;
        target.mTvServiceTitle = null;
        target.mIvHeader = null;
        target.mTvNikeName = null;
        target.mTvRequireType = null;
        target.mTvDescTitle = null;
        target.mTvDesc = null;
        target.mLlDesc = null;
        target.mTvSubtypeTitle = null;
        target.mTvSubtype = null;
        target.mLlSubtype = null;

        // Removing each listener breaks the path from the view back to the activity through the
        // captured target; the kept view is then dropped, so a repeat call would hit a
        // NullPointerException here if the guard above did not stop it first.
        publishView.setOnClickListener(null);
        publishView = null;

        method01View.setOnClickListener(null);
        method01View = null;

        method02View.setOnClickListener(null);
        method02View = null;

        serviceDurationView.setOnClickListener(null);
        serviceDurationView = null;

        customView.setOnClickListener(null);
        customView = null;

        serviceTimeView.setOnClickListener(null);
        serviceTimeView = null;

        optionView.setOnClickListener(null);
        optionView = null;

        targetView.setOnClickListener(null);
        targetView = null;

        teacherJobView.setOnClickListener(null);
        teacherJobView = null;

        custom2View.setOnClickListener(null);
        custom2View = null;

        subtypeView.setOnClickListener(null);
        subtypeView = null;

        // Clearing the target last marks the binding as spent for the guard at the top.
        this.target = null;
    }
}
