/*
 * Lets the user write a text post, attach pictures one upload at a time and optionally choose a
 * place, then submits it through AddTrace. onActivityResult uploads each picked image through
 * OssManager and appends its URL to uploadedImages, a semicolon-joined string that also feeds the
 * photo grid. publishDynamic later sends that string with the text, the coordinates and the
 * location. The location also comes back through onActivityResult and is told apart by result
 * code. initViews creates rxPermissions, which both the grid click and the location click use, so
 * initViews must run before either.
 */
package com.fennoza.lookforme.ui.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.fennoza.lookforme.adapter.PhotoChooseAdapter;
import com.fennoza.lookforme.event.DynamicRefreshEvent;
import com.fennoza.lookforme.manger.OssManager;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.CfgUtils;
import com.fennoza.lookforme.utils.RxUtils;
import com.fennoza.lookforme.widget.HorizontalItemDecoration;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * description: 发布动态
 */
public class PublishDynamicActivity extends LFMBaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_divider)
    View mViewDivider;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.et_content)
    EditText mEtContent;

    private RxPermissions rxPermissions;

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void onPostCreateHook() {
        showNotice("发布动态",true);
    }

    /**
     * Passed to the picker as its upper bound on selectable images.
     */
    private int maxSelectNum = 9;

    @Override
    protected void initViews() {
        super.initViews();
        rxPermissions=new RxPermissions(this);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        HorizontalItemDecoration dividerItemDecoration = new HorizontalItemDecoration(this, 5);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setLayoutManager(manager);
        photoAdapter = new PhotoChooseAdapter(this,3);
        mRecyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener((view, position) -> {
            // The picker opens only when there are no photos yet or the position is at or past the
            // photo count. For example, with 2 photos, taps on positions 0 and 1 do nothing and a
            // tap on position 2 opens it.
            if(photoAdapter.getPhotoCount()==0||position>=photoAdapter.getPhotoCount()){
                rxPermissions
                        .requestEachCombined(Manifest.permission.CAMERA   ,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(permission -> {
                                // Only camera and storage are asked for here; the picker opens
                                // only when the granted flag is set.
                                if (permission.granted) {
                                    // Opens an image-only picker in single mode with a camera
                                    // entry and compression on. The result comes back to
                                    // onActivityResult under CHOOSE_REQUEST.
                                    PictureSelector.create(PublishDynamicActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .theme(R.style.picture_default_style)
                                            .maxSelectNum(maxSelectNum)
                                            .minSelectNum(0)
                                                    // 列表每行显示个数
                                            .imageSpanCount(3)
                                                    // 选择模式 单选 or 多选
                                            .selectionMode(PictureConfig.SINGLE)
                                            .previewImage(true)
                                            .previewVideo(false)
                                                    // 是否可预览音频
                                            .enablePreviewAudio(false)
                                            .isCamera(true)
                                                    // 自定义拍照保存路径
                                            .setOutputCameraPath("/CustomPath")
                                            .enableCrop(false)// 是否裁剪
                                            .compress(true)// 是否压缩
                                            .glideOverride(200,200
                                            )// glide 加载宽高，越小图片列表越流畅
                                            .withAspectRatio(1,1)// 裁剪比例
                                            .hideBottomControls(false)// 是否隐藏uCrop工具栏
                                            .isGif(false)// 是否显示gif图片
                                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                            .circleDimmedLayer(false)// 是否圆形裁剪
                                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                            .openClickSound(false)// 是否开启点击声音
                                            .previewEggs(true)
                                            .cropCompressQuality(90)
                                            .cropWH(200,200)
                                            .rotateEnabled(false)
                                            .scaleEnabled(false)
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                    //结果回调onActivityResult code
                                } else {
                                    boolean c = permission.shouldShowRequestPermissionRationale;
                                }
                        });
            }
        });
    }
    /**
     * Mirrors uploadedImages split at ';' and is the list handed to the adapter.
     */
    private List<String>imageList;
    /**
     * Holds the semicolon-joined URLs of every uploaded image, in upload order. It stays null
     * until the first upload succeeds, and publishDynamic treats that as having no images.
     */
    private String uploadedImages;
    /**
     * Starts empty, so a post without a chosen place sends "" as its location.
     */
    private String location="";
    @OnClick({R.id.tv_location, R.id.btn_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_location:
                // requestEach with a single permission yields exactly one result for the branches
                // below.
                rxPermissions
                        .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)

                        .subscribe(new Consumer<com.tbruyelle.rxpermissions2.Permission>() {
                            @Override
                            public void accept(com.tbruyelle.rxpermissions2.Permission permission) throws Exception {
                                // shouldShowRequestPermissionRationale is checked before granted, so when it is set the
                                // settings hint shows even if granted is also set.
                                if (permission.shouldShowRequestPermissionRationale) {
                                    Toast.makeText(PublishDynamicActivity.this,
                                            "定位权限已禁止，为了更好的体验，请到设置中打开定位权限", Toast.LENGTH_LONG).show();
                                } else if (permission.granted) {
                                    // Request code 100 is passed here, but onActivityResult
                                    // matches the returned location by result code only.
                                    navigateForResult(LocationActivity.class, 100);
                                }else {
                                    Toast.makeText(PublishDynamicActivity.this,
                                            "定位权限已禁止", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                break;
            case R.id.btn_publish:
                publishDynamic();
                break;
        }

    }

    private void publishDynamic() {
        // Checks the text first and then the images; each failure shows a toast and sends nothing.
        String content = mEtContent.getText().toString();
        if(TextUtils.isEmpty(content)){
            showToast("请输入动态内容");
            return;
        }
        if(TextUtils.isEmpty(uploadedImages)){
            showToast("请上传图片");
            return;
        }
        showLoadingDialog(true);
        // Sends the joined image URLs, the text, the coordinates from ServiceManager and the
        // chosen place name (or "") together with the login id and the token.
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(UserApi.class).AddTrace(uploadedImages,
                content, ServiceManager.getLat(), ServiceManager.getLng(), location,
                ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2),this)
                .subscribe(new ResultSubscriber<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        showLoadingDialog(false);
                        // A DynamicRefreshEvent is posted for other subscribers, and then the
                        // screen closes.
                        BusManager.getInstance().post( new DynamicRefreshEvent());
                        showToast("发布成功");
                        finish();
                    }
                    @Override
                    public void onFailure(String error) {
                        showLoadingDialog(false);
                        showToast(error);
                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showLoadingDialog(false);
                    }
                });

    }

    private PhotoChooseAdapter photoAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_dynamic;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are matched by request code. Location results are matched by
        // LocationActivity.RESULT_CODE_LOCATION on the result code, whatever the request code was.
        // A cancelled pick or missing data does nothing.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST&&data!=null) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            // Only the first chosen image is uploaded; onSuccess or onFailure hides the dialog.
            showLoadingDialog(true);
        OssManager.getInstance().upload(CfgUtils.buildImagePath("trace"),
                    selectList.get(0).getPath(),new OssManager.OnOssUpLoadListener(){

            @Override
            public void onSuccess(String url) {
                showLoadingDialog(false);
                PictureFileUtils.deleteCacheDirFile(PublishDynamicActivity.this);
                Logger.error("OssSuccess:     "+url);
                // The first upload just sets the string; later ones append. For example, "a" plus
                // a new URL "b" becomes "a;b".
                if(TextUtils.isEmpty(uploadedImages)){
                    uploadedImages=url;
                }else{
                    uploadedImages=uploadedImages+";"+url;
                }
                // Rebuilds imageList from the whole joined string each time: "a;b" splits into [a,
                // b], while a single URL is added to a fresh ArrayList. The split branch yields
                // the fixed-size list that Arrays.asList returns.
                imageList=new ArrayList<>();
                if(uploadedImages.contains(";")){
                    String[] split = uploadedImages.split(";");
                    imageList = Arrays.asList(split);
                }else{
                    imageList.add(uploadedImages);
                }
                // The adapter update is posted to the UI thread, so the grid changes there
                // regardless of which thread delivers the upload callback.
                runOnUiThread(() -> {
                    photoAdapter.setPhotos(imageList);
                });
            }


            @Override
            public void onFailure() {
                // A failed upload hides the dialog and leaves uploadedImages and the grid
                // unchanged.
                showLoadingDialog(false);
            }

            @Override
            public void onProgress(double progress) {

            }
        });
        }else if(resultCode== LocationActivity.RESULT_CODE_LOCATION&&data!=null){
            // The returned place text is kept for publishDynamic and shown on the location view.
            location = data.getStringExtra("location");
            mTvLocation.setText(location);
        }
    }
}
