/*
 * Checks MapOperate's getCity action end to end: it sets the device's location, sends the action
 * through the page's bridge, and expects the polled messages to hold either the district and city
 * as a success, or an error callback for a point that cannot be placed.
 */
package com.example.map_plugin;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertThat;

import com.cylavex.custApp.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapOperateTest {

    @Test
    public void getCityAnswersTheDistrictAndCityOfTheFix() throws Exception {
        Page page = new Page();
        Page.locate(40.0031, 116.3262);
        String callbackId = page.exec("MapOperate", "getCity", "[]");
        // S01 is a success with status 1 (OK) that does not keep the callback.
        assertThat(page.poll(), containsString("S01 " + callbackId + " {\"district\":\"海淀区\",\"city\":\"北京市\"}"));
    }

    @Test
    public void aFixTheServerCannotPlaceGivesTheErrorCallback() throws Exception {
        Page page = new Page();
        Page.locate(23.129, 113.264);
        String callbackId = page.exec("MapOperate", "getCity", "[]");
        assertThat(page.poll(), containsString("F09 " + callbackId + " s"));
    }
}
