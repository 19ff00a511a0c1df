/*
 * Lets the signed-in user edit their profile. refreshData fills the form from the account
 * manager's cached UserInfoBean, the fields are edited through pickers and action sheets, and
 * saveUserInfo sends everything in one Edit request. Photos take a separate path: a tile tap leads
 * to pickImage, onActivityResult uploads the chosen file to OSS, and the returned URL is spliced
 * into the semicolon-joined imageUrls. infoChanged is then set, so saveUserInfo sends the cached
 * profile with the new photo list instead of the form fields. On success the cached bean is
 * updated and a UserInfoRefreshEvent is posted on the bus. saveAndExit decides whether the screen
 * then closes or reloads itself.
 */
package com.fennoza.lookforme.ui.activity.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tongdun.android.shell.FMAgent;

import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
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
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.citypicker.CityPickerDialog;
import com.fennoza.lookforme.citypicker.Util;
import com.fennoza.lookforme.citypicker.address.City;
import com.fennoza.lookforme.citypicker.address.County;
import com.fennoza.lookforme.citypicker.address.Province;
import com.fennoza.lookforme.event.LabelSelectEvent;
import com.fennoza.lookforme.event.UserInfoRefreshEvent;
import com.fennoza.lookforme.manger.AccountPatternManager;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.manger.OssManager;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.model.BaseCfgBean;
import com.fennoza.lookforme.model.Height;
import com.fennoza.lookforme.model.UserInfoBean;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.utils.CfgUtils;
import com.fennoza.lookforme.utils.DateUtils;
import com.fennoza.lookforme.utils.DeviceInfo;
import com.fennoza.lookforme.utils.RxUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.util.TextUtils;
import org.greenrobot.eventbus.ThreadMode;

public class EditInfoActivity extends LFMBaseActivity {

    /**
     * Passed to the gallery as its maximum; together with single selection mode, each pick yields
     * one image.
     */
    private int maxSelectNum = 1;
    private com.bigkoo.pickerview.view.OptionsPickerView pickerView;
    private PhotoChooseAdapter photoAdapter;
    private RxPermissions permissions;
    private String mediaPath;
    private UserInfoBean userInfo;
    /**
     * Semicolon-separated photo URLs, sent as the imgs field. It is loaded in refreshData and
     * rewritten after each upload or delete.
     */
    private String imageUrls;
    private int selectedIndex;
    /**
     * Set after a photo upload or delete. It makes saveUserInfo send the cached profile values
     * instead of the form, so a photo change needs no complete form. It is cleared again on
     * success, failure and completion of the request.
     */
    private boolean infoChanged;

    /**
     * Position in imageList that the next uploaded URL replaces; -1 means the URL is appended. The
     * action sheets set it before pickImage, and it returns to -1 after a replace.
     */
    private int editPhotoIndex = -1;

    /**
     * Occupation label; saveUserInfo uses its text as the job when the company is empty. It is
     * updated by LabelSelectEvent.
     */
    @BindView(R.id.tv_label)
    TextView mTvLabel;
    @BindView(R.id.et_nikename)
    EditText mEtNikename;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.et_location)
    EditText mEtLocation;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.et_birthday)
    EditText mEtBirthday;
    @BindView(R.id.et_height)
    EditText mEtHeight;
    @BindView(R.id.et_Introduction)
    EditText mEtIntroduction;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.et_company)
    EditText mEtCompany;
    /**
     * The two radio buttons switch between the company/job section and the label section; a
     * checked no-work button forces the company to "" on save.
     */
    @BindView(R.id.rb_yes_work)
    RadioButton mRbYesWork;
    @BindView(R.id.rb_no_work)
    RadioButton mRbNoWork;
    @BindView(R.id.et_job)
    EditText mEtJob;
    @BindView(R.id.ll_has_work)
    LinearLayout mLlHasWork;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_no_work)
    LinearLayout mLlNoWork;
    @BindView(R.id.et_major)
    EditText mEtMajor;
    @BindView(R.id.ll_school)
    LinearLayout mLlSchool;
    @BindView(R.id.et_school)
    EditText mEtSchool;
    @BindView(R.id.ll_major)
    LinearLayout mLlMajor;
    @BindView(R.id.ll_sex)
    LinearLayout mLlSex;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.et_degree)
    EditText mEtDegree;

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void onPostCreateHook() {
        showNotice("编辑", true);
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        permissions = new RxPermissions(this);
        // Three-column photo grid. Positions below the photo count are existing photos; the
        // position after them is the add tile.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new PhotoChooseAdapter(this, 6);
        mRecyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new PhotoChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With exactly one photo only replace is offered, so this sheet can never empty
                // the list; with more photos, replace or delete is offered. Tapping the add tile
                // clears editPhotoIndex, so the upload is appended.
                if (position < photoAdapter.getPhotoCount()) {
                    if (photoAdapter.getPhotoCount() == 1) {
                        showPhotoActionSheet();
                    } else {
                        showPhotoEditSheet(position);
                    }
                } else {
                    editPhotoIndex = -1;
                    pickImage();
                }

            }
        });

        // Called once from initViews. initPickerData appends to the lists, so a second call would
        // duplicate every entry.
        initPickerData();
    }

    private void initPickerData() {
        sexes.add("男");
        sexes.add("女");

        // Heights 150 to 200 inclusive, 51 entries; picker index 0 gives "150", shown as "150 cm".
        for (int i = 150; i <= 200; i++) {
            Height height = new Height(String.valueOf(i));
            heights.add(height);
        }

    }


    /**
     * These IDs are bound to onViewClicked, which dispatches on the clicked view's id. Only IDs
     * matching an R.id case in the switch cause any action.
     */
    @OnClick({2131297046, 2131296634, 2131296612, 2131296726, 2131296721, 2131297004, 2131296407, 2131296426,
            2131296422, 2131296415, 2131296625, 2131296597})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Makes a successful save finish the activity; the photo-only path clears this
                // flag before sending.
                saveAndExit = true;
                saveUserInfo();
                break;
            case R.id.tv_label:
                startActivity(new Intent(this, JobLabelActivity.class));
                break;
            case R.id.rb_yes_work:
                mLlHasWork.setVisibility(View.VISIBLE);
                mLlNoWork.setVisibility(View.GONE);
                break;
            case R.id.rb_no_work:
                mLlHasWork.setVisibility(View.GONE);
                mLlNoWork.setVisibility(View.VISIBLE);
                break;
            case R.id.et_location:

                // provinces is built once by LoadCityDataTask and reused afterwards. The task
                // itself opens the picker when it finishes.
                if (provinces.size() > 0) {
                    showCityPicker();
                } else {
                    new LoadCityDataTask(this).execute(0);
                }


                break;
            case R.id.ll_sex:
                showOptionsPicker(1);
                break;
            case R.id.et_height:
                showOptionsPicker(2);
                break;
            case R.id.et_birthday:
                Calendar selectedDate = Calendar.getInstance();//系统当前时间
                Calendar startDate = Calendar.getInstance();
                // Range runs from 1 January 1970 (month index 0 is January) to the current moment.
                startDate.set(1970, 0, 1);
                Calendar endDate = Calendar.getInstance();
                //时间选择器
                new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The formatted text is sent unchanged as the birthday in saveUserInfo.
                        mEtBirthday.setText(DateUtils.formatDate(date));
                    }
                }).setRangDate(startDate, endDate).build().show();
                break;
            case R.id.et_degree:
                showOptionsPicker(3);
                break;
            case R.id.ll_phone:
                Intent intent = new Intent(this, ChangePhoneActivity.class);
                // Passes the current mobile; the new one comes back under changePhoneRequestCode
                // in onActivityResult.
                intent.putExtra("mobile", userInfo.mobile);
                startActivityForResult(intent, changePhoneRequestCode);
                break;
        }
    }

    private boolean saveAndExit = false;
    /**
     * Distinguishes the phone-change result from the picture selector's CHOOSE_REQUEST in
     * onActivityResult.
     */
    private int changePhoneRequestCode = 100;
    /**
     * Set from the cached profile in refreshData or by the city picker; 0 means no city and blocks
     * a form save.
     */
    private int cityId;

    /**
     * Sends the whole profile in one Edit call. Values come either from the cache (photo-only
     * change) or from the form (after validation), and the cache is updated from them on success.
     */
    private void saveUserInfo() {

        String username;
        String company;
        String school, job, major, birthday, introduction;
        int city_id, height = 0, gender, degree;


        // Read first in both branches. The video, audio and audio_duration fields sent below
        // always come from this bean.
        UserInfoBean userInfoBean = ServiceManager.getAccountManager().getUserInfo();

        // Photo-only branch. Clearing saveAndExit means a photo save never closes the screen, and
        // the form is neither read nor validated.
        if (infoChanged) {
            infoChanged = false;
            saveAndExit = false;
            username = userInfoBean.getName();
            company = userInfoBean.getCompany();
            school = userInfoBean.getSchool();
            major = userInfoBean.getMajor();
            birthday = userInfoBean.getBirthday();
            gender = userInfoBean.getSex();
            city_id = userInfoBean.getCity_id();
            height = userInfoBean.getHeight();
            job = userInfoBean.getPost();
            introduction = userInfoBean.getBrief();
            degree = userInfoBean.getDegree();
        } else {
            city_id = cityId;

            degree = degreeIndex;
            username = mEtNikename.getText().toString().trim();
            // With the no-work button checked the company is blank, which sends the job to the
            // label branch below.
            company = mRbNoWork.isChecked() ? "" : mEtCompany.getText().toString().trim();

            school = mEtSchool.getText().toString();
            job = mEtJob.getText().toString();
            // An empty company, whether chosen or just left blank, takes the job from the label.
            // The label's placeholder prompt counts as no job.
            if (TextUtils.isEmpty(company)) {
                job = mTvLabel.getText().toString();
                if (job.equals("+添加职业/身份标签")) {
                    job = "";
                }

            }
            major = mEtMajor.getText().toString();
            birthday = mEtBirthday.getText().toString();
            introduction = mEtIntroduction.getText().toString();

            // The first sex option maps to 1; any other text, including the second option, maps to
            // 2.
            gender = mTvSex.getText().toString().equals("男") ? 1 : 2;

            // "170 cm" becomes 170 once " cm" is removed and the rest is parsed. A blank field
            // leaves height at 0, which the check below rejects.
            if (!TextUtils.isEmpty(mEtHeight.getText().toString())) {
                height = Integer.parseInt(mEtHeight.getText().toString().replace(" cm", ""));
            }
            // A failed nickname check stops the save before any request is sent.
            if (!AccountPatternManager.checkNickName(this, AccountPatternManager.CheckType.Register, username)) {
                return;
            }
            // Checked in order: job, birthday, city, height. The first missing one shows a toast
            // and stops the save; school, major, degree and introduction are not required.
            if (TextUtils.isEmpty(job)) {
                showToast("请完善职业信息");
                return;
            } else if (TextUtils.isEmpty(birthday)) {
                showToast("请设置生日");
                return;
            } else if (city_id == 0) {
                showToast("请完善居住信息");
                return;
            } else if (height == 0) {
                showToast("请完善身高信息");
                return;

            }

        }

        Logger.error("city_id:" + city_id);


        showLoadingDialog(true);
        // Copies for the anonymous subscriber, which can only capture effectively final locals.
        int finalHeight = height;

        int finalCityId = city_id;
        int finalDegree = degree;
        String finalName = username;
        int finalGender = gender;
        String finalCompany = company;
        String finalSchool = school;
        String finalJob = job;
        String finalMajor = major;
        String finalIntroduction = introduction;
        String finalBirthday = birthday;
        // The string returned by FMAgent.onEvent is logged and sent with the Edit request.
        String blackBox = FMAgent.onEvent(this);
        Logger.error("black_box==" + blackBox);
        // Besides the profile fields, the request carries the current longitude and latitude from
        // DeviceInfo, plus the login id and token from ServiceManager.
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(UserApi.class).Edit(null, null,
                username, imageUrls, gender,
                company, city_id, degree,
                school, job, major,
                DeviceInfo.getInstance().getLongitude(this),
                DeviceInfo.getInstance().getLatitude(this),
                birthday, height,
                userInfoBean.video,
                userInfoBean.audio
                , userInfoBean.audio_duration
                , introduction,
                ServiceManager.getLocalDataManager().getLoginId(),
                ServiceManager.getToken(),
                blackBox,
                2), this).subscribe(new ResultSubscriber<ApiResponse>(this) {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                showLoadingDialog(false);
                // Writes the sent values back onto the cached bean and stores it, so refreshData
                // and subscribers to UserInfoRefreshEvent see them without a refetch. imageUrls is
                // read when the callback runs, not when the request starts.
                UserInfoBean userInfo = ServiceManager.getAccountManager().getUserInfo();
                userInfo.name = finalName;
                userInfo.imgs = imageUrls;
                userInfo.sex = finalGender;
                userInfo.height = finalHeight;
                userInfo.company = finalCompany;
                userInfo.city_id = finalCityId;
                userInfo.degree = finalDegree;
                userInfo.school = finalSchool;
                userInfo.post = finalJob;
                userInfo.major = finalMajor;
                userInfo.brief = finalIntroduction;
                userInfo.birthday = finalBirthday;
                ServiceManager.getAccountManager().setUserInfo(userInfo);
                BusManager.getInstance().post(new UserInfoRefreshEvent());
                // A form save closes the screen. A photo save instead calls refreshData, which
                // reloads every field from the cached bean, so form edits not yet saved are
                // replaced by cached values.
                if (saveAndExit) {

                    showToast("保存成功");
                    saveAndExit = false;
                    finish();
                } else {
                    infoChanged = false;
                    refreshData();
                    showToast("上传成功");
                }


            }

            @Override
            public void onFailure(String errorMsg) {
                showLoadingDialog(false);
                infoChanged = false;
                saveAndExit = false;
                showToast(errorMsg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                saveAndExit = false;
                infoChanged = false;
                showLoadingDialog(false);
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the first selected item is used, which matches single selection mode.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            //获取选择的资源
            List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
            showLoadingDialog(true);
            File file = new File(media.get(0).getPath());


            // The upload target path comes from CfgUtils.buildImagePath("user"); the callbacks
            // below drive the dialog and the save.
            OssManager.getInstance().upload(CfgUtils.buildImagePath("user"), file.getPath(), new OssManager.OnOssUpLoadListener() {
                @Override
                public void onProgress(double percent) {
                    // Hides the dialog once progress reaches 1; saveUserInfo shows it again for
                    // the Edit request.
                    if (percent == 1) {
                        showLoadingDialog(false);
                    }
                }

                @Override
                public void onSuccess(String url) {
                    // Clears the picture selector's cache directory after a successful upload.
                    PictureFileUtils.deleteCacheDirFile(EditInfoActivity.this);
                    Logger.error("OssSuccess:     " + url);

                    // Replace: with imageList [a, b], editPhotoIndex 1 and url c, the result is
                    // "a;c". Append: with imageUrls "a;b", the result is "a;b;c", and imageList is
                    // re-split from it.
                    if (editPhotoIndex != -1) {
                        imageList.set(editPhotoIndex, url);
                        imageUrls = CfgUtils.joinSemicolon(imageList);
                        editPhotoIndex = -1;
                    } else {
                        if (TextUtils.isEmpty(imageUrls)) {
                            imageUrls = url;
                        } else {
                            imageUrls = imageUrls + ";" + url;
                        }
                        imageList = CfgUtils.splitList(imageUrls);
                    }
                    infoChanged = true;
                    // saveUserInfo runs through the main handler rather than directly in this
                    // callback, so the dialog and the request start on the UI thread.
                    MyApplication.getMainHandler().post(EditInfoActivity.this::saveUserInfo);


                }

                @Override
                public void onFailure() {
                    showLoadingDialog(false);

                }
            });
        } else if (requestCode == changePhoneRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            // Only the displayed phone changes here; the cached bean's mobile is left as it was.
            String newPhone = data.getStringExtra("mobile");
            mTvPhone.setText(newPhone);
        }
    }

    /**
     * Read from LocalManger.mBaseCfgBean when the activity is constructed. The picker position in
     * this list is stored in degreeIndex and sent as the degree code.
     */
    private List<String> degrees = LocalManger.mBaseCfgBean.getDegree();
    private List<String> sexes = new ArrayList<>();
    /**
     * Working list of photo URLs. Replacements are written into it and it is re-joined into
     * imageUrls.
     */
    private List<String> imageList = new ArrayList<>();
    private List<Height> heights = new ArrayList<>();

    /**
     * The gallery opens once, for the first permission result whose granted flag is set.
     * Otherwise nothing happens.
     */
    public void pickImage() {
        // A one-element array so the lambda can flip the flag. requestEach emits one result per
        // permission, so without it a gallery could open for each granted permission.
        final boolean[] pickerOpened = {false};
        permissions
                .requestEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(permission -> {
                    if (permission.granted && !pickerOpened[0]) {
                        pickerOpened[0] = true;
                        // The result arrives in onActivityResult under
                        // PictureConfig.CHOOSE_REQUEST.
                        PictureSelector.create(EditInfoActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .theme(R.style.picture_default_style)//主题样式
                                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                                .minSelectNum(0)// 最小选择数量
                                .imageSpanCount(3)// 每行显示个数
                                .selectionMode(PictureConfig.SINGLE)// 单选
                                .previewImage(true)// 是否可预览图片
                                .previewVideo(false)// 是否可预览视频
                                .enablePreviewAudio(false) // 是否可播放音频
                                .isCamera(true)// 是否显示拍照按钮
                                .isZoomAnim(true)// 图片列表点击 缩放效果
                                .sizeMultiplier(0.5f)// glide 加载图片大小
                                .setOutputCameraPath("/CustomPath")// 自定义相机保存文件路径
                                .enableCrop(false)// 是否裁剪
                                .compress(true)// 是否压缩
                                .glideOverride(200, 200)// glide 加载宽高
                                .withAspectRatio(1, 1)// 裁剪比例
                                .hideBottomControls(false)// 是否隐藏uCrop工具栏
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
                    } else {
                        if (permission.shouldShowRequestPermissionRationale) {
                        } else {
                        }
                    }
                });
    }


    @Override
    public void refreshData() {
        super.refreshData();
        userInfo = ServiceManager.getAccountManager().getUserInfo();

        mEtNikename.setText(userInfo.name);
        mTvPhone.setText(userInfo.mobile);

        imageUrls = userInfo.imgs;
        degreeIndex = userInfo.degree;
        mEtDegree.setText(CfgUtils.getEducationName(userInfo.degree));
        // A birthday of "0" means unset and is shown blank, which later blocks a form save.
        mEtBirthday.setText(userInfo.birthday.equals("0") ? "" : userInfo.birthday);
        // A height of 0 is shown blank. Otherwise the "170 cm" format used here is the one
        // saveUserInfo strips and parses.
        mEtHeight.setText(userInfo.height == 0 ? "" : String.valueOf(userInfo.height) + " cm");
        mEtSchool.setText(userInfo.school);
        // If the city name lookup throws, cityId falls back to 0 and the field is cleared, so a
        // form save needs a city chosen again.
        try {
            cityId = userInfo.city_id;
            mEtLocation.setText(CfgUtils.getCityFullName(cityId));
        } catch (Exception e) {
            cityId = 0;
            mEtLocation.setText("");

        }

        mEtMajor.setText(userInfo.major);
        mEtIntroduction.setText(userInfo.brief);
        mTvSex.setText(userInfo.sex == 1 ? "男" : "女");
        // Mirrors saveUserInfo: an empty company selects no-work mode with the post shown in the
        // label; otherwise the company and post go into the edit fields.
        if (TextUtils.isEmpty(userInfo.company)) {
            mRbNoWork.setChecked(true);
            mLlNoWork.setVisibility(View.VISIBLE);
            mLlHasWork.setVisibility(View.GONE);

            mTvLabel.setText(userInfo.post);
        } else {
            mRbYesWork.setChecked(true);

            mLlNoWork.setVisibility(View.GONE);
            mLlHasWork.setVisibility(View.VISIBLE);

            mEtCompany.setText(userInfo.company);
            mEtJob.setText(userInfo.post);

        }
        // The same list is handed to the adapter; the delete action edits the adapter's list
        // through getPhotos.
        imageList = CfgUtils.splitList(userInfo.imgs);
        photoAdapter.setPhotos(imageList);
    }

    /**
     * Filled by LoadCityDataTask on a background thread and read on the UI thread by the city
     * picker.
     */
    private ArrayList<Province> provinces = new ArrayList<>();

    /**
     * Builds provinces from the base config off the UI thread behind a loading dialog, then opens
     * the city picker.
     */
    private class LoadCityDataTask extends AsyncTask<Integer, Integer, Boolean> {
        Dialog loadingDialog;
        Context context;

        public LoadCityDataTask(Context context) {
            this.context = context;
            loadingDialog = Util.createLoadingDialog(context, "请稍等...", true, 0);
        }

        @Override
        protected void onPreExecute() {
            loadingDialog.show();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onLoadFinished(result);
        }

        protected void onLoadFinished(Boolean data) {
            loadingDialog.dismiss();
            // Success is judged by whether provinces has entries, not by the task's result flag.
            if (provinces.size() > 0) {
                showCityPicker();
            } else {
                Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
            }
        }

        protected Boolean loadCityData(Integer... params) {

            // For each province, every config city is scanned and those whose pid equals the
            // province id are attached. The method returns true after the last province is added,
            // and false only when the config has no provinces.
            for (int i = 0; i < LocalManger.mBaseCfgBean.getProvince().size(); i++) {
                Province province = new Province();
                province.setAreaId(String.valueOf(LocalManger.mBaseCfgBean.getProvince().get(i).getId()));
                province.setAreaName(LocalManger.mBaseCfgBean.getProvince().get(i).getName());
                for (BaseCfgBean.CityBean bean : LocalManger.mBaseCfgBean.getCity()) {

                    if (bean.getPid() == LocalManger.mBaseCfgBean.getProvince().get(i).getId()) {
                        City city = new City();
                        city.setAreaId(String.valueOf(bean.getId()));
                        city.setAreaName(String.valueOf(bean.getName()));
                        province.getCities().add(city);
                    }

                }

                provinces.add(province);
                if (i == LocalManger.mBaseCfgBean.getProvince().size() - 1) {
                    return true;
                }
            }


            return false;
        }

        @Override
        protected Boolean doInBackground(Integer... integers) {
            // Runs on the background thread; onPostExecute then finishes on the UI thread.
            return loadCityData(integers);
        }

    }

    /**
     * Shows the province/city picker. The pick updates the location text and resolves cityId by
     * name.
     */
    private void showCityPicker() {
        CityPickerDialog cityPickerDialog = new CityPickerDialog(this, provinces, null, null, null, new CityPickerDialog.onCityPickedListener() {

            @Override
            public void onPicked(Province province, City city, County county) {
                // Joins the picked names with spaces, skipping null parts, then removes any
                // literal "null" text. For example, a province plus a city gives "P C ".
                String cityStr = (province != null ? (province.getAreaName() + " ") : "")
                        + (city != null ? (city.getAreaName() + " ") : "")
                        + (county != null ? county.getAreaName() : "");
                cityStr = cityStr.replace("null", "");

                // cityId is found by matching the picked city's name against the config city list.
                // If names repeat, the last match wins; with no match, the previous cityId stays.
                for (BaseCfgBean.CityBean bean : LocalManger.mBaseCfgBean.getCity()) {
                    if (bean.getName().equals(city.getAreaName())) {
                        cityId = bean.getId();
                        Logger.error("city_id:" + cityId);
                    }
                }

                mEtLocation.setText(cityStr);


            }
        });

        cityPickerDialog.show();
    }

    /**
     * type selects the list: 1 for sex, 2 for height, 3 for degree. The same type picks both the
     * list given to setPicker and the list indexed in the callback, so positions line up.
     */
    private void showOptionsPicker(int type) {


        pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (type == 1) {
                    String tx = sexes.get(options1);
                    mTvSex.setText(tx);
                } else if (type == 2) {
                    String tx = heights.get(options1).getHeight();
                    mEtHeight.setText(tx + " cm");

                } else if (type == 3) {
                    String tx = degrees.get(options1);
                    // The position is stored directly as the degree code sent on save.
                    degreeIndex = options1;
                    mEtDegree.setText(tx);

                }
            }
        })

                .setLayoutRes(R.layout.pickerview_custom_options, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own buttons. Finish calls returnData,
                        // which fires onOptionsSelect, then dismisses; cancel dismisses without
                        // selecting. pickerView is read at click time, after build has assigned
                        // it.
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final ImageView ivCancle = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });

                        ivCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });
                    }
                })

                .setOutSideCancelable(false)
                .build();


        if (type == 1) {
            pickerView.setPicker(sexes);
        } else if (type == 2) {
            pickerView.setPicker(heights);
        } else if (type == 3) {
            pickerView.setPicker(degrees);
        }

        pickerView.show();


    }


    /**
     * -1 until refreshData loads the cached degree; the degree picker then overwrites it.
     */
    private int degreeIndex = -1;


    /**
     * Sheet for the single-photo case. Only "replace" at index 0 is offered, so the last photo
     * cannot be deleted.
     */
    public void showPhotoActionSheet() {
        new com.bigkoo.alertview.AlertView.Builder().setContext(this)
                .setStyle(com.bigkoo.alertview.AlertView.Style.ActionSheet)
                .setMessage(null)
                .setCancelText("取消")
                .setDestructive(new String[]{"替换"}).setOthers((String[]) null)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            editPhotoIndex = 0;
                            pickImage();
                        }
                    }
                }).build()
                .setCancelable(true)
                .show();
    }

    /**
     * Sheet for a photo among several. Option 0 replaces it through the upload path; option 1
     * deletes it.
     */
    public void showPhotoEditSheet(int position) {
        new com.bigkoo.alertview.AlertView.Builder().setContext(this)
                .setStyle(com.bigkoo.alertview.AlertView.Style.ActionSheet)
                .setMessage(null)
                .setCancelText("取消")
                .setDestructive("替换", "删除").setOthers((String[]) null)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int p) {
                        if (p == 0) {
                            editPhotoIndex = position;
                            pickImage();
                        } else if (p == 1) {
                            // The delete edits the adapter's list in place, rebuilds imageUrls
                            // from it, and saves at once in photo-only mode.
                            photoAdapter.getPhotos().remove(position);
                            photoAdapter.notifyDataSetChanged();
                            imageUrls = CfgUtils.joinSemicolon(photoAdapter.getPhotos());
                            infoChanged = true;
                            saveUserInfo();
                        }
                    }
                }).build()
                .setCancelable(true)
                .show();
    }

    /**
     * Runs on the main thread and sets the label text, which saveUserInfo reads as the job when
     * the company is empty.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LabelSelectEvent event) {
        mTvLabel.setText(event.getLabel());
    }
}
