/*
 * Records a voice clip while the user holds a button and hands the saved file's path and length
 * back to the screen that opened this one. initViews sets the recorder's output folder and length
 * limit, and wires the button's touch events to start and stop recording. It also registers a
 * listener that the recorder calls to draw a floating popup with volume, countdown and warning
 * states. Recording starts only after all three requested permissions have been reported granted;
 * onInitData asks for them at startup and each press asks again. When the recorder reports a
 * finished file that exists, a confirm dialog returns it through setResult and closes the
 * activity.
 */
package com.fennoza.lookforme.ui.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.tongdun.android.shell.FMAgent;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.permission.request.PermissionRequester;
import com.bravevia.base.net.ApiResponse;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.utils.BusManager;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.audio.record.AudioRecordListener;
import com.fennoza.lookforme.audio.record.AudioRecorder;
import com.fennoza.lookforme.event.UserInfoRefreshEvent;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.model.UserInfoBean;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.RxUtils;

import java.io.File;

public class RecordAudioActivity extends LFMBaseActivity {
    @BindView(R.id.tv_audio_record)
    TextView mTvAudioRecord;
    @BindView(R.id.rl_no_audio)
    RelativeLayout mRlNoAudio;
    @BindView(R.id.root_view)
    RelativeLayout mRootView;
    @BindView(R.id.tv_record_status)
    TextView mTvRecordStatus;
    private File recordDir; //录音存储目录
    private boolean recordCancelled;
    /**
     * Set in onRecordFinished from the URI the recorder reports for the latest clip.
     */
    private File audioFile;
    private String audioPath;
    private MediaPlayer mediaPlayer;// 播放器
    /**
     * Length the recorder reported for the last finished clip, sent back as the audio_length extra
     * when the user confirms.
     */
    private int audioLength;
    private PermissionRequester rxPermissions;

    @Override
    protected void initBeforeLayout() {
    }

    @Override
    protected void onPostCreateHook() {
        showNotice("录音", true);
    }

    @Override
    protected void initViews() {
        super.initViews();

        rxPermissions = new PermissionRequester(this);
        //设置最大录音时长
        AudioRecorder.getInstance(this).setMaxDuration(60);
        // Recordings go to the LQR_AUDIO folder at the external storage root, created up front so
        // the recorder has a directory to write into.
        recordDir = new File(Environment.getExternalStorageDirectory(), "LQR_AUDIO");
        if (!recordDir.exists()) {
            recordDir.mkdirs();
        }
        AudioRecorder.getInstance(this).setAudioDir(recordDir.getAbsolutePath());

        // Returning true from this listener consumes the gesture, which Android needs so that the
        // later ACTION_UP or ACTION_CANCEL of the same press is still delivered here.
        mTvAudioRecord.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The flag is filled asynchronously by the permission callbacks, so a press
                    // before all grants arrive only triggers the request below and records
                    // nothing.
                    if (permissionGranted) {
                        mTvRecordStatus.setVisibility(View.VISIBLE);
                        AudioRecorder.getInstance(this).startRecord(); // 开始录音
                    }
                    // Counting restarts at zero for each request; requestEach reports every
                    // permission separately, so only three granted results in one round reach the
                    // threshold, and a denial leaves the flag as it was.
                    permissionCount = 0;
                    rxPermissions
                            .requestEach(Manifest.permission.RECORD_AUDIO,
                                    Manifest.permission.WAKE_LOCK,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(permission -> {
                                if (permission.granted) {
                                    permissionCount++;
                                    if (permissionCount >= 3) {
                                        permissionGranted = true;
                                    }
                                }
                            });
                    break;

                case MotionEvent.ACTION_UP:
                // Lifting or losing the touch always stops and then releases the recorder, whether
                // or not this press started a recording.
                case MotionEvent.ACTION_CANCEL:
                    mTvRecordStatus.setVisibility(View.GONE);
                    AudioRecorder.getInstance(this).stopRecord(); // 停止录音
                    AudioRecorder.getInstance(this).destroyRecord();
                    break;
            }
            return true;
        });

        // The popup views are kept in this listener's fields so that later callbacks from the
        // recorder can update the popup built in showPopup.
        AudioRecorder.getInstance(this).setAudioRecordListener(new AudioRecordListener() {
            private TextView stateText;
            private PopupWindow popupWindow;
            private ImageView volumeImage;
            private TextView timerText;

            @Override
            public void showPopup() {
                // A new popup is inflated on every call.
                View contentView = View.inflate(RecordAudioActivity.this, R.layout.popup_audio_wi_vo, null);
                volumeImage = (ImageView) contentView.findViewById(R.id.rc_audio_state_image);
                stateText = (TextView) contentView.findViewById(R.id.rc_audio_state_text);
                timerText = (TextView) contentView.findViewById(R.id.rc_audio_timer);
                popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(false);
                // A non-touchable popup lets touches pass through to the window below, so the
                // finger held on the record button keeps producing its events.
                popupWindow.setTouchable(false);
                // The popup is centred above the button: x is the button's left plus half its
                // width minus half the popup width, y is the button's top minus the popup height;
                // a 200 wide button at (100, 900) with a 120 by 150 popup gives (140, 750).
                int[] location = new int[2];
                mTvAudioRecord.getLocationOnScreen(location);
                // Measuring with unspecified (0) specs gives the content's natural size before it
                // is shown, which the position needs.
                contentView.measure(0, 0);
                int width = contentView.getMeasuredWidth();
                int height = contentView.getMeasuredHeight();
                // 在控件上方显示
                popupWindow.showAtLocation(mTvAudioRecord, Gravity.NO_GRAVITY, location[0] + mTvAudioRecord.getWidth() / 2 - width / 2, location[1] - height);
            }

            @Override
            public void updateTimer(int countdown) {
                if (popupWindow != null) {
                    volumeImage.setVisibility(View.GONE);
                    // The countdown number takes the place of the volume icon while it runs.
                    timerText.setText(String.format("%s", countdown));
                    timerText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void showRecordingState() {
                if (popupWindow != null) {
                    // The recording state resets the icon to the lowest volume level and hides any
                    // countdown.
                    volumeImage.setVisibility(View.VISIBLE);
                    volumeImage.setImageResource(R.mipmap.ic_volume_1);
                    timerText.setVisibility(View.GONE);
                }
            }

            @Override
            public void showShortWarning() {
                if (popupWindow != null) {
                    // The warning text is made visible here and is not hidden again by the other
                    // state methods.
                    stateText.setVisibility(View.VISIBLE);
                    volumeImage.setImageResource(R.mipmap.ic_volume_wraning);
                    stateText.setText(R.string.voice_short);
                }
            }

            @Override
            public void showCancelState() {
                if (popupWindow != null) {
                    timerText.setVisibility(View.GONE);
                    volumeImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void dismissPopup() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    // Clearing the popup and its views makes the null checks in the other state
                    // methods skip their work until showPopup runs again.
                    this.popupWindow = null;
                    this.volumeImage = null;
                    this.stateText = null;
                    this.timerText = null;
                }
            }

            @Override
            public void onRecordIdle() {

            }

            @Override
            public void onRecordFinished(Uri audioPath, int second) {
                // The URI's path is turned back into a File; the confirm dialog is offered only if
                // that file exists on disk, otherwise the result is stored and nothing is shown.
                audioFile = new File(audioPath.getPath());
                audioLength = second;
                if (audioFile.exists()) {
                    showConfirmDialog(audioPath.getPath());
                }
            }

            @Override
            public void updateVolumeIcon(int db) {
                // The level is bucketed in steps of five: 0 to 4 gives ic_volume_1, 12 falls in
                // case 2 and gives ic_volume_3, and anything from 35 up reaches default and
                // ic_volume_8.
                switch (db / 5) {
                    case 0:
                        volumeImage.setImageResource(R.mipmap.ic_volume_1);
                        break;
                    case 1:
                        volumeImage.setImageResource(R.mipmap.ic_volume_2);
                        break;
                    case 2:
                        volumeImage.setImageResource(R.mipmap.ic_volume_3);
                        break;
                    case 3:
                        volumeImage.setImageResource(R.mipmap.ic_volume_4);
                        break;
                    case 4:
                        volumeImage.setImageResource(R.mipmap.ic_volume_5);
                        break;
                    case 5:
                        volumeImage.setImageResource(R.mipmap.ic_volume_6);
                        break;
                    case 6:
                        volumeImage.setImageResource(R.mipmap.ic_volume_7);
                        break;
                    default:
                        volumeImage.setImageResource(R.mipmap.ic_volume_8);
                        break;
                }
            }
        });
    }

    private boolean isTouchOutside(View view, MotionEvent event) {
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        if (event.getRawX() < location[0] || event.getRawX() > location[0] + view
                .getWidth() || event.getRawY() < location[1] - 40) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Set true only once a request round reports all three permissions granted; nothing in this
     * class sets it back to false.
     */
    private boolean permissionGranted;
    private int permissionCount;
    @Override
    protected void onInitData() {
        super.onInitData();

        // The same counting as on each button press, run when data is first set up so the grants
        // can arrive before the first press.
        permissionCount = 0;
        rxPermissions
                .requestEach(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WAKE_LOCK,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        permissionCount++;
                        if (permissionCount >= 3) {
                            permissionGranted = true;
                        }
                    }
                });
    }

    private void uploadAudio(final String audio, final int duration) {
        UserInfoBean userInfo = ServiceManager.getAccountManager().getUserInfo();
        UserApi api = RetrofitFactory.getInstance().create(UserApi.class);
        String deviceInfo = FMAgent.onEvent(this);
        RxUtils.applySchedulers(api.Edit(null, null, userInfo.name,
                userInfo.imgs,
                userInfo.sex,
                userInfo.company,
                userInfo.city_id,
                userInfo.degree,
                userInfo.school,
                userInfo.post,
                userInfo.major,
                userInfo.lng,
                userInfo.lat,
                userInfo.birthday,
                userInfo.height,
                userInfo.video,
                audio, duration,
                userInfo.brief,
                ServiceManager.getLocalDataManager().getLoginId(),
                ServiceManager.getToken(),
                deviceInfo,
                2), this).subscribe(new ResultSubscriber<ApiResponse>(this) {
            @Override
            public void onSuccess(ApiResponse response) {
                showLoadingDialog(false);
                UserInfoBean userInfo = ServiceManager.getAccountManager().getUserInfo();
                userInfo.audio = audio;
                userInfo.audio_duration = duration;
                ServiceManager.getAccountManager().setUserInfo(userInfo);
                BusManager.getInstance().post(new UserInfoRefreshEvent());
                if (mediaPlayer != null){
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                refreshData();
            }

            @Override
            public void onFailure(String msg) {
                showLoadingDialog(false);
                showToast(msg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                showLoadingDialog(false);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_audio;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the recorder whenever the activity stops, since a press interrupted by leaving
        // the screen may not deliver its ACTION_UP.
        AudioRecorder.getInstance(this).destroyRecord();
    }

    private void showConfirmDialog(String audio) {
        new AlertView.Builder()
        .setContext(RecordAudioActivity.this)
        .setStyle(AlertView.Style.Alert)
        .setMessage("确认提交?")
        .setTitle("提示")
        .setCancelText("放弃")
        .setOthers(new String[]{"确定"})
        .setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // The others array holds a single confirm button, so only a click reported at
                // position 0 returns the clip.
                if (position == 0) {
                    // Reusing the launch intent sends the caller's own extras back together with
                    // the clip length and path.
                    Intent intent = getIntent();
                    intent.putExtra("audio_length", audioLength);
                    intent.putExtra("result", audio);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        })
        .build().show();
    }

}
