/*
 * Stand-in for the house native ad loader (ad services are not rebuilt here). It answers as a
 * network serving a test ad would: a(activity, packageName) returns one model through the
 * listener, and d(link) opens the ad's link.
 */
package com.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public class b_2 {

    private final Context context;
    private a_2 listener;

    public b_2(Context context) {
        this.context = context;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(Activity activity, String packageName) {
        ArrayList<c_2> models = new ArrayList<>();
        models.add(new c_2("market://details?id=com.example.housead", "http://ads.example/icon2.png"));
        listener.a(models);
    }

    public void d(String link) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** a(error) failed, a(models) loaded, b(impression) shown. */
    public interface a_2 {

        void a(String adError);

        void a(ArrayList<c_2> nativeDataModels);

        void b(String adImpression);
    }
}
