/*
 * Stand-in for the AdMob ad listener (ad services are not rebuilt here): b() is told when an ad
 * has loaded, c() when a shown ad has closed.
 */
package com.google.android.gms.ads;

public abstract class a_2 {

    public void b() {
    }

    public void c() {
    }
}
