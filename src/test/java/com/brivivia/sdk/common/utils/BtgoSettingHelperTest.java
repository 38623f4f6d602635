/*
 * Checks BtgoSettingHelper against the real preference file under Robolectric, reading
 * "btgo_setting" directly to confirm the keys and values it writes. Each test starts with a new
 * helper and user "123", so per-user keys end in "_123"; tests that switch user switch back.
 * Snooze getters answer whether a prompt should show, so they return false while a snooze holds.
 * Times are Unix seconds.
 */
package com.brivivia.sdk.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivivia.framework.FwManager;
import com.brivivia.sdk.common.entity.GiftCopyConfigInfo;
import com.brivivia.sdk.common.entity.SdkAcceleratorConfigInfo;
import com.brivivia.sdk.common.user.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class BtgoSettingHelperTest {
    /**
     * The application itself, also handed to FwManager, so file() opens the file the helper uses.
     */
    private Context context;
    private BtgoSettingHelper helper;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        FwManager.init(context);
        // Clearing instance makes getDefault build a new helper in this test instead of returning
        // one from an earlier test.
        BtgoSettingHelper.instance = null;
        UserSession.setUserId("123");
        helper = BtgoSettingHelper.getDefault();
    }

    private SharedPreferences file() {
        return context.getSharedPreferences("btgo_setting", Context.MODE_PRIVATE);
    }

    private long now() {
        return System.currentTimeMillis() / 1000;
    }

    @Test
    public void getDefaultSharesOneInstanceOverTheSettingFile() {
        // With an instance already built, getInstance(null) must hand it back, so callers without
        // a context still reach the same helper.
        assertSame(helper, BtgoSettingHelper.getInstance(null));
        helper.setServerHostType(2);
        assertEquals(2, file().getInt("SERVER_HOST_TYPE", 0));
    }

    @Test
    public void plainSettingsKeepValuesAndDefaults() {
        // Defaults on an empty file: auto-login on, ids and support-speed at -1, first config load
        // at 1, times 0, brand empty.
        assertTrue(helper.isUserAutoLogin());
        assertEquals(-1, helper.getServerHostType());
        assertEquals(1, helper.getFirstLoadSdkConfig());
        assertEquals(-1, helper.getTextPushMsgId());
        assertEquals(-1, helper.getUpdatePushMsgId());
        assertEquals(-1, helper.getAppPushMsgId());
        assertEquals(-1, helper.getFirstOpenGame());
        assertEquals(-1, helper.getSupportSpeed());
        assertEquals(0L, helper.getSystemMsgLastTime());
        assertFalse(helper.isUserLogout());
        assertEquals("", helper.getKeySdkReceiveBoxBrand());

        helper.setUserAutoLogin(false);
        helper.setFirstLoadSdkConfig(0);
        helper.setSystemMsgLastTime(99L);
        helper.setUserLogout(true);
        helper.setKeySdkReceiveBoxBrand("brand");
        helper.setFirstInstallDate(20261215L);
        assertFalse(helper.isUserAutoLogin());
        assertEquals(0, helper.getFirstLoadSdkConfig());
        assertEquals(99L, helper.getSystemMsgLastTime());
        assertTrue(helper.isUserLogout());
        assertEquals("brand", helper.getKeySdkReceiveBoxBrand());
        assertEquals(20261215L, helper.getFirstInstallDate());
    }

    @Test
    public void dailySnoozeLastsForTheRestOfTodayPerUser() {
        helper.setGameActivityNoticeNoReminderToday(true);
        helper.setFloatWindowServerInfoNoReminderToday(true);
        helper.setBuildConnectionVipDialogNoReminderToday(true);
        // Just after snoozing, each getter reports the prompt as hidden.
        assertFalse(helper.isGameActivityNoticeNoReminderToday());
        assertFalse(helper.isFloatWindowServerInfoNoReminderToday());
        assertFalse(helper.isBuildConnectionVipDialogNoReminderToday());

        // User 456 has no snooze stored, so the game notice shows for them: the key is per user.
        UserSession.setUserId("456");
        assertTrue(helper.isGameActivityNoticeNoReminderToday());
        UserSession.setUserId("123");

        // A stored time one second before local midnight counts as expired, so the prompt shows
        // again.
        file().edit().putLong("GAME_ACTIVITY_NOTICE_NO_REMINDER_TODAY_123", helper.getTodayStartTime() - 1).commit();
        assertTrue(helper.isGameActivityNoticeNoReminderToday());

        helper.setBuildConnectionVipDialogNoReminderToday(false);
        assertTrue(helper.isBuildConnectionVipDialogNoReminderToday());
    }

    @Test
    public void todayStartIsLocalMidnightInSeconds() {
        TimeZone saved = TimeZone.getDefault();
        // A fixed offset without daylight saving makes the midnight checks exact; finally restores
        // the zone for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        try {
            long start = helper.getTodayStartTime();
            // Local midnight at UTC+8 is 16:00 UTC, 28800 seconds short of a UTC day boundary, so
            // adding 28800 gives a multiple of 86400.
            assertEquals(0, (start + 28800) % 86400);
            // Today's start is not in the future and less than one day ago.
            assertTrue(start <= now() && now() - start < 86400);
            // 259200 is three days of 86400 seconds, counted from today's midnight rather than
            // from now.
            assertEquals(start + 259200, helper.getThreeDaysLater());
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void threeDaySnoozeStoresTheDeadlineUntilItPasses() {
        helper.setShowPmdTopNoticeReminderThreeDay(true);
        helper.setBoxNoticeNoReminderThreeDay(true);
        helper.setBuildConnectionVipDialogNoReminder(true);
        helper.setSuperCardNoReminderThreeDay(true);
        // The stored value is the deadline itself; the Pmd top notice key has no user suffix while
        // the super card key does.
        assertEquals(helper.getThreeDaysLater(), file().getLong("SHOW_SDK_PMD_TOP_NOTICE_REMINDER_THREEDAY", 0));
        assertEquals(helper.getThreeDaysLater(), file().getLong("SUPER_CARD_NO_REMINDER_THREEDAY_123", 0));
        assertFalse(helper.isShowPmdTopNoticeReminderThreeDay());
        assertFalse(helper.isBoxNoticeNoReminderThreeDay());
        assertFalse(helper.isBuildConnectionVipDialogNoReminder());
        assertFalse(helper.isSuperCardNoReminderThreeDay());

        // After the switch the Pmd notice stays hidden, being global, while the box notice shows
        // because user 456 has no deadline.
        UserSession.setUserId("456");
        assertFalse(helper.isShowPmdTopNoticeReminderThreeDay());
        assertTrue(helper.isBoxNoticeNoReminderThreeDay());
        UserSession.setUserId("123");

        // A deadline one second in the past no longer hides the box notice.
        file().edit().putLong("BOX_NOTICE_NO_REMINDER_THREEDAY_123", now() - 1).commit();
        assertTrue(helper.isBoxNoticeNoReminderThreeDay());
        helper.setSuperCardNoReminderThreeDay(false);
        assertTrue(helper.isSuperCardNoReminderThreeDay());
    }

    @Test
    public void redDotsAreKeptPerUserAndGame() {
        helper.setSdkRedDotMsg(3);
        helper.setSdkRedDotLastTime(45, 1000L);
        helper.setSdkGameHdRedDotLastTime(2000L);
        // hasRedDotVersion tests whether a version is stored, not its value: false before any
        // write, true after storing an empty string.
        assertFalse(helper.hasRedDotVersion(45));
        helper.setSdkRedDotVersion(45, "");
        assertTrue(helper.hasRedDotVersion(45));
        helper.setSdkRedDotVersion(45, "v2");
        assertEquals("v2", file().getString("SDK_RED_DOT_VERSION_123_45", null));
        assertEquals(3, helper.getSdkRedDotMsg());
        assertEquals(1000L, helper.getSdkRedDotLastTime(45));
        // Last times are per game; game 46 was never set and reads 0.
        assertEquals(0L, helper.getSdkRedDotLastTime(46));
        assertEquals(2000L, helper.getSdkGameHdRedDotLastTime());

        UserSession.setUserId("456");
        // For a user with nothing stored, message count, version and game Hd last time read as
        // their defaults.
        assertEquals(0, helper.getSdkRedDotMsg());
        assertEquals("", helper.getSdkRedDotVersion(45));
        assertEquals(0L, helper.getSdkGameHdRedDotLastTime());
    }

    @Test
    public void userConfigsAreStoredPerUserOnly() {
        helper.setFloatWindowGiftCopyConfig(new GiftCopyConfigInfo());
        helper.setSpeedConfig(new SdkAcceleratorConfigInfo());
        // Gson turns these field-less entities into "{}", stored under keys ending in the user id.
        assertEquals("{}", file().getString("SDK_FLOAT_WINDOW_GIFT_COPY_CONFIG_123", null));
        assertEquals("{}", file().getString("SDK_SPEED_CONFIG_123", null));

        UserSession.setUserId("");
        helper.setFloatWindowGiftCopyConfig(new GiftCopyConfigInfo());
        helper.setSpeedConfig(new SdkAcceleratorConfigInfo());
        // With no logged-in user, neither config may be written under a key with an empty user
        // suffix.
        assertFalse(file().contains("SDK_FLOAT_WINDOW_GIFT_COPY_CONFIG_"));
        assertFalse(file().contains("SDK_SPEED_CONFIG_"));
    }

    @Test
    public void unreadableConfigGivesANewDefault() {
        // Text that is not JSON must not throw: each getter falls back to a newly built default
        // entity.
        file().edit().putString("SDK_FLOAT_WINDOW_GIFT_COPY_CONFIG_123", "[not json").commit();
        file().edit().putString("SDK_SPEED_CONFIG_123", "[not json").commit();
        assertTrue(helper.getFloatWindowGiftCopyConfig() instanceof GiftCopyConfigInfo);
        assertTrue(helper.getSpeedConfig() instanceof SdkAcceleratorConfigInfo);
        // Two reads give different objects, so a default is built on each call rather than cached.
        assertNotSame(helper.getSpeedConfig(), helper.getSpeedConfig());
    }

    @Test
    public void appTipsComeBackAndRandomTipIsOneOfThem() {
        List<String> tips = Arrays.asList("a", "b", "c");
        helper.setAppTipsList(tips);
        assertEquals(tips, helper.getAppTipsList());
        assertTrue(tips.contains(helper.getRandomAppTip()));
    }

    @Test
    public void emptyOrMissingTipsGiveNoTip() {
        // No list stored and an empty list both give "" instead of failing on an empty pick.
        assertEquals("", helper.getRandomAppTip());
        helper.setAppTipsList(Collections.emptyList());
        assertEquals("", helper.getRandomAppTip());
    }

    @Test
    public void promotionFloatViewIdIsPerGameAndNeedsAGameId() {
        helper.setShowPromotionFloatViewId("7", 5);
        // An empty game id is ignored on write and reads 0, leaving no key with a bare underscore
        // suffix.
        helper.setShowPromotionFloatViewId("", 9);
        assertEquals(5, helper.getShowPromotionFloatViewId("7"));
        assertEquals(0, helper.getShowPromotionFloatViewId("8"));
        assertEquals(0, helper.getShowPromotionFloatViewId(""));
        assertFalse(file().contains("SHOW_SDK_PROMOTION_FLOAT_VIEW_ID_"));
    }

    @Test
    public void debugScreenOrientationIsUnsetUntilStored() {
        assertFalse(helper.isDebugScreenOrientationSet());
        assertEquals(0, helper.getSdkDebugScreenOrientation());
        // Storing 0, the same as the read default, still marks the orientation as set: the check
        // is on the key's presence.
        helper.setSdkDebugScreenOrientation(0);
        assertTrue(helper.isDebugScreenOrientationSet());
        helper.setSdkDebugScreenOrientation(1);
        assertEquals(1, helper.getSdkDebugScreenOrientation());
    }
}
