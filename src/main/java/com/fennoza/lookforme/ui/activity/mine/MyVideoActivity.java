/*
 * Lets the user view, upload, replace or clear the single profile video held in the account's
 * cached user info. onInitData reads that cached info to choose between the empty layout and the
 * thumbnail layout. Upload and replace open a one-item video picker, onActivityResult uploads the
 * chosen file through OssManager, and the returned URL goes to updateVideo. updateVideo sends the
 * whole profile back with only the video changed; on success it writes the value into the cache,
 * posts a refresh event and calls onInitData again, so the screen follows the stored value. Delete
 * takes the same updateVideo path with an empty string.
 */
package com.fennoza.lookforme.ui.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tongdun.android.shell.FMAgent;

import com.bumptech.glide.request.RequestOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.bravevia.base.net.ApiResponse;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.utils.BusManager;
import com.bravevia.base.utils.Logger;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.config.GlideApp;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.event.UserInfoRefreshEvent;
import com.fennoza.lookforme.manger.OssManager;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.model.UserInfoBean;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.CfgUtils;
import com.fennoza.lookforme.utils.ImageUrlUtils;
import com.fennoza.lookforme.utils.RxUtils;

import java.util.List;

/**
 * description:我的视频
 */
public class MyVideoActivity extends LFMBaseActivity {
    @BindView(R.id.tv_upload_video)
    TextView mTvUploadVideo;
    @BindView(R.id.fl_no_video)
    FrameLayout mFlNoVideo;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_replace)
    TextView mTvReplace;
    @BindView(R.id.ll_has_video)
    LinearLayout mLlHasVideo;
    @BindView(R.id.iv_video)
    ImageView mIvVideo;
    @BindView(R.id.fl_video)
    FrameLayout mFlVideo;
    @BindView(R.id.ll_alert)
    LinearLayout mLlAlert;

    /**
     * Created in initViews and shared by upload and replace, so it must exist before any click
     * reaches pickVideo.
     */
    private RxPermissions rxPermissions;


    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void onPostCreateHook() {
        showNotice("视频",true);
    }

    @Override
    protected void initViews() {
        super.initViews();
        rxPermissions = new RxPermissions(this);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // TextUtils.isEmpty treats both null and "" as no video, which shows the no-video frame
        // and the alert and hides the video block; any other value shows the thumbnail block. This
        // method runs again after each successful update, so the visibility tracks the cached
        // value.
        if(TextUtils.isEmpty(ServiceManager.getAccountManager().getUserInfo().video)){
            mFlNoVideo.setVisibility(View.VISIBLE);
            mLlAlert.setVisibility(View.VISIBLE);
            mLlHasVideo.setVisibility(View.GONE);
        }else{
            mLlAlert.setVisibility(View.GONE);
            mFlNoVideo.setVisibility(View.GONE);
            mLlHasVideo.setVisibility(View.VISIBLE);

            // The thumbnail comes from the user's imgs value at TextSize.BIG, center-cropped to
            // fill the view; the video URL itself is not loaded here.
            GlideApp.with(this).load(ImageUrlUtils.getImageUrl(ServiceManager.getAccountManager().getUserInfo().getImgs(), TextSize.BIG))
                        .apply(RequestOptions.centerCropTransform())
                        .into(mIvVideo);

            // The listener reads the video value when clicked rather than capturing it now. Each
            // rerun of onInitData sets a new listener, which replaces the previous one.
            mFlVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyApplication.startVideoPreViewActivity(MyVideoActivity.this,
                            ServiceManager.getAccountManager().getUserInfo().video);
                }
            });

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_video;
    }


    @OnClick({R.id.tv_upload_video, R.id.tv_delete, R.id.tv_replace})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_upload_video:
                // Upload and replace share one path: the new URL overwrites the stored value, so
                // nothing is cleared first.
                pickVideo();
                break;
            case R.id.tv_delete:
                // Delete skips the picker and the upload. The loading dialog is shown here because
                // updateVideo does not show it itself; its subscriber hides it on success or
                // failure. Passing "" makes onInitData switch to the empty layout once the edit
                // succeeds.
                showLoadingDialog(true);
                updateVideo("");

                break;
            case R.id.tv_replace:
                pickVideo();
                break;
        }
    }

    /**
     * 上传视频
     */
    public void pickVideo( ) {
        // Camera, storage and location are requested together; the picker opens only when the
        // result's granted flag is set, otherwise nothing happens. Request code 188 must match the check
        // in onActivityResult.
        rxPermissions
                .requestEachCombined(Manifest.permission.CAMERA
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.ACCESS_FINE_LOCATION
                )
                .subscribe(permission -> {
                        if (permission.granted) {
                            // Opens a video-only picker in single mode, with at most one item and
                            // a camera entry, so the result list in onActivityResult holds the one
                            // chosen file.
                            PictureSelector.create(MyVideoActivity.this)
                                    .openGallery(PictureMimeType.ofVideo())
                                    .theme(R.style.picture_default_style)
                                    .maxSelectNum(1)
                                    .minSelectNum(0)
                                            // 列表每行显示个数
                                    .imageSpanCount(3)
                                            // 选择模式 单选 or 多选
                                    .selectionMode(PictureConfig.SINGLE)
                                            //是否可播放视频
                                    .previewVideo(true)
                                            // 是否可预览音频
                                    .enablePreviewAudio(true)
                                    .isCamera(true)
                                    .cropCompressQuality(90)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            boolean c = permission.shouldShowRequestPermissionRationale;
                        }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result that carries data is handled; a cancelled pick or
        // another request code has no effect. Only the first entry is used, matching the one-item
        // limit set in pickVideo.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            Logger.error("selectList.size:" + selectList.size() +
                    "   path: " + selectList.get(0).getPath());

            // The dialog stays up across both the upload and the profile edit that follows. It is
            // hidden by onFailure below or by updateVideo's subscriber.
            showLoadingDialog(true);
            OssManager.getInstance().upload(CfgUtils.buildVideoPath(),
                    selectList.get(0).getPath(), new OssManager.OnOssUpLoadListener() {
                        @Override
                        public void onProgress(double progress) {
                            Logger.error("progress:  " + progress );

                        }

                        @Override
                        public void onSuccess(String url) {
                            // The picker's cache directory is emptied once the file has been
                            // uploaded.
                            PictureFileUtils.deleteCacheDirFile(MyVideoActivity.this);
                            Logger.error("OssSuccess:     " + url);
                            // updateVideo is posted to the main handler, so the request starts on
                            // the main thread whatever thread delivers the upload callback.
                            MyApplication.getMainHandler().post(() -> {
                                updateVideo(url);
                            });

                        }

                        @Override
                        public void onFailure() {
                            // On upload failure the dialog is hidden with no message, and the
                            // stored video stays as it was.
                            Logger.error(" OssFailure");
                            showLoadingDialog(false);
                        }
                    });

        }

    }

    /**
     * Builds the full edit request from the cached UserInfoBean and replaces only the video field
     * with the given value; every other profile field is sent as currently cached. The cache
     * changes only in onSuccess, so a failed request leaves both the cache and the screen
     * unchanged.
     */
    private void updateVideo(final String video) {
        UserInfoBean userInfo = ServiceManager.getAccountManager().getUserInfo();
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(UserApi.class).Edit(null, null,
                userInfo.name, userInfo.imgs, userInfo.sex, userInfo.company, userInfo.city_id,
                userInfo.degree, userInfo.school, userInfo.post, userInfo.major
                , userInfo.lng, userInfo.lat, userInfo.birthday,
                userInfo.height, video, userInfo.audio, userInfo.audio_duration,
                userInfo.brief, ServiceManager.getLocalDataManager().getLoginId(),
                ServiceManager.getToken(), FMAgent.onEvent(this), 2)
                , this)
                .subscribe(new ResultSubscriber<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        showLoadingDialog(false);
                        UserInfoBean userInfo = ServiceManager.getAccountManager().getUserInfo();
                        // The value goes into a fresh read of the cached info only after the
                        // server has accepted it. It is then stored, announced through
                        // UserInfoRefreshEvent and shown by calling onInitData.
                        userInfo.video=video;
                        ServiceManager.getAccountManager().setUserInfo(userInfo);
                        BusManager.getInstance().post(new UserInfoRefreshEvent());
                        onInitData();
                    }
                    @Override
                    public void onFailure(String error) {
                        showLoadingDialog(false);
                        showToast(error);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }
}
