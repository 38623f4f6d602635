/*
 * Intent and clipboard helpers for the customer-service flow; all but launchApp use FwManager's
 * application context, so FwManager.init must run first.
 */
package com.brivivia.sdk.common.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brivivia.framework.FwManager;

public class WechatUtils {
    /**
     * A weixin: link, or one whose host is weixin.qq.com or under it.
     */
    public static boolean isWechatLink(String link) {
        Uri uri = Uri.parse(link);
        String host = uri.getHost();
        // The leading dot keeps look-alike hosts out: notweixin.qq.com neither equals
        // weixin.qq.com nor ends with .weixin.qq.com, while work.weixin.qq.com matches. A link
        // without a scheme parses with a null host and fails.
        return "weixin".equals(uri.getScheme())
                || host != null && (host.equals("weixin.qq.com") || host.endsWith(".weixin.qq.com"));
    }

    /**
     * Opens the link with ACTION_VIEW, as a new task, from FwManager's context.
     */
    public static void openUrl(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FwManager.getContext().startActivity(intent);
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) FwManager.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    /**
     * Starts the package's launch intent from the activity, when the package has one.
     */
    public static void launchApp(Activity activity, String packageName) {
        // Null when the package is not installed or has no launcher activity, and then nothing
        // starts; starting from an activity needs no new-task flag.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
