/*
 * Lets the user pick a nearby place from a map. Location fixes move the user's dot, and the first
 * fix centres the map at zoom 17. Each time the map stops moving, its centre is reverse geocoded,
 * and the nearby points of interest returned fill mPoiList with the first one selected. A list tap
 * selects exactly one entry, and the "sure" menu item returns the adapter's selected address.
 * Location updates run from onInitData until onStop, resume in onRestart, and MapView lifecycle
 * calls are forwarded from onResume, onPause and onDestroy.
 */
package com.fennoza.lookforme.ui.activity.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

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
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.adapter.LocationAdapter;
import com.fennoza.lookforme.model.PoiInfoModel;
import com.fennoza.lookforme.ui.base.LFMBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends LFMBaseActivity implements OnGetGeoCoderResultListener {
    /**
     * Result code passed to setResult, only when an address is selected at confirm time.
     */
    public static final int RESULT_CODE_LOCATION = -2;
    public LocationClient mLocationClient = null;
    /**
     * Built at construction, so it exists before initMapView registers it with the client.
     */
    public BDLocationListener mLocationListener = new MyLocationListener();
    @BindView(R.id.mv_location)
    MapView mMapView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * True until the first fix arrives; it keeps later fixes from moving the camera away from
     * where the user panned.
     */
    boolean mFirstFix = true;
    private BaiduMap mBaiduMap;
    private GeoCoder mGeoCoder;
    /**
     * This list is handed to LocationAdapter in initRecyclerView. Both item clicks and reverse
     * geocode results change it in place and then call notifyDataSetChanged.
     */
    private List<PoiInfoModel> mPoiList;
    private LocationAdapter mLocationAdapter;

    @Override
    protected void onPostCreateHook() {
        showNotice("位置", true);
        toolbar.inflateMenu(R.menu.menu_sure);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.sure) {
                    // With no selection, the screen still finishes, but without setting a result.
                    if (mLocationAdapter.getSelectedAddress() != null) {
                        Intent mIntent = getIntent();
                        mIntent.putExtra("location", mLocationAdapter.getSelectedAddress());
                        setResult(RESULT_CODE_LOCATION, mIntent);
                    }
                    finish();
                }
                return false;
            }
        });
    }

    @Override
    protected void initBeforeLayout() {

    }

    @Override
    protected void onInitData() {
        super.onInitData();
        //初始化百度SDK
        SDKInitializer.initialize(getApplicationContext());
        //初始化列表
        initRecyclerView();
        //地图
        initMapView();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPoiList = new ArrayList<>();
        mLocationAdapter = new LocationAdapter(this, mPoiList);
        mRecyclerView.setAdapter(mLocationAdapter);
        mLocationAdapter.setOnItemClickListener(new LocationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Tapping the entry that is already selected changes nothing. Otherwise the loop
                // leaves exactly one entry selected: for postion 2 in a list of 4, only index 2 is
                // true.
                if (!mPoiList.get(postion).isSelected()) {
                    for (int i = 0; i < mPoiList.size(); i++) {
                        mPoiList.get(i).setSelected(i == postion);
                    }
                    mLocationAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initMapView() {
        //不显示缩放控件
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mLocationClient = new LocationClient(getApplicationContext());
        configureLocationOption();
        mLocationClient.registerLocationListener(mLocationListener);
        mLocationClient.start();
        //地理编码检索
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(this);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Every completed pan, zoom or animation, including the first-fix animation, triggers
            // a reverse geocode of the current map centre.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                LatLng mLatLng = mBaiduMap.getMapStatus().target;
                //反向地理编码
                mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mLatLng));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both objects created in initMapView are released here.
        mGeoCoder.destroy();
        mMapView.onDestroy();
    }

    /**
     * This only configures location options. With a 1000 ms scan span, fixes
     * keep arriving every second until onStop.
     */
    private void configureLocationOption() {
        LocationClientOption mOption = new LocationClientOption();
        // 设置定位模式
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 返回的定位结果是百度经纬度
        mOption.setCoorType("bd09ll");
        // 设置发起定位请求的间隔，单位毫秒
        mOption.setScanSpan(1000);
        // 是否需要地址信息
        mOption.setIsNeedAddress(true);
        // 设置是否打开gps进行定位
        mOption.setOpenGps(true);
        // 设置是否当GPS有效时输出GPS结果
        mOption.setLocationNotify(true);
        // 是否需要位置描述
        mOption.setIsNeedLocationDescribe(true);
        // 是否需要周边地址信息(是否需要位置POI)
        mOption.setIsNeedLocationPoiList(true);
        // 应用被杀死后定位服务是否还继续
        mOption.setIgnoreKillProcess(false);
        // 是否忽略缓存异常
        mOption.SetIgnoreCacheException(false);
        // 是否允许GPS仿真结果
        mOption.setEnableSimulateGps(false);
        mLocationClient.setLocOption(mOption);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // Moves the map to the forward-geocoded location and shows its address as a long toast.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(result.getLocation());
        mBaiduMap.animateMapStatus(u);
        Toast.makeText(this, result.getAddress(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Clearing first removes the earlier marker, so only the one added below stays on the
            // map.
            mBaiduMap.clear();
            //获取周边POI信息
            List<PoiInfo> poiList = result.getPoiList();
            mPoiList.clear();
            // The first point of interest starts selected, so the confirm menu has a selection as
            // soon as results arrive. An empty list leaves mPoiList empty.
            for (int i = 0; i < poiList.size(); i++) {
                if (i == 0) {
                    mPoiList.add(new PoiInfoModel(poiList.get(i), true));
                } else {
                    mPoiList.add(new PoiInfoModel(poiList.get(i), false));
                }
            }
            mLocationAdapter.notifyDataSetChanged();
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
            //添加一个marker
            addMarker(result.getLocation());
        } else {
            // Also reached for a null result, so no fields are read from it.
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 地图上的定位标记
     */
    private void addMarker(LatLng latLng) {
        //定义Maker坐标点
        LatLng point = latLng;
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.position);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Location updates stop here. start is called from onInitData and again from onRestart.
        mLocationClient.stop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mLocationClient.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation BDLocation) {
            // Fixes can arrive once per second, so the null checks skip any fix without data or
            // arriving once the bound map view has been cleared.
            if (BDLocation == null || mMapView == null) {
                return;
            }
            // Accuracy comes from the fix's radius; direction is set to a fixed value.
            MyLocationData locData = new MyLocationData.Builder().accuracy(BDLocation.getRadius())
                    // 方向信息，顺时针0-360
                    .direction(100)
                    .latitude(BDLocation.getLatitude())
                    .longitude(BDLocation.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix animates the camera. Later fixes just move the location dot
            // through setMyLocationData.
            if (mFirstFix) {
                mFirstFix = false;
                LatLng latLng = new LatLng(BDLocation.getLatitude(), BDLocation.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng).zoom(17.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    }
}
