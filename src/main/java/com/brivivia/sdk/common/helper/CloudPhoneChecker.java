/*
 * Static flag, false until setCloudPhone runs; CustomerServiceHelperTest expects a true value to
 * turn a customer-service request into a toast only.
 */
package com.brivivia.sdk.common.helper;

/**
 * Whether this session runs on a cloud phone. Nothing here can detect it: the launching host tells
 * the SDK through setCloudPhone.
 */
public class CloudPhoneChecker {
    private static boolean cloudPhone;

    public static boolean isCloudPhone() {
        return cloudPhone;
    }

    public static void setCloudPhone(boolean cloudPhone) {
        CloudPhoneChecker.cloudPhone = cloudPhone;
    }
}
