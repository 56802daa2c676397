/*
 * Stand-in for the AdMob banner view (ad services are not rebuilt here). It answers as a network
 * serving a test ad would: a(request) loads, and the banner shows a test ad's text.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The text is set at once and no listener is told, unlike AdMob's loadAd, which loads over the
     * network.
     */
    public void a(c_2 request) {
        setText("Test banner ad");
    }
}
