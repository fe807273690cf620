/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: no ad server, so no ad ever loads. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.h0.c;

/** Initialises the SDK. */
public class q {

    public static void g(Context context, c listener) {
    }

    public static void h(Context context, String appId) {
    }
}
