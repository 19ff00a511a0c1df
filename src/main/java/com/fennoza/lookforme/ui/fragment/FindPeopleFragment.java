/*
 * Shows a map with a form for posting a demand for one service type, with one tab per configured
 * type whose id is at least 26. Choosing a type, by tab or through the result from
 * TypeSectionActivity, runs showTypeUi, which resets the shared demand and the two option lists
 * and shows only the rows that type uses. updateSubmitVisibility then shows the submit button only
 * once the required rows hold text. Picks from the option screens return through onActivityResult
 * and fill demand's desc and target, the type row and sex buttons fill sub type and sex, and
 * submitDemand sends demand. loadData starts the Baidu location client; its first fix centres the
 * map, sets userLatLng and calls loadServiceMarkers, which draws one avatar marker per distinct
 * user id near that position.
 */
package com.fennoza.lookforme.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bravevia.base.net.ApiResponse;
import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.retrofit.RetrofitFactory;
import com.bravevia.base.widget.NoThroughTextView;
import com.bravevia.base.widget.xtablayout.XTabLayout;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.application.MyApplication;
import com.fennoza.lookforme.enums.FindTarget;
import com.fennoza.lookforme.enums.SelectionMode;
import com.fennoza.lookforme.enums.TabType;
import com.fennoza.lookforme.enums.TextSize;
import com.fennoza.lookforme.manger.LocalManger;
import com.fennoza.lookforme.manger.ServiceManager;
import com.fennoza.lookforme.model.AddDemandReq;
import com.fennoza.lookforme.model.BaseCfgBean;
import com.fennoza.lookforme.server.api.SiteApi;
import com.fennoza.lookforme.server.api.UserApi;
import com.fennoza.lookforme.server.response.ServiceResp;
import com.fennoza.lookforme.ui.activity.service.TypeSectionActivity;
import com.fennoza.lookforme.ui.base.LFMBaseFragment;
import com.fennoza.lookforme.utils.CfgUtils;
import com.fennoza.lookforme.utils.ImageLoader2;
import com.fennoza.lookforme.utils.ImageUrlUtils;
import com.fennoza.lookforme.utils.RxUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Acts as the geocoder listener: onGetGeoCodeResult and onGetReverseGeoCodeResult move the map to
 * the point a geocode result carries.
 */
public class FindPeopleFragment extends LFMBaseFragment implements OnGetGeoCoderResultListener {

    public static final int NO_RESULT_CODE = -2;
    /**
     * Request codes for the two option pickers. onActivityResult tells results apart only by these
     * values, so they must stay distinct from each other and from REQUEST_TYPE_SECTION.
     */
    private static int REQUEST_CUSTOM_1 = 100;
    private static int REQUEST_CUSTOM_2 = 200;

    /**
     * Request code for TypeSectionActivity; its result selects the tab whose type id comes back in
     * the "item_id" extra.
     */
    private static int REQUEST_TYPE_SECTION = 300;

    /**
     * Views bound by ButterKnife from fragment_find_people. Most rows are shown or hidden per type
     * by showTypeUi, so which of them are visible depends on the selected tab.
     */
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.iv_title)
    ImageView mIvTitle;
    @BindView(R.id.tv_title)
    NoThroughTextView mTvTitle;
    @BindView(R.id.map_view)
    MapView mMapView;
    /**
     * First custom row: a label, a tappable text that opens the option picker and later shows the
     * pick, and the container that showTypeUi shows or hides.
     */
    @BindView(R.id.tv_custom_1)
    NoThroughTextView mTvCustom1;
    @BindView(R.id.tv_custom_content_1)
    TextView mTvCustomContent1;
    @BindView(R.id.ll_custom_1)
    LinearLayout mLlCustom1;
    @BindView(R.id.tv_custom_2)
    NoThroughTextView mTvCustom2;
    @BindView(R.id.tv_custom_content_2)
    TextView mTvCustomContent2;
    @BindView(R.id.ll_custom_2)
    LinearLayout mLlCustom2;
    /**
     * Option row with two radio buttons. For types with an option_cfg their labels come from its
     * first two options.
     */
    @BindView(R.id.tv_option_1)
    NoThroughTextView mTvOption1;
    @BindView(R.id.rb_option_1)
    RadioButton mRbOption1;
    @BindView(R.id.rb_option_2)
    RadioButton mRbOption2;
    @BindView(R.id.ll_option_1)
    LinearLayout mLlOption1;
    /**
     * Type row with two sub type labels. Tapping one selects it and writes the matching sub id
     * into demand.
     */
    @BindView(R.id.fl_type_1)
    FrameLayout mFlType1;
    @BindView(R.id.tv_type_1)
    TextView mTvType1;
    @BindView(R.id.fl_type_2)
    FrameLayout mFlType2;
    @BindView(R.id.tv_type_2)
    TextView mTvType2;
    @BindView(R.id.ll_type)
    LinearLayout mLlType;
    /**
     * Sex row; onViewClicked maps the buttons to sex values 0, 1 and 2.
     */
    @BindView(R.id.rb_no_sex)
    RadioButton mRbNoSex;
    @BindView(R.id.rb_man)
    RadioButton mRbMan;
    @BindView(R.id.rb_woman)
    RadioButton mRbWoman;
    @BindView(R.id.ll_sex)
    LinearLayout mLlSex;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;

    /**
     * Position the service markers are scattered around. It is set from the first location fix or
     * from a successful reverse geocode, and while it is null loadServiceMarkers draws no markers.
     */
    private LatLng userLatLng;

    private BaiduMap baiduMap;
    /**
     * Position read by the image callbacks in addRandomMarkers at the moment each bitmap arrives.
     */
    private LatLng markerPosition;
    /**
     * Created in loadData and null before it runs, which is why onDestroy checks it.
     */
    public LocationClient locationClient = null;
    public BDLocationListener locationListener = new LocationReceiver();
    /**
     * True until the first fix is handled. Only that fix moves the camera and loads markers; later
     * fixes, one per scan interval, only update the my-location data.
     */
    boolean firstLocate = true;
    /**
     * Types with id >= 26, in config order. Index i matches tab i, and every lookup through
     * getSelectedTabPosition depends on that.
     */
    private List<BaseCfgBean.TypeCfgBean> typeList;
    /**
     * Config sub types whose id appears in the current type's sub_id list; refilled by showTypeUi
     * for the types that list sub types.
     */
    private List<BaseCfgBean.SubTypeCfgBean> subTypeList = new ArrayList<>();
    /**
     * Texts offered by the two option pickers. The index a picker returns is applied to these
     * lists, so they must not change between launching the picker and handling its result.
     */
    private List<String> optionList1 = new ArrayList<>();
    private List<String> optionList2 = new ArrayList<>();
    /**
     * Index of the current pick in each list, or -1 for none. It is passed to the picker as the
     * preselected entry and reset by showTypeUi.
     */
    private int selectedIndex1 = -1;
    private int selectedIndex2 = -1;
    private String selectedCustom1;
    private String selectedCustom2;


    /**
     * Single request object reused across tabs. showTypeUi resets type, sub_type, desc, target and
     * sex each time a type is shown, so values picked for one type never carry over to another.
     */
    private AddDemandReq demand = new AddDemandReq();

    @Override
    protected void setupViews(View view) {
        // Adding each tab in the same loop as its list entry keeps tab positions aligned with
        // typeList indexes.
        typeList = new ArrayList<>();
        for (BaseCfgBean.TypeCfgBean t : LocalManger.mBaseCfgBean.getTypeCfg()) {
            if (t.getId() >= 26) {
                typeList.add(t);
                mTabLayout.addTab(mTabLayout.newTab().setText(t.getName()));
            }
        }
        // On each tab change the form is rebuilt first. showTypeUi clears the custom texts that
        // updateSubmitVisibility reads, and then markers for the new type are loaded.
        mTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                showTypeUi(typeList.get(tab.getPosition()));
                updateSubmitVisibility();
                // loadServiceMarkers uses baiduMap, which is only set in loadData, so loadData
                // must have run before the first tab change.
                loadServiceMarkers(typeList.get(tab.getPosition()).getId());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        // Builds the form for the first type. It requires at least one configured type with id >=
        // 26, otherwise get(0) throws.
        showTypeUi(typeList.get(0));
    }

    @Override
    protected void initBeforeView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is unregistered and the client stopped before the map is destroyed, so no
        // further fix reaches the receiver. The null check covers a fragment destroyed before
        // loadData ran.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        mMapView.onDestroy();
    }

    /**
     * Receives location fixes once started in loadData, at the 1000 ms scan interval set in
     * configureLocationOption.
     */
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            // A null fix or a released map view is ignored; nothing else about the fix is checked.
            if (location == null || mMapView == null) {
                return;
            }
            // Feeds the fix into the map's my-location layer, which loadData enabled, with the fix
            // radius as accuracy.
            MyLocationData data = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            baiduMap.setMyLocationData(data);
            //首次定位移动到我的坐标
            if (firstLocate) {
                firstLocate = false;
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // Camera centres on the first fix at zoom level 15.
                builder.target(latLng).zoom(15f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                // userLatLng must be set before loadServiceMarkers, whose marker loop returns
                // early while it is null. The markers are loaded for the tab that is shown now.
                userLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                loadServiceMarkers(typeList.get(mTabLayout.getSelectedTabPosition()).getId());
            }
        }
    }

    /**
     * Sets high accuracy mode with GPS and coordinates in bd09ll, the Baidu map's coordinate type,
     * so fixes can be used directly as map positions. scanSpan 1000 makes the client deliver
     * repeated fixes instead of one. Address, location description and nearby POI list are
     * requested as well.
     */
    private void configureLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        // Requires locationClient to exist; loadData constructs it just before calling this
        // method.
        locationClient.setLocOption(option);
    }

    @Override
    public void loadData() {
        // The order matters: the SDK is initialised before the map is used, baiduMap is set before
        // the listener is registered because the receiver writes to it, and options are applied
        // before start.
        SDKInitializer.initialize(getContext());
        mMapView.showZoomControls(false);
        baiduMap = mMapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(getContext());
        configureLocationOption();
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
        // All four map status callbacks are empty, so panning or zooming the map triggers nothing
        // in this fragment.
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_people;
    }

    @Override
    public void lazyLoad() {

    }

    @OnClick({R.id.fl_type_1, R.id.fl_type_2, R.id.rb_no_sex, R.id.rb_man, R.id.rb_woman, R.id.tv_custom_content_1,
            R.id.tv_custom_content_2, R.id.rb_option_1, R.id.rb_option_2, R.id.tv_submit, R.id.tv_more_type})
    public void onViewClicked(View view) {
        // A single handler for every bound click. Most branches only record a value in demand or
        // in the view state, and the network calls happen only on submit.
        switch (view.getId()) {
            // The chosen type comes back in onActivityResult under REQUEST_TYPE_SECTION as the
            // "item_id" extra.
            case R.id.tv_more_type:
                // Opens the type picker with item and sub item 0 and tags the call as coming from
                // the FindPeople tab.
                Intent intent = new Intent(getContext(), TypeSectionActivity.class);
                TypeSectionActivity.TypeSectionArgs arg = new TypeSectionActivity.TypeSectionArgs();
                arg.itemId = 0;
                arg.subItemId = 0;
                arg.from = TabType.FindPeople.value();
                intent.putExtra("bundleKey", arg);
                startActivityForResult(intent, REQUEST_TYPE_SECTION);
                break;
            // These two toggle which type label looks selected and set the demand's sub type to
            // the matching sub id of the selected type.
            case R.id.fl_type_1:
                mTvType1.setSelected(true);
                mTvType2.setSelected(false);
                // Reads sub_id index 0 (index 1 below) of the selected type. The type row is shown
                // only for types whose showTypeUi case already reads both entries, so sub_id has
                // at least two there.
                demand.setSub_type(typeList.get(mTabLayout.getSelectedTabPosition()).getSub_id().get(0));
                break;
            case R.id.fl_type_2:
                mTvType1.setSelected(false);
                mTvType2.setSelected(true);
                demand.setSub_type(typeList.get(mTabLayout.getSelectedTabPosition()).getSub_id().get(1));
                break;
            case R.id.rb_no_sex:
                // Sex 0 is also the default that showTypeUi sets and checks on each type change.
                demand.setSex(0);
                break;
            case R.id.rb_man:
                demand.setSex(1);
                break;
            case R.id.rb_woman:
                demand.setSex(2);
                break;
            case R.id.tv_custom_content_1:
                // Opens the picker in single selection mode with the current index preselected.
                // The chosen index returns under REQUEST_CUSTOM_1 and is applied to optionList1.
                MyApplication.startFindPeopleOptionActivity(this, optionList1, SelectionMode.SINGLE.value(), REQUEST_CUSTOM_1, selectedIndex1);
                break;
            case R.id.tv_custom_content_2:
                MyApplication.startFindPeopleOptionActivity(this, optionList2, SelectionMode.SINGLE.value(), REQUEST_CUSTOM_2, selectedIndex2);
                break;
            case R.id.tv_submit:
                // Submits only when checkNetworkAndLogin(true) returns true; otherwise nothing is
                // sent.
                if (checkNetworkAndLogin(true)) {
                    submitDemand();
                }
                break;
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // Animates to the geocoded point and shows the result's address as a long toast.
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(result.getLocation());
        baiduMap.animateMapStatus(update);
        Toast.makeText(getContext(), result.getAddress(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null result or any error code shows a toast and leaves the map and userLatLng
        // unchanged.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(getContext(), "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        // clear removes every overlay, including the service markers drawn by loadServiceMarkers.
        baiduMap.clear();
        result.getPoiList();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
        // Later marker loads are scattered around this point instead of the location fix.
        userLatLng = result.getLocation();
    }

    /**
     * Places five avatar markers at fixed offsets in degrees from latLng. For example, case 3 is
     * 0.003 north and 0.003 east, and case 2 sits on latLng itself. Each iteration only starts an
     * asynchronous image load, and the marker is added when the bitmap is ready.
     */
    private void addRandomMarkers(LatLng latLng) {
        for (int i = 0; i < 5; i++) {
            switch (i) {
                case 0:
                    markerPosition = new LatLng(latLng.latitude, latLng.longitude + 0.002);
                    break;
                case 1:
                    markerPosition = new LatLng(latLng.latitude, latLng.longitude + 0.003);
                    break;
                case 2:
                    markerPosition = new LatLng(latLng.latitude, latLng.longitude);
                    break;
                case 3:
                    markerPosition = new LatLng(latLng.latitude + 0.003, latLng.longitude + 0.003);
                    break;
                case 4:
                    markerPosition = new LatLng(latLng.latitude + 0.003, latLng.longitude - 0.003);
                    break;
            }
            // Loads the image as an 80 px bitmap cropped to a circle so it can serve as a round
            // marker icon.
            Glide.with(getContext()).asBitmap().load("http://images.example/user/sample_avatar.jpg")
                    .apply(RequestOptions.overrideOf(80))
                    .apply(RequestOptions.circleCropTransform())
                    .into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                            addMarker((Bitmap) resource, transition);
                        }

                        public void addMarker(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(resource);
                            MarkerOptions option = new MarkerOptions()
                                    .position(markerPosition)
                                    .icon(bitmapDescriptor);
                            baiduMap.addOverlay(option);
                        }
                    });
        }
    }

    private void showTypeUi(BaseCfgBean.TypeCfgBean typeBean) {
        // Finds the config entry with the same id. The id must be present in getTypeCfg, otherwise
        // root stays null and the first access throws.
        BaseCfgBean.TypeCfgBean root = null;
        for (BaseCfgBean.TypeCfgBean t : LocalManger.mBaseCfgBean.getTypeCfg()) {
            if (t.getId() == typeBean.getId()) {
                root = t;
                break;
            }
        }
        // The title row with description and image is hidden when the type has no description.
        if (TextUtils.isEmpty(root.getDesc())) {
            mLlTitle.setVisibility(View.GONE);
        } else {
            mLlTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(root.getDesc());
            ImageLoader2.loadImage(getContext(), ImageUrlUtils.getImageUrl(root.getImg(), TextSize.BIG), mIvTitle);
        }
        mTvSubmit.setText("呼叫" + root.getName());
        // Clearing both custom texts makes updateSubmitVisibility hide submit for types that need
        // a pick, until a new pick is made.
        mTvCustomContent1.setText("");
        mTvCustomContent2.setText("");
        selectedIndex1 = -1;
        selectedIndex2 = -1;
        optionList1.clear();
        optionList2.clear();
        mRbOption1.setChecked(true);
        mRbOption2.setChecked(false);
        mRbNoSex.setChecked(true);
        // The type row starts hidden and unselected; only the cases that show it select the first
        // label.
        mLlType.setVisibility(View.GONE);
        mTvType2.setSelected(false);
        demand.setType(root.getId());
        // Defaults sub_type to the first entry of sub_id, which therefore must be non-empty for
        // every type. This matches the first type label being selected where the type row is
        // shown.
        demand.setSub_type(root.getSub_id().get(0));
        demand.setDesc("");
        demand.setTarget("");
        demand.setSex(0);
        // Each type id shows its own set of option rows
        switch (typeBean.getId()) {
            // Sound type: the first row lists sound config entries. The hint reads the first
            // entry, so that list must be non-empty.
            case 26:
                optionList1.addAll(LocalManger.mBaseCfgBean.getSoundCfg());
                mLlCustom1.setVisibility(View.VISIBLE);
                mLlCustom2.setVisibility(View.GONE);
                mLlOption1.setVisibility(View.GONE);
                mLlSex.setVisibility(View.VISIBLE);
                mTvCustom1.setText(root.getName() + "项目");
                mTvCustomContent1.setHint("如：" + LocalManger.mBaseCfgBean.getSoundCfg().get(0));
                break;
            case 27:
                // Shows the type row with the first two sub types and selects the first, matching
                // demand's default sub_type.
                mLlCustom1.setVisibility(View.GONE);
                mLlCustom2.setVisibility(View.GONE);
                mLlOption1.setVisibility(View.GONE);
                mLlSex.setVisibility(View.VISIBLE);
                mLlType.setVisibility(View.VISIBLE);
                mTvType1.setText(CfgUtils.getSubTypeName(root.getSub_id().get(0)));
                mTvType2.setText(CfgUtils.getSubTypeName(root.getSub_id().get(1)));
                mTvType1.setSelected(true);
                break;
            case 28:
                // The hint shows the first two sport entries joined by "|", so the sport config
                // needs at least two entries.
                mLlCustom1.setVisibility(View.VISIBLE);
                mLlCustom2.setVisibility(View.GONE);
                mLlOption1.setVisibility(View.GONE);
                mLlSex.setVisibility(View.VISIBLE);
                mTvCustom1.setText(root.getName() + "项目");
                optionList1.addAll(LocalManger.mBaseCfgBean.getSportCfg());
                mTvCustomContent1.setHint("如：" + LocalManger.mBaseCfgBean.getSportCfg().get(0)
                        + "|" + LocalManger.mBaseCfgBean.getSportCfg().get(1));
                break;
            case 29:
                // Types 29, 30 and 32 show only the sex row; submit is always visible for them.
                mLlCustom1.setVisibility(View.GONE);
                mLlCustom2.setVisibility(View.GONE);
                mLlOption1.setVisibility(View.GONE);
                mLlSex.setVisibility(View.VISIBLE);
                break;
            case 30:
                mLlCustom1.setVisibility(View.GONE);
                mLlCustom2.setVisibility(View.GONE);
                mLlOption1.setVisibility(View.GONE);
                mLlSex.setVisibility(View.VISIBLE);
                break;
            case 31:
                mLlCustom1.setVisibility(View.GONE);
                mLlCustom2.setVisibility(View.GONE);
                mLlOption1.setVisibility(View.GONE);
                mLlSex.setVisibility(View.VISIBLE);
                mLlType.setVisibility(View.VISIBLE);
                mTvType1.setText(CfgUtils.getSubTypeName(root.getSub_id().get(0)));
                mTvType2.setText(CfgUtils.getSubTypeName(root.getSub_id().get(1)));
                mTvType1.setSelected(true);
                break;
            case 32:
                mLlCustom1.setVisibility(View.GONE);
                mLlCustom2.setVisibility(View.GONE);
                mLlOption1.setVisibility(View.GONE);
                mLlSex.setVisibility(View.VISIBLE);
                break;
            case 33:
                // Two custom rows: the first lists the names of this type's sub types and the
                // second lists the art scene entries. Both must be picked before submit appears.
                mLlCustom1.setVisibility(View.VISIBLE);
                mLlCustom2.setVisibility(View.VISIBLE);
                mLlOption1.setVisibility(View.GONE);
                mLlSex.setVisibility(View.VISIBLE);
                mTvCustom1.setText("表演项目");
                // subTypeList is a field shared by all types, so it is cleared before being
                // refilled.
                subTypeList.clear();
                for (BaseCfgBean.SubTypeCfgBean bean : LocalManger.mBaseCfgBean.getSubTypeCfg()) {
                    // Keeps the config sub types whose id is in this type's sub_id list. The order
                    // follows getSubTypeCfg, not sub_id.
                    if (root.getSub_id().contains(bean.getId())) {
                        subTypeList.add(bean);
                    }
                }
                for (BaseCfgBean.SubTypeCfgBean bean : subTypeList) {
                    optionList1.add(bean.getName());
                }
                mTvCustomContent1.setHint("如：" + subTypeList.get(0).getName());
                mTvCustom2.setText("表演场景");
                optionList2.addAll(LocalManger.mBaseCfgBean.getArtSceneCfg());
                mTvCustomContent2.setHint("如：" + LocalManger.mBaseCfgBean.getArtSceneCfg().get(0));
                break;
            case 34:
                mLlCustom1.setVisibility(View.VISIBLE);
                mLlCustom2.setVisibility(View.GONE);
                mLlOption1.setVisibility(View.GONE);
                mLlSex.setVisibility(View.VISIBLE);
                mTvCustom1.setText(root.getName() + "项目");
                subTypeList.clear();
                for (BaseCfgBean.SubTypeCfgBean bean : LocalManger.mBaseCfgBean.getSubTypeCfg()) {
                    if (root.getSub_id().contains(bean.getId())) {
                        subTypeList.add(bean);
                    }
                }
                optionList1.clear();
                for (BaseCfgBean.SubTypeCfgBean bean : subTypeList) {
                    optionList1.add(bean.getName());
                }
                mTvCustomContent1.setHint("如：" + subTypeList.get(0).getName() + "|" + subTypeList.get(1).getName());
                break;
            case 35:
                mLlCustom1.setVisibility(View.VISIBLE);
                mLlCustom2.setVisibility(View.GONE);
                // Also shows the option row, labelled from option_cfg; that config needs at least
                // two options.
                mLlOption1.setVisibility(View.VISIBLE);
                mLlSex.setVisibility(View.VISIBLE);
                mTvCustom1.setText(root.getName() + "项目");
                subTypeList.clear();
                for (BaseCfgBean.SubTypeCfgBean bean : LocalManger.mBaseCfgBean.getSubTypeCfg()) {
                    if (root.getSub_id().contains(bean.getId())) {
                        subTypeList.add(bean);
                    }
                }
                optionList1.clear();
                for (BaseCfgBean.SubTypeCfgBean bean : subTypeList) {
                    optionList1.add(bean.getName());
                }
                mTvCustomContent1.setHint("如：" + subTypeList.get(0).getName() + "|" + subTypeList.get(1).getName());
                mTvOption1.setText(root.getOption_cfg().getName());
                mRbOption1.setText(root.getOption_cfg().getOption().get(0).getName());
                mRbOption2.setText(root.getOption_cfg().getOption().get(1).getName());
                break;
            case 36:
                // The first row lists the law config entries. The hint reads its first two
                // entries, and this type hides the sex row.
                mLlCustom1.setVisibility(View.VISIBLE);
                mLlCustom2.setVisibility(View.GONE);
                mLlOption1.setVisibility(View.GONE);
                mLlSex.setVisibility(View.GONE);
                mTvCustom1.setText("咨询项目");
                subTypeList.clear();
                optionList1.addAll(LocalManger.mBaseCfgBean.getLawCfg());
                mTvCustomContent1.setHint("如：" + optionList1.get(0) + "|" + optionList1.get(1));
                break;
            case 37:
                // The first row lists sub type names, and the option row is labelled from
                // option_cfg.
                mLlCustom1.setVisibility(View.VISIBLE);
                mLlCustom2.setVisibility(View.GONE);
                mLlOption1.setVisibility(View.VISIBLE);
                mLlSex.setVisibility(View.VISIBLE);
                mTvCustom1.setText("咨询专家");
                subTypeList.clear();
                for (BaseCfgBean.SubTypeCfgBean bean : LocalManger.mBaseCfgBean.getSubTypeCfg()) {
                    if (root.getSub_id().contains(bean.getId())) {
                        subTypeList.add(bean);
                    }
                }
                optionList1.clear();
                for (BaseCfgBean.SubTypeCfgBean bean : subTypeList) {
                    optionList1.add(bean.getName());
                }
                mTvCustomContent1.setHint("如：" + subTypeList.get(0).getName());
                mTvOption1.setText(root.getOption_cfg().getName());
                mRbOption1.setText(root.getOption_cfg().getOption().get(0).getName());
                mRbOption2.setText(root.getOption_cfg().getOption().get(1).getName());
                break;
            case 38:
                mLlCustom1.setVisibility(View.VISIBLE);
                mLlCustom2.setVisibility(View.GONE);
                mLlOption1.setVisibility(View.GONE);
                mLlSex.setVisibility(View.GONE);
                mTvCustom1.setText("家政类别");
                subTypeList.clear();
                for (BaseCfgBean.SubTypeCfgBean bean : LocalManger.mBaseCfgBean.getSubTypeCfg()) {
                    if (root.getSub_id().contains(bean.getId())) {
                        subTypeList.add(bean);
                    }
                }
                optionList1.clear();
                for (BaseCfgBean.SubTypeCfgBean bean : subTypeList) {
                    optionList1.add(bean.getName());
                }
                mTvCustomContent1.setHint("如：" + subTypeList.get(0).getName() + "|" + subTypeList.get(1).getName());
                break;
            case 39:
                mLlCustom1.setVisibility(View.VISIBLE);
                mLlCustom2.setVisibility(View.GONE);
                mLlOption1.setVisibility(View.GONE);
                mLlSex.setVisibility(View.GONE);
                mTvCustom1.setText("维修类别");
                subTypeList.clear();
                optionList1.addAll(LocalManger.mBaseCfgBean.getRepairCfg());
                mTvCustomContent1.setHint("如：" + LocalManger.mBaseCfgBean.getRepairCfg().get(0));
                break;
            case 40:
                // Shows the option row and the type row but no custom rows, so submit is always
                // visible for this type.
                mLlCustom1.setVisibility(View.GONE);
                mLlCustom2.setVisibility(View.GONE);
                mLlOption1.setVisibility(View.VISIBLE);
                mLlSex.setVisibility(View.GONE);
                mTvOption1.setText(root.getOption_cfg().getName());
                mRbOption1.setText(root.getOption_cfg().getOption().get(0).getName());
                mRbOption2.setText(root.getOption_cfg().getOption().get(1).getName());
                mLlType.setVisibility(View.VISIBLE);
                mTvType1.setText(CfgUtils.getSubTypeName(root.getSub_id().get(0)));
                mTvType2.setText(CfgUtils.getSubTypeName(root.getSub_id().get(1)));
                mTvType1.setSelected(true);
                break;
            case 41:
                // Two custom rows plus the type row. The second list holds the service target
                // entries, and the type row writes sub_type while the rows fill desc and target.
                mLlCustom1.setVisibility(View.VISIBLE);
                mLlCustom2.setVisibility(View.VISIBLE);
                mLlOption1.setVisibility(View.GONE);
                mLlSex.setVisibility(View.VISIBLE);
                mTvCustom1.setText(root.getName() + "类别");
                subTypeList.clear();
                for (BaseCfgBean.SubTypeCfgBean bean : LocalManger.mBaseCfgBean.getSubTypeCfg()) {
                    if (root.getSub_id().contains(bean.getId())) {
                        subTypeList.add(bean);
                    }
                }
                optionList1.clear();
                for (BaseCfgBean.SubTypeCfgBean bean : subTypeList) {
                    optionList1.add(bean.getName());
                }
                mTvCustomContent1.setHint("如：" + subTypeList.get(0).getName());
                mTvCustom2.setText("学生阶段");
                optionList2.addAll(LocalManger.mBaseCfgBean.getService_target());
                mTvCustomContent2.setHint("如：" + LocalManger.mBaseCfgBean.getService_target().get(0));
                mLlType.setVisibility(View.VISIBLE);
                mTvType1.setText(CfgUtils.getSubTypeName(root.getSub_id().get(0)));
                mTvType2.setText(CfgUtils.getSubTypeName(root.getSub_id().get(1)));
                mTvType1.setSelected(true);
                break;
            case 42:
                // Like type 40, but the sex row stays visible.
                mLlCustom1.setVisibility(View.GONE);
                mLlCustom2.setVisibility(View.GONE);
                mLlOption1.setVisibility(View.VISIBLE);
                mLlSex.setVisibility(View.VISIBLE);
                mTvOption1.setText(root.getOption_cfg().getName());
                mRbOption1.setText(root.getOption_cfg().getOption().get(0).getName());
                mRbOption2.setText(root.getOption_cfg().getOption().get(1).getName());
                mLlType.setVisibility(View.VISIBLE);
                mTvType1.setText(CfgUtils.getSubTypeName(root.getSub_id().get(0)));
                mTvType2.setText(CfgUtils.getSubTypeName(root.getSub_id().get(1)));
                mTvType1.setSelected(true);
                break;
            case 43:
                // The first row lists this type's sub type names; sex is hidden.
                mLlCustom1.setVisibility(View.VISIBLE);
                mLlCustom2.setVisibility(View.GONE);
                mLlOption1.setVisibility(View.GONE);
                mLlSex.setVisibility(View.GONE);
                mTvCustom1.setText("代办项目");
                subTypeList.clear();
                for (BaseCfgBean.SubTypeCfgBean bean : LocalManger.mBaseCfgBean.getSubTypeCfg()) {
                    if (root.getSub_id().contains(bean.getId())) {
                        subTypeList.add(bean);
                    }
                }
                optionList1.clear();
                for (BaseCfgBean.SubTypeCfgBean bean : subTypeList) {
                    optionList1.add(bean.getName());
                }
                mTvCustomContent1.setHint("如：" + subTypeList.get(0).getName());
                break;
            case 44:
                // Types 44, 45 and 46 fill the first row from fixed config lists (IT, design,
                // print) instead of sub types.
                mLlCustom1.setVisibility(View.VISIBLE);
                mLlCustom2.setVisibility(View.GONE);
                mLlOption1.setVisibility(View.GONE);
                mLlSex.setVisibility(View.GONE);
                subTypeList.clear();
                mTvCustom1.setText("开发项目");
                subTypeList.clear();
                optionList1.addAll(LocalManger.mBaseCfgBean.getItCfg());
                mTvCustomContent1.setHint("如：" + LocalManger.mBaseCfgBean.getItCfg().get(0));
                break;
            case 45:
                mLlCustom1.setVisibility(View.VISIBLE);
                mLlCustom2.setVisibility(View.GONE);
                mLlOption1.setVisibility(View.GONE);
                mLlSex.setVisibility(View.GONE);
                subTypeList.clear();
                mTvCustom1.setText("设计项目");
                subTypeList.clear();
                optionList1.addAll(LocalManger.mBaseCfgBean.getDesignCfg());
                mTvCustomContent1.setHint("如：" + LocalManger.mBaseCfgBean.getDesignCfg().get(0));
                break;
            case 46:
                mLlCustom1.setVisibility(View.VISIBLE);
                mLlCustom2.setVisibility(View.GONE);
                mLlOption1.setVisibility(View.GONE);
                mLlSex.setVisibility(View.GONE);
                subTypeList.clear();
                mTvCustom1.setText(root.getName() + "类别");
                subTypeList.clear();
                optionList1.addAll(LocalManger.mBaseCfgBean.getPrintCfg());
                mTvCustomContent1.setHint("如：" + LocalManger.mBaseCfgBean.getPrintCfg().get(0));
                break;
            case 47:
                mLlCustom1.setVisibility(View.VISIBLE);
                mLlCustom2.setVisibility(View.GONE);
                mLlOption1.setVisibility(View.GONE);
                mLlSex.setVisibility(View.GONE);
                subTypeList.clear();
                mTvCustom1.setText("广告类别");
                subTypeList.clear();
                for (BaseCfgBean.SubTypeCfgBean bean : LocalManger.mBaseCfgBean.getSubTypeCfg()) {
                    if (root.getSub_id().contains(bean.getId())) {
                        subTypeList.add(bean);
                    }
                }
                optionList1.clear();
                for (BaseCfgBean.SubTypeCfgBean bean : subTypeList) {
                    optionList1.add(bean.getName());
                }
                mTvCustomContent1.setHint("如：" + subTypeList.get(0).getName());
                break;
            case 48:
                mLlCustom1.setVisibility(View.VISIBLE);
                mLlCustom2.setVisibility(View.GONE);
                mLlOption1.setVisibility(View.GONE);
                mLlSex.setVisibility(View.GONE);
                mTvCustom1.setText("企训项目");
                subTypeList.clear();
                for (BaseCfgBean.SubTypeCfgBean bean : LocalManger.mBaseCfgBean.getSubTypeCfg()) {
                    if (root.getSub_id().contains(bean.getId())) {
                        subTypeList.add(bean);
                    }
                }
                optionList1.clear();
                for (BaseCfgBean.SubTypeCfgBean bean : subTypeList) {
                    optionList1.add(bean.getName());
                }
                mTvCustomContent1.setHint("如：" + subTypeList.get(0).getName());

                break;
            // Ids not listed keep the reset values above. The visibility of the custom, option and
            // sex rows is left as the previous type set it.
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled picker leaves the text, index and demand as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CUSTOM_1) {
                // A missing extra yields index 0, the first option. The index must be within
                // optionList1, otherwise get throws.
                selectedIndex1 = data.getIntExtra("result", 0);
                selectedCustom1 = optionList1.get(selectedIndex1);
                mTvCustomContent1.setText(optionList1.get(selectedIndex1));
                // Runs after the text is set because updateSubmitVisibility reads the displayed
                // text.
                updateSubmitVisibility();
                // The picked text itself, not an id, becomes the demand description.
                demand.setDesc(selectedCustom1);
            } else if (requestCode == REQUEST_CUSTOM_2) {
                // The second pick sets the text, selectedCustom2 and the demand's target.
                selectedIndex2 = data.getIntExtra("result", 0);
                selectedCustom2 = optionList2.get(selectedIndex2);
                mTvCustomContent2.setText(optionList2.get(selectedIndex2));
                updateSubmitVisibility();
                demand.setTarget(selectedCustom2);
            } else if (requestCode == REQUEST_TYPE_SECTION) {
                // A missing item_id falls back to 26. The loop selects the tab whose type has that
                // id and rebuilds the form; if no tab matches, nothing changes.
                int typeId = data.getIntExtra("item_id", 26);
                // getTabCount equals typeList's size because setupViews added one tab per list
                // entry.
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    if (typeList.get(i).getId() == typeId) {
                        mTabLayout.getTabAt(i).select();
                        showTypeUi(typeList.get(i));
                        updateSubmitVisibility();
                        return;
                    }
                }
            }

        }
    }

    /**
     * Decides from the displayed texts, not the selected indexes, so a text cleared by showTypeUi
     * counts as not picked.
     */
    private void updateSubmitVisibility() {
        String custom1 = mTvCustomContent1.getText().toString();
        String custom2 = mTvCustomContent2.getText().toString();
        // Submit is shown once the options the selected type requires are filled in
        switch (typeList.get(mTabLayout.getSelectedTabPosition()).getId()) {
            case 26:
                if (TextUtils.isEmpty(custom1)) {
                    mTvSubmit.setVisibility(View.GONE);
                } else {
                    mTvSubmit.setVisibility(View.VISIBLE);
                }
                break;
            case 27:
                mTvSubmit.setVisibility(View.VISIBLE);
                break;
            case 28:
                if (TextUtils.isEmpty(custom1)) {
                    mTvSubmit.setVisibility(View.GONE);
                } else {
                    mTvSubmit.setVisibility(View.VISIBLE);
                }
                break;
            case 29:
                mTvSubmit.setVisibility(View.VISIBLE);
                break;
            case 30:
                mTvSubmit.setVisibility(View.VISIBLE);
                break;
            case 31:
                mTvSubmit.setVisibility(View.VISIBLE);
                break;
            case 32:
                mTvSubmit.setVisibility(View.VISIBLE);
                break;
            case 33:
                // Both rows are required. For example, with only the first row picked, custom2 is
                // empty and submit stays hidden.
                if (TextUtils.isEmpty(custom1) || TextUtils.isEmpty(custom2)) {
                    mTvSubmit.setVisibility(View.GONE);
                } else {
                    mTvSubmit.setVisibility(View.VISIBLE);
                }
                break;
            case 34:
                if (TextUtils.isEmpty(custom1)) {
                    mTvSubmit.setVisibility(View.GONE);
                } else {
                    mTvSubmit.setVisibility(View.VISIBLE);
                }
                break;
            case 35:
                if (TextUtils.isEmpty(custom1)) {
                    mTvSubmit.setVisibility(View.GONE);
                } else {
                    mTvSubmit.setVisibility(View.VISIBLE);
                }
                break;
            case 36:
                if (TextUtils.isEmpty(custom1)) {
                    mTvSubmit.setVisibility(View.GONE);
                } else {
                    mTvSubmit.setVisibility(View.VISIBLE);
                }
                break;
            case 37:
                if (TextUtils.isEmpty(custom1)) {
                    mTvSubmit.setVisibility(View.GONE);
                } else {
                    mTvSubmit.setVisibility(View.VISIBLE);
                }
                break;
            case 38:
                if (TextUtils.isEmpty(custom1)) {
                    mTvSubmit.setVisibility(View.GONE);
                } else {
                    mTvSubmit.setVisibility(View.VISIBLE);
                }
                break;
            case 39:
                if (TextUtils.isEmpty(custom1)) {
                    mTvSubmit.setVisibility(View.GONE);
                } else {
                    mTvSubmit.setVisibility(View.VISIBLE);
                }
                break;
            case 40:
                mTvSubmit.setVisibility(View.VISIBLE);
                break;
            case 41:
                if (TextUtils.isEmpty(custom1) || TextUtils.isEmpty(custom2)) {
                    mTvSubmit.setVisibility(View.GONE);
                } else {
                    mTvSubmit.setVisibility(View.VISIBLE);
                }
                break;
            case 42:
                mTvSubmit.setVisibility(View.VISIBLE);
                break;
            case 43:
                if (TextUtils.isEmpty(custom1)) {
                    mTvSubmit.setVisibility(View.GONE);
                } else {
                    mTvSubmit.setVisibility(View.VISIBLE);
                }
                break;
            case 44:
                if (TextUtils.isEmpty(custom1)) {
                    mTvSubmit.setVisibility(View.GONE);
                } else {
                    mTvSubmit.setVisibility(View.VISIBLE);
                }
                break;
            case 45:
                if (TextUtils.isEmpty(custom1)) {
                    mTvSubmit.setVisibility(View.GONE);
                } else {
                    mTvSubmit.setVisibility(View.VISIBLE);
                }
                break;
            case 46:
                if (TextUtils.isEmpty(custom1)) {
                    mTvSubmit.setVisibility(View.GONE);
                } else {
                    mTvSubmit.setVisibility(View.VISIBLE);
                }
                break;
            case 47:
                if (TextUtils.isEmpty(custom1)) {
                    mTvSubmit.setVisibility(View.GONE);
                } else {
                    mTvSubmit.setVisibility(View.VISIBLE);
                }
                break;
            case 48:
                if (TextUtils.isEmpty(custom1)) {
                    mTvSubmit.setVisibility(View.GONE);
                } else {
                    mTvSubmit.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the demand as built by showTypeUi, the type row, the sex buttons and the option picks.
     */
    private void submitDemand() {
        // Sends type, sub type, sex, target and desc from demand together with the login id and
        // token. The call runs through RxUtils.applySchedulers with this fragment, and
        // ResultSubscriber routes the outcome to the callbacks below.
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(UserApi.class).Add_demand(
                demand.getType(), demand.getSub_type(), demand.getSex(), demand.getTarget(), demand.getDesc(),
                ServiceManager.getLocalDataManager().getLoginId(),
                ServiceManager.getToken(), 2), this).subscribe(new ResultSubscriber<ApiResponse>(this) {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                // On success, opens the look-for-other screen only if checkNetworkAndLogin(true)
                // still returns true.
                showLoading(false);
                if (checkNetworkAndLogin(true)) {
                    MyApplication.startLookForOtherActivity(getContext(), FindTarget.Find_Other.value());
                }
            }

            @Override
            public void onFailure(String message) {
                // Shows the failure message that ResultSubscriber passes in as a short toast.
                showLoading(false);
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                // onComplete also hides the loading indicator, after the base completion handling.
                super.onComplete();
                showLoading(false);
            }
        });
    }

    private void loadServiceMarkers(int typeId) {
        // Clears the map first so markers of the previous type disappear even if the request fails
        // or returns nothing.
        baiduMap.clear();
        showLoading(true);
        // The query position comes from ServiceManager.getLat and getLng, not from userLatLng;
        // userLatLng is used only to place the markers.
        RxUtils.applySchedulers(RetrofitFactory.getInstance().create(SiteApi.class).Service(ServiceManager.getLat(),
                ServiceManager.getLng(), typeId, 1, 0, 0, 0, 0, 0, 0,
                ServiceManager.getLocalDataManager().getLoginId(),
                ServiceManager.getToken(), 2), this).subscribe(new ResultSubscriber<ServiceResp>(this) {
            @Override
            public void onSuccess(ServiceResp serviceResp) {
                showLoading(false);
                List<ServiceResp.ListBean> listBeans = serviceResp.getList();
                List<ServiceResp.ListBean> mergedList = new ArrayList<>();
                // A null or empty list leaves the map cleared with no markers.
                if (listBeans != null && listBeans.size() > 0) {
                    // Passing null as the old list deduplicates the response by user id, so each
                    // user gets at most one marker.
                    mergedList.addAll(mergeUniqueServices(null, listBeans));

                    for (ServiceResp.ListBean bean : mergedList) {
                        // Leaves onSuccess, drawing nothing, while no position is known. The first
                        // location fix calls loadServiceMarkers again once userLatLng is set.
                        if (userLatLng == null) {
                            return;
                        }
                        // Each service's image is loaded at BIG size as an 80 px circle-cropped
                        // bitmap, and its marker is added once the bitmap arrives.
                        Glide.with(getContext()).asBitmap().load(ImageUrlUtils.getImageUrl(bean.getImgs(), TextSize.BIG))
                                .apply(RequestOptions.overrideOf(80))
                                .apply(RequestOptions.circleCropTransform())
                                .into(new SimpleTarget() {
                                    @Override
                                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                        addMarker((Bitmap) resource, transition);
                                    }

                                    public void addMarker(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(resource);
                                        // Scatter markers randomly within +/-0.01 degrees of the user
                                        double lat = (Math.random() * 0.02 - 0.01);
                                        // For example, Math.random() returning 0.75 gives 0.75 ×
                                        // 0.02 − 0.01 = +0.005 degrees. A fresh offset is drawn
                                        // for each marker on each load, so positions differ
                                        // between loads.
                                        double lng = (Math.random() * 0.02 - 0.01);
                                        MarkerOptions option = new MarkerOptions()
                                                .position(new LatLng(userLatLng.latitude + lat,
                                                        userLatLng.longitude + lng))
                                                .icon(bitmapDescriptor);
                                        baiduMap.addOverlay(option);
                                    }
                                });
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                // On failure only the loading indicator is hidden; the map stays cleared.
                showLoading(false);
            }
        });
    }

    /**
     * Deduplicates services by user id in a TreeSet whose comparator treats equal ids as the same
     * element, keeping the first one added. With oList null the result is nList without repeated
     * users. Otherwise oList goes in first, so an nList entry with a user id already in oList is
     * dropped, and removeAll then takes out the oList entries.
     */
    public List<ServiceResp.ListBean> mergeUniqueServices(List<ServiceResp.ListBean> oList, List<ServiceResp.ListBean> nList) {
        Set<ServiceResp.ListBean> hashSet = new TreeSet<>(new Comparator<ServiceResp.ListBean>() {
            @Override
            public int compare(ServiceResp.ListBean o1, ServiceResp.ListBean o2) {
                return compareByUserId(o1, o2);
            }

            public int compareByUserId(ServiceResp.ListBean o1, ServiceResp.ListBean o2) {
                // Compares ids as strings, so the result is in string order: for example user ids
                // 9 and 10 become "9" and "10", and 10 sorts first.
                return String.valueOf(o1.getUser_id()).compareTo(String.valueOf(o2.getUser_id()));
            }
        });
        if (oList == null) {
            hashSet.addAll(nList);
        } else {
            hashSet.addAll(oList);
            hashSet.addAll(nList);
            hashSet.removeAll(oList);
        }
        return new ArrayList<>(hashSet);
    }
}
