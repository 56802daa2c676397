/*
 * Stand-in for the async HTTP client under the shortened name the app calls; it hands on to
 * com.loopj.android:android-async-http. That library ignores the JVM's http.proxyHost and
 * http.proxyPort, so they are passed to its setProxy when set.
 */
package com.b.a.a;

import com.loopj.android.http.AsyncHttpClient;

public class a_2 {

    private final AsyncHttpClient client = new AsyncHttpClient();

    public a_2() {
        String proxyHost = System.getProperty("http.proxyHost");
        if (proxyHost != null) {
            client.setProxy(proxyHost, Integer.parseInt(System.getProperty("http.proxyPort", "80")));
        }
    }

    /** Posts the params to the url; the reply reaches the handler on the calling thread's looper. */
    public void a(String url, p params, h handler) {
        client.post(url, params, handler);
    }
}
