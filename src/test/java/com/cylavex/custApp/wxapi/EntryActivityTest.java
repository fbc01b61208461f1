/*
 * Sends WeChat's answers through the SDK's message channel into the two entry screens,
 * WXEntryActivity for login and WXPayEntryActivity for payment, and checks what reaches the page.
 * Before each test the page is launched, the Wechat app id preference is set, the plug-in is
 * loaded and its static pending callback is cleared. With a callback pending, an error code
 * finishes the screen and gives the page an error callback. With none pending, the screen starts
 * an intent for the app's own package.
 */
package com.cylavex.custApp.wxapi;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.cylavex.custApp.Page;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.apache.cordova.CallbackContext;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import xu.li.cordova.wechat.Wechat;

@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Page page;

    @Before
    public void launchWithTheOwnersWeChatId() throws Exception {
        page = new Page();
        page.cordovaWebView.getPreferences().set("WECHATAPPID", "wx_owner_app_id");
        // PluginManager creates a plug-in on its first getPlugin, so this loads Wechat before any
        // answer arrives.
        page.cordovaWebView.getPluginManager().getPlugin("Wechat");
        // The callback field is static, so it would outlive a test; clearing it keeps each test's
        // pending state its own.
        pending(null);
    }

    /** The page's Wechat callback that the plug-in keeps after a request that reached WeChat. */
    private void pending(CallbackContext callbackContext) throws Exception {
        Field current = Wechat.class.getDeclaredField("currentCallbackContext");
        current.setAccessible(true);
        current.set(null, callbackContext);
    }

    /** WeChat's answer, sent through the SDK's own message channel to the given screen. */
    private <T extends Activity> T answer(Class<T> screen, BaseResp resp) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = screen.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(app, args);
        // send starts the target screen, and the intent it started is taken from the shadow to
        // create that screen, so the screen reads the answer from its own intent.
        return Robolectric.buildActivity(screen, shadowOf(app).getNextStartedActivity()).create().get();
    }

    private void assertAnswerGivesThePagesError(Class<? extends Activity> screen, BaseResp resp, int errCode, String error) throws Exception {
        // The id Wechat1 is what the assertion looks for, and binding the context to the page's
        // Cordova web view puts its result in that page's message queue.
        pending(new CallbackContext("Wechat1", page.cordovaWebView));
        resp.errCode = errCode;
        assertTrue(answer(screen, resp).isFinishing());
        // In Cordova's encoding F09 is a failure with status 9 (error) that does not keep the
        // callback, and s marks a string message, here the error text.
        assertThat(page.poll(), containsString("F09 Wechat1 s" + error));
    }

    @Test
    public void aCancelledPaymentGivesThePagesErrorCallback() throws Exception {
        assertAnswerGivesThePagesError(WXPayEntryActivity.class, new PayResp(), BaseResp.ErrCode.ERR_USER_CANCEL, "用户点击取消并返回");
    }

    @Test
    public void aDeniedLoginGivesThePagesErrorCallback() throws Exception {
        assertAnswerGivesThePagesError(WXEntryActivity.class, new SendAuth.Resp(), BaseResp.ErrCode.ERR_AUTH_DENIED, "授权失败");
    }

    @Test
    public void anAnswerWithNoCallbackPendingStartsTheApp() throws Exception {
        // Setup left no callback pending, so this answer goes to starting the app.
        answer(WXEntryActivity.class, new SendAuth.Resp());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName(), started.getPackage());
    }
}
