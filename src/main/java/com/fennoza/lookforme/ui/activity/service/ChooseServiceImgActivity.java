/*
 * Lets the user pick one of their profile photos or add a new one. refreshData fills a
 * three-column grid from the cached user info's image string. Tapping an existing photo returns it
 * to the caller under the "result" extra. Tapping past the photos asks for permissions and opens
 * the gallery. A picked image is uploaded through OssManager and its URL is appended to imgUrls;
 * uploadUserInfo then sends the whole profile with the new list, and on success the cached user
 * info is updated and refreshData rebuilds the grid.
 */
package com.fennoza.lookforme.ui.activity.service;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.tongdun.android.shell.FMAgent;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.bravevia.base.net.ApiResponse;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.utils.BusManager;
import com.bravevia.base.utils.Logger;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.PhotoChooseAdapter;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.event.UserInfoRefreshEvent;
import com.fennoza.lookforme.manger.OssManager;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.model.UserInfoBean;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.CfgUtils;
import com.fennoza.lookforme.utils.DeviceInfo;
import com.fennoza.lookforme.utils.RxUtils;

import java.io.File;
import java.util.List;

import org.apache.http.util.TextUtils;

public class ChooseServiceImgActivity extends LFMBaseActivity {
    private RxPermissions rxPermissions;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private PhotoChooseAdapter photoAdapter;
    private List<String> imgList; //上传图片列表
    private String imgUrls; //上传到服务器的所有图片url



    @Override
    protected void onPostCreateHook() {
        showNotice("选择形象照片", true);
    }

    @Override
    public void refreshData() {
        // refreshData also runs again after a successful profile edit (see uploadUserInfo). Each
        // call therefore replaces the permission helper and the adapter instead of adding to them.
        super.refreshData();
        rxPermissions = new RxPermissions(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new PhotoChooseAdapter(this, 6);
        mRecyclerView.setAdapter(photoAdapter);

        photoAdapter.setOnItemClickListener(new PhotoChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions below getPhotoCount are existing photos, and any later position starts
                // pickImage. With two photos, positions 0 and 1 return a photo and any higher
                // position opens the picker.
                if (position < photoAdapter.getPhotoCount()) {
                    // The launching intent is reused as the result intent, so its existing extras
                    // go back along with "result".
                    Intent intent = getIntent();
                    intent.putExtra("result", photoAdapter.getPhotos().get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    pickImage();
                }
            }
        });

        UserInfoBean userInfo = ServiceManager.getAccountManager().getUserInfo();
        // imgUrls is reset from the cached profile on every refresh, so later appends in
        // onActivityResult start from the cached value and not from an earlier in-memory one.
        imgUrls = userInfo.getImgs();
        photoAdapter.setPhotos(CfgUtils.splitList(userInfo.imgs));
    }

    /**
     * Asks for camera, storage and location permissions and opens the picker once, for the first
     * result whose permission.granted is set. Request code 188 must match the check in
     * onActivityResult.
     */
    public void pickImage() {
        // A one-element array lets the lambda change the flag. requestEach emits once per
        // permission, so without the flag up to three granted results could each open the picker.
        final boolean[] pickerOpened = {false};
        rxPermissions.requestEach(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(permission -> {
                    if (permission.granted && !pickerOpened[0]) {
                        pickerOpened[0] = true;
                        // Single selection of images only, with the camera tile shown and
                        // compression on. onActivityResult reads only the first result, which
                        // matches single mode.
                        PictureSelector.create(ChooseServiceImgActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .theme(R.style.picture_default_style)
                                .minSelectNum(0)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.SINGLE)
                                .previewImage(true)
                                .previewVideo(false)
                                .enablePreviewAudio(false)
                                .isCamera(true)
                                .setOutputCameraPath("/CustomPath")
                                .enableCrop(false)
                                .compress(true)
                                .glideOverride(200, 200)
                                .withAspectRatio(1, 1)
                                .hideBottomControls(false)
                                .isGif(false)
                                .freeStyleCropEnabled(true)
                                .circleDimmedLayer(false)
                                .showCropFrame(false)
                                .showCropGrid(false)
                                .openClickSound(false)
                                .previewEggs(true)
                                .cropCompressQuality(90)
                                .cropWH(200, 200)
                                .rotateEnabled(false)
                                .scaleEnabled(false)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    } else {
                        boolean never = permission.shouldShowRequestPermissionRationale;
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and null data are ignored, and only the first
        // picked item is uploaded.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> imgs = PictureSelector.obtainMultipleResult(data);
            // The dialog stays up during the upload. It closes when progress reaches exactly 1.0
            // or on failure, and uploadUserInfo reopens it.
            showLoadingDialog(true);
            File file = new File(imgs.get(0).getPath());
            // CfgUtils.buildImagePath("user") gives the remote object path, and the local path
            // comes from the picked media.
            OssManager.getInstance().upload(CfgUtils.buildImagePath("user"), file.getPath(), new OssManager.OnOssUpLoadListener() {
                @Override
                public void onProgress(double rate) {
                    if (rate == 1.0) {
                        showLoadingDialog(false);
                    }
                }
                @Override
                public void onSuccess(String url) {
                    Logger.error("OssSuccess:     " + url);
                    // The new URL is joined with ";", so "a" plus a new "b" gives "a;b". When
                    // TextUtils.isEmpty(imgUrls) holds, the URL stands alone.
                    if (TextUtils.isEmpty(imgUrls)) {
                        imgUrls = url;
                    } else {
                        imgUrls = imgUrls + ";" + url;
                    }
                    imgList = CfgUtils.splitList(imgUrls);

                    // uploadUserInfo is posted to the handler from MyApplication.getMainHandler()
                    // instead of being called inside the upload callback, so its dialog and
                    // request start on that handler's thread.
                    MyApplication.getMainHandler().post(() -> uploadUserInfo());
                }

                @Override
                public void onFailure() {
                    showLoadingDialog(false);
                }
            });
        }
    }

    //编辑用户信息
    private void uploadUserInfo() {
        // Every profile field except the images is resent from the cached UserInfoBean, so the
        // edit changes only imgs. Location comes from DeviceInfo and blackBox from FMAgent.onEvent
        // at call time.
        showLoadingDialog(true);
        UserApi userApi = RetrofitFactory.getInstance().create(UserApi.class);
        UserInfoBean userInfo = ServiceManager.getAccountManager().getUserInfo();
        String blackBox = FMAgent.onEvent(this);
        // RxUtils.applySchedulers wraps the Edit call with this activity, and the ResultSubscriber
        // below sends the reply to onSuccess or onFailure.
        RxUtils.applySchedulers(userApi.Edit(null, null, userInfo.name, imgUrls, userInfo.sex, userInfo.company, userInfo.city_id,
                userInfo.degree, userInfo.school, userInfo.post, userInfo.major, DeviceInfo.getInstance().getLongitude(this),
                DeviceInfo.getInstance().getLatitude(this),userInfo.birthday,userInfo.height,userInfo.video,userInfo.audio,
                userInfo.audio_duration,userInfo.brief,ServiceManager.getLocalDataManager().getLoginId(),
                ServiceManager.getToken(), blackBox, 2), this)
                .subscribe(new ResultSubscriber<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse data) {
                        showLoadingDialog(false);

                        // The cache is updated only after the server accepts the edit.
                        // UserInfoRefreshEvent then tells other listeners to reload, and
                        // refreshData rebuilds this grid from the new imgs value.
                        UserInfoBean userInfo = ServiceManager.getAccountManager().getUserInfo();
                        userInfo.imgs = imgUrls;
                        ServiceManager.getAccountManager().setUserInfo(userInfo);

                        BusManager.getInstance().post(new UserInfoRefreshEvent());
                        showToast("上传成功");
                        refreshData();
                    }

                    @Override
                    public void onFailure(String error) {
                        showLoadingDialog(false);
                        showToast(error);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Hiding the dialog here as well means it is closed once the stream
                        // completes, whichever callback ran.
                        showLoadingDialog(false);
                    }
                });

    }

    /**
     * Nothing is needed before the layout, because the setup happens in refreshData.
     */
    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_service_img;
    }
}
