/*
 * Fetches the maker's app list once, when the process's Application is created, and hands the
 * outcome to one waiting callback. loadAppList posts the package name, parses the reply into
 * AppData entries and calls finishLoad, which records the outcome in loaded. setCallback stores a
 * screen's callback and posts deliver. deliver fires only when both a callback and an outcome
 * exist, then drops the callback, so each callback hears at most once, and a later setCallback is
 * answered from the stored outcome.
 */
package com.teldalia.skipapp;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the maker's app list from Constants.remoteUrl once per process and tells each callback the
 * screen sets how it went, whether the list arrives before or after the callback is set.
 */
public class MyApplication extends Application {

    /**
     * Replaced as a whole on a good reply and never changed in place, so whoever holds the old
     * list keeps it. It stays empty when the load fails.
     */
    public static ArrayList<AppData> appList = new ArrayList<>();
    /**
     * Holds at most one waiting callback. A second setCallback before delivery replaces the first,
     * which is then never told.
     */
    private AppsCallback callback;
    /** Null while the list is loading, then whether it loaded. */
    private Boolean loaded;

    public interface AppsCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * An app of the maker's list: a trending entry plus its store and policy links.
     */
    public static class AppData extends TapToStartActivity.AppInfo {

        /**
         * Both links start empty and are filled by the parse. A missing key aborts the whole
         * parse, so every entry that reaches appList has both links set from the reply.
         */
        String storeLink = "";
        String policyLink = "";

        public String getStoreLink() {
            return storeLink;
        }

        public String getPolicyLink() {
            return policyLink;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Started here so the request is out before any screen exists. A screen that sets its
        // callback later still gets the result through deliver.
        loadAppList();
    }

    /**
     * The callback is told on a later pass of the main looper, never inside this call, so the
     * screen has finished onCreate by then even when the list is already here.
     */
    public void setCallback(AppsCallback callback) {
        this.callback = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver();
            }
        });
    }

    private void loadAppList() {
        RequestParams params = new RequestParams();
        // The only form field sent is the installed app's own package name.
        params.put("packagename", getPackageName());

        new AsyncHttpClient().post(Constants.remoteUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Any success value other than 1 is a failed load and leaves appList as it
                    // was. A missing success key throws into the catch and ends the same way.
                    if (response.getInt("success") != 1) {
                        finishLoad(false);
                        return;
                    }
                    // Entries are parsed into a fresh list, which is assigned only after every
                    // entry has parsed. A bad entry halfway through therefore leaves appList
                    // unchanged rather than half filled.
                    ArrayList<AppData> list = new ArrayList<>();
                    JSONArray dataArray = response.getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject appObj = dataArray.getJSONObject(i);
                        AppData app = new AppData();
                        app.setAppName(appObj.getString("app_name"));
                        app.setPackageName(appObj.getString("package_name"));
                        app.setIconUrl(appObj.getString("app_icon"));
                        app.storeLink = appObj.getString("store_link");
                        app.policyLink = appObj.getString("policy_link");
                        list.add(app);
                    }
                    appList = list;
                    finishLoad(true);
                } catch (Exception e) {
                    // A reply without a JSON object or with a missing key is a failed load.
                    finishLoad(false);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                finishLoad(false);
            }

            /** A refused connection, or an error reply with a JSON object. */
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject response) {
                finishLoad(false);
            }
        });
    }

    private void finishLoad(boolean success) {
        // Set before deliver so that a callback registered later still finds it. Nothing resets
        // loaded, so the outcome stands for the life of the process.
        loaded = success;
        deliver();
    }

    /** Tells the callback once, when both it and the result are here. */
    private void deliver() {
        // Example: the reply arrives first, so loaded becomes true and this returns because
        // callback is null. The screen's setCallback then posts deliver, which now calls
        // onSuccess.
        if (callback == null || loaded == null) {
            return;
        }
        // The field is cleared before calling out. A callback that calls setCallback again from
        // inside onSuccess or onFailure is kept and told on the next posted pass instead of being
        // lost.
        AppsCallback told = callback;
        callback = null;
        if (loaded) {
            told.onSuccess();
        } else {
            told.onFailure();
        }
    }
}
