/*
 * Drives CustomerServiceHelper.requestWechatService through each branch and checks what
 * Robolectric records: started intents, the clipboard and the latest toast. The branch depends on
 * whether ServiceInfo exists, the two cloud flags, the link and its type, and the WeChat id, all
 * static state that setUp clears.
 */
package com.brivivia.sdk.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.brivivia.framework.FwManager;
import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.brivivia.sdk.common.entity.ServiceInfo;
import com.brivivia.sdk.common.helper.CloudGameChecker;
import com.brivivia.sdk.common.helper.CloudPhoneChecker;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceHelperTest {
    private Application application;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        FwManager.init(application);
        SdkGlobalConfig.getInstance().setServiceInfo(null);
        CloudGameChecker.setCloudGame(false);
        CloudPhoneChecker.setCloudPhone(false);
    }

    /**
     * Parses through Gson as the config does; fields left out of the JSON stay 0 or null.
     */
    private void setServiceInfo(String json) {
        SdkGlobalConfig.getInstance().setServiceInfo(new Gson().fromJson(json, ServiceInfo.class));
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private void assertNothingHappened() {
        assertNull(startedIntent());
        assertFalse(clipboard().hasPrimaryClip());
    }

    private Intent startedIntent() {
        // Removes and returns the next intent started from the application, or null when none.
        return shadowOf(application).getNextStartedActivity();
    }

    @Test
    public void noServiceInfoDoesNothing() {
        // With no service info the request ends before any toast, intent or copy.
        CustomerServiceHelper.requestWechatService();
        assertNothingHappened();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cloudSessionsOnlyShowAToast() {
        setServiceInfo("{\"serviceUrl\":\"https://weixin.qq.com/x\",\"serviceType\":2,\"wechatId\":\"kf\"}");
        CloudGameChecker.setCloudGame(true);
        // The cloud check comes before the link and id are used: a full, valid service info still
        // yields only the toast.
        CustomerServiceHelper.requestWechatService();
        assertEquals("云游戏请回到盒子联系客服", ShadowToast.getTextOfLatestToast());
        assertNothingHappened();

        CloudGameChecker.setCloudGame(false);
        CloudPhoneChecker.setCloudPhone(true);
        // Cleared so the next assertion sees a toast from the cloud-phone case, not the one left
        // from the cloud-game case.
        ShadowToast.reset();
        CustomerServiceHelper.requestWechatService();
        assertEquals("云游戏请回到盒子联系客服", ShadowToast.getTextOfLatestToast());
        assertNothingHappened();
    }

    @Test
    public void wechatServiceLinkOpensInWechatWithATip() {
        setServiceInfo("{\"serviceUrl\":\"work.weixin.qq.com/kf\",\"serviceType\":2}");
        CustomerServiceHelper.requestWechatService();
        Intent intent = startedIntent();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://work.weixin.qq.com/kf"), intent.getData());
        assertEquals("com.tencent.mm", intent.getPackage());
        assertEquals("正在为您拉起微信，请稍后", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherServiceLinksOpenAsPlainLinks() {
        // notweixin.qq.com fails the subdomain check, so it opens through the plain view path: no
        // package, but the new-task flag.
        setServiceInfo("{\"serviceUrl\":\"http://notweixin.qq.com/chat\",\"serviceType\":2}");
        CustomerServiceHelper.requestWechatService();
        Intent intent = startedIntent();
        assertEquals(Uri.parse("http://notweixin.qq.com/chat"), intent.getData());
        assertNull(intent.getPackage());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // A WeChat host alone is not enough: with type 1 the link still opens as a plain one, and
        // no tip toast appears.
        setServiceInfo("{\"serviceUrl\":\"https://weixin.qq.com/kf\",\"serviceType\":1}");
        CustomerServiceHelper.requestWechatService();
        intent = startedIntent();
        assertEquals(Uri.parse("https://weixin.qq.com/kf"), intent.getData());
        assertNull(intent.getPackage());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatIdIsCopiedAndWechatLaunchedFromTheActivityInFront() {
        // Gives com.tencent.mm a main launcher activity so a launch intent for the package
        // resolves; without it no launch intent is found.
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        ShadowPackageManager packageManager = shadowOf(application.getPackageManager());
        packageManager.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(launcher, filter);
        // setup resumes the activity, so ActivityHolder reports it in front and the test expects
        // WeChat to be started from it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        setServiceInfo("{\"serviceUrl\":\"\",\"wechatId\":\"kf_wx\"}");

        CustomerServiceHelper.requestWechatService();

        assertEquals("kf_wx", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制微信号，请进入微信联系客服", ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(launcher, intent.getComponent());
    }

    @Test
    public void noLinkAndNoIdDoesNothing() {
        // Empty link and empty id leave no branch to take, so neither a toast nor an intent nor a
        // clip appears.
        setServiceInfo("{\"serviceUrl\":\"\",\"serviceType\":2,\"wechatId\":\"\"}");
        CustomerServiceHelper.requestWechatService();
        assertNothingHappened();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
