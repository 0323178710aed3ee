// Stand-in for the AdMob SDK (com.google.android.gms.ads), which is not served here: no ads are fetched.
package com.google.android.gms.ads;

public class LoadAdError {
    public final int code;
    public final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
