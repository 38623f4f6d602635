/*
 * Keeps SDK and app settings in one preference store named "btgo_setting", reading and writing
 * through the inherited get/put helpers with a default for each key. Some keys are global, some
 * are scoped to the logged-in user by appending UserSession.getUserId(), and the red-dot ones are
 * further scoped by "_" plus a game id. The reminder pairs store a timestamp in seconds: the
 * "today" setters write local midnight and their readers compare it with local midnight, while the
 * three-day setters write local midnight plus three days and their readers compare it with the
 * current time. List and config values are stored as Gson JSON strings.
 */
package com.brivivia.sdk.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.brivivia.framework.FwManager;
import com.brivivia.framework.base.BasePreferenceHelper;
import com.brivivia.sdk.common.entity.GiftCopyConfigInfo;
import com.brivivia.sdk.common.entity.SdkAcceleratorConfigInfo;
import com.brivivia.sdk.common.user.UserSession;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

/**
 * Callers normally reach this through getInstance or getDefault, so every component shares the
 * same "btgo_setting" store.
 */
public class BtgoSettingHelper extends BasePreferenceHelper {

    /**
     * The name picks which preference file the base helper opens; the singleton always passes
     * "btgo_setting".
     */
    public BtgoSettingHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * Global key for the last user data file path; the getter returns "" when nothing has been
     * saved.
     */
    private static final String KEY_LAST_USER_DATA_FILE_PATH = "LAST_USER_DATA_FILE_PATH";
    /**
     * The cached privacy version code reads as 0 until a value is stored.
     */
    private static final String KEY_PRIVACY_VERSION_CODE = "PRIVACY_VERSION_CODE";
    // 用户是否自动登录
    private static final String KEY_USER_IS_AUTO_LOGIN = "USER_IS_AUTO_LOGIN";
    // 用户是否登出
    private static final String KEY_USER_IS_LOGOUT = "USER_IS_LOGOUT";
    // 是否使用过支付宝
    private static final String KEY_APP_HAS_USED_ALIPAY = "APP_HAS_USED_ALIPAY";
    // 是否跳转过盒子应用
    private static final String KEY_HAS_LAUNCHERED_BTGO_APP = "HAS_LAUNCHERED_BTGO_APP";
    // 上次Personal消息最近一条的创建时间
    private static final String KEY_PERSONAL_MSG_LAST_TIME = "PERSONAL_MSG_LAST_TIME";
    // 上次SystemMsg消息最近一条的创建时间
    private static final String KEY_SYSTEM_MSG_LAST_TIME = "SYSTEM_MSG_LAST_TIME";
    // 服务器域名启用类型
    private static final String KEY_SERVER_HOST_TYPE = "SERVER_HOST_TYPE";
    // 是否继续显示下载APP
    private static final String KEY_IS_SHOW_DOWNLOAD_APP_TIP = "IS_SHOW_DOWNLOAD_APP_TIP";
    // 是否是首次加载SDK配置
    private static final String KEY_IS_FIRST_LOAD_SDK_CONFIG = "IS_FIRST_LOAD_SDK_CONFIG";
    // 手机注册是否开启
    private static final String KEY_SDK_IS_OPEN_PHONE_REG = "SDK_IS_OPEN_PHONE_REG";
    //是否首次跳转游戏
    private static final String KEY_IS_FIRST_OPEN_GAME = "IS_FIRST_OPEN_GAME";
    //是否支持加速器
    private static final String KEY_IS_SUPPORT_SPEED = "IS_SUPPORT_SPEED";
    //文字推送Id
    private static final String KEY_TEXT_PUSH_MSG_ID = "TEXT_PUSH_MSG_ID";
    //更新通知推送Id
    private static final String KEY_UPDATE_PUSH_MSG_ID = "UPDATE_PUSH_MSG_ID";

    // APP消息推送ID
    private static final String KEY_APP_PUSH_MSG_ID = "APP_PUSH_MSG_ID";
    //更新下载管理器下载请求id
    private static final String KEY_UPDATE_DOWNLOAD_MANAGER_REQUEST_ID = "UPDATE_DOWNLOAD_MANAGER_REQUEST_ID";
    //是否已上报激活统计
    private static final String KEY_HAS_REPORT_STATIS_ACTIVATION =
            "HAS_REPORT_STATIS_ACTIVATION";
    //是否已上报同意隐私协议统计
    private static final String KEY_HAS_REPORT_STATIS_AGREE_PRIVACY_AGREEMENT =
            "HAS_REPORT_STATIS_AGREE_PRIVACY_AGREEMENT";
    // 用户是否已确认隐私政策
    private static final String KEY_HAS_CONFIRM_PRIVACY_POLICY = "HAS_CONFIRM_PRIVACY_POLICY";
    // 盒子品牌
    private static final String KEY_SDK_RECEIVE_BOX_BRAND = "KEY_SDK_RECEIVE_BOX_BRAND";
    // App提示列表
    private static final String KEY_APP_TIPS_LIST_JSON = "APP_TIPS_LIST_JSON";
    // 是否调用过权限申请
    private static final String KEY_HAS_REQUEST_PERMISSION_WHEN_LUANCH = "HAS_REQUEST_PERMISSION_WHEN_LUANCH";
    // 七鱼AppKey
    private static final String KEY_QIYU_APP_KEY = "QIYU_APP_KEY";
    // 首次安装日期
    private static final String KEY_FIRST_INSTALL_DATE = "FIRST_INSTALL_DATE";
    // 头条OAID缓存
    private static final String KEY_TOU_TIAO_OAID_CACHE = "TOU_TIAO_OAID_CACHE";
    // 是否弹出过引导注册弹窗
    private static final String KEY_IS_SDK_FORCE_REG_GUIDE_DIALOG_SHOWED = "IS_SDK_FORCE_REG_GUIDE_DIALOG_SHOWED";
    // 是否QJL登录成功
    private static final String KEY_IS_QJL_LOGIN_SUCCESS = "IS_QJL_LOGIN_SUCCESS";
    // SDK申请的屏幕方向
    private static final String KEY_SDK_DEBUG_SCREEN_ORIENTATION = "SDK_DEBUG_SCREEN_ORIENTATION";
    // 是否允许在手机号登录页显示账号登录按钮
    private static final String KEY_SDK_IS_OPEN_ACCOUNT_LOGIN_IN_PHONE_PAGE =
            "SDK_IS_OPEN_ACCOUNT_LOGIN_IN_PHONE_PAGE";
    // 返利列表最近支付时间
    private static final String KEY_REBATE_LIST_LAST_PAY_TIME =
            "REBATE_LIST_LAST_PAY_TIME";
    // 点击立即支付时的支付方式
    private static final String KEY_PAY_TYPE_WHEN_CLICK_PAY_NOW =
            "PAY_TYPE_WHEN_CLICK_PAY_NOW";

    //SDK游戏活动公告今天不再提醒
    private static final String KEY_GAME_ACTIVITY_NOTICE_NO_REMINDER_TODAY_ = "GAME_ACTIVITY_NOTICE_NO_REMINDER_TODAY_";
    //SDK建立连接VIP弹窗今天不再提醒
    private static final String KEY_BUILD_CONNECTION_VIP_DIALOG_NO_REMINDER_TODAY_ = "BUILD_CONNECTION_VIP_DIALOG_NO_REMINDER_TODAY_";

    //SDK顶部跑马灯文字推送显示次数
    private final static String KEY_SHOW_SDK_PMD_TOP_NOTICE_TIMES = "SHOW_SDK_PMD_TOP_NOTICE_TIMES";
    //SDK顶部跑马灯文字推送不再提示 三天提醒
    private final static String KEY_SHOW_SDK_PMD_TOP_NOTICE_REMINDER_THREEDAY = "SHOW_SDK_PMD_TOP_NOTICE_REMINDER_THREEDAY";
    //SDK盒子公告 三天提醒
    private final static String KEY_BOX_NOTICE_NO_REMINDER_THREEDAY_ = "BOX_NOTICE_NO_REMINDER_THREEDAY_";

    //SDK建立连接VIP弹窗 三天提醒
    private final static String KEY_BUILD_CONNECTION_VIP_DIALOG_NO_REMINDER_ = "BUILD_CONNECTION_VIP_DIALOG_NO_REMINDER_";
    //SDK礼包超值卡 三天提醒
    private final static String KEY_SUPER_CARD_NO_REMINDER_THREEDAY_ = "SUPER_CARD_NO_REMINDER_THREEDAY_";

    //SDK游戏红点识别
    private static final String KEY_SDK_RED_DOT_MSG_ = "SDK_RED_DOT_MSG_";
    /**
     * Per-user key built as this constant directly followed by the user id, with no separator; for
     * user "123" the key is "SDK_GAME_HD_RED_DOT_LAST_TIME123".
     */
    private static final String KEY_SDK_GAME_HD_RED_DOT_LAST_TIME = "SDK_GAME_HD_RED_DOT_LAST_TIME";
    /**
     * Used as a prefix, forming prefix + userId + "_" + gameId; for user "123" and game 45 the key
     * is "SDK_RED_DOT_LAST_TIME_123_45".
     */
    private static final String KEY_SDK_RED_DOT_LAST_TIME_ = "SDK_RED_DOT_LAST_TIME_";
    /**
     * Same prefix + userId + "_" + gameId layout as the read-time key, so version and time for one
     * game and user stay paired.
     */
    private static final String KEY_SDK_RED_DOT_VERSION_ = "SDK_RED_DOT_VERSION_";

    //SDK加速配置信息
    private static final String KEY_SDK_SPEED_CONFIG_ = "SDK_SPEED_CONFIG_";
    //SDK悬浮窗区服信息今天不再提醒
    private static final String KEY_SDK_FLOAT_WINDOW_SERVER_INFO_NO_REMINDER_TODAY_ = "SDK_FLOAT_WINDOW_SERVER_INFO_NO_REMINDER_TODAY_";
    //SDK悬浮窗礼包复制配置信息
    private static final String KEY_SDK_FLOAT_WINDOW_GIFT_COPY_CONFIG_ = "SDK_FLOAT_WINDOW_GIFT_COPY_CONFIG_";

    //SDK悬浮宣传图标Id
    private final static String KEY_SHOW_SDK_PROMOTION_FLOAT_VIEW_ID = "SHOW_SDK_PROMOTION_FLOAT_VIEW_ID_";

    // 渠道信息
    private static final String KEY_APK_CHANNEL_ID = "APK_CHANNEL_ID";
    //是否开启悬浮球调试页面功能
    private static final String KEY_HAD_UNLOCK_DEBUG_PAGE = "HAD_UNLOCK_DEBUG_PAGE";

    /**
     * Lazily created by getInstance and then reused for the rest of the process.
     */
    public static BtgoSettingHelper instance;

    /**
     * Synchronized so concurrent first calls create only one instance; only the context from the
     * very first call is used, and later contexts are ignored.
     */
    public static synchronized BtgoSettingHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BtgoSettingHelper(context, "btgo_setting");
        }
        return instance;
    }

    /**
     * Uses the framework's stored context, so it gives the same shared instance as getInstance.
     */
    public synchronized static BtgoSettingHelper getDefault() {
        return getInstance(FwManager.getContext());
    }

    /**
     * 保存上次Personal消息最近一条的创建时间
     */
    public void setPersonalMsgLastTime(long personalMsgLastTime) {
        putLong(KEY_PERSONAL_MSG_LAST_TIME, personalMsgLastTime);
    }

    /**
     * 获取上次SystemMsg消息最近一条的创建时间
     */
    public long getSystemMsgLastTime() {
        // Returns 0 when no system message time has been saved yet.
        return getLong(KEY_SYSTEM_MSG_LAST_TIME, 0L);
    }

    /**
     * 保存上次SystemMsg消息最近一条的创建时间
     */
    public void setSystemMsgLastTime(long systemMsgLastTime) {
        putLong(KEY_SYSTEM_MSG_LAST_TIME, systemMsgLastTime);
    }

    /**
     * 获取盒子品牌
     */
    public String getKeySdkReceiveBoxBrand() {
        // Returns an empty string when no box brand has been stored.
        return getString(KEY_SDK_RECEIVE_BOX_BRAND, "");
    }

    /**
     * 保存盒子品牌
     */
    public void setKeySdkReceiveBoxBrand(String boxBrand) {
        putString(KEY_SDK_RECEIVE_BOX_BRAND, boxBrand);
    }

    /**
     * 是否已调用过权限申请
     */
    public boolean isHasRequestPermissionWhenLaunch() {
        // Defaults to false, so a fresh install counts as never having asked for permissions.
        return getBoolean(KEY_HAS_REQUEST_PERMISSION_WHEN_LUANCH, false);
    }

    /**
     * 设置是否已调用过权限申请
     */
    public void setHasRequestPermissionWhenLaunch(boolean isRequest) {
        putBoolean(KEY_HAS_REQUEST_PERMISSION_WHEN_LUANCH, isRequest);
    }

    /**
     * 获取App提示
     */
    public List<String> getAppTipsList() {
        // A malformed stored string makes Gson throw; that is caught below and the method returns
        // null.
        try {
            Type tipsListType = new TypeToken<ArrayList<String>>() {
            }.getType();
            // Nothing stored gives an empty string, which Gson turns into null, so callers must
            // handle a null list as well as an empty one.
            return new Gson().fromJson(getString(KEY_APP_TIPS_LIST_JSON, ""), tipsListType);
        } catch (Exception e) {
            // Parse failure returns null, the same as having nothing stored.
            return null;
        }
    }

    /**
     * 保存App提示
     */
    public void setAppTipsList(List<String> appTipsList) {
        // A null list is written as the JSON text "null", which reads back as null.
        putString(KEY_APP_TIPS_LIST_JSON, new Gson().toJson(appTipsList));
    }

    /**
     * 获取随机APP提示
     */
    public String getRandomAppTip() {
        try {
            // Reads through the shared default instance rather than this object, so it always uses
            // the "btgo_setting" store.
            List<String> appTips = BtgoSettingHelper.getDefault().getAppTipsList();
            // A missing, unparseable or empty list all give "" rather than null.
            if (appTips == null || appTips.size() == 0) {
                return "";
            }
            // nextInt(size) returns 0 to size-1, so with three tips the index is 0, 1 or 2 and is
            // always valid.
            int hitIndex = new Random().nextInt(appTips.size());
            return appTips.get(hitIndex);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取首次安装日期
     */
    public long getFirstInstallDate() {
        return getLong(KEY_FIRST_INSTALL_DATE, 0L);
    }

    /**
     * 保存首次安装日期
     */
    public void setFirstInstallDate(long firstInstallDate) {
        putLong(KEY_FIRST_INSTALL_DATE, firstInstallDate);
    }

    /**
     * 获取悬浮宣传图标展示Id
     */
    public int getShowPromotionFloatViewId(String gameId) {
        // An empty or null game id returns 0 without reading the store, the same value as an id
        // that was never saved.
        if (TextUtils.isEmpty(gameId)) {
            return 0;
        }
        // Key is the prefix, which already ends in "_", plus the game id, e.g.
        // "SHOW_SDK_PROMOTION_FLOAT_VIEW_ID_1001".
        return getInt(KEY_SHOW_SDK_PROMOTION_FLOAT_VIEW_ID + gameId, 0);
    }

    /**
     * 设置悬浮宣传图标展示Id
     */
    public void setShowPromotionFloatViewId(String gameId, int showId) {
        // Writes are silently dropped for an empty game id, matching the getter's early return.
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
        putInt(KEY_SHOW_SDK_PROMOTION_FLOAT_VIEW_ID + gameId, showId);
    }

    /**
     * 游戏活动公告今天是否需要提醒
     */
    public boolean isGameActivityNoticeNoReminderToday() {
        // getTodayStartTime returns local midnight in UTC seconds from the raw zone offset, which
        // leaves out daylight saving. Example for UTC+8: at UTC second 100000 the local second is
        // 128800, and 128800 % 86400 = 42400, so the result is 100000 − 42400 = 57600.
        long todayStartTime = getTodayStartTime();
        long lastWindowTime = getLong(KEY_GAME_ACTIVITY_NOTICE_NO_REMINDER_TODAY_ + UserSession.getUserId(), 0L);
        // True when no stamp exists (0 or negative) or the stamp is from before today's midnight.
        // False only when the stamp is at or after today's midnight, which the setter writes as
        // exactly that value. After the next local midnight the start moves forward and the result
        // becomes true again.
        if (lastWindowTime <= 0) {
            return true;
        } else if (lastWindowTime < todayStartTime) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取今天起始时间
     */
    public final long getTodayStartTime() {
        //获取当前utc时间戳（秒级）
        long utcTimeStamp = System.currentTimeMillis() / 1000;
        //获取当前时区，因为不同时区间0点的时间戳是不一样的
        int offset = TimeZone.getDefault().getRawOffset();
        //转换为本地时间戳
        long curTimeStamp = utcTimeStamp + offset / 1000;
        //本地时间戳对86400求模，得到今天已经过的秒数
        long todayStartTimeSeconds = curTimeStamp % 86400;
        //utc时间戳减去今天已经过的秒数,就是今天0点的时间戳
        return utcTimeStamp - todayStartTimeSeconds;
    }

    /**
     * 悬浮窗区服信息今天是否需要提醒
     */
    public boolean isFloatWindowServerInfoNoReminderToday() {
        // Same midnight check as the game activity notice, but on its own per-user key, so
        // suppressing one notice does not affect the other.
        long todayStartTime = getTodayStartTime();
        long lastWindowTime = getLong(KEY_SDK_FLOAT_WINDOW_SERVER_INFO_NO_REMINDER_TODAY_ + UserSession.getUserId(), 0L);
        if (lastWindowTime <= 0) {
            return true;
        } else if (lastWindowTime < todayStartTime) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取悬浮窗礼包复制配置
     */
    public GiftCopyConfigInfo getFloatWindowGiftCopyConfig() {
        // An empty string, which is what an unsaved key returns, skips parsing; a parse error is
        // printed and both cases fall through to a new default object.
        try {
            String configJson = getString(KEY_SDK_FLOAT_WINDOW_GIFT_COPY_CONFIG_ + UserSession.getUserId(), "");
            if (!TextUtils.isEmpty(configJson)) {
                return new Gson().fromJson(configJson, GiftCopyConfigInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new GiftCopyConfigInfo();
    }

    /**
     * 设置悬浮窗礼包复制配置
     */
    public void setFloatWindowGiftCopyConfig(GiftCopyConfigInfo config) {
        // Without a user id nothing is written, so the config is only ever saved under a real
        // user's key.
        String userId = UserSession.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        putString(KEY_SDK_FLOAT_WINDOW_GIFT_COPY_CONFIG_ + userId, new Gson().toJson(config));
    }

    /**
     * 获取游戏加速配置
     */
    public SdkAcceleratorConfigInfo getSpeedConfig() {
        // Uses the same read pattern as the gift copy config: an empty or unparseable value gives
        // a fresh SdkAcceleratorConfigInfo.
        try {
            String configJson = getString(KEY_SDK_SPEED_CONFIG_ + UserSession.getUserId(), "");
            if (!TextUtils.isEmpty(configJson)) {
                return new Gson().fromJson(configJson, SdkAcceleratorConfigInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new SdkAcceleratorConfigInfo();
    }

    /**
     * 设置游戏加速配置
     */
    public void setSpeedConfig(SdkAcceleratorConfigInfo speedConfig) {
        // Skips the write when no user is logged in, for the same reason as the gift copy config
        // setter.
        String userId = UserSession.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        putString(KEY_SDK_SPEED_CONFIG_ + userId, new Gson().toJson(speedConfig));
    }

    /**
     * 设置游戏红点
     */
    public void setSdkRedDotMsg(int dotMsg) {
        // The per-user red-dot value reads back as 0 when unset.
        putInt(KEY_SDK_RED_DOT_MSG_ + UserSession.getUserId(), dotMsg);
    }

    /**
     * 获取游戏红点
     */
    public int getSdkRedDotMsg() {
        return getInt(KEY_SDK_RED_DOT_MSG_ + UserSession.getUserId(), 0);
    }

    /**
     * 设置文字推送消息Id
     */
    public void setTextPushMsgId(int id) {
        putInt(KEY_TEXT_PUSH_MSG_ID, id);
    }

    /**
     * 获取文字推送消息Id
     */
    public int getTextPushMsgId() {
        // Returns -1 when never stored, so a stored 0 can be told apart from "no id yet".
        return getInt(KEY_TEXT_PUSH_MSG_ID, -1);
    }

    /**
     * 设置更新消息Id
     */
    public void setUpdatePushMsgId(int id) {
        putInt(KEY_UPDATE_PUSH_MSG_ID, id);
    }

    /**
     * 获取更新消息Id
     */
    public int getUpdatePushMsgId() {
        // Also returns -1 by default, the same as the text push id.
        return getInt(KEY_UPDATE_PUSH_MSG_ID, -1);
    }

    /**
     * 获取APP消息推送ID
     */
    public int getAppPushMsgId() {
        // Returns -1 when nothing is stored, the same convention as the other push ids.
        return getInt(KEY_APP_PUSH_MSG_ID, -1);
    }

    /**
     * 设置APP消息推送ID
     */
    public void setAppPushMsgId(int appPushMsgId) {
        putInt(KEY_APP_PUSH_MSG_ID, appPushMsgId);
    }

    /**
     * 设置更新下载管理器下载请求id
     */
    public void setUpdateDownloadRequestId(long id) {
        putLong(KEY_UPDATE_DOWNLOAD_MANAGER_REQUEST_ID, id);
    }

    /**
     * 获取更新下载管理器下载请求id
     */
    public long getUpdateDownloadRequestId() {
        // Returns 0 when no download request id has been saved.
        return getLong(KEY_UPDATE_DOWNLOAD_MANAGER_REQUEST_ID, 0L);
    }

    /**
     * 设置上次用户数据文件路径
     */
    public void setLastUserDataFilePath(String lastUserDataFilePath) {
        putString(KEY_LAST_USER_DATA_FILE_PATH, lastUserDataFilePath);
    }

    /**
     * 获取上次用户数据文件路径
     */
    public String getLastUserDataFilePath() {
        return getString(KEY_LAST_USER_DATA_FILE_PATH, "");
    }

    /**
     * 设置隐私协议缓存版本Code
     */
    public void setPrivacyVersionCode(int privacyVersionCode) {
        putInt(KEY_PRIVACY_VERSION_CODE, privacyVersionCode);
    }

    /**
     * 获取隐私协议缓存版本Code
     */
    public int getPrivacyVersionCode() {
        return getInt(KEY_PRIVACY_VERSION_CODE, 0);
    }

    /**
     * 获取游戏的红点版本
     */
    public String getSdkRedDotVersion(int gameId) {
        // Returns "" both when no version is stored and when "" was stored; hasRedDotVersion tells
        // these two cases apart.
        return getString(KEY_SDK_RED_DOT_VERSION_ + UserSession.getUserId() + "_" + gameId, "");
    }

    /**
     * 设置游戏的红点版本
     */
    public void setSdkRedDotVersion(int gameId, String version) {
        putString(KEY_SDK_RED_DOT_VERSION_ + UserSession.getUserId() + "_" + gameId, version);
    }

    /**
     * 是否存有游戏的红点版本
     */
    public boolean hasRedDotVersion(int gameId) {
        return !"error".equals(getString(KEY_SDK_RED_DOT_VERSION_ + UserSession.getUserId() + "_" + gameId, "error"));
    }

    /**
     * 获取用户最新的红点已读时间
     */
    public long getSdkRedDotLastTime(int gameId) {
        // Returns 0 until a read time has been stored for this user and game.
        return getLong(KEY_SDK_RED_DOT_LAST_TIME_ + UserSession.getUserId() + "_" + gameId, 0);
    }

    /**
     * 设置用户点击最新的小红点时间
     */
    public void setSdkRedDotLastTime(int gameId, long lastTime) {
        putLong(KEY_SDK_RED_DOT_LAST_TIME_ + UserSession.getUserId() + "_" + gameId, lastTime);
    }

    /**
     * 获取游戏活动红点最近时间
     */
    public long getSdkGameHdRedDotLastTime() {
        // The key has no "_" before the user id, unlike the per-game red-dot keys.
        return getLong(KEY_SDK_GAME_HD_RED_DOT_LAST_TIME + UserSession.getUserId(), 0L);
    }

    /**
     * 设置游戏活动红点最近时间
     */
    public void setSdkGameHdRedDotLastTime(long lastTime) {
        putLong(KEY_SDK_GAME_HD_RED_DOT_LAST_TIME + UserSession.getUserId(), lastTime);
    }

    /**
     * 是否首次打开游戏
     */
    public int getFirstOpenGame() {
        // Holds a game id rather than a flag; -1 means no game has been recorded.
        return getInt(KEY_IS_FIRST_OPEN_GAME, -1);
    }

    /**
     * 设置首次打开游戏
     */
    public void setFirstOpenGame(int gameId) {
        putInt(KEY_IS_FIRST_OPEN_GAME, gameId);
    }

    /**
     * 是否QJL登录成功
     */
    public boolean isQjlLoginSuccess() {
        return getBoolean(KEY_IS_QJL_LOGIN_SUCCESS, false);
    }

    /**
     * 设置QJL是否登录成功
     */
    public void setQjlLoginSuccess(boolean isSuccess) {
        putBoolean(KEY_IS_QJL_LOGIN_SUCCESS, isSuccess);
    }

    /**
     * 是否支持加速器
     */
    public int getSupportSpeed() {
        // An int rather than a boolean, with -1 meaning the value was never stored.
        return getInt(KEY_IS_SUPPORT_SPEED, -1);
    }

    /**
     * 设置支持加速器
     */
    public void setSupportSpeed(int isSupport) {
        putInt(KEY_IS_SUPPORT_SPEED, isSupport);
    }

    /**
     * 是否弹出过引导注册弹窗
     */
    public boolean isSdkForceRegGuideDialogShowed() {
        // Defaults to false, so the guide dialog counts as not yet shown on a fresh install.
        return getBoolean(KEY_IS_SDK_FORCE_REG_GUIDE_DIALOG_SHOWED, false);
    }

    /**
     * 设置是否弹出过引导注册弹窗
     */
    public void setSdkForceRegGuideDialogShowed(boolean isGuideDialogShowed) {
        putBoolean(KEY_IS_SDK_FORCE_REG_GUIDE_DIALOG_SHOWED, isGuideDialogShowed);
    }

    /**
     * 建立连接VIP弹窗今天是否需要提醒
     */
    public boolean isBuildConnectionVipDialogNoReminderToday() {
        // Same check as the other "today" readers, on the per-user key for the connection VIP
        // dialog.
        long todayStartTime = getTodayStartTime();
        long lastWindowTime = getLong(KEY_BUILD_CONNECTION_VIP_DIALOG_NO_REMINDER_TODAY_ + UserSession.getUserId(), 0L);
        if (lastWindowTime <= 0) {
            return true;
        } else if (lastWindowTime < todayStartTime) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置建立连接VIP弹窗今天不再提醒
     */
    public void setBuildConnectionVipDialogNoReminderToday(boolean isNoReminderToday) {
        // The key is per user, so each user account suppresses the dialog separately.
        String key = KEY_BUILD_CONNECTION_VIP_DIALOG_NO_REMINDER_TODAY_ + UserSession.getUserId();
        if (isNoReminderToday) {
            // Stores today's local midnight, which the reader's "stamp ≥ today's start" test
            // accepts until the next local midnight.
            putLong(key, getTodayStartTime());
        } else {
            // Writing 0 clears it, because the reader treats any value ≤ 0 as "no stamp".
            putLong(key, 0);
        }
    }

    /**
     * 获取SDK申请的屏幕方向, 未设置时为0
     */
    public int getSdkDebugScreenOrientation() {
        // Returns 0 when nothing has been set; use isDebugScreenOrientationSet to tell that apart
        // from a stored 0.
        return getInt(KEY_SDK_DEBUG_SCREEN_ORIENTATION, 0);
    }

    /**
     *是否已设置了SDK申请的屏幕方向
     */
    public boolean isDebugScreenOrientationSet() {
        // -100 acts as a marker for an absent key, so a stored 0 counts as set; a stored -100
        // would read as unset.
        return getInt(KEY_SDK_DEBUG_SCREEN_ORIENTATION, -100) != -100;
    }

    /**
     * 设置SDK申请的屏幕方向
     */
    public void setSdkDebugScreenOrientation(int sdkDebugScreenOrientation) {
        putInt(KEY_SDK_DEBUG_SCREEN_ORIENTATION, sdkDebugScreenOrientation);
    }

    /**
     * 获取账号登录按钮是否在手机号登录页显示
     */
    public boolean isOpenAccountLoginInPhonePage() {
        return getBoolean(KEY_SDK_IS_OPEN_ACCOUNT_LOGIN_IN_PHONE_PAGE, false);
    }

    /**
     * 设置是否显示账号登录
     */
    public void setSdkOpenAccountLoginInPhonePage(boolean isOpenAccountLoginInPhonePage) {
        putBoolean(KEY_SDK_IS_OPEN_ACCOUNT_LOGIN_IN_PHONE_PAGE, isOpenAccountLoginInPhonePage);
    }

    /**
     * 设置游戏活动公告今天不再提醒
     */
    public void setGameActivityNoticeNoReminderToday(boolean isNoReminderToday) {
        // Same day-stamp scheme as the VIP dialog setter: true stores today's midnight and false
        // stores 0.
        String key = KEY_GAME_ACTIVITY_NOTICE_NO_REMINDER_TODAY_ + UserSession.getUserId();
        if (isNoReminderToday) {
            putLong(key, getTodayStartTime());
        } else {
            putLong(key, 0);
        }
    }

    /**
     * 设置悬浮窗区服信息今天不再提醒
     */
    public void setFloatWindowServerInfoNoReminderToday(boolean isNoReminderToday) {
        // Uses the same day-stamp scheme, on the float-window server-info key.
        String key = KEY_SDK_FLOAT_WINDOW_SERVER_INFO_NO_REMINDER_TODAY_ + UserSession.getUserId();
        if (isNoReminderToday) {
            putLong(key, getTodayStartTime());
        } else {
            putLong(key, 0);
        }
    }

    /**
     * 获取跑马灯顶部公告显示次数
     */
    public int getShowPmdTopNoticeTimes() {
        // Global counter with no user id in the key, starting at 0.
        return getInt(KEY_SHOW_SDK_PMD_TOP_NOTICE_TIMES, 0);
    }

    /**
     * 设置跑马灯顶部公告显示次数
     */
    public void setShowPmdTopNoticeTimes(int pmdTopNoticeTimes) {
        putInt(KEY_SHOW_SDK_PMD_TOP_NOTICE_TIMES, pmdTopNoticeTimes);
    }

    // 跑马灯滚动公告不再提醒, 三天后再提醒
    public boolean isShowPmdTopNoticeReminderThreeDay() {
        // This key is global, not per user. The stamp is compared with the current time in seconds
        // rather than with midnight, so the result stays false until the stored "three days later"
        // moment has passed.
        long lastWindowTime = getLong(KEY_SHOW_SDK_PMD_TOP_NOTICE_REMINDER_THREEDAY, 0L);
        if (lastWindowTime <= 0) {
            // True when nothing is stored or the stored expiry is already in the past.
            return true;
        } else if (lastWindowTime < System.currentTimeMillis() / 1000) {
            return true;
        } else {
            return false;
        }
    }

    // 设置跑马灯滚动公告不再提醒, 三天后再提醒
    public void setShowPmdTopNoticeReminderThreeDay(boolean isNoReminderThreeDay) {
        if (isNoReminderThreeDay) {
            // Example: set at 15:00 local on day D, the stamp is midnight of D plus 259200 s,
            // which is 00:00 on D+3. So suppression lasts between two and three days, depending on
            // the time of day it was set.
            putLong(KEY_SHOW_SDK_PMD_TOP_NOTICE_REMINDER_THREEDAY, getThreeDaysLater());
        } else {
            putLong(KEY_SHOW_SDK_PMD_TOP_NOTICE_REMINDER_THREEDAY, 0);
        }
    }

    // 盒子公告不再提醒, 三天后再提醒
    public boolean isBoxNoticeNoReminderThreeDay() {
        // Same expiry check as the marquee notice, but keyed per user.
        long lastWindowTime = getLong(KEY_BOX_NOTICE_NO_REMINDER_THREEDAY_ + UserSession.getUserId(), 0L);
        if (lastWindowTime <= 0) {
            return true;
        } else if (lastWindowTime < System.currentTimeMillis() / 1000) {
            return true;
        } else {
            return false;
        }
    }

    // 设置盒子公告不再提醒, 三天后再提醒
    public void setBoxNoticeNoReminderThreeDay(boolean isNoReminderThreeDay) {
        // True stores the three-day expiry and false stores 0, which the reader treats as unset.
        String key = KEY_BOX_NOTICE_NO_REMINDER_THREEDAY_ + UserSession.getUserId();
        if (isNoReminderThreeDay) {
            putLong(key, getThreeDaysLater());
        } else {
            putLong(key, 0);
        }
    }

    // 建立连接VIP弹窗不再提醒, 三天后再提醒
    public boolean isBuildConnectionVipDialogNoReminder() {
        // Per-user three-day check. It is separate from the once-a-day VIP dialog key, so the two
        // suppressions run independently.
        long lastWindowTime = getLong(KEY_BUILD_CONNECTION_VIP_DIALOG_NO_REMINDER_ + UserSession.getUserId(), 0L);
        if (lastWindowTime <= 0) {
            return true;
        } else if (lastWindowTime < System.currentTimeMillis() / 1000) {
            return true;
        } else {
            return false;
        }
    }

    // 设置建立连接VIP弹窗不再提醒, 三天后再提醒
    public void setBuildConnectionVipDialogNoReminder(boolean isNoReminderThreeDay) {
        // Writes the three-day expiry, or 0 to clear it, under the per-user three-day VIP key.
        String key = KEY_BUILD_CONNECTION_VIP_DIALOG_NO_REMINDER_ + UserSession.getUserId();
        if (isNoReminderThreeDay) {
            putLong(key, getThreeDaysLater());
        } else {
            putLong(key, 0);
        }
    }

    /**
     * Per-user three-day check for the super card, following the same rules as the other three-day
     * readers.
     */
    public boolean isSuperCardNoReminderThreeDay() {
        long lastWindowTime = getLong(KEY_SUPER_CARD_NO_REMINDER_THREEDAY_ + UserSession.getUserId(), 0L);
        if (lastWindowTime <= 0) {
            return true;
        } else if (lastWindowTime < System.currentTimeMillis() / 1000) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True writes local midnight plus three days and false writes 0, matching the reader above.
     */
    public void setSuperCardNoReminderThreeDay(boolean isNoReminderThreeDay) {
        String key = KEY_SUPER_CARD_NO_REMINDER_THREEDAY_ + UserSession.getUserId();
        if (isNoReminderThreeDay) {
            putLong(key, getThreeDaysLater());
        } else {
            putLong(key, 0);
        }
    }

    /**
     * Computes the same local midnight as getTodayStartTime and adds 259200 s (3 × 86400). With
     * the earlier UTC+8 example this is 57600 + 259200 = 316800.
     */
    public final long getThreeDaysLater() {
        //获取当前utc时间戳（秒级）
        long utcTimeStamp = System.currentTimeMillis() / 1000;
        //获取当前时区，因为不同时区间0点的时间戳是不一样的
        int offset = TimeZone.getDefault().getRawOffset();
        //转换为本地时间戳
        long curTimeStamp = utcTimeStamp + offset / 1000;
        //本地时间戳对86400求模，得到今天已经过的秒数
        long todayStartTimeSeconds = curTimeStamp % 86400;
        //今天0点的时间戳加上三天
        return utcTimeStamp - todayStartTimeSeconds + 259200;
    }

    /**
     * 设置返利列表最近支付时间
     */
    public void setRebateListLastPayTime(String lastPayTime) {
        putString(KEY_REBATE_LIST_LAST_PAY_TIME, lastPayTime);
    }

    /**
     * 获取返利列表最近支付时间
     */
    public String getRebateListLastPayTime() {
        // Kept as a string; returns "" when nothing has been stored.
        return getString(KEY_REBATE_LIST_LAST_PAY_TIME, "");
    }

    /**
     * 设置点击立即支付时的支付方式
     */
    public void setPayTypeWhenClickPayNow(int payTypeWhenClickPayNow) {
        putInt(KEY_PAY_TYPE_WHEN_CLICK_PAY_NOW, payTypeWhenClickPayNow);
    }

    /**
     * 获取点击立即支付时的支付方式
     */
    public int getPayTypeWhenClickPayNow() {
        // Returns 0 when no pay type has been saved.
        return getInt(KEY_PAY_TYPE_WHEN_CLICK_PAY_NOW, 0);
    }

    /**
     * 保存渠道ID
     */
    public void setApkChannelId(long channelId) {
        putLong(KEY_APK_CHANNEL_ID, channelId);
    }

    /**
     * 获取渠道ID
     */
    public long getApkChannelId() {
        // Returns 0 when no channel id has been stored.
        return getLong(KEY_APK_CHANNEL_ID, 0L);
    }

    /**
     * 是否解锁了悬浮球调试页面
     */
    public boolean isHadUnlockDebugPage() {
        return getBoolean(KEY_HAD_UNLOCK_DEBUG_PAGE, false);
    }

    /**
     * 设置是否解锁悬浮球调试页面
     */
    public void setHadUnlockDebugPage(boolean hadUnlock) {
        putBoolean(KEY_HAD_UNLOCK_DEBUG_PAGE, hadUnlock);
    }

    /**
     * 获取头条OAID缓存
     */
    public String getTouTiaoOaidCache() {
        return getString(KEY_TOU_TIAO_OAID_CACHE, "");
    }

    /**
     * 设置头条OAID缓存
     */
    public void setTouTiaoOaidCache(String oaid) {
        putString(KEY_TOU_TIAO_OAID_CACHE, oaid);
    }

    /**
     * 用户是否自动登录
     */
    public final boolean isUserAutoLogin() {
        // Defaults to true, so auto login is on until it is explicitly set to false.
        return getBoolean(KEY_USER_IS_AUTO_LOGIN, true);
    }

    /**
     * 设置用户是否自动登录
     */
    public final void setUserAutoLogin(boolean isAutoLogin) {
        putBoolean(KEY_USER_IS_AUTO_LOGIN, isAutoLogin);
    }

    /**
     * 用户是否登出
     */
    public boolean isUserLogout() {
        // Defaults to false, so the user counts as not logged out until this is set.
        return getBoolean(KEY_USER_IS_LOGOUT, false);
    }

    /**
     * 设置用户是否登出
     */
    public void setUserLogout(boolean isLogout) {
        putBoolean(KEY_USER_IS_LOGOUT, isLogout);
    }

    /**
     * 手机注册是否开启
     */
    public boolean isOpenPhoneReg() {
        return getBoolean(KEY_SDK_IS_OPEN_PHONE_REG, false);
    }

    /**
     * 设置手机注册是否开启
     */
    public void setOpenPhoneReg(boolean isOpenPhoneReg) {
        putBoolean(KEY_SDK_IS_OPEN_PHONE_REG, isOpenPhoneReg);
    }

    /**
     * 设置是否使用过支付宝
     */
    public void setAppHasUsedAlipay(boolean hasUsed) {
        putBoolean(KEY_APP_HAS_USED_ALIPAY, hasUsed);
    }

    /**
     * 设置是否继续显示下载APP
     */
    public void setShowDownloadAppTip(boolean isShow) {
        putBoolean(KEY_IS_SHOW_DOWNLOAD_APP_TIP, isShow);
    }

    /**
     * 获取服务器域名启用类型
     */
    public int getServerHostType() {
        // Returns -1 when no host type has been chosen.
        return getInt(KEY_SERVER_HOST_TYPE, -1);
    }

    /**
     * 设置服务器域名启用类型
     */
    public void setServerHostType(int hostType) {
        putInt(KEY_SERVER_HOST_TYPE, hostType);
    }

    /**
     * 是否是首次加载SDK配置
     */
    public int getFirstLoadSdkConfig() {
        // Int flag that defaults to 1, so the first read on a new install reports a first load.
        return getInt(KEY_IS_FIRST_LOAD_SDK_CONFIG, 1);
    }

    /**
     * 设置是否是首次加载SDK配置
     */
    public void setFirstLoadSdkConfig(int isFirstLoad) {
        putInt(KEY_IS_FIRST_LOAD_SDK_CONFIG, isFirstLoad);
    }

    /**
     * 是否跳转过盒子应用
     */
    public boolean isHasLaunchedBtgoApp() {
        return getBoolean(KEY_HAS_LAUNCHERED_BTGO_APP, false);
    }

    /**
     * 设置是否跳转过盒子应用
     */
    public void setHasLaunchedBtgoApp(boolean hasLaunched) {
        putBoolean(KEY_HAS_LAUNCHERED_BTGO_APP, hasLaunched);
    }

    /**
     * 是否已上报激活统计
     */
    public boolean isHasReportStatisActivation() {
        return getBoolean(KEY_HAS_REPORT_STATIS_ACTIVATION, false);
    }

    /**
     * 设置是否已上报激活统计
     */
    public void setHasReportStatisActivation(boolean hasReport) {
        putBoolean(KEY_HAS_REPORT_STATIS_ACTIVATION, hasReport);
    }

    /**
     * 是否已上报同意隐私协议统计
     */
    public boolean isHasReportStatisAgreePrivacyAgreement() {
        return getBoolean(KEY_HAS_REPORT_STATIS_AGREE_PRIVACY_AGREEMENT, false);
    }

    /**
     * 设置是否已上报同意隐私协议统计
     */
    public void setHasReportStatisAgreePrivacyAgreement(boolean hasReport) {
        putBoolean(KEY_HAS_REPORT_STATIS_AGREE_PRIVACY_AGREEMENT, hasReport);
    }

    /**
     * 用户是否已确认隐私政策
     */
    public boolean isHasConfirmPrivacyPolicy() {
        return getBoolean(KEY_HAS_CONFIRM_PRIVACY_POLICY, false);
    }

    /**
     * 设置用户是否已确认隐私政策
     */
    public void setHasConfirmPrivacyPolicy(boolean hasConfirm) {
        putBoolean(KEY_HAS_CONFIRM_PRIVACY_POLICY, hasConfirm);
    }

    /**
     * 保存七鱼AppKey
     */
    public void setQiyuAppKey(String appKey) {
        putString(KEY_QIYU_APP_KEY, appKey);
    }
}
