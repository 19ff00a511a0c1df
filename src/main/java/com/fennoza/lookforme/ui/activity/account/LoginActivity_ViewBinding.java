/*
 * Connects a LoginActivity's layout to its fields and to its click handler. The constructor looks
 * up each required view by id under the given root, stores the typed views on the target, and
 * sends clicks from five views to target.onViewClicked through debouncing listeners. This object
 * keeps its own reference to each of those five clickable views so that unbind can remove their
 * listeners. unbind clears the target's view fields, detaches the listeners and then drops the
 * target, so a second call throws.
 */
package com.fennoza.lookforme.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

/**
 * T accepts LoginActivity or any subclass of it. Every field written below must be reachable
 * through LoginActivity for this to compile.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {

    /**
     * Non-null from construction until unbind. unbind treats null here as the already-cleared
     * marker.
     */
    protected T target;

    /**
     * Kept only so unbind can clear each view's click listener. The login and register views have
     * no field on the target, so these are the only handles to them.
     */
    private View codeView;
    private View forgetPwdView;
    private View phoneCodeLoginView;
    private View loginView;
    private View registerView;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View view) {
        this.target = target;

        // findRequiredViewAsType throws, naming the description string, if the id is absent or the
        // view has another type. A layout change therefore fails at bind time and does not surface
        // later as a null field.
        target.mEtPhone = Utils.findRequiredViewAsType(view, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(view, R.id.et_password, "field 'mEtPassword'", EditText.class);
        target.mLlPassword = Utils.findRequiredViewAsType(view, R.id.ll_password, "field 'mLlPassword'", LinearLayout.class);
        target.mEtCode = Utils.findRequiredViewAsType(view, R.id.et_code, "field 'mEtCode'", EditText.class);
        // A view that is both a field and a click source is found once and then cast. The field
        // and the listener therefore refer to the same instance.
        View codeTv = Utils.findRequiredView(view, R.id.tv_code, "field 'mTvCode' and method 'onViewClicked'");
        target.mTvCode = Utils.castView(codeTv, R.id.tv_code, "field 'mTvCode'", TextView.class);
        codeView = codeTv;
        // DebouncingOnClickListener ignores a click that follows another debounced click until its
        // posted re-enable runs. All five listeners lead to the single onViewClicked, which has to
        // tell the sources apart by view id.
        codeTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlCode = Utils.findRequiredViewAsType(view, R.id.ll_code, "field 'mLlCode'", LinearLayout.class);
        View forgetPwdTv = Utils.findRequiredView(view, R.id.forget_pwd, "field 'mForgetPwd' and method 'onViewClicked'");
        target.mForgetPwd = Utils.castView(forgetPwdTv, R.id.forget_pwd, "field 'mForgetPwd'", TextView.class);
        forgetPwdView = forgetPwdTv;
        forgetPwdTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View phoneCodeLoginTv = Utils.findRequiredView(view, R.id.tv_phone_code_login, "field 'mTvPhoneCodeLogin' and method 'onViewClicked'");
        target.mTvPhoneCodeLogin = Utils.castView(phoneCodeLoginTv, R.id.tv_phone_code_login, "field 'mTvPhoneCodeLogin'", TextView.class);
        phoneCodeLoginView = phoneCodeLoginTv;
        phoneCodeLoginTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The login and register views are bound for clicks only, so the description mentions just
        // the method.
        loginView = Utils.findRequiredView(view, R.id.tv_login, "method 'onViewClicked'");
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        registerView = Utils.findRequiredView(view, R.id.tv_to_register, "method 'onViewClicked'");
        registerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This check turns a repeated unbind into an immediate error, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mEtPhone = null;
        target.mEtPassword = null;
        target.mLlPassword = null;
        target.mEtCode = null;
        target.mTvCode = null;
        target.mLlCode = null;
        target.mForgetPwd = null;
        target.mTvPhoneCodeLogin = null;

        // The listener is removed before the reference is dropped. Otherwise the view would still
        // hold a listener that captures target.
        codeView.setOnClickListener(null);
        codeView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
        phoneCodeLoginView.setOnClickListener(null);
        phoneCodeLoginView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        registerView.setOnClickListener(null);
        registerView = null;

        // Cleared last, so that the guard at the top rejects a second call.
        this.target = null;
    }
}
