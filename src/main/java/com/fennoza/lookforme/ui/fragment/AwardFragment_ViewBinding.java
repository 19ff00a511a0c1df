/*
 * Connects AwardFragment's layout to its fields and its click handler. The constructor looks up
 * each required view in source and stores it in the matching target field, and unbind reverses
 * every step. The two clickable views are kept in private fields so that unbind can detach their
 * listeners after the target fields are cleared. Both listeners route to the single
 * target.onViewClicked, which tells the clicks apart by view id.
 */
package com.fennoza.lookforme.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennoza.lookforme.R;

public class AwardFragment_ViewBinding<T extends AwardFragment> implements Unbinder {
    protected T target;

    private View viewMineInvitation;

    private View viewToInvitation;

    @UiThread
    public AwardFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mRvReward = Utils.findRequiredViewAsType(source, R.id.rv_reward, "field 'mRvReward'", RecyclerView.class);
        target.mRecyclerViewTeacher = Utils.findRequiredViewAsType(source, R.id.recycler_view_teacher, "field 'mRecyclerViewTeacher'", RecyclerView.class);
        target.mLlCommon = Utils.findRequiredViewAsType(source, R.id.ll_common, "field 'mLlCommon'", LinearLayout.class);
        // tv_mine_invitation is both a bound field and a click source. It is found once as a plain
        // View, then cast to TextView for the field and kept as a View for the listener.
        view = Utils.findRequiredView(source, R.id.tv_mine_invitation, "field 'mTvMineInvitation' and method 'onViewClicked'");
        target.mTvMineInvitation = Utils.castView(view, R.id.tv_mine_invitation, "field 'mTvMineInvitation'", TextView.class);
        viewMineInvitation = view;
        // Each listener passes the clicked view itself, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        // rl_to_invitation has no field, so this private reference is the only one unbind can use
        // to remove its listener.
        view = Utils.findRequiredView(source, R.id.rl_to_invitation, "method 'onViewClicked'");
        viewToInvitation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once. A second call finds target null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRvReward = null;
        target.mRecyclerViewTeacher = null;
        target.mLlCommon = null;
        target.mTvMineInvitation = null;

        // Listeners are detached and the view references dropped, so these views no longer hold
        // listeners that refer to target.
        viewMineInvitation.setOnClickListener(null);
        viewMineInvitation = null;
        viewToInvitation.setOnClickListener(null);
        viewToInvitation = null;
        this.target = null;
    }
}
