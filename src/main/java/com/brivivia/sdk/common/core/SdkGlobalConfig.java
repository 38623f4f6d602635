/*
 * Holds one process-wide ServiceInfo in an eagerly created singleton; getServiceInfo returns null
 * until setServiceInfo runs, and tests reset it to null between cases.
 */
package com.brivivia.sdk.common.core;

import com.brivivia.sdk.common.entity.ServiceInfo;

/**
 * SDK-wide configuration, set by the code that loads the SDK config.
 */
public class SdkGlobalConfig {
    private static final SdkGlobalConfig INSTANCE = new SdkGlobalConfig();

    private ServiceInfo serviceInfo;

    public static SdkGlobalConfig getInstance() {
        return INSTANCE;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }
}
