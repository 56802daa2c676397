/*
 * A Robolectric shadow that intercepts AsyncHttpClient's three-argument post. It applies the JVM
 * proxy properties to that client, then runs the real post.
 */
package com.teldalia.skipapp;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The HTTP client ignores the JVM's http.proxyHost and http.proxyPort, so each post passes them to
 * its setProxy when set: that is how runs point the app's .example hosts at the local servers.
 */
@Implements(AsyncHttpClient.class)
public class ShadowAsyncHttpClient {

    @RealObject
    private AsyncHttpClient client;

    @Implementation
    protected RequestHandle post(String url, RequestParams params, ResponseHandlerInterface handler) {
        String proxyHost = System.getProperty("http.proxyHost");
        if (proxyHost != null) {
            // A missing port falls back to 80, and a non-numeric port throws NumberFormatException
            // out of post. The proxy is set on the client itself, so it stays in place for that
            // client's later calls.
            client.setProxy(proxyHost, Integer.parseInt(System.getProperty("http.proxyPort", "80")));
        }
        // @Direct calls the real post rather than this shadow, which avoids endless recursion.
        // Other overloads of post are not shadowed and go straight through.
        return reflector(Post.class, client).post(url, params, handler);
    }

    @ForType(AsyncHttpClient.class)
    interface Post {

        @Direct
        RequestHandle post(String url, RequestParams params, ResponseHandlerInterface handler);
    }
}
