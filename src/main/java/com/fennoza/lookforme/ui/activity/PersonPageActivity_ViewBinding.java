/*
 * Connects a PersonPageActivity to the views in its layout and unhooks it again. The constructor
 * looks up each view by resource id in the given root view, checks its type, and stores it in the
 * matching field on the activity; a missing id or wrong type stops binding with an exception that
 * quotes the description string. Four views (report, audio player, video picture, order) also get
 * debounced click listeners, and all four call the activity's single onViewClicked(View). The
 * binding keeps the activity and those four clickable views until unbind, which clears the fields
 * and listeners and may run only once.
 */
package com.fennoza.lookforme.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.youth.banner.Banner;
import com.fennoza.lookforme.R;

/**
 * Keeps its own references to the clickable views because unbind clears the activity's fields
 * before it removes the listeners.
 */
public class PersonPageActivity_ViewBinding <T extends PersonPageActivity> implements Unbinder {
    /**
     * Null after unbind; unbind uses that to reject a second call.
     */
    protected T target;
    /**
     * Same view as target.mTvReport, held here so its listener can still be removed after that
     * field is nulled.
     */
    private View viewTvReport;

    private View viewRlAudioPlayer;

    private View viewIvVideoPic;

    /**
     * The order view has no field on the activity, so this is the only reference the binding has
     * to it.
     */
    private View viewTvOrder;

    @UiThread
    public PersonPageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView returns a plain View so it can serve both the field and the listener;
        // castView then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_report, "field 'mTvReport' and method 'onViewClicked'");
        target.mTvReport = Utils.castView(view, R.id.tv_report, "field 'mTvReport'", TextView.class);
        viewTvReport = view;
        // ButterKnife's debouncing listener drops rapid repeated clicks before they reach doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, so the activity's one handler must tell the four
                // sources apart, for example by the view's id.
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and type-checked in one call and only stored on
        // the activity.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
        target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
        target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
        target.mTvIntroduceTitle = Utils.findRequiredViewAsType(source, R.id.tv_introduce_title, "field 'mTvIntroduceTitle'", TextView.class);
        target.mIvAudio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'mIvAudio'", ImageView.class);
        target.mTvAudioDuring = Utils.findRequiredViewAsType(source, R.id.tv_audio_during, "field 'mTvAudioDuring'", TextView.class);
        target.mIvAudioPlayStatus = Utils.findRequiredViewAsType(source, R.id.iv_audio_play_status, "field 'mIvAudioPlayStatus'", ImageView.class);
        // Same pattern as the report view: store the typed view, keep a reference, then attach a
        // listener.
        view = Utils.findRequiredView(source, R.id.rl_audio_player, "field 'mRlmediaPlayer' and method 'onViewClicked'");
        target.mRlmediaPlayer = Utils.castView(view, R.id.rl_audio_player, "field 'mRlmediaPlayer'", RelativeLayout.class);
        viewRlAudioPlayer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", JZVideoPlayerStandard.class);
        target.mLlVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'mLlVideo'", LinearLayout.class);
        target.mLlIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_introduce, "field 'mLlIntroduce'", LinearLayout.class);
        target.mTvDegree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'mTvDegree'", TextView.class);
        target.mTvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'mTvSchool'", TextView.class);
        target.mTvProfessional = Utils.findRequiredViewAsType(source, R.id.tv_professional, "field 'mTvProfessional'", TextView.class);
        target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
        target.mLlBirthday = Utils.findRequiredViewAsType(source, R.id.ll_birthday, "field 'mLlBirthday'", LinearLayout.class);
        target.mLlHeight = Utils.findRequiredViewAsType(source, R.id.ll_height, "field 'mLlHeight'", LinearLayout.class);
        target.mLlDegree = Utils.findRequiredViewAsType(source, R.id.ll_degree, "field 'mLlDegree'", LinearLayout.class);
        target.mLlSchool = Utils.findRequiredViewAsType(source, R.id.ll_school, "field 'mLlSchool'", LinearLayout.class);
        target.mLlProfessional = Utils.findRequiredViewAsType(source, R.id.ll_professional, "field 'mLlProfessional'", LinearLayout.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
        target.mRvService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'mRvService'", RecyclerView.class);
        target.mLlService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'mLlService'", LinearLayout.class);
        target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
        target.mLlPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'mLlPhoto'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_video_pic, "field 'mIvVideoPic' and method 'onViewClicked'");
        target.mIvVideoPic = Utils.castView(view, R.id.iv_video_pic, "field 'mIvVideoPic'", ImageView.class);
        viewIvVideoPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'mIvVideoPlay'", ImageView.class);
        // Only a listener is bound here, because the activity declares no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
        viewTvOrder = view;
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
        // A local copy, so the null check and the clearing below work on the same reference.
        T target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Every field set in the constructor is nulled, so the activity no longer holds views
            // once unbinding is done.
            target.mTvReport = null;
            target.mBanner = null;
            target.mTvBirthday = null;
            target.mTvAddress = null;
            target.mTvHeight = null;
            target.mTvName = null;
            target.mTvDistance = null;
            target.mTvCompany = null;
            target.mTvIntroduce = null;
            target.mTvIntroduceTitle = null;
            target.mIvAudio = null;
            target.mTvAudioDuring = null;
            target.mIvAudioPlayStatus = null;
            target.mRlmediaPlayer = null;
            target.mVideoPlayer = null;
            target.mLlVideo = null;
            target.mLlIntroduce = null;
            target.mTvDegree = null;
            target.mTvSchool = null;
            target.mTvProfessional = null;
            target.mLlAddress = null;
            target.mLlBirthday = null;
            target.mLlHeight = null;
            target.mLlDegree = null;
            target.mLlSchool = null;
            target.mLlProfessional = null;
            target.mLlBottom = null;
            target.mRvService = null;
            target.mLlService = null;
            target.mRvPhoto = null;
            target.mLlPhoto = null;
            target.mIvVideoPic = null;
            target.mIvVideoPlay = null;
            // Listeners are removed through the binding's own references, since the activity's
            // fields were just cleared and the order view never had one.
            viewTvReport.setOnClickListener(null);
            this.viewTvReport = null;
            viewRlAudioPlayer.setOnClickListener(null);
            this.viewRlAudioPlayer = null;
            viewIvVideoPic.setOnClickListener(null);
            this.viewIvVideoPic = null;
            viewTvOrder.setOnClickListener(null);
            this.viewTvOrder = null;
            // Cleared last; a later unbind call then sees null and throws.
            this.target = null;
        }
    }
}
