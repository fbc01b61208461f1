/*
 * Checks that launching MainActivity loads the asset page index.html into its web view, and that
 * Cordova's plug-in manager gives a MapOperate instance for the service name MapOperate.
 */
package com.cylavex.custApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.example.map_plugin.MapOperate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchLoadsThePageOfConfigXmlWithMapOperate() throws Exception {
        Page page = new Page();
        assertEquals("file:///android_asset/www/index.html", shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(page.cordovaWebView.getPluginManager().getPlugin("MapOperate") instanceof MapOperate);
    }
}
