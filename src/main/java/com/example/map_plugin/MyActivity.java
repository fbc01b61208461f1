/*
 * Lets the user pick a place on a Baidu map and returns it to the caller through setResult.
 * onCreate sets up the SDK, geocoder, POI search, views and listeners and configures
 * LocationClient; onResume starts it. The first fix is stored in bdLocation, centres the map at
 * zoom 17, starts a reverse geocode and stops the client. Reverse geocode results, which also come
 * every time the map stops moving, refill addressList and city. Typing in the search field runs a
 * keyword POI search in the fix's city and fills poiHisList. Tapping a row in either list returns
 * name, address, city and coordinates with QUE_YES; back returns QUE_NO.
 */
package com.example.map_plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图选址页面：定位当前位置，列出周边地点并支持关键字搜索
 */
public class MyActivity extends Activity implements
        OnGetGeoCoderResultListener, View.OnClickListener {

    /**
     * Started in onResume and by the locate button; stopped after each handled fix and in
     * onDestroy.
     */
    public LocationClient mLocClient;
    public MapLocationListener locationListener;
    private BaiduMap mBaiduMap;
    private AddressAdapter addressAdapter;
    /**
     * Shows keyword search results in poiHisListView, kept apart from addressAdapter, which shows
     * places near the map centre.
     */
    private AddressAdapter poiHisAdapter;
    /**
     * Set by each successful reverse geocode and returned with picks from the nearby list; search
     * picks send the POI's own city.
     */
    private String city;//当前城市

    public ListView address_lv;
    private ListView poiHisListView;
    /**
     * The adapters keep these same list objects, so they are cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<PoiInfo> addressList = new ArrayList<PoiInfo>();
    private List<PoiInfo> poiHisList = new ArrayList<PoiInfo>();
    // UI相关
    public MapView mapView;
    public ImageView requestLocButton;
    private ImageButton backIb, clearIb;
    private EditText searchEt;

    private FakeR fakeR;
    /**
     * Never changed, so every search asks for the first page only.
     */
    private int PAGENUMBER = 0;

    GeoCoder mGeoCoder = null; // 搜索模块
    private PoiSearch poiSearch;
    /**
     * Latest fix; null until the first one, and both the locate button and the keyword search
     * depend on it.
     */
    public BDLocation bdLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fakeR = new FakeR(this);
        // The map SDK is initialized before setContentView because the layout contains the
        // MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(fakeR.getId("layout", "activity_my_receive_location"));

        // 初始化搜索模块，注册事件监听
        mGeoCoder = GeoCoder.newInstance();
        poiSearch = PoiSearch.newInstance();

        // initView must run first: setListener uses the views and mBaiduMap that it assigns.
        initView();

        setListener();

        // 初始化定位
        mLocClient = new LocationClient(this);
        locationListener = new MapLocationListener();
        mLocClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        // Baidu bd09ll coordinates, a fix every 1000 ms until stopped, and address data so
        // bdLocation.getCity can name the search city.
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        // Options only; the client is started in onResume.
        mLocClient.setLocOption(option);

    }

    private void initView() {
        backIb = findViewById(fakeR.getId("id", "waimai_shoplist_actionbar_back"));
        // 地图初始化
        mapView = findViewById(fakeR.getId("id", "bmapView"));
        requestLocButton = findViewById(fakeR.getId("id", "req_my_loc_btn"));
        address_lv = findViewById(fakeR.getId("id", "address_list"));
        poiHisListView = findViewById(fakeR.getId("id", "waimai_shoplist_history_listview"));
        searchEt = findViewById(fakeR.getId("id", "waimai_shoplist_actionbar_local"));
        clearIb = findViewById(fakeR.getId("id", "waimai_shoplist_actionbar_clear"));
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);

        //动态设置listView的高度
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (0.55 * getResources().getDisplayMetrics().heightPixels));
        address_lv.setLayoutParams(para);
    }

    private void setListener() {
        backIb.setOnClickListener(this);
        addressAdapter = new AddressAdapter(addressList);
        address_lv.setAdapter(addressAdapter);
        poiHisAdapter = new AddressAdapter(poiHisList);
        poiHisListView.setAdapter(poiHisAdapter);

        //获取POI检索结果
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // A result without a POI list leaves the previous search results in place.
                if (poiResult.getAllPoi() != null) {
                    poiHisList.clear();
                    poiHisList.addAll(poiResult.getAllPoi());
                    if (null != poiHisAdapter) {
                        poiHisAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }
        });

        // 定位请求按钮
        requestLocButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a fix the button only restarts location; the listener then centres the
                // map itself.
                if (bdLocation != null) {
                    // 设置定位数据
                    MyLocationData locData = new MyLocationData.Builder().accuracy(bdLocation.getRadius()).latitude(bdLocation.getLatitude()).longitude(bdLocation.getLongitude()).build();
                    mBaiduMap.setMyLocationData(locData);
                    LatLng latlng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                    // 更新地图状态
                    MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latlng).zoom(17).build());
                    mBaiduMap.animateMapStatus(u);
                }
                // Always restarts location so a fresh fix arrives; the listener stops the client
                // again after handling it.
                mLocClient.start();
            }
        });

        // 地图手势事件监听
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // 手势滑动结束
                        break;
                }
            }
        });

        // 定义地图单击监听器
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

        // 定义地图长按监听器
        mBaiduMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {

            }
        });

        // 定义地图双击监听器
        mBaiduMap.setOnMapDoubleClickListener(new BaiduMap.OnMapDoubleClickListener() {
            @Override
            public void onMapDoubleClick(LatLng latLng) {

            }
        });

        // 定义地图状态改变监听器
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Runs whenever the map stops moving, after a drag, a zoom or the animation to a
                // fix, so the nearby list follows the map centre.
                mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
            }
        });

        // 注册搜索事件监听
        mGeoCoder.setOnGetGeoCodeResultListener(this);

        searchEt.addTextChangedListener(searchEditTextWatcher);

        clearIb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing to clear. Setting "" also runs afterTextChanged, which hides clearIb and the list.
                if (TextUtils.isEmpty(searchEt.getText()
                        .toString())) {
                    return;
                }
                searchEt.setText("");
                poiHisListView.setVisibility(View.GONE);
                clearIb.setVisibility(View.GONE);
            }
        });

        //选择地址后返回数据
        address_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes addressList directly because addressAdapter shows that same
                // list in the same order.
                setResult(MapOperate.QUE_YES, new Intent()
                        .putExtra(MapOperate.NAME_SEL, addressList.get(position).name)
                        .putExtra(MapOperate.ADDRESS_SEL, addressList.get(position).address)
                        .putExtra(MapOperate.CITY_SEL, city)
                        .putExtra(MapOperate.LATITUDE_SEL, addressList.get(position).location.latitude)
                        .putExtra(MapOperate.LONGITUDE_SEL, addressList.get(position).location.longitude));
                finish();
            }
        });

        //选择搜索结果地址后返回数据
        poiHisListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                setResult(MapOperate.QUE_YES, new Intent()
                        .putExtra(MapOperate.NAME_SEL, poiHisList.get(position).name)
                        .putExtra(MapOperate.ADDRESS_SEL, poiHisList.get(position).address)
                        .putExtra(MapOperate.CITY_SEL, poiHisList.get(position).city)
                        .putExtra(MapOperate.LATITUDE_SEL, poiHisList.get(position).location.latitude)
                        .putExtra(MapOperate.LONGITUDE_SEL, poiHisList.get(position).location.longitude));
                finish();
            }
        });
    }

    /**
     * 定位SDK监听函数
     */
    class MapLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            if (location == null)
                return;

            // Kept for the locate button and as the source of the search city.
            bdLocation = location;

            // 设置定位数据
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            // The same point centres the map and seeds the reverse geocode; the client is stopped
            // at the end, so only one fix is handled per start despite the 1000 ms scan span.
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            // 更新地图状态
            MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(ll).zoom(17).build());
            mBaiduMap.animateMapStatus(u);

            // 发起反地理编码查询
            mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ll));

            // 停止定位
            mLocClient.stop();
        }
    }

    /********
     * 以下内容为地图结果处理
     ********/

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

        // On failure a toast is shown and the previous list and city stay as they were.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_SHORT).show();
            return;
        }

        // Taken from the address detail of the current map centre and returned with nearby-list
        // picks.
        city = result.getAddressDetail().city;
        addressList.clear();
        //添加周边地点列表
        if (result.getPoiList() != null && result.getPoiList().size() != 0) {
            addressList.addAll(result.getPoiList());
        }

        if (null != addressAdapter) {
            addressAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Reads the list it was given each time it is asked, so changing that list and then calling
     * notifyDataSetChanged is enough to refresh it.
     */
    class AddressAdapter extends BaseAdapter {

        private List<PoiInfo> list;

        public AddressAdapter(List<PoiInfo> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return (list == null) ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {

            return position;

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView is cast to PoiItemView, since getView only ever returns
            // PoiItemView rows.
            PoiItemView poiItemView;
            if (convertView == null) {
                poiItemView = new PoiItemView(MyActivity.this);
            } else {
                poiItemView = ((PoiItemView) convertView);
            }

            // The position is passed so PoiItemView can style row 0 as the current place.
            poiItemView.setModel(list.get(position), position);

            return poiItemView;

        }
    }

    /**
     * Stops location, disables the location layer, then destroys the map and sets mapView to null,
     * which makes the guards in onResume and onPause skip it, and finally releases the geocoder
     * and POI search.
     */
    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        mGeoCoder.destroy();
        poiSearch.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The null check covers the mapView that onDestroy clears.
        if (mapView != null)
            mapView.onResume();
        // Location restarts each time the activity comes to the front, so a new fix re-centres the
        // map and refreshes the nearby list.
        if (mLocClient != null)
            mLocClient.start();
        super.onResume();

    }

    @Override
    protected void onPause() {
        if (mapView != null)
            mapView.onPause();
        super.onPause();

    }

    @Override
    public void onClick(View v) {
        // The view id is compared with the id looked up by name through fakeR, the same lookup
        // used when the button was found.
        if (v.getId() == fakeR.getId("id", "waimai_shoplist_actionbar_back")) {
            // MapOperate treats any result other than QUE_YES as an error, so the empty address is
            // never read.
            setResult(MapOperate.QUE_NO, new Intent()
                    .putExtra(MapOperate.ADDRESS_SEL, ""));
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the same QUE_NO result as the back button and is consumed by
        // returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(MapOperate.QUE_NO, new Intent()
                    .putExtra(MapOperate.ADDRESS_SEL, ""));
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private TextWatcher searchEditTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable cs) {

            // Empty text hides both the clear button and the result list.
            if (TextUtils.isEmpty(searchEt.getEditableText()
                    .toString())) {
                clearIb.setVisibility(View.GONE);
                poiHisListView.setVisibility(View.GONE);
            } else {
                String keyword = searchEt
                        .getEditableText().toString().trim();
                Log.e("ETTAG", "输入的内容：" + keyword);

                // Checks the trimmed keyword: whitespace-only text such as "  " passes the outer
                // check but is empty here, so neither the search nor any visibility change
                // happens.
                if (!TextUtils.isEmpty(keyword)) {
                    if (keyword.length() > 0) {
                        // 尚未定位成功时无法确定搜索城市
                        if (bdLocation != null) {
                            // Searches within the city of the last fix, page PAGENUMBER; results
                            // arrive asynchronously in onGetPoiResult.
                            poiSearch.searchInCity(
                                    (new PoiCitySearchOption()).city(bdLocation.getCity())
                                            .keyword(keyword).pageNum(PAGENUMBER));
                        }
                        // The list is shown even when no search was sent, so before the first fix
                        // it shows whatever results it already held.
                        poiHisListView.setVisibility(View.VISIBLE);
                        clearIb.setVisibility(View.VISIBLE);
                    } else {
                        clearIb.setVisibility(View.GONE);
                        poiHisListView.setVisibility(View.GONE);
                    }
                }
            }
        }
    };
}
