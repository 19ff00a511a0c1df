/*
 * Binds MyAudioActivity's nine view fields by id under a source view. Clicks on four of them
 * (record text, delete, replace and player area) go to onViewClicked(View), passing the clicked
 * view so the activity's switch on its id picks the action. Each clickable view is also kept in a
 * private field here, so unbind can detach its listener after the activity's field is nulled. The
 * constructor throws if any id is missing or has the wrong type. unbind fails with
 * IllegalStateException if called twice.
 */
package com.fennoza.lookforme.ui.activity.mine;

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

public class MyAudioActivity_ViewBinding<T extends MyAudioActivity> implements Unbinder {
    /**
     * The bound activity. It is nulled by unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * The four private view fields exist only so unbind can remove each click listener.
     */
    private View viewTvAudioRecord;

    private View viewTvDelete;

    private View viewRlAudioPlayer;

    private View viewTvReplace;

    @UiThread
    public MyAudioActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The record text also gets a click listener. The activity's switch has no case for its
        // id, so a click on it does nothing there; recording is driven by the touch listener set
        // in initViews.
        view = Utils.findRequiredView(source, R.id.tv_audio_record, "field 'mTvAudioRecord' and method 'onViewClicked'");
        target.mTvAudioRecord = Utils.castView(view, R.id.tv_audio_record, "field 'mTvAudioRecord'", TextView.class);
        viewTvAudioRecord = view;
        // Debouncing drops a click that arrives while another is being handled, so a fast double
        // tap on delete sends one save request, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRlNoAudio = Utils.findRequiredViewAsType(source, R.id.rl_no_audio, "field 'mRlNoAudio'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
        target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        viewTvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_replace, "field 'mTvReplace' and method 'onViewClicked'");
        target.mTvReplace = Utils.castView(view, R.id.tv_replace, "field 'mTvReplace'", TextView.class);
        viewTvReplace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlHasAudio = Utils.findRequiredViewAsType(source, R.id.ll_has_audio, "field 'mLlHasAudio'", LinearLayout.class);
        target.mTvAudioDuring = Utils.findRequiredViewAsType(source, R.id.tv_audio_during, "field 'mTvAudioDuring'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_audio_player, "field 'mRlAudioPlayer' and method 'onViewClicked'");
        target.mRlAudioPlayer = Utils.castView(view, R.id.rl_audio_player, "field 'mRlAudioPlayer'", RelativeLayout.class);
        viewRlAudioPlayer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvAudioPlayStatus = Utils.findRequiredViewAsType(source, R.id.iv_audio_play_status, "field 'mIvAudioPlayStatus'", ImageView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Checked before clearing anything, so a repeated unbind changes nothing and fails at
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAudioRecord = null;
        target.mRlNoAudio = null;
        target.mTvDelete = null;
        target.mTvReplace = null;
        target.mLlHasAudio = null;
        target.mTvAudioDuring = null;
        target.mRlAudioPlayer = null;
        target.mIvAudioPlayStatus = null;
        target.mRootView = null;

        // Listeners are removed only after the activity's fields are nulled; the views are still
        // reachable through these private fields.
        viewTvAudioRecord.setOnClickListener(null);
        viewTvAudioRecord = null;
        viewTvDelete.setOnClickListener(null);
        viewTvDelete = null;
        viewTvReplace.setOnClickListener(null);
        viewTvReplace = null;
        viewRlAudioPlayer.setOnClickListener(null);
        viewRlAudioPlayer = null;
    }
}
