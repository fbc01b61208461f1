/* Stand-in for Baidu's search SDK: reverse geocoding answered on the main thread from the stand-in's gazetteer. */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.stub.Gazetteer;

import java.util.List;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** The city of the nearest entry and the entries near the point, nearest first; an error where none is near. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        List<PoiInfo> pois = Gazetteer.pois(Gazetteer.near(option.location));
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(
                pois.isEmpty() ? null : new ReverseGeoCodeResult.AddressComponent(pois.get(0).city), pois);
        if (pois.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
