/*
 * Stand-in for Baidu's map SDK: keeps the map's status; animateMapStatus and a drag on the MapView
 * move its centre and tell the status-change listener. The other listeners are only kept.
 */
package com.baidu.mapapi.map;

import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
    private OnMapTouchListener touchListener;
    private OnMapClickListener clickListener;
    private OnMapLongClickListener longClickListener;
    private OnMapDoubleClickListener doubleClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private float lastX, lastY;
    private boolean dragging;

    /** The stand-in draws no location layer. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    /**
     * Jumps to the target in one step, with a single onMapStatusChange between start and finish,
     * where Baidu's map animates through intermediate statuses.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(status);
        }
        moveTo(update.status);
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeFinish(status);
        }
    }

    /** A finger drags the map: its centre moves against the finger, by the degrees a pixel spans at this zoom. */
    void touch(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && statusChangeListener != null) {
                    statusChangeListener.onMapStatusChangeStart(status);
                }
                dragging = true;
                // At zoom 12 one pixel spans 360/(256·4096) ≈ 0.000343° of longitude; latitude
                // moves by that times cos(latitude), about 0.000263° at 40°.
                double degrees = 360 / (256 * Math.pow(2, status.zoom));
                double lat = status.target.latitude + (event.getY() - lastY) * degrees * Math.cos(Math.toRadians(status.target.latitude));
                moveTo(new MapStatus(new LatLng(lat, status.target.longitude - (event.getX() - lastX) * degrees), status.zoom));
                break;
            case MotionEvent.ACTION_UP:
                if (dragging && statusChangeListener != null) {
                    statusChangeListener.onMapStatusChangeFinish(status);
                }
                dragging = false;
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
    }

    private void moveTo(MapStatus next) {
        status = next;
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChange(status);
        }
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    public void setOnMapDoubleClickListener(OnMapDoubleClickListener listener) {
        doubleClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMapDoubleClickListener {
        void onMapDoubleClick(LatLng latLng);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
