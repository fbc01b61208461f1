/* Stand-in, not Baidu's code: the small gazetteer (gazetteer.txt beside this file) that the location and search stand-ins answer from. */
package com.baidu.stub;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class Gazetteer {
    /** An entry is near a point within this many metres. */
    public static final double NEAR_METRES = 2000;
    /** Each row: name, address, city, district, latitude, longitude. */
    public static final List<String[]> ROWS = new ArrayList<>();

    static {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                Gazetteer.class.getResourceAsStream("gazetteer.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                ROWS.add(line.split("\\|"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Gazetteer() {
    }

    /** The rows near the point, nearest first. */
    public static List<String[]> near(LatLng p) {
        List<String[]> near = new ArrayList<>();
        for (String[] row : ROWS) {
            if (metres(p, row) <= NEAR_METRES) {
                near.add(row);
            }
        }
        near.sort(Comparator.comparingDouble(row -> metres(p, row)));
        return near;
    }

    public static List<PoiInfo> pois(List<String[]> rows) {
        List<PoiInfo> pois = new ArrayList<>();
        for (String[] row : rows) {
            PoiInfo poi = new PoiInfo();
            poi.name = row[0];
            poi.address = row[1];
            poi.city = row[2];
            poi.location = new LatLng(Double.parseDouble(row[4]), Double.parseDouble(row[5]));
            pois.add(poi);
        }
        return pois;
    }

    private static double metres(LatLng p, String[] row) {
        double lat = Math.toRadians(Double.parseDouble(row[4])), lat0 = Math.toRadians(p.latitude);
        double dLng = Math.toRadians(Double.parseDouble(row[5]) - p.longitude);
        double a = Math.pow(Math.sin((lat - lat0) / 2), 2) + Math.cos(lat) * Math.cos(lat0) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
