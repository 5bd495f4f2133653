package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's interstitial ad, which no registry here serves. There is no ad
 * service: no ad is ever loaded, so nothing shows.
 */
public class g {

    public g(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Sets the ad listener. */
    public void a(a_2 listener) {
    }

    /** Asks for an ad; with no ad service, none loads. */
    public void a(c_2 request) {
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        // Fixed false here; the SDK returns true once an ad loads.
        return false;
    }

    /** Shows the loaded ad: there is none. */
    public void b() {
    }
}
