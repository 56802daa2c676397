/*
 * Stand-in for the Facebook Audience Network native ad listener (ad services are not rebuilt
 * here): a(ad) loaded, a(ad, error) failed, b(ad) clicked, c(ad) impression, d(ad) media loaded.
 */
package com.facebook.ads;

public interface m {

    void a(a_2 ad);

    void a(a_2 ad, c_2 error);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);
}
