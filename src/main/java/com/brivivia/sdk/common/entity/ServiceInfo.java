/*
 * Plain holder with getters only; Gson fills the private fields by reflection, and fields missing
 * from the JSON stay null or 0.
 */
package com.brivivia.sdk.common.entity;

/**
 * 客服信息, filled from the SDK config JSON.
 */
public class ServiceInfo {
    // 客服链接
    private String serviceUrl;
    // 客服类型, 2 为通过微信拉起客服链接
    private int serviceType;
    // 客服微信号
    private String wechatId;

    public String getServiceUrl() {
        return serviceUrl;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getWechatId() {
        return wechatId;
    }
}
