/*
 * Keeps a single Baidu LocationClient for the whole process. getInstance builds it lazily from the
 * application context, so the context a caller passes is not held, and every later call gets the
 * same client whatever context it passes. Callers register listeners and set an option before
 * start(), and stop() ends the repeating fixes for all of them at once.
 */
package com.example.map_plugin;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The one Baidu LocationClient of the process, shared by every caller.
 */
public class LocationService {

    /**
     * Set once by getInstance and never cleared here; the tests reset it by reflection to get a
     * fresh client.
     */
    private static LocationService instance;
    private final LocationClient client;

    private LocationService(Context context) {
        client = new LocationClient(context);
    }

    /**
     * Synchronized so that two threads asking at the same moment cannot each build a client.
     */
    public static synchronized LocationService getInstance(Context context) {
        if (instance == null) {
            instance = new LocationService(context.getApplicationContext());
        }
        return instance;
    }

    public void registerListener(BDLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void setLocationOption(LocationClientOption option) {
        client.setLocOption(option);
    }

    /**
     * bd09ll coordinates with the address (city, district), a fix every 3 s until stop().
     */
    public LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setScanSpan(3000);
        return option;
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
