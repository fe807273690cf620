/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: no ad server, so no ad ever loads. */
package com.google.android.gms.ads.h0;

/** The SDK's initialisation status. */
public interface b {
}
