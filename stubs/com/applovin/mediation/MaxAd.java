// Stand-in for the AppLovin MAX SDK, which is not served here: no ads are fetched.
package com.applovin.mediation;

/**
 * Only the ad unit id here; the SDK's MaxAd also reports format and network.
 */
public interface MaxAd {
    String getAdUnitId();
}
