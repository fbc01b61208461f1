/*
 * Bridges a Cordova web app to two native location features and answers each call through the
 * stored callbackContext as JSON. The "addstr" action opens MyActivity for a pick, and
 * onActivityResult packs the chosen name, address, coordinates and city. The "getCity" action
 * starts LocationService with mListener and answers once with the district and city of the first
 * usable fix. Both flows are asynchronous and share the one callbackContext field, so a new call
 * replaces whichever context was waiting. isFirstResponse is reset by each getCity call and set by
 * the first accepted fix, so only one reply is sent per request.
 */
package com.example.map_plugin;

import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapOperate extends CordovaPlugin {

    /**
     * Overwritten by every execute call; the activity result and the location listener both reply
     * on whichever context was stored last.
     */
    private CallbackContext callbackContext;
    /**
     * Passed to startActivityForResult and checked again in onActivityResult to recognise the map
     * picker's result.
     */
    public static final int REQ_MAP = 1;//启动地图标志码
    public static final int REQ_CITY = 2;
    /**
     * MyActivity sets QUE_YES when a row is picked and QUE_NO on back, so onActivityResult
     * compares resultCode against these values.
     */
    public static final int QUE_YES = 1;//确定标志码
    public static final int QUE_NO = 0;//取消标志码
    public static final String LONGITUDE_SEL = "longitude";//经度名称
    public static final String LATITUDE_SEL = "latitude";//纬度名称
    public static final String ADDRESS_SEL = "address";//地址名称
    public static final String NAME_SEL = "name";//名称
    public static final String CITY_SEL = "city";//城市名称
    public static final String DISTRICT_SEL = "district";//区名称
    /**
     * Static, so all plugin instances share it; getCity clears it and the listener sets it on the
     * first accepted fix.
     */
    public static boolean isFirstResponse = false;//防止百度地图多次返回结果
    private LocationService locationService;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (action.equals("addstr")) {//判断是启动地图还是获取地理信息
            this.callbackContext = callbackContext;
            Intent intent = new Intent(cordova.getActivity(), MyActivity.class);//启动地图选址页面
            if (cordova != null) {
                cordova.startActivityForResult(this, intent, REQ_MAP);
            }
        }else if (action.equals("getCity")){
            // Cleared before starting location so the next fix is delivered even if an earlier
            // request already set the flag.
            isFirstResponse = false;
            this.callbackContext = callbackContext;
            getCityInfo();
        }
        return true;
    }

    /**
     * 接受启动地图返回的数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a row pick in MyActivity yields QUE_YES; the back button or back key yields QUE_NO
        // and falls to the error branch.
        if ((requestCode == REQ_MAP) && (resultCode == QUE_YES)) {
            JSONObject object = new JSONObject();
            try {
                object.put(NAME_SEL, intent.getStringExtra(NAME_SEL));
                object.put(ADDRESS_SEL, intent.getStringExtra(ADDRESS_SEL));
                // Coordinates fall back to 0.0 when the extra is absent.
                object.put(LATITUDE_SEL, intent.getDoubleExtra(LATITUDE_SEL, 0.0));
                object.put(LONGITUDE_SEL, intent.getDoubleExtra(LONGITUDE_SEL, 0.0));
                object.put(CITY_SEL, intent.getStringExtra(CITY_SEL));
            } catch (JSONException e) {
                e.printStackTrace();
                callbackContext.error("");
            }
            callbackContext.success(object);
        } else {
            callbackContext.error("");
        }
    }

    /**
     * Uses the LocationService instance for the application context, registers mListener, applies
     * the default options and starts; the answer arrives later in mListener.
     */
    public void getCityInfo(){
        //百度定位地址
        locationService = LocationService.getInstance(cordova.getActivity().getApplicationContext());
        locationService.registerListener(mListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
    }

    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix or a server error sends an error; every other location type goes on to
            // the address fields.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                // Guards against further fixes that can arrive before stop takes effect, so the
                // context is answered once per request.
                if(!isFirstResponse){
                    isFirstResponse = true;
                    JSONObject object = new JSONObject();
                    try {
                        object.put(DISTRICT_SEL, location.getAddress().district);
                        object.put(CITY_SEL, location.getAddress().city);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callbackContext.error("");
                    }
                    // Stopped before replying so no further fixes trigger the listener for this
                    // request.
                    locationService.stop();
                    callbackContext.success(object);
                }
            } else {
                callbackContext.error("");
            }
        }

    };
}
