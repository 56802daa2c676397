/* Stand-in for the Facebook Audience Network ad-choices view (ad services are not rebuilt here). */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class b_2 extends TextView {

    public b_2(Context context, k nativeAd, boolean expandable) {
        super(context);
        // This only shows the word and ignores the ad, while Audience Network's AdChoicesView
        // shows a tappable AdChoices icon.
        setText("AdChoices");
    }
}
