package com.brivivia.sdk.common.entity;

/**
 * 悬浮窗礼包复制配置, stored as Gson JSON.
 */
public class GiftCopyConfigInfo {
}
