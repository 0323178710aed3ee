// Stand-in for the AppLovin MAX SDK, which is not served here: no ads are fetched.
package com.applovin.sdk;

import java.util.List;

public class AppLovinSdkSettings {
    public List<String> testDeviceAdvertisingIds;

    public void setTestDeviceAdvertisingIds(List<String> ids) {
        testDeviceAdvertisingIds = ids;
    }
}
