/*
 * Final step of registration. It shows the name, sex and address carried in a RegisterForm extra,
 * lets the user pick one avatar and uploads it, then sends SiteApi.Register with the form, the
 * uploaded URL, the token and the location. Control moves from pickImage (after camera and storage
 * permissions) to onActivityResult (local preview and upload, which sets headerUrl), then to
 * submitRegister (refused while headerUrl is empty), then to loadUserInfo. On success loadUserInfo
 * stores the user info and login id, posts a refresh event, opens EditInfoActivity and calls
 * MyApplication.finishAllActivities. headerUrl is the state the upload callback shares with
 * submit.
 */
package com.fennoza.lookforme.ui.activity.account;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tongdun.android.shell.FMAgent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.permission.request.PermissionRequester;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.utils.BusManager;
import com.bravevia.base.utils.Logger;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.event.UserInfoRefreshEvent;
import com.fennoza.lookforme.manger.OssManager;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.GetBaseInfoResp;
import com.fennoza.lookforme.server.response.RegisterResp;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.CfgUtils;
import com.fennoza.lookforme.utils.ImageLoader2;
import com.fennoza.lookforme.utils.RxUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 注册信息完善
 */
public class PerfectInfoActivity extends LFMBaseActivity {

    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_next)
    TextView mTvNext;


    /**
     * Created in initViews, so pickImage depends on initViews having run first.
     */
    private PermissionRequester rxPermissions;
    /**
     * Passed to the picker's maxSelectNum. With SINGLE selection mode only index 0 of the result
     * is read anyway.
     */
    private int maxSelectNum = 1;

    /**
     * Read from the "bundleKey" extra before the layout is set. initViews and submitRegister
     * dereference it, so the starting Intent must carry a RegisterForm under that key.
     */
    private RegisterForm info;
    /**
     * Null until an upload reports success. It is reset to null whenever a new image is chosen.
     */
    private String headerUrl;

    @BindView(R.id.tv_nikename)
    TextView mTvNikename;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_address)
    TextView mTvAddress;

    @Override
    protected void onPostCreateHook() {
        showNotice("注册", true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_info;
    }

    @Override
    protected void initBeforeLayout() {
        // Runs before the layout, so info is ready when initViews fills the text views. A missing
        // extra leaves info null, and an extra of another Serializable type makes this cast throw.
        info = (RegisterForm) getIntent().getSerializableExtra("bundleKey");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Paired with removeActivity in onDestroy. loadUserInfo later calls finishAllActivities.
        MyApplication.addActivity(this);
        rxPermissions = new PermissionRequester(this);

        mTvNikename.setText(info.name);
        mTvAddress.setText(info.address);
        // sex 1 shows 男. Any other value, including the int default 0, shows 女.
        mTvSex.setText(info.sex == 1 ? "男" : "女");
    }

    /**
     * Both bound ids lead here. An id not listed falls through the switch with no action.
     */
    @OnClick({R.id.iv_header, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header:
                pickImage();
                break;
            case R.id.tv_next:
                submitRegister();
                break;
        }
    }

    /***
     * 完善用户信息-提交数据
     */

    private void submitRegister() {
        // Blocks submit until an upload has returned a URL. If the upload is still running or has
        // failed, the field stays empty.
        if (TextUtils.isEmpty(headerUrl)) {
            showToast("请设置头像");
            return;
        }
        // A new SiteApi proxy is created from the shared RetrofitFactory instance on each submit.
        SiteApi api = RetrofitFactory.getInstance().create(SiteApi.class);
        // The dialog stays up across both requests. onSuccess below does not hide it, so it is
        // cleared by this onFailure or by loadUserInfo's onFailure or onComplete.
        showLoadingDialog(true);
        // FMAgent.onEvent is called at submit time, and the string it returns is sent as the
        // black_box argument.
        String black_box = FMAgent.onEvent(this);
        // Arguments follow SiteApi.Register's parameter order. The empty string and 2 are fixed
        // values, and latitude then longitude come from ServiceManager.
        RxUtils.applySchedulers(api.Register(info.mobile, info.pwd, info.recommendPhone, "", info.name,
                info.sex, info.city_id, headerUrl, ServiceManager.getToken(), info.code, 2, black_box, ServiceManager.getLat(), ServiceManager.getLng()), this)
                .subscribe(new ResultSubscriber<RegisterResp>(this) {
                    @Override
                    public void onSuccess(RegisterResp registerResp) {
                        // The account is not stored yet. The returned login id is used to fetch
                        // the profile, and storing and navigating happen there.
                        loadUserInfo(registerResp.getLogin_id());
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Only this failure path hides the dialog for the register request itself,
                        // and it shows the server message.
                        showLoadingDialog(false);
                        showToast(msg);
                    }

                });
    }


    /**
     * requestEach emits one result per permission; the results are combined so the picker opens
     * once, and only when CAMERA and storage are both granted.
     */
    public void pickImage() {
        // all() emits a single Boolean after the results: true only if both are granted, false on
        // the first denial.
        rxPermissions.requestEach(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .all(permission -> permission.granted)
                .subscribe(granted -> {
                    // A denial does nothing here. The next tap on the header asks
                    // again.
                    if (granted) {
                        // 用户已经同意该权限
                        PictureSelector.create(this)
                                .openGallery(PictureMimeType.ofImage())
                                .theme(R.style.picture_default_style)
                                .maxSelectNum(maxSelectNum)
                                .minSelectNum(0)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.SINGLE)
                                .previewImage(true)
                                .previewVideo(false)
                                .enablePreviewAudio(false) // 是否可播放音频
                                .isCamera(true)
                                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                                .enableCrop(false)// 是否裁剪
                                .compress(true)// 是否压缩
                                .glideOverride(200, 200)
                                .withAspectRatio(1, 1)// 裁剪比例
                                .hideBottomControls(false)
                                .isGif(false)
                                .freeStyleCropEnabled(true)
                                .circleDimmedLayer(false)
                                .showCropFrame(false)
                                .showCropGrid(false)
                                .openClickSound(false)
                                .previewEggs(true)
                                .cropCompressQuality(90)// 裁剪压缩质量
                                .cropWH(200, 200) //裁剪宽高
                                .rotateEnabled(false) // 裁剪是否可旋转图片
                                .scaleEnabled(false)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    } else {
                        // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, so the base class sees every result before the request code is
        // filtered.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only the picker's request code is handled. Results that are cancelled, have no data
            // or contain an empty list change nothing.
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The multi-result call is used even in single mode, and only the first
                        // item is read.
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        if (selectList.size() > 0) {
                            // The preview loads from the local path before the upload. If the
                            // upload fails, the image is shown but headerUrl stays empty.
                            ImageLoader2.loadImage(this, selectList.get(0).getPath(), mIvHeader);
                            // Cleared before the upload starts, so submitRegister refuses until
                            // this upload's onSuccess sets the new URL. Without this, the previous
                            // image's URL could be submitted with the new preview showing.
                            headerUrl = null;
                            showLoadingDialog(true);
                            // The remote path is built by CfgUtils.buildImagePath with "user". The
                            // local file path is the same one used for the preview.
                            OssManager.getInstance().upload(CfgUtils.buildImagePath("user"), selectList.get(0).getPath(), new OssManager.OnOssUpLoadListener() {
                                @Override
                                public void onProgress(double progress) {
                                    // The exact double comparison hides the dialog only on a
                                    // report of exactly 1.0. That report can arrive before
                                    // onSuccess sets headerUrl, and a tap on next in that gap gets
                                    // the avatar toast.
                                    if (progress == 1) {
                                        showLoadingDialog(false);
                                    }
                                }

                                @Override
                                public void onSuccess(String url) {
                                    Logger.error("OssSuccess:     " + url);
                                    // This is the only place headerUrl gains a value, which
                                    // unblocks submitRegister.
                                    headerUrl = url;
                                    showLoadingDialog(false);
                                }

                                @Override
                                public void onFailure() {
                                    // No message is shown here. headerUrl stays null from the
                                    // reset above, so the user only learns of the failure through
                                    // the toast on the next submit.
                                    showLoadingDialog(false);
                                }
                            });
                        }
                    }
                }
                break;
        }
    }


    /**
     * Second request of the submit path. Its callbacks own hiding the loading dialog that
     * submitRegister opened.
     */
    private void loadUserInfo(final String loginId) {
        UserApi api = RetrofitFactory.getInstance().create(UserApi.class);
        RxUtils.applySchedulers(api.GetBaseInfo(loginId, ServiceManager.getToken(), 2), this)
                .subscribe(new ResultSubscriber<GetBaseInfoResp>(this) {
                    @Override
                    public void onSuccess(GetBaseInfoResp getBaseInfoResp) {
                        // The user info and login id are stored before UserInfoRefreshEvent is
                        // posted, so subscribers that read them from ServiceManager see the new
                        // account.
                        ServiceManager.getAccountManager().setUserInfo(getBaseInfoResp.getUser_info());
                        ServiceManager.getLocalDataManager().saveLoginId(loginId);
                        BusManager.getInstance().post(new UserInfoRefreshEvent());
                        showToast("注册成功");
                        // EditInfoActivity is started before finishAllActivities is called. This
                        // activity was added to that list in initViews.
                        startActivity(new Intent(PerfectInfoActivity.this, EditInfoActivity.class));
                        MyApplication.finishAllActivities();
                    }

                    @Override
                    public void onFailure(String msg) {
                        showLoadingDialog(false);
                        showToast(msg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Hides the dialog after a successful response, since onSuccess does not
                        // hide it itself.
                        showLoadingDialog(false);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Undoes the addActivity from initViews before the base class tears down.
        MyApplication.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Serializable so the sender can put it in the Intent as the "bundleKey" extra. sex uses 1 for
     * 男. mobile, pwd, code, recommendPhone and city_id are sent to Register unchanged.
     */
    public static class RegisterForm implements Serializable {
        public String name;
        public int sex;
        public String mobile;
        public String pwd;
        public String code;
        public String recommendPhone;
        public String address;
        public int city_id;
    }
}
