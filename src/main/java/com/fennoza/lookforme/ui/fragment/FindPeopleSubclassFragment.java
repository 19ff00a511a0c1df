/*
 * Shows a Baidu map centred on the device's location and marks the area around whatever point the
 * user pans to. loadData initialises the SDK and starts a LocationClient that reports a fix about
 * every second to MyLocationListener. It also registers a GeoCoder that sends its results back to
 * this fragment. The first fix animates the camera to the user, and later fixes only update the
 * location dot. Whenever the map stops moving, its centre is reverse-geocoded; a successful result
 * clears the overlays, recentres the map and adds a pin plus seven avatar markers, while the
 * lifecycle overrides forward to MapView and release the client and geocoder.
 */
package com.fennoza.lookforme.ui.fragment;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bravevia.base.utils.Logger;
import com.fennoza.lookforme.R;
import com.fennoza.lookforme.ui.base.LFMBaseFragment;

/**
 * Because this fragment is the GeoCoder's result listener, onGetGeoCodeResult and
 * onGetReverseGeoCodeResult below run with direct access to baiduMap.
 */
public class FindPeopleSubclassFragment extends LFMBaseFragment implements OnGetGeoCoderResultListener {
    /**
     * Bound by FindPeopleSubclassFragment_ViewBinding and nulled by its unbind; MyLocationListener
     * checks for null, so fixes that arrive after unbind are ignored.
     */
    @BindView(R.id.map_view)
    MapView mMapView;
    /**
     * The map controller taken from mMapView.getMap(). It stays null until loadData runs, so every
     * callback that uses it depends on loadData having run first.
     */
    private BaiduMap baiduMap;
    /**
     * Created and started in loadData; it stays null if loadData never ran, which is why onDestroy
     * checks it.
     */
    public LocationClient locationClient = null;
    /**
     * Created along with the fragment, but registered with locationClient only in loadData and
     * unregistered in onDestroy.
     */
    public BDLocationListener locationListener = new MyLocationListener();
    /**
     * Cleared on the first fix, so the camera moves to the user only once; later fixes leave the
     * map wherever the user has panned it.
     */
    boolean isFirstLocate = true;

    public static final int RESULT_ERROR = -2;
    /**
     * Created in loadData and destroyed in onDestroy when non-null.
     */
    private GeoCoder geoCoder;

    @Override
    protected void setupViews(View view) {

    }

    @Override
    protected void initData() {

    }

    /**
     * An inner class, so it can read mMapView, baiduMap and isFirstLocate of the enclosing
     * fragment.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null location or an unbound map view ends the callback; baiduMap is not checked,
            // since loadData sets it before the client starts.
            if (bdLocation == null || mMapView == null) {
                return;
            }
            // Accuracy radius and coordinates come from the fix, while direction is a fixed value,
            // not the device heading.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())   //设置定位数据的精度信息
                    .direction(100).latitude(bdLocation.getLatitude())  //设置定位数据的纬度
                    .longitude(bdLocation.getLongitude()).build();   //设置定位数据的经度
            baiduMap.setMyLocationData(locData);  //设置定位数据
            // Example: a first fix at (31.23, 121.47) centres the map there at zoom 17 and clears
            // the flag, so the next fix a second later only moves the location dot.
            if (isFirstLocate) {
                isFirstLocate = false;
                LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(17.0f);  //设置地图中心点以及地图缩放级别
                // When this animation ends, the map status listener set in loadData fires and
                // reverse-geocodes the user's own position.
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));   //定位地图以animation的方式移动到中心位置
            }
        }
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    protected void initBeforeView() {
    }

    /**
     * Order matters here: the SDK is initialised before the map is obtained, baiduMap is set
     * before the client starts delivering fixes that use it, and options are applied before start.
     */
    @Override
    public void loadData() {
        SDKInitializer.initialize(getContext()); //百度地图初始化
        // Hides only the built-in zoom buttons.
        mMapView.showZoomControls(false);
        baiduMap = mMapView.getMap();
        // Required for the setMyLocationData calls in MyLocationListener to show the location dot.
        baiduMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(getContext());
        // Applies the options to locationClient, so this call must come after the client is
        // created and before start.
        configureLocationOption();
        locationClient.registerLocationListener(locationListener);
        locationClient.start();


        geoCoder = GeoCoder.newInstance();
        // With this fragment as listener, reverse-geocode results arrive in
        // onGetReverseGeoCodeResult below.
        geoCoder.setOnGetGeoCodeResultListener(this);

        // 地图停止移动后，对地图中心点发起反地理编码请求(经纬度->地址信息)
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            // The SDK offers two start callbacks, with and without a reason code. Both, and the
            // per-frame change callback, are left empty, so only the end of a move does any work.
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                    // The map's current centre point, used as the location to reverse-geocode.
                    LatLng ll = baiduMap.getMapStatus().target;
                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ll));

            }
        });

    }

    /**
     * MapView must receive the fragment's onResume and onPause to resume and pause its rendering.
     */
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


    /**
     * 在onDestroy中销毁MapView
     */
    @Override
    public void onDestroy() {
        // The listener is unregistered before the client stops, so no fix reaches a fragment being
        // torn down. The null checks cover a fragment destroyed before loadData ran.
        super.onDestroy();
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        mMapView.onDestroy();
    }


    /**
     * Called from loadData between creating locationClient and starting it. bd09ll is Baidu's own
     * latitude/longitude system, the one the map draws in, so fixes go straight into LatLng
     * without conversion.
     */
    private void configureLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);   //设置定位模式为高精度模式
        //设置返回经纬度坐标类型
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);   //设置发起定位请求的间隔，单位ms
        option.setIsNeedAddress(true);   //设置需要地址信息
        option.setOpenGps(true);    //设置使用gps
        option.setLocationNotify(true);  //设置当GPS有效时输出GPS结果
        //设置需要位置语义化结果
        option.setIsNeedLocationDescribe(true);
        //设置需要POI结果
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        // The final step; without it the client would run with its default options.
        locationClient.setLocOption(option);
    }

    /**
     * Moves the camera to the location that forward geocoding returns and shows that location's
     * address in a toast.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(result.getLocation());
        baiduMap.animateMapStatus(mapStatusUpdate);
        Toast.makeText(getContext(), result.getAddress(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null result or any error code shows a toast and leaves the existing markers in place.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(getContext(), "抱歉，未能找到结果",Toast.LENGTH_LONG).show();
            return;
        }{
            // Removes every overlay added earlier, including the previous pin and avatars, so each
            // finished move shows a single set.
            baiduMap.clear();
            result.getPoiList();
            // Jumps without animation to the point the geocoder returned.
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
            addMarker(result.getLocation());
            addSurroundingMarkers(result.getLocation());
        }
    }

    /**
     * Adds a single pin, drawn with the position drawable, at latLng.
     */
    private void addMarker(LatLng latLng) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.position);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);
    }

    /**
     * Starts seven asynchronous image loads, and each adds one 80 by 80 pixel, centre-cropped
     * avatar marker when its bitmap is ready. Six markers sit at offsets of 0.003 degrees, about
     * 330 m in latitude, and one sits at latLng itself. Markers appear in whatever order the loads
     * finish, and a failed load adds nothing.
     */
    private void addSurroundingMarkers(final LatLng latLng) {
        Logger.error("========"+latLng.latitude+" =="+latLng.longitude);
        // Example with latLng (30.000, 120.000): this marker goes to (30.000, 119.997), the next
        // ones to (30.000, 120.003), (30.003, 120.000), (29.997, 120.000), (30.003, 120.003) and
        // (29.997, 119.997), and the last to (30.000, 120.000).
        Glide.with(getContext()).asBitmap().load("http://images.example/user/avatar.jpg").apply(RequestOptions.overrideOf(80)).apply(RequestOptions.centerCropTransform()).into(new SimpleTarget<Bitmap>() {
            // This callback runs after addSurroundingMarkers has returned, which is why latLng is
            // declared final and captured.
            @Override
            public void onResourceReady(@NonNull Bitmap bitmapp, @Nullable Transition<? super Bitmap> transition) {
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromBitmap(bitmapp);
                //构建MarkerOption，用于在地图上添加Marker
                LatLng lt = new LatLng(latLng.latitude,latLng.longitude-0.003);
                OverlayOptions option = new MarkerOptions()
                        .position(lt)
                        .icon(bitmap);
                //在地图上添加Marker，并显示
                baiduMap.addOverlay(option);
            }
        });
        Glide.with(getContext()).asBitmap().load("http://images.example/user/avatar.jpg").apply(RequestOptions.overrideOf(80)).apply(RequestOptions.centerCropTransform()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmapp, @Nullable Transition<? super Bitmap> transition) {
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromBitmap(bitmapp);
                //构建MarkerOption，用于在地图上添加Marker
                LatLng lt = new LatLng(latLng.latitude,latLng.longitude+0.003);
                OverlayOptions option = new MarkerOptions()
                        .position(lt)
                        .icon(bitmap);
                //在地图上添加Marker，并显示
                baiduMap.addOverlay(option);
            }
        });
        Glide.with(getContext()).asBitmap().load("http://images.example/user/avatar.jpg").apply(RequestOptions.overrideOf(80)).apply(RequestOptions.centerCropTransform()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmapp, @Nullable Transition<? super Bitmap> transition) {
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromBitmap(bitmapp);
                //构建MarkerOption，用于在地图上添加Marker
                LatLng lt = new LatLng(latLng.latitude+0.003,latLng.longitude);
                OverlayOptions option = new MarkerOptions()
                        .position(lt)
                        .icon(bitmap);
                //在地图上添加Marker，并显示
                baiduMap.addOverlay(option);
            }
        });
        Glide.with(getContext()).asBitmap().load("http://images.example/user/avatar.jpg").apply(RequestOptions.overrideOf(80)).apply(RequestOptions.centerCropTransform()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmapp, @Nullable Transition<? super Bitmap> transition) {
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromBitmap(bitmapp);
                //构建MarkerOption，用于在地图上添加Marker
                LatLng lt = new LatLng(latLng.latitude-0.003,latLng.longitude);
                OverlayOptions option = new MarkerOptions()
                        .position(lt)
                        .icon(bitmap);
                //在地图上添加Marker，并显示
                baiduMap.addOverlay(option);
            }
        });
        // The two diagonal markers follow, at the north-east and south-west corners.
        Glide.with(getContext()).asBitmap().load("http://images.example/user/avatar.jpg").apply(RequestOptions.overrideOf(80)).apply(RequestOptions.centerCropTransform()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmapp, @Nullable Transition<? super Bitmap> transition) {
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromBitmap(bitmapp);
                //构建MarkerOption，用于在地图上添加Marker
                LatLng lt = new LatLng(latLng.latitude+0.003,latLng.longitude+0.003);
                OverlayOptions option = new MarkerOptions()
                        .position(lt)
                        .icon(bitmap);
                //在地图上添加Marker，并显示
                baiduMap.addOverlay(option);
            }
        });
        Glide.with(getContext()).asBitmap().load("http://images.example/user/avatar.jpg").apply(RequestOptions.overrideOf(80)).apply(RequestOptions.centerCropTransform()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmapp, @Nullable Transition<? super Bitmap> transition) {
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromBitmap(bitmapp);
                //构建MarkerOption，用于在地图上添加Marker
                LatLng lt = new LatLng(latLng.latitude-0.003,latLng.longitude-0.003);
                OverlayOptions option = new MarkerOptions()
                        .position(lt)
                        .icon(bitmap);
                //在地图上添加Marker，并显示
                baiduMap.addOverlay(option);
            }
        });
        // The last marker uses latLng unchanged, so it shares its position with the pin from
        // addMarker.
        Glide.with(getContext()).asBitmap().load("http://images.example/user/avatar.jpg").apply(RequestOptions.overrideOf(80)).apply(RequestOptions.centerCropTransform()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmapp, @Nullable Transition<? super Bitmap> transition) {
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromBitmap(bitmapp);
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option = new MarkerOptions()
                        .position(latLng)
                        .icon(bitmap);
                //在地图上添加Marker，并显示
                baiduMap.addOverlay(option);
            }
        });
    }

    /**
     * The layout for this fragment; it must contain map_view, because the binding requires that
     * id.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_people_subclass;
    }

    /**
     * Only defers to the base class; the map itself is paused in onPause.
     */
    @Override
    public void onStop() {
        super.onStop();
    }
}
