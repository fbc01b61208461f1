package com.cylavex.custApp;

import static org.robolectric.Shadows.shadowOf;

import org.apache.cordova.PluginEntry;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: Robolectric hosts the app and launches MainActivity as Android does,
 * then this prints the page that it loaded and the plug-ins that Cordova registered.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        System.exit(new JUnitCore().run(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Page page = new Page();
        System.out.println("Loaded: " + shadowOf(page.webView).getLastLoadedUrl());
        for (PluginEntry entry : page.cordovaWebView.getPluginManager().getPluginEntries()) {
            System.out.println("Plug-in: " + entry.service + " (" + entry.pluginClass + ")");
        }
    }
}
