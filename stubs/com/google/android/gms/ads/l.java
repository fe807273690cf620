/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: no ad server, so no ad ever loads. */
package com.google.android.gms.ads;

import android.content.Context;

/** An interstitial ad; with no ad server it never loads, so its listener is never called. */
public class l {

    public l(Context context) {
    }

    /** Whether an ad is loading. */
    public boolean g() {
        return false;
    }

    /** Whether an ad has loaded. */
    public boolean f() {
        return false;
    }

    /** Loads an ad for the request. */
    public void h(e request) {
    }

    /** Sets the listener. */
    public void i(c listener) {
    }

    /** Sets the ad unit id. */
    public void k(String adUnitId) {
    }

    /** Shows the loaded ad. */
    public void o() {
    }
}
