/*
 * Opens a link either inside WeChat or as a plain view intent, optionally after a toast tip; every
 * start goes through FwManager's application context.
 */
package com.brivivia.sdk.common.helper;

import android.content.Intent;
import android.net.Uri;

import com.brivivia.framework.FwManager;
import com.brivivia.framework.utils.ToastUtil;
import com.brivivia.sdk.common.utils.WechatUtils;

public class WechatLauncher {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Shows the tip, then opens the link in WeChat.
     */
    public static void launchWithTip(String link, String tip) {
        ToastUtil.show(tip);
        launch(link, true);
    }

    /**
     * A WeChat link opens in WeChat; any other opens as a plain link.
     */
    public static void launch(String link, boolean isWechatLink) {
        if (!isWechatLink) {
            WechatUtils.openUrl(link);
            return;
        }
        // Setting the package restricts the view intent to WeChat, and FLAG_ACTIVITY_NEW_TASK is
        // needed because the application context is not an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setPackage(WECHAT_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FwManager.getContext().startActivity(intent);
    }
}
