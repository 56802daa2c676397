/*
 * Stand-in for the AdMob interstitial (ad services are not rebuilt here). It answers as a network
 * serving a test ad would: a(request) loads at once, and b() shows the ad, which closes at once
 * through the listener's c().
 */
package com.google.android.gms.ads;

import android.content.Context;

public class g {

    private a_2 listener = new a_2() {
    };
    private boolean loaded;

    public g(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(c_2 request) {
        loaded = true;
        listener.b();
    }

    public boolean a() {
        return loaded;
    }

    /**
     * This reports a close even with no ad loaded, while AdMob's show then does nothing.
     */
    public void b() {
        loaded = false;
        listener.c();
    }
}
