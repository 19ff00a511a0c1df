/*
 * Collects photos for the first step of merchant registration and hands their uploaded URLs to the
 * second step. Each of the two photo grids opens an image picker when its add slot is tapped.
 * pickImage asks for permissions and opens a single-image gallery, whose result returns in
 * onActivityResult under the request code of the grid that asked. The picked file is uploaded
 * through OssManager; on success its URL is appended to that grid's semicolon-joined string, which
 * is split again into a list and pushed to the grid's adapter. The next button passes both
 * strings, as they stand, to the second registration screen.
 */
package com.fennoza.lookforme.ui.activity.merchant;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.permission.request.PermissionRequester;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.bravevia.base.utils.Logger;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.PhotoChooseAdapter;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.manger.OssManager;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.CfgUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

/**
 * 注册商家
 */
public class MerchantRegisterActivity extends LFMBaseActivity {

    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_merchant_introduce)
    EditText mEtMerchantIntroduce;
    @BindView(R.id.recycler_view_merchant)
    RecyclerView mRecyclerViewMerchant;


    /**
     * photoAdapter backs the general photo grid and merchantPhotoAdapter backs the merchant photo
     * grid; each is fed only from its own URL list.
     */
    private PhotoChooseAdapter photoAdapter, merchantPhotoAdapter;
    /**
     * Uploaded URLs joined with ';', one string per grid; each stays empty until its first upload
     * succeeds, and these exact strings are what the next button forwards.
     */
    private String imageUrls = "", merchantImageUrls = "";
    /**
     * Rebuilt by splitting the matching URL string after each successful upload, then handed to
     * the adapter.
     */
    private List<String> imageList = new ArrayList<>();
    private List<String> merchantImageList = new ArrayList<>();
    private PermissionRequester rxPermissions;

    /**
     * Request codes that tell onActivityResult which grid a picked image belongs to;
     * onActivityResult ignores any other code.
     */
    public static final int REQUEST_MERCHANT_IMAGE = 101;
    public static final int REQUEST_IMAGE = 102;


    @Override
    protected void initBeforeLayout() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_register;
    }

    @Override
    protected void onPostCreateHook() {
        showNotice("注册商户号",true);
    }


    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Passes the merchant-photo string first and the general-photo string second;
                // either may still be empty if nothing was uploaded for that grid.
                MyApplication.startMerchantRegisterSecondActivity(MerchantRegisterActivity.this,merchantImageUrls,imageUrls);
                break;

        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();

        // Created here, before any grid can be tapped, because pickImage uses it.
        rxPermissions = new PermissionRequester(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new PhotoChooseAdapter(this, 3);
        mRecyclerView.setAdapter(photoAdapter);
        // A tap at or past the adapter's photo count lands on the slot after the shown photos, so
        // only that tap starts a pick; taps on existing photos do nothing here.
        photoAdapter.setOnItemClickListener((view, position) -> {
            if (position >= photoAdapter.getPhotoCount()) {
                pickImage(REQUEST_IMAGE);
            }
        });

        mRecyclerViewMerchant.setLayoutManager(new GridLayoutManager(this, 3));
        merchantPhotoAdapter = new PhotoChooseAdapter(this, 1);
        mRecyclerViewMerchant.setAdapter(merchantPhotoAdapter);
        merchantPhotoAdapter.setOnItemClickListener((view, position) -> {
            if (position >= merchantPhotoAdapter.getPhotoCount()) {
                pickImage(REQUEST_MERCHANT_IMAGE);
            }
        });
    }

    public void pickImage(final int requestCode) {
        // One-element array so the lambda can change it. requestEach reports each of the three
        // permissions separately, so when all three are granted the callback runs three times and
        // only the first run opens the gallery.
        final boolean[] opened = {false};
        rxPermissions
                .requestEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(permission -> {
                    if (permission.granted) {
                        if (opened[0]) {
                            return;
                        }
                        opened[0] = true;
                        // Single selection of at most one compressed image with cropping off; the
                        // result arrives in onActivityResult under the caller's requestCode.
                        PictureSelector.create(MerchantRegisterActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .theme(R.style.picture_default_style)
                                .maxSelectNum(1)// 最大图片选择数量 int
                                .minSelectNum(0)// 最小选择数量 int
                                .imageSpanCount(3)// 每行显示个数 int
                                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                                .previewImage(true)// 是否可预览图片 true or false
                                .previewVideo(false)// 是否可预览视频 true or false
                                .enablePreviewAudio(false) // 是否可播放音频 true or false
                                .isCamera(true)// 是否显示拍照按钮 true or false
                                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                                .enableCrop(false)// 是否裁剪 true or false
                                .compress(true)// 是否压缩 true or false
                                .glideOverride(200, 200)// int glide 加载宽高
                                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                .hideBottomControls(false)// 是否隐藏uCrop工具栏 true or false
                                .isGif(false)// 是否显示gif图片 true or false
                                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                                .showCropFrame(false)// 是否显示裁剪矩形边框 true or false
                                .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                                .openClickSound(false)// 是否开启点击声音 true or false
                                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验 true or false
                                .cropCompressQuality(90)// 裁剪压缩质量 int
                                .cropWH(200, 200)// 裁剪宽高 int
                                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                                .scaleEnabled(false)// 裁剪是否可放大缩小图片 true or false
                                .forResult(requestCode);//结果回调onActivityResult code
                    } else if (permission.shouldShowRationale) {
                        // Denied permission without ask never again
                    } else {
                        // Denied permission with ask never again
                    }
                });
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the two picker codes with a successful result and non-null data;
        // cancellations and other requests end after the superclass call.
        if ((requestCode == REQUEST_MERCHANT_IMAGE || requestCode == REQUEST_IMAGE) && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // 图片、视频、音频选择结果回调
            showLoadingDialog(true);
            // The picker allows one image, so the first entry is the chosen file.
            final File file = new File(selectList.get(0).getPath());
            //上传至oss
            OssManager.getInstance().upload(CfgUtils.buildImagePath("user"), file.getPath(), new OssManager.OnOssUpLoadListener() {
                @Override
                public void onProgress(double progress) {
                    // Hides the loading dialog once progress reaches exactly 1.0; onSuccess and
                    // onFailure hide it too.
                    if (progress == 1.0) {
                        showLoadingDialog(false);
                    }
                }

                @Override
                public void onSuccess(final String url) {
                    showLoadingDialog(false);
                    Logger.error("OssSuccess:     " + url);
                    // requestCode is the final parameter captured by this listener, so the URL
                    // lands in the grid that started the pick even though the upload finishes
                    // later.
                    if (requestCode == REQUEST_IMAGE) {
                        if (TextUtils.isEmpty(imageUrls)) {
                            imageUrls = url;
                        } else {
                            // Example: imageUrls 'a' plus url 'b' gives 'a;b', which splitList
                            // turns back into the list the adapter shows.
                            imageUrls = imageUrls + ";" + url;
                        }
                        imageList = CfgUtils.splitList(imageUrls);
                        // The adapter update is posted through the application's main handler
                        // rather than run directly in this callback.
                        MyApplication.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                photoAdapter.setPhotos(imageList);
                            }
                        });
                    }else{
                        // Any code reaching this branch is REQUEST_MERCHANT_IMAGE, because
                        // onActivityResult only lets the two picker codes through.
                        if (TextUtils.isEmpty(merchantImageUrls)) {
                            merchantImageUrls = url;
                        } else {
                            merchantImageUrls = merchantImageUrls + ";" + url;
                        }
                        merchantImageList = CfgUtils.splitList(merchantImageUrls);
                        MyApplication.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                merchantPhotoAdapter.setPhotos(merchantImageList);
                            }
                        });
                    }
                }

                @Override
                public void onFailure() {
                    // On failure nothing is appended, so both the grid and its URL string keep
                    // their previous contents.
                    showLoadingDialog(false);
                }
            });
        }
    }
}
