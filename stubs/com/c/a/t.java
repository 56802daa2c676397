/*
 * Stand-in for the Picasso image loader under the shortened names the app calls:
 * t.a(Context).a(url).a(ImageView). It hands on to com.squareup.picasso:picasso, which follows
 * http.proxyHost and http.proxyPort by itself.
 */
package com.c.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class t {

    private final Picasso picasso;

    private t(Picasso picasso) {
        this.picasso = picasso;
    }

    public static t a(Context context) {
        return new t(Picasso.with(context));
    }

    public x a(String url) {
        return new x(picasso.load(url));
    }

    /** Picasso's request for one image. */
    public static class x {

        private final RequestCreator request;

        x(RequestCreator request) {
            this.request = request;
        }

        public void a(ImageView target) {
            request.into(target);
        }
    }
}
