/*
 * Static flag, false until setCloudGame runs; CustomerServiceHelperTest expects a true value to
 * turn a customer-service request into a toast only.
 */
package com.brivivia.sdk.common.helper;

/**
 * Whether this session runs as a cloud game. Nothing here can detect it: the launching host tells
 * the SDK through setCloudGame.
 */
public class CloudGameChecker {
    private static boolean cloudGame;

    public static boolean isCloudGame() {
        return cloudGame;
    }

    public static void setCloudGame(boolean cloudGame) {
        CloudGameChecker.cloudGame = cloudGame;
    }
}
