/*
 * Stand-in for the AdMob ad request and its builder (ad services are not rebuilt here):
 * new c_2.a_2().b(testDevice).a() builds a request.
 */
package com.google.android.gms.ads;

public class c_2 {

    public static class a_2 {

        /**
         * The device ID is ignored here, while AdMob's builder adds it to the request's test
         * devices.
         */
        public a_2 b(String testDeviceId) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
