/*
 * Plays one video whose path arrives in a VideoInfo intent extra under "bundleKey". The full URL
 * is the configured image server base followed by that path, and playback starts by clicking the
 * player's start button in code. Back presses go to the player first, and pausing the activity
 * releases every video.
 */
package com.fennoza.lookforme.ui.activity;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.fennoza.lookforme.R;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;

import java.io.Serializable;

public class VideoPreViewActivity extends LFMBaseActivity {

    VideoInfo videoInfo;
    @BindView(R.id.video_player)
    JZVideoPlayerStandard mVideoPlayer;

    @Override
    protected void onPostCreateHook() {

    }

    @Override
    protected void initBeforeLayout() {
        videoInfo = (VideoInfo) getIntent().getSerializableExtra("bundleKey");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_pre_view;
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Plain concatenation with no separator added: base "B/" and path "x.mp4" give "B/x.mp4",
        // so the base must end where the path begins.
        mVideoPlayer.setUp(LocalManger.mBaseCfgBean.getOss_cfg().getImgSvr() +
                videoInfo.video_url
                , 0, "");
        mVideoPlayer.startButton.performClick();
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player used the press itself; only then does the
        // activity stay open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops playback once the screen is no longer in front.
        JZVideoPlayer.releaseAllVideos();
    }

    public static class VideoInfo implements Serializable {
        public String video_url;//小视频url
    }
}
