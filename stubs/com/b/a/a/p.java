/*
 * Stand-in for the async HTTP client's request params under the shortened name the app calls;
 * it is com.loopj.android:android-async-http's RequestParams.
 */
package com.b.a.a;

import com.loopj.android.http.RequestParams;

public class p extends RequestParams {

    public void a(String key, String value) {
        put(key, value);
    }
}
