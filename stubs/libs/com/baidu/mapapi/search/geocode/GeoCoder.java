package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's GeoCoder, a geocoding server: a reverse lookup answers, on the main thread,
 * with the asked point, the address of LocationSetting and its points of interest.
 */
public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LocationSetting setting = LocationSetting.read();
        List<PoiInfo> poiList = new ArrayList<>();
        for (String[] poi : setting.pois) {
            PoiInfo poiInfo = new PoiInfo();
            poiInfo.name = poi[0];
            poiInfo.address = poi[1] != null ? poi[1] : setting.address;
            poiList.add(poiInfo);
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location, setting.address, poiList);
        if (option.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** Releases the coder: answers still on their way reach no listener. */
    public void destroy() {
        listener = null;
    }
}
