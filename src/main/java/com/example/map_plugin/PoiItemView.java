/*
 * A list row that shows one POI's name and address next to an icon. Both constructors inflate the
 * row layout into the view itself, looking up layout, view and drawable ids by name through fakeR.
 * setModel styles row 0 as the current place, with a highlighted icon, red name and a "[当前]"
 * prefix, and any other row plainly.
 */
package com.example.map_plugin;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

public class PoiItemView extends LinearLayout {

    private ImageView mLeftIcon;
    private TextView mPoiAddress;
    private TextView mPoiName;
    private FakeR fakeR;

    public PoiItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PoiItemView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflating with this as the root attaches the layout's children to this view, so findViewById
     * then finds them.
     */
    private void init(Context context) {
        fakeR = new FakeR(context);
        inflate(context, fakeR.getId("layout", "receive_address_item"), this);
        mPoiAddress = findViewById(fakeR.getId("id", "poi_item_address"));
        mPoiName = findViewById(fakeR.getId("id", "poi_item_name"));
        mLeftIcon = findViewById(fakeR.getId("id", "poi_item_left_icon"));
    }


    public void setModel(PoiInfo poiInfo, int position) {

        // Both branches set the icon, both colours and the name, so a recycled row never keeps row
        // 0's highlight.
        if (position == 0) {
            mLeftIcon.setImageResource(fakeR.getId("drawable", "receive_address_loc_icon_sel"));
            mPoiName.setTextColor(Color.parseColor("#ff2d4b"));
            mPoiAddress.setTextColor(Color.parseColor("#4d4d4d"));
            mPoiName.setText("[当前]" + poiInfo.name);
        } else {
            mLeftIcon.setImageResource(fakeR.getId("drawable", "receive_address_loc_icon"));
            mPoiName.setTextColor(Color.parseColor("#4d4d4d"));
            mPoiAddress.setTextColor(Color.parseColor("#c4c7cc"));
            mPoiName.setText(poiInfo.name);
        }
        mPoiAddress.setText(poiInfo.address);
    }
}
