/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: no ad server, so no ad ever loads. */
package com.google.android.gms.ads;

/** Listens to an interstitial ad. */
public interface c {

    /** Called once an ad has loaded. */
    void L();
}
