/*
 * Opens customer service through SdkGlobalConfig's service info, doing nothing when that info is
 * null. Cloud game and cloud phone sessions only get a toast. Otherwise a service link is opened,
 * through WeChat when the type is 2 or in a browser, and with no link the WeChat id is copied and
 * WeChat is launched. Any exception is caught and printed.
 */
package com.brivivia.sdk.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.brivivia.framework.helper.ActivityHolder;
import com.brivivia.framework.utils.ToastUtil;
import com.brivivia.sdk.common.core.SdkGlobalConfig;
import com.brivivia.sdk.common.entity.ServiceInfo;
import com.brivivia.sdk.common.helper.CloudGameChecker;
import com.brivivia.sdk.common.helper.CloudPhoneChecker;
import com.brivivia.sdk.common.helper.WechatLauncher;

public class CustomerServiceHelper {
    /**
     * 联系客服
     */
    public static void requestWechatService() {
        try {
            // The activity is only used when launching WeChat after the id has been copied.
            Activity activity = ActivityHolder.getInstance().getCurrentActivity();
            final ServiceInfo info = SdkGlobalConfig.getInstance().getServiceInfo();
            if (info != null) {
                if (CloudGameChecker.isCloudGame() || CloudPhoneChecker.isCloudPhone()) {
                    ToastUtil.show("云游戏请回到盒子联系客服");
                    return;
                }

                // A non-empty link takes priority; the WeChat id is used only when there is no
                // link.
                if (!TextUtils.isEmpty(info.getServiceUrl())) {
                    //客服链接不含http时补上https前缀
                    String link = info.getServiceUrl();
                    if (!info.getServiceUrl().contains("http")) {
                        link = "https://" + info.getServiceUrl();
                    }

                    //类型为2时通过微信拉起客服链接
                    if (info.getServiceType() == 2) {
                        // For type 2, WeChat links open with a waiting toast and other links go
                        // through the plain launcher.
                        if (WechatUtils.isWechatLink(link)) {
                            WechatLauncher.launchWithTip(link, "正在为您拉起微信，请稍后");
                        } else {
                            WechatLauncher.launch(link, false);
                        }
                    } else {
                        WechatUtils.openUrl(link);
                    }


                    //没有客服链接时复制客服微信号
                } else if (!TextUtils.isEmpty(info.getWechatId())) {
                    WechatUtils.copyToClipboard(info.getWechatId());
                    //提示一下用户微信号已复制
                    ToastUtil.show("已复制微信号，请进入微信联系客服");
                    // Opens WeChat by its package name so the user can paste the copied id.
                    WechatUtils.launchApp(activity, "com.tencent.mm");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
