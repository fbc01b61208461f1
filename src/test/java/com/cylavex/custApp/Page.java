package com.cylavex.custApp;

import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.JsPromptResult;

import com.example.map_plugin.LocationService;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.ExposedJsApi;
import org.apache.cordova.engine.SystemWebView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Objects;

/**
 * MainActivity launched, and its page's side of Cordova's bridge driven as cordova.js drives it:
 * the secret through the prompt, then exec and the poll for results through _cordovaNative.
 */
public class Page {
    public final MainActivity activity;
    public final SystemWebView webView;
    public final CordovaWebView cordovaWebView;
    private final ExposedJsApi bridge;
    private final int secret;
    private final StringBuilder received = new StringBuilder();
    private int calls;

    public Page() throws Exception {
        // Each test is a new process for the app: its shared location service starts anew.
        Field instance = LocationService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(100);
        cordovaWebView = webView.getCordovaWebView();
        JsPromptResult result = new JsPromptResult(r -> { });
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, "file:///android_asset/www/index.html", "", "gap_init:0", result);
        secret = Integer.parseInt(result.getStringResult());
        bridge = (ExposedJsApi) shadowOf(webView).getJavascriptInterface("_cordovaNative");
    }

    /** The device's location, as its location provider reports it. */
    public static void locate(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(location);
    }

    /** cordova.exec(service, action, args); gives the callback id. */
    public String exec(String service, String action, String args) throws Exception {
        String callbackId = service + ++calls;
        received.append(Objects.toString(bridge.exec(secret, service, action, callbackId, args), ""));
        return callbackId;
    }

    /** Runs what is due on the main thread, then gives all that the page's callbacks have received, as Cordova encodes it. */
    public String poll() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        received.append(Objects.toString(bridge.retrieveJsMessages(secret, false), ""));
        return received.toString();
    }
}
