/*
 * Shows another user's profile page and lets the viewer book, report, watch a video or hear an
 * audio clip. initBeforeLayout reads a PersonInfo from the intent, and initViews, onPostCreateHook
 * and onInitData all read it. onInitData then fetches the full profile and hands it to
 * showUserInfo. That method stores the response in userInfo, fills every section and turns the
 * service list into sectionList through mergeServices and buildSectionList. onViewClicked uses
 * both for the booking popup, whose choice returns through onTypeSelected. The audio clip uses one
 * MediaPlayer, built on the first tap and released in onDestroy, with audioPrepared recording
 * whether it may be paused or started.
 */
package com.fennoza.lookforme.ui.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.youth.banner.Banner;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.net.download.ResultSubscriber;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.PersonPageServiceAdapter;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.model.BaseCfgBean;
import com.fennoza.lookforme.model.TypeCfgModel;
import com.fennoza.lookforme.model.TypeSectionModel;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.response.GetUserInfoResp;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;
import com.fennoza.lookforme.ui.popup.TypeSectionPopup;
import com.fennoza.lookforme.utils.GlideImageLoader;
import com.fennoza.lookforme.utils.CfgUtils;
import com.fennoza.lookforme.utils.ImageLoader2;
import com.fennoza.lookforme.utils.RxUtils;
import com.fennoza.lookforme.utils.ImageUrlUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 个人主页界面
 */
public class PersonPageActivity extends LFMBaseActivity implements TypeSectionPopup.OnTypeSelectListener {

    @BindView(R.id.tv_report)
    TextView mTvReport;

    @BindView(R.id.video_player)
    JZVideoPlayerStandard mVideoPlayer;

    @BindView(R.id.banner)
    Banner mBanner;

    //name
    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.ll_photo)
    LinearLayout mLlPhoto;

    @BindView(R.id.rv_photo)
    RecyclerView mRvPhoto;

    @BindView(R.id.ll_professional)
    LinearLayout mLlProfessional;

    //Company
    @BindView(R.id.tv_company)
    TextView mTvCompany;

    //birthday
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;

    @BindView(R.id.ll_birthday)
    LinearLayout mLlBirthday;

    //height
    @BindView(R.id.tv_height)
    TextView mTvHeight;

    @BindView(R.id.ll_height)
    LinearLayout mLlHeight;

    //distance
    @BindView(R.id.tv_distance)
    TextView mTvDistance;

    @BindView(R.id.rl_audio_player)
    RelativeLayout mRlmediaPlayer;


    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;

    //address
    @BindView(R.id.tv_address)
    TextView mTvAddress;


    @BindView(R.id.tv_school)
    TextView mTvSchool;

    @BindView(R.id.ll_school)
    LinearLayout mLlSchool;

    @BindView(R.id.ll_degree)
    LinearLayout mLlDegree;

    @BindView(R.id.tv_degree)
    TextView mTvDegree;

    @BindView(R.id.tv_professional)
    TextView mTvProfessional;

    //introduce
    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;
    //Introduce_title
    @BindView(R.id.tv_introduce_title)
    TextView mTvIntroduceTitle;

    @BindView(R.id.ll_introduce)
    LinearLayout mLlIntroduce;

    @BindView(R.id.ll_service)
    LinearLayout mLlService;

    @BindView(R.id.rv_service)
    RecyclerView mRvService;

    @BindView(R.id.iv_video_pic)
    ImageView mIvVideoPic;

    //视频播放标識
    @BindView(R.id.iv_video_play)
    ImageView mIvVideoPlay;


    @BindView(R.id.ll_video)
    LinearLayout mLlVideo;


    @BindView(R.id.tv_audio_during)
    TextView mTvAudioDuring;

    @BindView(R.id.iv_audio_play_status)
    ImageView mIvAudioPlayStatus;

    @BindView(R.id.iv_audio)
    ImageView mIvAudio;

    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;

    /**
     * Stays null until the first audio tap, and is set back to null when playAudio catches an
     * IOException or the player reports an error, so the next tap builds a fresh one.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Null until the profile request succeeds, and every click branch checks it before reading
     * profile data.
     */
    private GetUserInfoResp userInfo;
    /**
     * The merged service list, one bean per service type, and the source that buildSectionList
     * reads.
     */
    private List<GetUserInfoResp.ServiceListBean> serviceList;
    /**
     * Flat popup rows: a header row for each service type followed by one row per sub-service.
     * buildSectionList only appends to it.
     */
    private List<TypeSectionModel> sectionList = new ArrayList<>();
    private String audioUrl;
    /**
     * True only between onPrepared and an error. MediaPlayer rejects pause and start while still
     * preparing, so the click handler and onDestroy check this first.
     */
    private boolean audioPrepared;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_page;
    }

    @Override
    protected void onPostCreateHook() {
        // Reads personInfo, so it relies on initBeforeLayout having filled it.
        showNotice(personInfo.name, true);
    }

    /**
     * Serializable so it can travel as the "bundleKey" intent extra; name is shown before the
     * request returns and userId drives the request.
     */
    public static class PersonInfo implements Serializable {
        public String name;
        public int userId;
    }

    private PersonInfo personInfo;

    @Override
    protected void initBeforeLayout() {
        // If the extra is absent, personInfo stays null and the later reads of its fields throw.
        personInfo = (PersonInfo) getIntent().getSerializableExtra("bundleKey");
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        showLoading(true);
        // Sends the viewed user's id as a string along with the viewer's login id and token. Each
        // of the three subscriber callbacks hides the loading indicator, so it clears on success,
        // failure or completion.
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(SiteApi.class).GetUserInfo(String.valueOf(personInfo.userId), ServiceManager.getLocalDataManager().getLoginId(), ServiceManager.getToken(), 2), this).subscribe(new ResultSubscriber<GetUserInfoResp>(this) {
            @Override
            public void onSuccess(GetUserInfoResp s) {
                showLoading(false);
                showUserInfo(s);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                showLoading(false);
            }

            @Override
            public void onFailure(String message) {
                showLoading(false);
                showToast(message);
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Hides the bottom bar when the profile belongs to the logged-in user.
        mLlBottom.setVisibility(isCurrentUser(personInfo.userId) ? View.GONE : View.VISIBLE);
        mTvName.setText(personInfo.name);
    }

    /**
     * Handles the four tappable views. Every branch needs userInfo, so taps before the request
     * succeeds do nothing or only show a toast.
     */
    @OnClick({R.id.tv_order, R.id.iv_video_pic, R.id.rl_audio_player, R.id.tv_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order:
                if (userInfo != null && checkNetworkAndLogin(true)) {
                    // Compares the profile id with the logged-in account's id, which blocks
                    // booking oneself.
                    if (userInfo.getUser_info().getId() != ServiceManager.getAccountManager().getUserInfo().id) {
                        // Empty when the user has no services or when none of their service types
                        // was found in config by buildSectionList.
                        if (sectionList.size() != 0) {
                            TypeSectionPopup popup = new TypeSectionPopup(this, sectionList, this);
                            popup.showAtAnchorView(mLlBottom, 1, 0);
                        } else {
                            showToast("Ta还没有发布服务呢！");
                        }
                    } else {
                        showToast("不能预约自己哟！");
                    }
                }
                break;

            case R.id.iv_video_pic:
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getUser_info().getVideo())) {
                    MyApplication.startVideoPreViewActivity(this, userInfo.getUser_info().getVideo());
                } else {
                    showToast("视频地址不存在！");
                }
                break;
            case R.id.rl_audio_player:
                // A first tap creates and prepares the player. Later taps toggle pause or play
                // only once it is prepared. A tap while still preparing matches no branch and is
                // ignored.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getUser_info().getAudio())) {
                    if (mediaPlayer == null) {
                        audioUrl = userInfo.getUser_info().getAudio();
                        playAudio();
                    } else if (audioPrepared && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        mIvAudioPlayStatus.setSelected(false);
                    } else if (audioPrepared) {
                        mediaPlayer.start();
                        mIvAudioPlayStatus.setSelected(true);
                    }
                }

                break;
            case R.id.tv_report:
                if (userInfo != null && checkNetworkAndLogin(true)) {
                    // Passes the profile's id, name and raw image field to the report screen.
                    MyApplication.startReportActivity(this, userInfo.getUser_info().getId(), userInfo.getUser_info().getName(), userInfo.getUser_info().getImgs());
                }
                break;
        }
    }

    /**
     * Ignores a null response. Otherwise it keeps the response in userInfo and decides each
     * section's visibility from its field: empty text, "0", 0 or null hides a row. The click
     * handlers rely on userInfo being set here.
     */
    private void showUserInfo(GetUserInfoResp resp) {
        if (resp == null) {
            return;
        }
        userInfo = resp;
        // With no video the images go into a banner; with a video a single cover image is shown
        // instead.
        if (TextUtils.isEmpty(resp.getUser_info().getVideo())) {
            mBanner.setVisibility(View.VISIBLE);
            mIvVideoPic.setVisibility(View.GONE);
            mIvVideoPlay.setVisibility(View.GONE);
            mBanner.setOnBannerListener(position -> {
                // Tapping banner slide n opens the full-size viewer at index n, using the same
                // image list.
                MyApplication.startPhotoPreviewActivity(this, ImageUrlUtils.getImageUrls(userInfo.getUser_info().getImgs(), TextSize.BIGGER), position);
            });
            //设置图片集合
            mBanner.setImages(ImageUrlUtils.getImageUrls(userInfo.getUser_info().getImgs(), TextSize.MID))
                    //设置图片加载器
                    .setImageLoader(new GlideImageLoader())
                    //banner设置方法全部调用完毕时最后调用
                    .start();
        } else {
            mBanner.setVisibility(View.GONE);
            mIvVideoPic.setVisibility(View.VISIBLE);
            mIvVideoPlay.setVisibility(View.VISIBLE);
            // The cover uses ImageUrlUtils.getImageUrl on the whole image field in BIG size.
            ImageLoader2.loadImage(this, ImageUrlUtils.getImageUrl(resp.getUser_info().getImgs(), TextSize.BIG), mIvVideoPic);
        }
        //display service
        if (resp.getServiceList() == null || resp.getServiceList().size() == 0) {
            mLlService.setVisibility(View.GONE);
        } else {
            mLlService.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setAutoMeasureEnabled(true);
            mRvService.setLayoutManager(layoutManager);
            // Disables the list's own nested scrolling so it scrolls together with the rest of the
            // page.
            mRvService.setHasFixedSize(true);
            mRvService.setNestedScrollingEnabled(false);
            mRvService.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            PersonPageServiceAdapter serviceAdapter = new PersonPageServiceAdapter(this);
            mRvService.setAdapter(serviceAdapter);

            // mergeServices rewrites the response's list in place and returns it, so afterwards
            // resp.getServiceList() and serviceList are the same merged list.
            serviceList = mergeServices(resp.getServiceList());

            serviceAdapter.setItems(serviceList);

            // Must run after serviceList is assigned, because buildSectionList reads that field.
            buildSectionList();
        }

        //display company
        if (!TextUtils.isEmpty(resp.getUser_info().getPost())) {
            mTvCompany.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(resp.getUser_info().getCompany())) {
                mTvCompany.setText(resp.getUser_info().getCompany() + "  " + resp.getUser_info().getPost());
            } else {
                mTvCompany.setText(resp.getUser_info().getPost());

            }
        } else {
            mTvCompany.setVisibility(View.GONE);
        }

        //display birthday

        mLlBirthday.setVisibility(resp.getUser_info().getBirthday().equals("0")?View.GONE:View.VISIBLE);
        // "0" means no birthday. The getter's result is dereferenced, so a null birthday would
        // throw here.
        mTvBirthday.setText(resp.getUser_info().getBirthday().equals("0")?"":resp.getUser_info().getBirthday());

        //display school
        mLlSchool.setVisibility(TextUtils.isEmpty(resp.getUser_info().getSchool()) ? View.GONE : View.VISIBLE);
        mTvSchool.setText(resp.getUser_info().getSchool());

        //display professional
        mLlProfessional.setVisibility(TextUtils.isEmpty(resp.getUser_info().getMajor()) ? View.GONE : View.VISIBLE);
        mTvProfessional.setText(resp.getUser_info().getMajor());

        //display degree
        mLlDegree.setVisibility(TextUtils.isEmpty(CfgUtils.getEducationName(resp.getUser_info().getDegree())) ? View.GONE : View.VISIBLE);
        // The degree code is looked up as a label, and the row is hidden when the lookup gives
        // empty text.
        mTvDegree.setText(CfgUtils.getEducationName(resp.getUser_info().getDegree()));

        //display introduce
        if (!TextUtils.isEmpty(resp.getUser_info().getBrief())) {
            mTvIntroduce.setText(resp.getUser_info().getBrief());
        }else {
            mTvIntroduce.setVisibility(View.GONE);
            mTvIntroduceTitle.setVisibility(View.GONE);
        }


        // Height 0 hides the row, and 175 is shown as "175 cm".
        mLlHeight.setVisibility(resp.getUser_info().getHeight() == 0 ? View.GONE : View.VISIBLE);
        mTvHeight.setText(resp.getUser_info().getHeight() == 0 ? "" : String.valueOf(resp.getUser_info().getHeight()) + " cm");

        //距离
        String distance = CfgUtils.getDistanceText(userInfo.getUser_info().getLat(), userInfo.getUser_info().getLng());
        if (distance == null) {
            mTvDistance.setVisibility(View.GONE);
        } else {
            mTvDistance.setVisibility(View.VISIBLE);
            mTvDistance.setText(distance);
        }

        //display address
        mLlAddress.setVisibility(resp.getUser_info().getCity_id() == 0 ? View.GONE : View.VISIBLE);
        if (resp.getUser_info().getCity_id() != 0)
            mTvAddress.setText(CfgUtils.getCityName(resp.getUser_info().getCity_id()));

        //display photos
        List<String> photos = new ArrayList<>(CfgUtils.splitList(resp.getUser_info().getImgs()));

        // The first image is already used by the banner or cover, so the grid needs at least two.
        // With 6 images, the first is dropped, 5 remain and the grid shows 4.
        if (photos.size() < 2) {
            mLlPhoto.setVisibility(View.GONE);
        } else {
            mLlPhoto.setVisibility(View.VISIBLE);
            photos.remove(0);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 4);

            mRvPhoto.setLayoutManager(layoutManager);

            CommonAdapter<String> photoAdapter = new CommonAdapter<String>(this, R.layout.item_person_photo, photos) {

                @Override
                public int getItemCount() {
                    // Caps the grid at four cells whatever the photo count.
                    return Math.min(4, photos.size());
                }

                @Override
                protected void convert(ViewHolder holder, String s, int position) {
                    ImageView iv_pic = holder.getConvertView().findViewById(R.id.iv_pic);
                    ImageLoader2.loadImage(PersonPageActivity.this, ImageUrlUtils.getImageUrl(s, TextSize.BIG), iv_pic);

                }


            };
            mRvPhoto.setAdapter(photoAdapter);

            // Grid cell 2 holds the fourth image, because the first was dropped, and opens the
            // viewer at index 3, which is the same image.
            photoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The grid starts at the second photo, the viewer gets them all.
                    MyApplication.startPhotoPreviewActivity(PersonPageActivity.this, ImageUrlUtils.getImageUrls(resp.getUser_info().getImgs(), TextSize.BIGGER), position + 1);

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }


            });
        }

    }


    /**
     * Collects the distinct type names of the response's services in first-seen order. It
     * dereferences the findTypeById result, so a type missing from config would throw.
     */
    private List<String> getServiceTypeNames(GetUserInfoResp resp) {
        List<String> typeNames = new ArrayList<>();
        for (int i = 0; i < resp.getServiceList().size(); i++) {
            if (!typeNames.contains(CfgUtils.findTypeById(resp.getServiceList().get(i).getType()).getName())) {
                typeNames.add(CfgUtils.findTypeById(resp.getServiceList().get(i).getType()).getName());
            }
        }
        return typeNames;
    }

    /**
     * Builds the player for audioUrl, so audioUrl must be set first. prepareAsync() prepares in
     * the background and playback starts once the source is ready. If an IOException is caught,
     * mediaPlayer is released and set to null so the next tap builds a new one.
     */
    private void playAudio() {

        // Cleared before the new player exists, so taps during preparation fall through every
        // branch of the click handler.
        audioPrepared = false;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(false);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Set before start so later taps can pause and resume this player.
                    audioPrepared = true;
                    mp.start();
                    mIvAudioPlayStatus.setSelected(true);
                }
            });
            //准备监听，切换播放状态
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // After completion the player stays prepared, so the next tap takes the start
                    // branch and MediaPlayer replays from the beginning.
                    mIvAudioPlayStatus.setSelected(false);
                }
            });
            //异常时处理后，切换播放状态
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mIvAudioPlayStatus.setSelected(false);
                    // The player is released and dropped so the next tap builds a new one.
                    audioPrepared = false;
                    mp.release();
                    // Clears the field only if it still holds this player, so a newer player is
                    // not dropped.
                    if (mediaPlayer == mp) {
                        mediaPlayer = null;
                    }
                    // Returning false makes MediaPlayer also call the completion listener.
                    return false;
                }
            });
            // Returns at once; playback begins in onPrepared.
            mediaPlayer.prepareAsync();

        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // When the video library consumes the back press, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every video player of that library whenever the activity leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }


    @Override
    public void onTypeSelected(TypeCfgModel t) {
        // Opens the order editor with the service bean carried by the chosen popup row.
        MyApplication.startOrderEditActivity2(this, t.getServiceListBean());
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            // Listeners are cleared first so tearing the player down fires no callbacks into this
            // activity.
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnCompletionListener(null);
            // stop is called only after preparation has finished. A player still preparing goes
            // straight to reset and release.
            if (audioPrepared) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Runs last, after the player is released.
        super.onDestroy();
    }

    /**
     * 组合相同type的服务
     */
    public List<GetUserInfoResp.ServiceListBean> mergeServices(List<GetUserInfoResp.ServiceListBean> serviceList) {
        Map<String, GetUserInfoResp.ServiceListBean> items = new HashMap<>();
        boolean exisit = false;
        for (GetUserInfoResp.ServiceListBean item : serviceList) {
            Set<GetUserInfoResp.ServiceListBean.SubService> subItemList = new HashSet<>();
            // An unseen type gets a new set holding only its own sub type. A known type reuses the
            // set already stored for it.
            if (items.containsKey("" + item.getType())) {
                exisit = false;
                for (GetUserInfoResp.ServiceListBean.SubService subService : items.get("" + item.getType()).getSub_item_list()) {
                    if (subService.getSub_item_id() == item.getSub_type())
                        exisit = true;
                }
                if (!exisit) {
                    items.get("" + item.getType()).getSub_item_list().add(new GetUserInfoResp.ServiceListBean.SubService(item.getSub_type(), item));
                }
                subItemList = items.get("" + item.getType()).getSub_item_list();
            } else {
                subItemList.add(new GetUserInfoResp.ServiceListBean.SubService(item.getSub_type(), item));
            }

            // Points this bean at the shared set, so earlier beans of the same type and this one
            // see the same sub-services.
            item.setSub_item_list(subItemList);
            // Replaces the stored bean, so the last bean of each type represents the group.
            items.put("" + item.getType(), item);
        }
        // Rewrites the caller's list in place with one bean per type.
        serviceList.clear();
        serviceList.addAll(items.values());
        return serviceList;


    }

    /**
     * Appends to sectionList one header row per merged type found in config, each followed by one
     * row per sub-service. A type whose config lookup returns null is skipped together with all
     * its subs.
     */
    private void buildSectionList() {
        List<GetUserInfoResp.ServiceListBean> serviceBeans = serviceList;
        if (serviceBeans != null && serviceBeans.size() > 0) {

            for (GetUserInfoResp.ServiceListBean item : serviceBeans) {
                BaseCfgBean.ItemCfgBean itemCfgBean = CfgUtils.findItemCfg(item.getType());

                if (itemCfgBean != null) {
                    int itemType = itemCfgBean.getId();
                    TypeSectionModel section = new TypeSectionModel(true, itemCfgBean.getName(), itemCfgBean.getDesc(), itemCfgBean.getColor(), false);
                    sectionList.add(section);
                    for (GetUserInfoResp.ServiceListBean.SubService subItem : item.getSub_item_list()) {
                        // A missing sub-item config is passed on as null; the row is still added
                        // with the sub id and its bean.
                        BaseCfgBean.SubItemCfgBean subItemCfg = CfgUtils.findSubItemCfg(subItem.getSub_item_id());
                        TypeSectionModel sectionContent = new TypeSectionModel(new TypeCfgModel(itemType, subItem.getSub_item_id(), subItemCfg, subItem.getServiceListBean(), false));
                        sectionList.add(sectionContent);
                    }

                }
            }
        }
    }
}
