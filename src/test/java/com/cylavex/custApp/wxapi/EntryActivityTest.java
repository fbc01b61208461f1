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
        page.cordovaWebView.getPluginManager().getPlugin("Wechat");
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
        return Robolectric.buildActivity(screen, shadowOf(app).getNextStartedActivity()).create().get();
    }

    @Test
    public void aCancelledPaymentGivesThePagesErrorCallback() throws Exception {
        pending(new CallbackContext("Wechat1", page.cordovaWebView));
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXPayEntryActivity screen = answer(WXPayEntryActivity.class, resp);
        assertThat(page.poll(), containsString("F09 Wechat1 s用户点击取消并返回"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDeniedLoginGivesThePagesErrorCallback() throws Exception {
        pending(new CallbackContext("Wechat1", page.cordovaWebView));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        WXEntryActivity screen = answer(WXEntryActivity.class, resp);
        assertThat(page.poll(), containsString("F09 Wechat1 s授权失败"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anAnswerWithNoCallbackPendingStartsTheApp() throws Exception {
        answer(WXEntryActivity.class, new SendAuth.Resp());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName(), started.getPackage());
    }
}
