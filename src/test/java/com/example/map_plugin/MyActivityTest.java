/*
 * Drives MyActivity, the place picker that MapOperate's addstr action opens from MainActivity,
 * with the page, device location and map drags all simulated. Each test starts from open(), which
 * sets a fix near 天安门, sends addstr, builds the picker from the intent MainActivity started for a
 * result, and polls so that the first fix fills the nearby list. back() then hands the picker's
 * result to MainActivity and reads what the page's callback received: a picked place gives a
 * success, and a back press gives an error callback.
 */
package com.example.map_plugin;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cylavex.custApp.Page;
import com.cylavex.custApp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

    private Page page;
    private String callbackId;
    private MyActivity picker;

    /** The page's "addstr" near 天安门: MyActivity as MapOperate starts it, with its first fix handled. */
    @Before
    public void open() throws Exception {
        page = new Page();
        Page.locate(39.9087, 116.3975);
        callbackId = page.exec("MapOperate", "addstr", "[]");
        // peek leaves the started intent queued, so back() can still take it later.
        picker = Robolectric.buildActivity(MyActivity.class, shadowOf(page.activity).peekNextStartedActivityForResult().intent).setup().get();
        // Polling runs the main looper, which delivers the location fix and the geocoding answers
        // posted there.
        page.poll();
    }

    /** MyActivity's result handed back to MainActivity, as Android does when it finishes. */
    private String back() throws Exception {
        // getNextStartedActivityForResult consumes the intent that MainActivity started, so a
        // second back() after one open() finds none.
        shadowOf(page.activity).receiveResult(shadowOf(page.activity).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return page.poll();
    }

    private TextView name(ListView list, int position) {
        // Builds a fresh row view from the adapter, so the test reads the text and colour that the
        // adapter gives that position.
        return list.getAdapter().getView(position, null, list).findViewById(R.id.poi_item_name);
    }

    private void drag(float dx, float dy) throws Exception {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // The down event sits at 1000,1000 and the move and the up sit at the offset, so the
            // whole drag is one step; for example, drag(-1260, 740) moves the finger 1260 px left
            // and 740 px down.
            float d = action == MotionEvent.ACTION_DOWN ? 0 : 1;
            picker.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1000 + d * dx, 1000 + d * dy, 0));
        }
        // Runs the main looper so that geocoding answers posted after the drag reach the picker.
        page.poll();
    }

    @Test
    public void everyNameInRHasItsIdInTheApp() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            for (Field name : type.getFields()) {
                // Compares each generated R id with FakeR's lookup by type and name, with the
                // field name as the failure message.
                assertEquals(name.getName(), name.getInt(null), new FakeR(picker).getId(type.getSimpleName(), name.getName()));
            }
        }
    }

    @Test
    public void aPickComesBackToThePageAndBackGivesTheErrorCallback() throws Exception {
        picker.address_lv.performItemClick(null, 0, 0);
        assertThat(back(), containsString("S01 " + callbackId
                + " {\"name\":\"天安门\",\"address\":\"东长安街\",\"latitude\":39.9087,\"longitude\":116.3975,\"city\":\"北京市\"}"));

        // Opens a fresh page and picker, since the first back() consumed the started intent.
        open();
        picker.findViewById(R.id.waimai_shoplist_actionbar_back).performClick();
        assertThat(back(), containsString("F09 " + callbackId + " s"));

        open();
        // The hardware back key, like the action-bar back button, must end the pick with an error
        // callback.
        picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertThat(back(), containsString("F09 " + callbackId + " s"));
    }

    @Test
    public void theFirstFixFillsTheNearbyListMarkingTheFirstRow() {
        assertEquals("[当前]天安门", name(picker.address_lv, 0).getText().toString());
        // Only the first row is marked: #ff2d4b text and the selected icon, while later rows use
        // #4d4d4d.
        assertEquals(Color.parseColor("#ff2d4b"), name(picker.address_lv, 0).getCurrentTextColor());
        ImageView icon = name(picker.address_lv, 0).getRootView().findViewById(R.id.poi_item_left_icon);
        assertEquals(R.drawable.receive_address_loc_icon_sel, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("故宫博物院", name(picker.address_lv, 1).getText().toString());
        assertEquals(Color.parseColor("#4d4d4d"), name(picker.address_lv, 1).getCurrentTextColor());
    }

    @Test
    public void theLocateButtonRecentresOnTheLastFixAndAsksForAFreshOne() throws Exception {
        // With the map moved away first, a list headed by 天安门 after the click can only come from
        // recentring on the last fix.
        drag(-1260, 740);
        // The device moves to 外滩, but the picker's last fix stays near 天安门 until a new fix
        // arrives.
        Page.locate(31.2400, 121.4900);
        picker.requestLocButton.performClick();
        // A single main-thread task shows the list from the recentred last fix; the fresh fix is
        // handled only by the poll below.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("[当前]天安门", name(picker.address_lv, 0).getText().toString());
        page.poll();
        assertEquals("[当前]外滩", name(picker.address_lv, 0).getText().toString());
    }

    @Test
    public void draggingTheMapReGeocodesItsCentre() throws Exception {
        drag(-1260, 740);
        assertEquals("[当前]王府井百货大楼", name(picker.address_lv, 0).getText().toString());

        // A 100000 px drag moves the centre where no place is near, so geocoding fails with a
        // toast and the list keeps its previous places.
        drag(-100000, 0);
        assertEquals("抱歉，未能找到结果", ShadowToast.getTextOfLatestToast());
        assertEquals("[当前]王府井百货大楼", name(picker.address_lv, 0).getText().toString());
    }

    @Test
    public void aKeywordSearchesTheCityOfTheFixAndClearingHidesTheResults() throws Exception {
        ListView results = picker.findViewById(R.id.waimai_shoplist_history_listview);
        View clear = picker.findViewById(R.id.waimai_shoplist_actionbar_clear);
        EditText search = picker.findViewById(R.id.waimai_shoplist_actionbar_local);
        search.setText("博物");
        // Polling delivers the search results for the typed keyword.
        page.poll();
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("[当前]故宫博物院", name(results, 0).getText().toString());
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.VISIBLE, clear.getVisibility());
        // Emptying the field must hide both the clear button and the results.
        search.setText("");
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals(View.GONE, results.getVisibility());

        search.setText("博物");
        // The clear button must also hide the results and itself.
        clear.performClick();
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void pickingASearchRowReturnsThatPlaceWithItsOwnCity() throws Exception {
        ((EditText) picker.findViewById(R.id.waimai_shoplist_actionbar_local)).setText("博物");
        page.poll();
        ((ListView) picker.findViewById(R.id.waimai_shoplist_history_listview)).performItemClick(null, 0, 0);
        // The city in the result comes from the chosen search row.
        assertThat(back(), containsString("S01 " + callbackId
                + " {\"name\":\"故宫博物院\",\"address\":\"景山前街4号\",\"latitude\":39.9163,\"longitude\":116.3972,\"city\":\"北京市\"}"));
    }
}
