/*
 * Lets the user record, upload, play, replace or delete a short voice clip stored on their
 * profile. Holding the record text drives the shared AudioRecorder singleton through touch events.
 * Its listener shows a popup with volume and timer. When a file is finished, the listener uploads
 * it through OssManager, then saves the returned url and duration with a profile edit request.
 * refreshData picks the empty or has-audio panel from the cached user info. When audio exists, it
 * builds a full url and starts preparing a MediaPlayer asynchronously. The prepared flag gates
 * playback clicks, and onStop releases the player and the recorder.
 */
package com.fennoza.lookforme.ui.activity.mine;

import android.Manifest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tongdun.android.shell.FMAgent;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.bravevia.base.net.ApiResponse;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.utils.BusManager;
import com.bravevia.base.utils.Logger;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.audio.record.AudioRecordListener;
import com.fennoza.lookforme.audio.record.AudioRecorder;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.event.UserInfoRefreshEvent;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.manger.OssManager;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.model.UserInfoBean;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.CfgUtils;
import com.fennoza.lookforme.utils.RxUtils;

import java.io.File;
import java.io.IOException;

/**
 * 我的声音页面
 */
public class MyAudioActivity extends LFMBaseActivity {


    @BindView(R.id.tv_audio_record)
    TextView mTvAudioRecord;
    @BindView(R.id.rl_no_audio)
    RelativeLayout mRlNoAudio;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_replace)
    TextView mTvReplace;
    @BindView(R.id.ll_has_audio)
    LinearLayout mLlHasAudio;
    @BindView(R.id.tv_audio_during)
    TextView mTvAudioDuring;
    @BindView(R.id.rl_audio_player)
    RelativeLayout mRlAudioPlayer;
    @BindView(R.id.iv_audio_play_status)
    ImageView mIvAudioPlayStatus;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    /**
     * Created in initViews and used by onInitData and the touch handler, so it must exist before
     * either of them runs.
     */
    private RxPermissions permissions;
    /**
     * Directory under external storage where the recorder writes its files.
     */
    private File recordDir;
    /**
     * Last finished recording, set in onRecordFinished from the recorder's uri.
     */
    private File audioFile;
    /**
     * Counts granted results of the latest permission request. It is reset to 0 before each
     * request and reaches 3 only when all three permissions come back granted.
     */
    private int permissionCount;
    private MediaPlayer mediaPlayer;
    /**
     * Cleared by prepareAudio for each new player and set by that player's prepared callback.
     */
    private boolean prepared;
    /**
     * Full playback address: the image server prefix plus the stored audio path. prepareAudio
     * reads it; the parameter of saveAudioInfo with the same name shadows it there.
     */
    private String audioUrl;
    private String className = getClass().getName();
    /**
     * Duration reported by the recorder, kept so the upload success callback can pass it to
     * saveAudioInfo.
     */
    private int audioDuration;
    /**
     * Set true once all three permissions are granted and never reset here. Until then, pressing
     * the record text only re-requests permissions and does not start recording.
     */
    private boolean permissionGranted;

    @Override
    protected void onPostCreateHook() {
        showNotice("声音", true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_audio;
    }

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        permissions = new RxPermissions(this);

        // Caps each recording at 60 in the recorder's own duration unit.
        AudioRecorder.getInstance(this).setMaxDuration(60);

        //1.文件存储路径
        recordDir = new File(Environment.getExternalStorageDirectory(), "LQR_AUDIO");
        // Creates the directory on first use so the recorder has a place to write.
        if (!recordDir.exists()) {
            recordDir.mkdirs();
        }
        AudioRecorder.getInstance(this).setAudioDir(recordDir.getAbsolutePath());
        //3.开始/停止录音
        mTvAudioRecord.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //开始录音
                    if (permissionGranted) {
                        AudioRecorder.getInstance(MyAudioActivity.this).startRecord();
                    }
                    permissionCount = 0;
                    // requestEach emits one result per permission. For example, granted, denied,
                    // granted leaves the count at 2, so the flag stays false and the next press
                    // asks again.
                    permissions.requestEach(Manifest.permission.RECORD_AUDIO, Manifest.permission.WAKE_LOCK, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
                        if (permission.granted) {
                            permissionCount++;
                            if (permissionCount >= 3) {
                                permissionGranted = true;
                            }
                        }
                    });

                    break;
                case MotionEvent.ACTION_CANCEL:
                // CANCEL is treated like UP, so a gesture taken over by a parent view still stops
                // the recording and frees the recorder.
                case MotionEvent.ACTION_UP:
                    //停止录音
                    AudioRecorder.getInstance(MyAudioActivity.this).stopRecord();
                    AudioRecorder.getInstance(MyAudioActivity.this).destroyRecord();

                    break;
                case MotionEvent.ACTION_MOVE:
                    // Sliding the finger off the button marks the recording to be cancelled, and
                    // sliding back resumes it. The final outcome is decided when the finger lifts.
                    if (isTouchOutside(v, event)) {
                        //取消录音
                        AudioRecorder.getInstance(MyAudioActivity.this).willCancelRecord();
                    } else {
                        //继续录音
                        AudioRecorder.getInstance(MyAudioActivity.this).continueRecord();
                    }
                    break;
            }
            return true;
        });
        //3.录音结果
        AudioRecorder.getInstance(this).setAudioRecordListener(new AudioRecordListener() {
            private TextView timerView;
            private PopupWindow popupWindow;
            private TextView stateView;
            private ImageView iconView;

            @Override
            public void onRecordIdle() {
            }

            @Override
            public void showPopup() {
                View view = View.inflate(MyAudioActivity.this, R.layout.popup_audio_wi_vo, null);
                iconView = (ImageView) view.findViewById(R.id.rc_audio_state_image);
                stateView = (TextView) view.findViewById(R.id.rc_audio_state_text);
                timerView = (TextView) view.findViewById(R.id.rc_audio_timer);

                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The popup takes no touch events, so it cannot take over the gesture still
                // running on the record text.
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(false);
                popupWindow.setTouchable(false);

                int[] location = new int[2];
                mTvAudioRecord.getLocationOnScreen(location);
                // Measuring with 0, 0 asks for the natural size before the popup is shown, which
                // the centring needs. Example: button at x 100, width 200, popup 120 wide and 80
                // high gives x 100 + 100 - 60 = 140, and y equal to the button top minus 80.
                view.measure(0, 0);
                int width = view.getMeasuredWidth();
                int height = view.getMeasuredHeight();
                popupWindow.showAtLocation(mTvAudioRecord, Gravity.NO_GRAVITY, location[0] + mTvAudioRecord.getWidth() / 2 - width / 2, location[1] - height);
            }

            @Override
            public void updateTimer(int second) {
                if (popupWindow != null) {
                    iconView.setVisibility(View.GONE);
                    stateView.setVisibility(View.VISIBLE);
                    stateView.setText(R.string.voice_rec);
                    stateView.setBackgroundResource(R.drawable.bg_voice_popup);
                    timerView.setText(String.format("%s", second));
                    timerView.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void updateVolumeIcon(int recordVolume) {
                // Buckets the volume in steps of 5: 0–4 gives icon 1, 5–9 gives icon 2, and so on
                // up to 30–34 for icon 7, with 35 and above giving icon 8. Integer division
                // truncates toward zero, so -4 to -1 also land in case 0.
                switch (recordVolume / 5) {
                    case 0:
                        iconView.setImageResource(R.mipmap.ic_volume_1);
                        break;
                    case 1:
                        iconView.setImageResource(R.mipmap.ic_volume_2);
                        break;
                    case 2:
                        iconView.setImageResource(R.mipmap.ic_volume_3);
                        break;
                    case 3:
                        iconView.setImageResource(R.mipmap.ic_volume_4);
                        break;
                    case 4:
                        iconView.setImageResource(R.mipmap.ic_volume_5);
                        break;
                    case 5:
                        iconView.setImageResource(R.mipmap.ic_volume_6);
                        break;
                    case 6:
                        iconView.setImageResource(R.mipmap.ic_volume_7);
                        break;
                    default:
                        iconView.setImageResource(R.mipmap.ic_volume_8);
                        break;
                }
            }

            @Override
            public void showRecordingState() {
                if (popupWindow != null) {
                    iconView.setVisibility(View.VISIBLE);
                    iconView.setImageResource(R.mipmap.ic_volume_1);
                    stateView.setVisibility(View.VISIBLE);
                    stateView.setText(R.string.voice_rec);
                    stateView.setBackgroundResource(R.drawable.bg_voice_popup);
                    timerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void showShortWarning() {
                if (popupWindow != null) {
                    iconView.setImageResource(R.mipmap.ic_volume_wraning);
                    stateView.setText(R.string.voice_short);
                }
            }

            @Override
            public void showCancelState() {
                if (popupWindow != null) {
                    timerView.setVisibility(View.GONE);
                    iconView.setVisibility(View.VISIBLE);
                    iconView.setImageResource(R.mipmap.ic_volume_cancel);
                    stateView.setVisibility(View.VISIBLE);
                    stateView.setText(R.string.voice_cancel);
                    stateView.setBackgroundResource(R.drawable.corner_voice_style);
                }
            }

            @Override
            public void dismissPopup() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    iconView = null;
                    stateView = null;
                    timerView = null;
                }
            }

            @Override
            public void onRecordFinished(Uri audioUri, int duration) {
                // Only a file that exists on disk is uploaded; otherwise nothing further happens
                // for this recording.
                audioFile = new File(audioUri.getPath());
                audioDuration = duration;

                if (audioFile.exists()) {
                    Toast.makeText(getApplicationContext(), "录制成功", Toast.LENGTH_SHORT).show();
                    // showLoadingDialog(true) is turned back off by showLoadingDialog(false) on
                    // upload failure or when the save request ends.
                    showLoadingDialog(true);
                    // CfgUtils.buildAudioPath supplies the remote path, and the listener reports
                    // progress, success with the resulting url, or failure.
                    OssManager.getInstance().upload(CfgUtils.buildAudioPath(), audioFile.getPath(), new OssManager.OnOssUpLoadListener() {
                        @Override
                        public void onProgress(double progress) {
                            Logger.error("progress:  " + progress);
                        }

                        @Override
                        public void onSuccess(String url) {
                            // Clears the picture library's cache directory once the upload has
                            // succeeded.
                            PictureFileUtils.deleteCacheDirFile(MyAudioActivity.this);
                            Logger.error("OssSuccess:     " + url);
                            // Posting to the main handler runs saveAudioInfo, which touches views
                            // and the dialog, on the UI thread whatever thread delivers onSuccess.
                            MyApplication.getMainHandler().post(() -> saveAudioInfo(url, audioDuration));
                        }

                        @Override
                        public void onFailure() {
                            Logger.error(" OssFailure");
                            showLoadingDialog(false);
                        }
                    });
                }
            }
        });
    }


    //判断手指是否移出录音按钮
    private boolean isTouchOutside(View v, MotionEvent event) {
        // A touch counts as outside when it is left of the button, right of its right edge, or
        // more than 40 px above its top; anything below the top edge counts as inside. Example:
        // top at y 500, raw y 470 is inside and 455 is outside.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        if (event.getRawX() < location[0] || event.getRawX() > location[0] + v.getWidth() || event.getRawY() < location[1] - 40) {
            return true;
        }
        return false;
    }

    @Override
    protected void onInitData() {
        super.onInitData();

        // Asks for permissions when data loads, so the first press on the record text can already
        // start recording if they were granted.
        permissionCount = 0;
        permissions.requestEach(Manifest.permission.RECORD_AUDIO, Manifest.permission.WAKE_LOCK, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
            if (permission.granted) {
                permissionCount++;
                if (permissionCount >= 3) {
                    permissionGranted = true;
                }
            }
        });
    }

    @Override
    public void refreshData() {
        super.refreshData();

        // An empty stored audio path shows the no-audio panel and prepares no player.
        if (TextUtils.isEmpty(ServiceManager.getAccountManager().getUserInfo().getAudio())) {
            mRlNoAudio.setVisibility(View.VISIBLE);
            mLlHasAudio.setVisibility(View.GONE);
        } else {
            mRlNoAudio.setVisibility(View.GONE);
            mLlHasAudio.setVisibility(View.VISIBLE);

            mTvAudioDuring.setText(ServiceManager.getAccountManager().getUserInfo().audio_duration + "s");
            // The stored value is a path; prefixing the server address from the base config gives
            // a url the player can load.
            audioUrl = LocalManger.mBaseCfgBean.getOss_cfg().getImgSvr() + ServiceManager.getAccountManager().getUserInfo().getAudio();
            // Creates a new player for this url. prepared stays false until that player's
            // onPrepared runs.
            prepareAudio();
        }
    }

    /**
     * Sends a full profile edit. Every other field is copied from the cached user info, and only
     * audio and its duration are replaced. An empty url with 0 duration clears the audio, which is
     * how delete works. A device token from FMAgent.onEvent and the login id and token go with the
     * request.
     */
    private void saveAudioInfo(String audioUrl, int audioDuration) {
        UserInfoBean infoBean = ServiceManager.getAccountManager().getUserInfo();
        UserApi userApi = RetrofitFactory.getInstance().create(UserApi.class);
        String blackBox = FMAgent.onEvent(this);
        RxUtils.applySchedulers(userApi.Edit(null, null, infoBean.name, infoBean.imgs, infoBean.sex,
                infoBean.company, infoBean.city_id, infoBean.degree, infoBean.school,
                infoBean.post, infoBean.major, infoBean.lng, infoBean.lat, infoBean.birthday,
                infoBean.height, infoBean.video, audioUrl, audioDuration,
                infoBean.brief, ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), blackBox, 2), this)
                .subscribe(new ResultSubscriber<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse result) {
                        // After success, the cached profile gets the new audio. A refresh event is
                        // posted, and the old player is released so refreshData builds one for the
                        // new url or shows the empty panel.
                        showLoadingDialog(false);
                        UserInfoBean info = ServiceManager.getAccountManager().getUserInfo();
                        info.audio = audioUrl;
                        info.audio_duration = audioDuration;
                        ServiceManager.getAccountManager().setUserInfo(info);
                        BusManager.getInstance().post(new UserInfoRefreshEvent());
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        refreshData();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        showLoadingDialog(false);
                        showToast(errorMsg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The dialog is also hidden here, so it closes however the request ends.
                        showLoadingDialog(false);
                    }
                });
    }


    @OnClick({R.id.tv_delete, R.id.tv_audio_record, R.id.rl_audio_player, R.id.tv_replace})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_audio_player:
                if (TextUtils.isEmpty(ServiceManager.getAccountManager().getUserInfo().audio)) {
                    return;
                }
                // After onStop releases the player, prepared is still true and mediaPlayer is
                // null. This branch rebuilds the player and swaps in a listener that starts
                // playback and marks the icon as soon as preparation ends.
                if (prepared) {
                    if (mediaPlayer == null) {
                        prepareAudio();
                        mediaPlayer.setOnPreparedListener(mp -> {
                            prepared = true;
                            mp.start();
                            mIvAudioPlayStatus.setSelected(true);
                        });
                    } else {
                        // Toggles between pause and play. The icon's selected state follows, and
                        // the completion and error listeners clear it again.
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            mIvAudioPlayStatus.setSelected(false);
                        } else {
                            mediaPlayer.start();
                            mIvAudioPlayStatus.setSelected(true);
                        }
                    }
                } else {
                    Toast.makeText(this, "音频还未准备好", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_delete:
                // Delete is a save with an empty url and 0 duration; the loading dialog is shown
                // here because saveAudioInfo does not show it itself.
                showLoadingDialog(true);
                saveAudioInfo("", 0);
                break;
            case R.id.tv_replace:
                // Replace only swaps the panels so the record text is reachable; the stored audio
                // stays until a new recording uploads and saves.
                mRlNoAudio.setVisibility(View.VISIBLE);
                mLlHasAudio.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Listeners are detached before stopping, so no callback reaches views after the activity
        // stops. The field is nulled so a later click takes the rebuild branch.
        if (mediaPlayer != null) {
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Ends any recording still in progress when the screen leaves the foreground.
        AudioRecorder.getInstance(this).destroyRecord();
    }

    private void prepareAudio() {
        // Reset first, so clicks during preparation show the not-ready toast instead of calling
        // start on an unprepared player.
        prepared = false;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(false);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(audioUrl);

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mIvAudioPlayStatus.setSelected(false);
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mIvAudioPlayStatus.setSelected(false);
                    // Returning false makes MediaPlayer also call the completion listener after
                    // the error.
                    return false;
                }
            });

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    Logger.error("音频已经处理好了");
                }
            });
            // Returns at once; the prepared flag is set later by onPrepared on this player.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
