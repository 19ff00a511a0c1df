/*
 * Shows an order summary with a notice text and lets the user write an appeal, attach photos from
 * the gallery or camera, and submit it. Tapping the add cell of the photo grid asks for camera and
 * storage permission and opens a picker for one image. onActivityResult uploads the compressed
 * file through OssManager, appends the returned URL to imagesStr, and rebuilds the grid from that
 * string. submitAppeal requires non-empty text and sends it together with imagesStr, so only
 * photos whose upload succeeded are included. ComplaintArgs must arrive under "bundleKey" with
 * both order info and complaint data present, or initViews throws.
 */
package com.fennoza.lookforme.ui.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.bravevia.base.utils.Logger;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.PhotoChooseAdapter;
import com.fennoza.lookforme.enums.ComplaintType;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.manger.OssManager;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.OrderInfoResp;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.CfgUtils;
import com.fennoza.lookforme.utils.ImageLoader2;
import com.fennoza.lookforme.utils.ImageUrlUtils;
import com.fennoza.lookforme.utils.RxUtils;
import com.fennoza.lookforme.widget.HorizontalItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ComplaintActivity2 extends LFMBaseActivity {

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ll_user)
    LinearLayout mLlUser;
    @BindView(R.id.tv_service_name)
    TextView mTvServiceName;
    @BindView(R.id.ll_service_name)
    LinearLayout mLlServiceName;
    @BindView(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @BindView(R.id.ll_order_amount)
    LinearLayout mLlOrderAmount;
    @BindView(R.id.tv_order_count)
    TextView mTvOrderCount;
    @BindView(R.id.ll_order_count)
    LinearLayout mLlOrderCount;
    @BindView(R.id.tv_order_total)
    TextView mTvOrderTotal;
    @BindView(R.id.ll_order_total)
    LinearLayout mLlOrderTotal;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.ll_order_time)
    LinearLayout mLlOrderTime;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_alert)
    TextView mTvAlert;

    /**
     * Read once from the intent in initBeforeLayout; initViews and submitAppeal both dereference
     * it without null checks.
     */
    private ComplaintArgs complaintArgs;
    /**
     * Created in initViews because it is tied to this activity instance.
     */
    private RxPermissions rxPermissions;
    private PhotoChooseAdapter mAdapter;
    /**
     * Rebuilt from imagesStr after each upload and handed to the adapter; when there are several
     * URLs it is the fixed-size list returned by Arrays.asList.
     */
    private List<String> imagePaths;
    // 已上传图片地址，以 ";" 分隔
    private String imagesStr;
    /**
     * True while the loading dialog opened for an upload is showing; onSuccess checks it so the
     * dialog is hidden at most once per upload.
     */
    private boolean isLoading;

    /**
     * The column count is shared by the grid layout manager and the adapter, so both agree on how
     * many cells form a row.
     */
    private int spanCount = 3;

    @OnClick({R.id.btn_submit})
    public void onViewClicked(View view) {
        // Only the submit button is routed here; the photo grid uses the adapter's item click
        // listener instead.
        switch (view.getId()) {
            case R.id.btn_submit:
                submitAppeal();
                break;
        }
    }


    @Override
    protected void onPostCreateHook() {
        showNotice("申诉",true);
    }


    @Override
    protected void initBeforeLayout() {
        // The cast expects this class's own nested ComplaintArgs, so the caller must build
        // ComplaintActivity2.ComplaintArgs rather than the one from ComplaintActivity1.
        complaintArgs = (ComplaintActivity2.ComplaintArgs) getIntent().getSerializableExtra("bundleKey");
    }


    @Override
    protected void initViews() {
        super.initViews();
        mTvName.setText(complaintArgs.name);
        ImageLoader2.loadImage(this, ImageUrlUtils.getImageUrl(complaintArgs.imgs, TextSize.BIG), mIvHeader);
        mTvServiceName.setText(complaintArgs.mOrderInfoResp.getInfo().getTitle());
        mTvOrderPrice.setText("￥" + complaintArgs.mOrderInfoResp.getInfo().getPrice());
        mTvOrderCount.setText(String.valueOf(complaintArgs.mOrderInfoResp.getInfo().getCount()));
        mTvOrderTime.setText(complaintArgs.mOrderInfoResp.getInfo().getAdd_date());
        mTvOrderTotal.setText(complaintArgs.mOrderInfoResp.getInfo().getAmount());
        // The notice text comes from the order's complaint record, so getComplaint() must be
        // non-null for any order opened here.
        mTvAlert.setText(complaintArgs.mOrderInfoResp.getComplaint().getContent());

        rxPermissions = new RxPermissions(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);

        HorizontalItemDecoration horizontalItemDecoration = new HorizontalItemDecoration(this, 5);
        mRecyclerView.addItemDecoration(horizontalItemDecoration);

        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new PhotoChooseAdapter(this, spanCount);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((itemView, position) -> {
            // Positions at or beyond the photo count open the picker, and taps on an existing
            // photo do nothing; e.g. with 2 photos, positions 0 and 1 are ignored and position 2
            // opens the picker.
            if (mAdapter.getPhotoCount() == 0 || position >= mAdapter.getPhotoCount()) {
                // Both permissions are requested together, and RxPermissions emits true only when
                // every one is granted; a denial ends silently without opening the picker.
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                // The picker runs in single-selection mode with compression on, so
                                // the result carries the compress path that the upload uses.
                                PictureSelector.create(ComplaintActivity2.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .theme(R.style.picture_default_style)
                                        .maxSelectNum(1)// 最大图片选择数量
                                        .minSelectNum(0)// 最小选择数量
                                        .imageSpanCount(3)// 每行显示个数
                                        .selectionMode(PictureConfig.SINGLE)
                                        .previewImage(true)// 是否可预览图片
                                        .previewVideo(false)// 是否可预览视频
                                        .enablePreviewAudio(false) // 是否可播放音频
                                        .isCamera(true)// 是否显示拍照按钮
                                        .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                                        .enableCrop(false)// 是否裁剪
                                        .compress(true)// 是否压缩
                                        .glideOverride(200, 200)// glide加载宽高
                                        .withAspectRatio(1, 1)// 裁剪比例
                                        .hideBottomControls(false)// 是否显示uCrop工具栏
                                        .isGif(false)// 是否显示gif图片
                                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                        .circleDimmedLayer(false)// 是否圆形裁剪
                                        .showCropFrame(false)// 是否显示裁剪矩形边框
                                        .showCropGrid(false)// 是否显示裁剪矩形网格
                                        .openClickSound(false)// 是否开启点击声音
                                        .previewEggs(true)
                                        .cropCompressQuality(90)// 裁剪压缩质量
                                        .cropWH(200, 200)// 裁剪宽高
                                        .rotateEnabled(false) // 裁剪是否可旋转图片
                                        .scaleEnabled(false)// 裁剪是否可放大缩小图片
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            }
                        });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                if (resultCode == RESULT_OK && data != null) {
                    // Only the first item is used, which matches the picker's limit of one image.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    showLoadingDialog(true);
                    isLoading = true;
                    // The upload uses a path built for "user" images; the grid update below is
                    // posted with runOnUiThread, so it runs on the main thread whichever thread
                    // delivers onSuccess.
                    OssManager.getInstance().upload(CfgUtils.buildImagePath("user"), selectList.get(0).getCompressPath(), new OssManager.OnOssUpLoadListener() {
                        @Override
                        public void onSuccess(String imageUrl) {
                            if (isLoading) {
                                isLoading = false;
                                showLoadingDialog(false);
                            }
                            // Clears the picker's cache files once the compressed copy has been
                            // uploaded.
                            PictureFileUtils.deleteCacheDirFile(ComplaintActivity2.this);
                            Logger.error("OssSuccess:     " + imageUrl);
                            // Appending builds the ';' list: after a first upload the string is
                            // "a", and after a second it is "a;b".
                            if (TextUtils.isEmpty(imagesStr)) {
                                imagesStr = imageUrl;
                            } else {
                                imagesStr = imagesStr + ";" + imageUrl;
                            }
                            imagePaths = new ArrayList<>();
                            // The whole string is split each time, so the grid always shows every
                            // uploaded URL in upload order; "a;b" becomes [a, b], while a single
                            // "a" goes through the ArrayList branch.
                            if (imagesStr.contains(";")) {
                                String[] split = imagesStr.split(";");
                                imagePaths = Arrays.asList(split);
                            } else {
                                imagePaths.add(imagesStr);
                            }
                            runOnUiThread(() -> mAdapter.setPhotos(imagePaths));
                        }

                        @Override
                        public void onFailure() {
                            // Hides the dialog and leaves imagesStr and the grid unchanged, so the
                            // failed image is simply not attached.
                            showLoadingDialog(false);
                        }

                        @Override
                        public void onProgress(double progress) {

                        }
                    });
                }
                break;

        }
    }


    // 提交申诉内容及已上传的图片
    private void submitAppeal() {
        // The text is trimmed first, so input made only of spaces counts as empty and blocks the
        // request.
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入申诉内容");
            return;
        }
        showLoadingDialog(true);
        // Uses the same endpoint as the complaint screen, but with type Shensu and with the typed
        // content and uploaded image URLs in place of a preset reason and an empty string.
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(UserApi.class)
                .Complaint(ComplaintType.Shensu.value(),
                        complaintArgs.mOrderInfoResp.getInfo().getId(),
                        content, imagesStr,
                        ServiceManager.getLocalDataManager().getLoginId(),
                        ServiceManager.getToken(), 2), this)
                .subscribe(new ResultSubscriber<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        showLoadingDialog(false);
                        showToast("申诉提交成功");
                        // Closing only on success keeps the typed text and uploaded photos in
                        // place if the request fails.
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        showLoadingDialog(false);
                        showToast(msg);
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint_2;
    }


    /**
     * A separate copy of the complaint screen's argument class; the two cannot be swapped for each
     * other when cast from the intent.
     */
    public static class ComplaintArgs implements Serializable {

        public OrderInfoResp mOrderInfoResp;

        public String name;

        public String imgs;
    }
}
