package com.brivivia.sdk.common.entity;

/**
 * 游戏加速配置, stored as Gson JSON.
 */
public class SdkAcceleratorConfigInfo {
}
