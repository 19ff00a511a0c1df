/*
 * Fills the five view fields of a BaseSwipeRecyclerViewActivity from a root view, and clears them
 * again in the Butter Knife unbinder. The constructor looks up each id under source and casts the
 * view to its field's type. unbind works once: it clears target first, so a second call throws.
 */
package com.fennoza.lookforme.ui.activity.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennoza.lookforme.R;

public class BaseSwipeRecyclerViewActivity_ViewBinding<T extends BaseSwipeRecyclerViewActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, and it doubles as the flag that says whether unbind
     * has already run.
     */
    protected T target;

    @UiThread
    public BaseSwipeRecyclerViewActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, naming
        // the field. A layout missing any of these ids therefore fails here at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mTextViewEmptyMessage = Utils.findRequiredViewAsType(source, R.id.textView_empty_message, "field 'mTextViewEmptyMessage'", TextView.class);
        target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mImageView2'", ImageView.class);
        target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields, so a repeated unbind hits the check above.
        this.target = null;

        // Dropping these references stops the binding from keeping the activity's views reachable.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mTextViewEmptyMessage = null;
        target.mImageView2 = null;
        target.mViewEmpty = null;
    }
}
