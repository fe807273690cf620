/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: no ad server, so no ad ever loads. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The banner view that the layout inflates. */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner for the request; with no ad server, none loads. */
    public void c(e request) {
    }
}
