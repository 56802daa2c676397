/*
 * Stand-in for the Facebook Audience Network native ad (ad services are not rebuilt here). It
 * answers as a network serving a test ad would: i() loads at once and tells the listener, the
 * texts are a test ad's, and a tap on a registered view reports a click.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class k implements a_2 {

    private m listener;

    public k(Context context, String placementId) {
    }

    public void a(m listener) {
        this.listener = listener;
    }

    public void i() {
        listener.a(this);
    }

    public void v() {
    }

    public String m() {
        return "Test ad";
    }

    public String n() {
        return "A test ad from the ad stand-in.";
    }

    public String o() {
        return "Install";
    }

    public String p() {
        return "Test advertiser";
    }

    public String q() {
        return "Sponsored";
    }

    public boolean k() {
        return true;
    }

    /**
     * Media and icon are left empty and no impression is ever reported through c() here, unlike
     * Audience Network, which fills them and logs impressions.
     */
    public void a(View adView, MediaView media, AdIconView icon, List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.b(k.this);
                }
            });
        }
    }
}
