/* Stand-in for Baidu's search SDK: keyword search in a city, answered on the main thread from the stand-in's gazetteer. */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.stub.Gazetteer;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    static final int PAGE_SIZE = 10;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** One page of the city's entries whose name or address holds the keyword. */
    public boolean searchInCity(PoiCitySearchOption option) {
        List<String[]> found = new ArrayList<>();
        for (String[] row : Gazetteer.ROWS) {
            if (row[2].equals(option.city) && (row[0].contains(option.keyword) || row[1].contains(option.keyword))) {
                found.add(row);
            }
        }
        int from = Math.min(found.size(), option.pageNum * PAGE_SIZE);
        List<PoiInfo> page = Gazetteer.pois(found.subList(from, Math.min(found.size(), from + PAGE_SIZE)));
        PoiResult result = new PoiResult(page.isEmpty() ? null : page);
        if (page.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        // Always true here; Baidu's searchInCity reports whether the request could be sent.
        return true;
    }

    /**
     * Only drops the listener, so queued results are skipped; Baidu's destroy releases the search
     * object.
     */
    public void destroy() {
        listener = null;
    }
}
