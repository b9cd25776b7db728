// Stand-in for the Checkout.com event logger's app/device metadata stamped on every event.
package com.checkout.eventlogger.domain.model;

public class RemoteProcessorMetadata {

    private final String productVersion;
    private final String environment;
    private final String appPackageName;
    private final String appPackageVersion;
    private final String appInstallId;
    private final String deviceName;
    private final String platform;
    private final String osVersion;

    public RemoteProcessorMetadata(String productVersion, String environment, String appPackageName,
            String appPackageVersion, String appInstallId, String deviceName, String platform, String osVersion) {
        this.productVersion = productVersion;
        this.environment = environment;
        this.appPackageName = appPackageName;
        this.appPackageVersion = appPackageVersion;
        this.appInstallId = appInstallId;
        this.deviceName = deviceName;
        this.platform = platform;
        this.osVersion = osVersion;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getAppPackageVersion() {
        return appPackageVersion;
    }

    public String getAppInstallId() {
        return appInstallId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getPlatform() {
        return platform;
    }

    public String getOsVersion() {
        return osVersion;
    }
}
