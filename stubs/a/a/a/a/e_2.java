/*
 * Stand-in for an HTTP reply header under the shortened name the app calls; it wraps the header
 * of the httpclient that com.loopj.android:android-async-http brings.
 */
package a.a.a.a;

import cz.msebera.android.httpclient.Header;

public class e_2 {

    private final Header header;

    public e_2(Header header) {
        this.header = header;
    }

    public static e_2[] of(Header[] headers) {
        e_2[] wrapped = new e_2[headers == null ? 0 : headers.length];
        for (int i = 0; i < wrapped.length; i++) {
            wrapped[i] = new e_2(headers[i]);
        }
        return wrapped;
    }
}
