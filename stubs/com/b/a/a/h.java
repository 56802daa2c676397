/*
 * Stand-in for the async HTTP client's JSON handler under the shortened names the app calls; it is
 * com.loopj.android:android-async-http's JsonHttpResponseHandler. A JSON object reply reaches
 * a(int, e_2[], JSONObject); every failure, a refused connection included, reaches
 * a(int, e_2[], String, Throwable) with the reply's text, or the error's when there is none.
 */
package com.b.a.a;

import a.a.a.a.e_2;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class h extends JsonHttpResponseHandler {

    public abstract void a(int statusCode, e_2[] headers, JSONObject response);

    public abstract void a(int statusCode, e_2[] headers, String response, Throwable error);

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        a(statusCode, e_2.of(headers), response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        a(statusCode, e_2.of(headers), response != null ? response : String.valueOf(error), error);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject response) {
        onFailure(statusCode, headers, response != null ? response.toString() : null, error);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONArray response) {
        onFailure(statusCode, headers, response != null ? response.toString() : null, error);
    }
}
