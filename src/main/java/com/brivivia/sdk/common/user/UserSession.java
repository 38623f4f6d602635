/*
 * Static login id, empty until set; BtgoSettingHelperTest expects per-user setting keys to end
 * with it.
 */
package com.brivivia.sdk.common.user;

/**
 * The logged-in user's id; "" when nobody is logged in.
 */
public class UserSession {
    private static String userId = "";

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String userId) {
        UserSession.userId = userId;
    }
}
