package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's LocationClient, a location device: after start() it delivers one fix, the
 * position of LocationSetting, to the listeners registered at that moment, on the main thread;
 * stop() cancels a fix not yet delivered.
 */
public final class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Runnable deliverFix = new Runnable() {
        @Override
        public void run() {
            LocationSetting setting = LocationSetting.read();
            BDLocation location = new BDLocation(setting.latitude, setting.longitude, 0f);
            // A copy, as a listener may unregister itself while receiving.
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        handler.removeCallbacks(deliverFix);
        handler.post(deliverFix);
    }

    public void stop() {
        handler.removeCallbacks(deliverFix);
    }
}
