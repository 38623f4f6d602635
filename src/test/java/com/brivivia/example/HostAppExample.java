/*
 * Walks the host app's calls in order: init FwManager with the application, set the user, bring an
 * activity to the front, then use BtgoSettingHelper and CustomerServiceHelper and print what
 * Robolectric recorded.
 */
package com.brivivia.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;

import com.brivivia.framework.FwManager;
import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.brivivia.sdk.common.entity.ServiceInfo;
import com.brivivia.sdk.common.user.UserSession;
import com.brivivia.sdk.common.utils.BtgoSettingHelper;
import com.brivivia.sdk.common.utils.CustomerServiceHelper;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The README example: plays the host app's part, with Robolectric as the Android host.
 */
@RunWith(RobolectricTestRunner.class)
public class HostAppExample {
    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        FwManager.init(app);
        // Set before the settings calls, since per-user keys take this id as their suffix.
        UserSession.setUserId("10086");
        // The host app's screen is in front; WeChat is not installed here.
        Robolectric.buildActivity(Activity.class).setup();

        BtgoSettingHelper settings = BtgoSettingHelper.getDefault();
        settings.setAppTipsList(Arrays.asList("每日签到领礼包", "绑定手机更安全"));
        System.out.println("tips: " + settings.getAppTipsList() + ", random tip: " + settings.getRandomAppTip());
        // Snoozing makes the getter return false, so the next line prints false for the rest of
        // the local day.
        settings.setGameActivityNoticeNoReminderToday(true);
        System.out.println("show game notice today: " + settings.isGameActivityNoticeNoReminderToday());
        settings.setSdkRedDotVersion(45, "1.2.0");
        System.out.println("red-dot version of game 45: " + settings.getSdkRedDotVersion(45));

        String json = "{\"serviceUrl\":\"\",\"serviceType\":0,\"wechatId\":\"kf_service\"}";
        SdkGlobalConfig.getInstance().setServiceInfo(new Gson().fromJson(json, ServiceInfo.class));
        // Empty link with a WeChat id: the id is copied and a toast shown, so the clipboard line
        // prints kf_service.
        CustomerServiceHelper.requestWechatService();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("clipboard: " + clipboard.getPrimaryClip().getItemAt(0).getText());

        SdkGlobalConfig.getInstance().setServiceInfo(new Gson().fromJson(
                "{\"serviceUrl\":\"work.weixin.qq.com/kfid/kf01\",\"serviceType\":2}", ServiceInfo.class));
        CustomerServiceHelper.requestWechatService();
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("started: " + shadowOf(app).getNextStartedActivity());
    }
}
