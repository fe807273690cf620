/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: no ad server, so no ad ever loads. */
package com.google.android.gms.ads;

/** An ad request. */
public class e {

    /** Builds an ad request. */
    public static class a {
        public e f() {
            return new e();
        }
    }
}
