/*
 * Stand-in for Baidu's location SDK: the fix is the device's last known location from Android's
 * LocationManager, placed (city and district) by the stand-in's gazetteer.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.stub.Gazetteer;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final LocationManager locationManager;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Hands a fix to the listeners on the main thread, and again every scan span until stop(). */
    public void start() {
        handler.removeCallbacks(fix);
        handler.post(fix);
    }

    public void stop() {
        handler.removeCallbacks(fix);
    }

    private BDLocation locate() {
        Location last = null;
        // Android's providers supply the position here instead of Baidu's positioning: the fix is
        // the newest last-known location among the enabled providers, and with none it is 0,0.
        for (String provider : locationManager.getProviders(true)) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l != null && (last == null || l.getTime() > last.getTime())) {
                last = l;
            }
        }
        double lat = last == null ? 0 : last.getLatitude(), lng = last == null ? 0 : last.getLongitude();
        List<String[]> near = Gazetteer.near(new LatLng(lat, lng));
        // Where nothing is near the point, this gives TypeServerError with radius 0 and no
        // address, whatever the option asked.
        if (near.isEmpty()) {
            return new BDLocation(BDLocation.TypeServerError, lat, lng, 0, null);
        }
        Address address = option.isNeedAddress ? new Address(near.get(0)[2], near.get(0)[3]) : null;
        return new BDLocation(BDLocation.TypeGpsLocation, lat, lng, last.getAccuracy(), address);
    }
}
