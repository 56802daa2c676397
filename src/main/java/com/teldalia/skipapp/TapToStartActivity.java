/*
 * Runs the app's start screen: buttons to start, share, rate and open more apps, two horizontal
 * rows of promoted and trending apps, and several ad slots. onCreate wires everything, and
 * MyApplication's callback then drives the rest. On success it copies the loaded app list into the
 * static apps field, shows the policy dialog built from that list, fills the promoted row and
 * requests the trending list, whose response fills the second row. On failure only the policy
 * dialog built from Constants.remoteUrl is shown. Ad loading is gated on Constants.enabled, and a
 * server counter is hit once per install through isFirstLaunch.
 */
package com.teldalia.skipapp;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.k;
import com.facebook.ads.m;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.g;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.teldalia.skipapp.introslider.WelcomeActivity;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TapToStartActivity extends android.support.v7.app.c_2 {

    ImageView btnTapToStart, btnMoreApp, btnShareApp,btnRate;
    private Context context;
    /**
     * Static, so entries appended by fetchTrendingApps stay across activity instances within the
     * process; TrendingAdapter is handed this same list object, not a copy.
     */
    public static ArrayList<AppInfo> trendingApps = new ArrayList<>();
    /**
     * Replaced by the MyApplication.appList reference in the success callback; AdAdapter, the
     * more-apps button and showPolicyDialogDefault all read it directly, and the last two use
     * index 11.
     */
    public static ArrayList<MyApplication.AppData> apps = new ArrayList<>();
    /**
     * Key of the boolean in the package-named preferences file that isFirstLaunch sets to true on
     * its first call.
     */
    private static String installPrefKey = "install_pref_max";
    TextView trendingTitle;
    RelativeLayout localAdLayout;
    RecyclerView adRecyclerView, trendingRecyclerView;
    /**
     * Registered in onCreate and unregistered in onDestroy; it lets an ACTION_CLOSE broadcast
     * finish this activity.
     */
    private CloseReceiver closeReceiver;
    private Activity activity;

    private AdView adView;
    private g interstitialAd;

    AsyncHttpClient trendingClient = new AsyncHttpClient();
    AsyncHttpClient httpClient = new AsyncHttpClient();
    AsyncHttpClient downloadCountClient = new AsyncHttpClient();
    /**
     * Shared by both HTTP response handlers, so whichever response is parsed last leaves its
     * success value here.
     */
    int successCode = 0;
    private k fbNativeAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout adUnitView;
    private ImageView nativeAdIcon;

    /**
     * Set true only after the native loader delivers a non-empty list; the icon click handler
     * checks it before using nativeAdLink.
     */
    private boolean nativeAdLoaded;
    private String nativeAdLink;
    LinearLayout nativeAdLayout;
    com.a.a.b_2 nativeLoader;


    class CloseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            Log.e("FirstReceiver", "FirstReceiver");

            // The filter used at registration admits only ACTION_CLOSE, so this check repeats that
            // match before finishing the activity.
            if (intent.getAction().equals("ACTION_CLOSE")) {
                finish();
            }
        }
    }

    private void showFbNativeAd(k nativeAd) {
        nativeAd.v();

        // The unit is inflated with attachToRoot false, so the container supplies layout params
        // but the unit is attached only by the explicit addView below.
        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(TapToStartActivity.this);
        // Add the Ad view into the ad container.
        adUnitView = (LinearLayout) inflater.inflate(R.layout.fb_ad_unit, nativeAdContainer, false);
        // The unit must be added before the lookups below, because they search the activity's view
        // tree and views defined in fb_ad_unit are found only once it is attached.
        nativeAdContainer.addView(adUnitView);

        // Same container id as above; inserting at index 0 places the options view ahead of the ad
        // unit just added.
        LinearLayout adChoicesContainer = findViewById(R.id.native_ad_container);
        com.facebook.ads.b_2 adOptionsView = new com.facebook.ads.b_2(this, nativeAd, true);
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.m());
        nativeAdBody.setText(nativeAd.n());
        nativeAdSocialContext.setText(nativeAd.p());
        // INVISIBLE rather than GONE keeps the button's space in the layout when k() is false, so
        // the surrounding views do not shift.
        nativeAdCallToAction.setVisibility(nativeAd.k() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.o());
        sponsoredLabel.setText(nativeAd.q());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // The local nativeAdIcon declared above shadows the ImageView field of the same name, so
        // the AdIconView from the ad unit is what gets passed here.
        nativeAd.a(adUnitView, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    /**
     * super.onBackPressed() is not called, so Back never finishes this screen; it opens
     * AdViewExitActivity, and CLEAR_TOP reuses an existing instance in the task instead of
     * stacking a new one.
     */
    @Override
    public void onBackPressed() {

        Intent exitIntent = new Intent(context, AdViewExitActivity.class);
        exitIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(exitIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Tries the market: scheme first and falls back to the web store URL when no app handles it.
     */
    private void openPlayStore(String appName, String packageName) {
        try {
            // Reads the context field, so this must run only after onCreate has assigned it.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView; Android throws if a window
        // feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.taptostartactivity);

        btnTapToStart = findViewById(R.id.btn_taptostart);
        btnShareApp = findViewById(R.id.btn_shareapp);
        btnMoreApp = findViewById(R.id.btn_moreapp);
        btnRate = findViewById(R.id.rate);
        // Both fields point to this activity and are set before any listener, callback or helper
        // below that reads them.
        context = this;
        activity = this;
        try {
            // Runs only on API levels above 21, and a request is made only when neither permission
            // is granted; any exception here is ignored.
            if (Build.VERSION.SDK_INT > 21) {
                if (!checkMissingPermissions()) {
                    requestAppPermissions();

                }
            }
        } catch (Exception e) {
        }


        // One catch covers this whole block, so a throw in any step skips every later step in it,
        // e.g. a throw from registerReceiver leaves no callback set and no ad or counter request
        // made.
        try {
            IntentFilter filter = new IntentFilter("ACTION_CLOSE");
            closeReceiver = new CloseReceiver();
            registerReceiver(closeReceiver, filter);

            ((MyApplication) getApplication()).setCallback(new MyApplication.AppsCallback() {
                @Override
                public void onSuccess() {
                    // This assigns a reference, so apps and MyApplication.appList are then the
                    // same list; it has to happen before the three calls below, which all read
                    // apps.
                    apps = MyApplication.appList;
                    showPolicyDialogDefault();
                    showAdList();
                    fetchTrendingApps();
                }

                @Override
                public void onFailure() {
                    showPolicyDialog();
                }
            });

            if (Constants.enabled) {
                try {
                    loadFbAd();
                } catch (Exception e) {

                }
            }
            // isFirstLaunch stores its flag while answering, so the counter request is sent only
            // on the call that finds the flag unset.
            if (isFirstLaunch()) {
                updateDownloadCount();
            }
        } catch (Exception e) {
        }

        // Each ad setup below is gated on Constants.enabled and wrapped in its own try, so a
        // failed banner request does not stop the interstitial setup.
        if (Constants.enabled) {
            try {
                adView = findViewById(R.id.adView);
                com.google.android.gms.ads.c_2 adRequest = new com.google.android.gms.ads.c_2.a_2().a();
                adView.a(adRequest);
            } catch (Exception ignored) {
            }
        }

        // Built even when ads are disabled, because the start button's listener calls a() on it
        // unconditionally.
        interstitialAd = new g(this);
        if (Constants.enabled) {
            try {
                // The unit id comes from string resources; the listener is attached and a first
                // load requested before onCreate returns.
                interstitialAd.a(getString(R.string.admob_interstitial));

                interstitialAd.a(new com.google.android.gms.ads.a_2() {
                    @Override
                    public void c() {
                        // From c(), WelcomeActivity is opened with the same flags as the start
                        // button's direct path, and loadInterstitial then issues a new request.
                        Intent welcomeIntent = new Intent(TapToStartActivity.this, WelcomeActivity.class);
                        welcomeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        welcomeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(welcomeIntent);
                        loadInterstitial();
                    }

                    @Override
                    public void b() {
                    }
                });


                loadInterstitial();
            } catch (Exception e) {
            }
        }
        // Both sections start hidden; showAdList reveals localAdLayout and showTrendingList
        // reveals trendingTitle once their data arrives.
        trendingTitle = findViewById(R.id.txt_tredingapp);
        localAdLayout = findViewById(R.id.ll_localad);
        trendingTitle.setVisibility(View.GONE);
        localAdLayout.setVisibility(View.GONE);

        btnShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // labelRes is the resource id of the application label, used here as the share
                // subject.
                int stringId = TapToStartActivity.this.getApplicationInfo().labelRes;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(stringId));
                sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Install this cool application: " + "To Skip As Well As Mute Youtube Ads " + " "
                                + "https://play.google.com/store/apps/details?id=com.teldalia.skipapp");
                // createChooser shows the app picker with the given title every time instead of
                // using a saved default handler.
                context.startActivity(Intent.createChooser(sendIntent, "Share link:"));
            }
        });

        btnTapToStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a() returns true, b() is called and WelcomeActivity is opened only from the
                // listener's c() callback; otherwise it is opened directly here.
                if (interstitialAd.a()) {
                    interstitialAd.b();
                } else {
                    Intent welcomeIntent = new Intent(TapToStartActivity.this, WelcomeActivity.class);
                    welcomeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    welcomeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(welcomeIntent);
                }
            }
        });

        btnMoreApp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Index 11 of apps supplies the store link; any exception, such as an index
                    // past the end when apps holds fewer than 12 entries, shows the toast instead.
                    Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(11).getStoreLink()));
                    context.startActivity(moreAppsIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "please connect internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });


        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=com.teldalia.skipapp");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page out of the back stack once the user leaves it,
                // and NEW_DOCUMENT with MULTIPLE_TASK opens it as its own task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Fallback when no installed app handles the market scheme: same package,
                    // opened through the web store address.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=com.teldalia.skipapp")));
                }
            }
        });


        // The row stays hidden until the loader's list callback delivers at least one item.
        nativeAdIcon = findViewById(R.id.heli_native);
        nativeAdLayout = findViewById(R.id.nativad_hels);
        nativeAdLayout.setVisibility(View.GONE);
        try {
            nativeLoader = new com.a.a.b_2(getApplicationContext());
            nativeLoader.a(new com.a.a.b_2.a_2() {
                @Override
                public void a(String adError) {
                }

                @Override
                public void a(ArrayList<com.a.a.c_2> nativeDataModels) {

                    // Only the first item is used: its b() value is loaded into the icon and its
                    // a() value is kept for the click handler.
                    if (!nativeDataModels.isEmpty()) {
                        nativeAdLoaded = true;
                        nativeAdLayout.setVisibility(View.VISIBLE);
                        Picasso.with(context).load(nativeDataModels.get(0).b()).into(nativeAdIcon);
                        nativeAdLink = nativeDataModels.get(0).a();
                    }
                }

                @Override
                public void b(String adImpression) {

                }
            });

            nativeLoader.a(this, "com.teldalia.skipapp");
            nativeAdIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click before a non-empty result arrives does nothing, since nativeAdLink
                    // is still unset then.
                    if (nativeAdLoaded) {
                        nativeLoader.d(nativeAdLink);
                    }
                }
            });
        } catch (Exception e) {
        }


    }


    /**
     * Posts this package name to the trending endpoint; when success is 1 it appends one AppInfo
     * per data element to trendingApps and then shows the list. A missing key throws JSONException
     * and ends the loop: with three elements and the second lacking app_icon, only the first is
     * appended and showTrendingList is never called. Any other success value leaves the list and
     * the UI unchanged.
     */
    public void fetchTrendingApps() {

        RequestParams params = new RequestParams();
        params.put("packagename", context.getPackageName());

        trendingClient.post("http://trending.example/trending_data/service/trending_square_app.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                Log.e("Response : ", response.toString());


                try {

                    successCode = response.getInt("success");


                    if (successCode == 1) {

                        JSONArray dataArray = response.getJSONArray("data");

                        for (int i = 0; i < dataArray.length(); i++) {

                            JSONObject appObj = dataArray.getJSONObject(i);

                            String appName = appObj.getString("app_name");
                            String packageName = appObj.getString("package_name");
                            String iconUrl = appObj.getString("app_icon");

                            AppInfo appInfo = new AppInfo();
                            appInfo.setAppName(appName);
                            appInfo.setPackageName(packageName);
                            appInfo.setIconUrl(iconUrl);

                            trendingApps.add(appInfo);
                        }

                        showTrendingList();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {

                // The failure body is only logged, so trendingTitle stays hidden.
                Log.e("Response : ", res);
            }

        });

    }

    /**
     * Reports this package name to the counter endpoint and shows a long toast with the returned
     * success value; a response without that key throws JSONException, which is only printed, and
     * request failures are ignored.
     */
    public void updateDownloadCount() {

        RequestParams params = new RequestParams();
        params.put("packagename", context.getPackageName());

        downloadCountClient.post("http://counter.example/prank_adservice/updatedownloadcount.php", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Response : ", response.toString());
                try {
                    successCode = response.getInt("success");


                    Toast.makeText(getApplicationContext(), "updatecounter = " + successCode, Toast.LENGTH_LONG).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {

            }

        });

    }

    /**
     * Called once from onCreate and again from the interstitial listener's c() callback, so
     * interstitialAd must already exist whenever this runs.
     */
    private void loadInterstitial() {

        com.google.android.gms.ads.c_2 adRequest = new com.google.android.gms.ads.c_2.a_2().b("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").a();
        interstitialAd.a(adRequest);
    }

    /**
     * Stores the new native ad in fbNativeAd before attaching the listener and calling i(), so the
     * listener's identity check compares against this exact object.
     */
    private void loadFbAd() {

        fbNativeAd = new k(this, Constants.adUnitIdTwo);
        fbNativeAd.a(new m() {
            @Override
            public void a(com.facebook.ads.a_2 ad) {
                // Ignore callbacks for an ad other than the current one
                if (fbNativeAd == null || fbNativeAd != ad) {
                    return;
                }
                showFbNativeAd(fbNativeAd);
            }

            // The error and the remaining callbacks are empty, so only a matching a(ad) call ever
            // adds an ad unit to native_ad_container.
            @Override
            public void a(com.facebook.ads.a_2 ad, com.facebook.ads.c_2 error) {

            }

            @Override
            public void b(com.facebook.ads.a_2 ad) {

            }

            @Override
            public void c(com.facebook.ads.a_2 ad) {

            }

            @Override
            public void d(com.facebook.ads.a_2 ad) {

            }
        });
        fbNativeAd.i();

    }

    /**
     * Differs from showPolicyDialog only in its URLs: both constructor arguments take the policy
     * link at index 11 of apps. If apps holds fewer than 12 entries, get throws, the catch
     * swallows it and no dialog is shown.
     */
    private void showPolicyDialogDefault() {
        try {
            c.a.a.a.d policyDialog = new c.a.a.a.d(this, apps.get(11).getPolicyLink(), apps.get(11).getPolicyLink());
            policyDialog.a(new c.a.a.a.d.b_2() {
                @Override
                public void a(boolean isPolicyAccepted) {
                }

                @Override
                public void a() {
                    // The no-argument a() callback logs and finishes this activity; the boolean
                    // callback does nothing.
                    Log.e("Music_MainActivity", "Policies not accepted");
                    finish();
                }
            });

            // The same sequence of c() texts appears in showPolicyDialog, so any wording change
            // here has to be repeated there.
            policyDialog.c("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");
            policyDialog.c("Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information (\'PII\') you may occasionally provide to us via Internet (the'Google Play'Platform)");
            policyDialog.c("1. Your prior permission.");
            policyDialog.c("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
            policyDialog.c("3. By requests from public and governmental authorities.");
            policyDialog.c("2. Ad Networks and Cross Promotion Ads\n" +
                    "\n" +
                    "We welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc\u2026). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n" +
                    "\n" +
                    "We promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or app while you are using a different games or apps of ours.\n" +
                    "\n" +
                    "We display ads to cross promote apps and games of third parties.\n" +
                    "\n" +
                    "We do not gather or share any of your personal identification information to display ads.");
            policyDialog.c("Privacy Policy Changes.");
            policyDialog.c("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");

            policyDialog.a(Color.parseColor("#222222"));

            policyDialog.b(android.support.v4.a.b_2.c(this, R.color.colorAccent));

            policyDialog.a("Terms of Service");

            policyDialog.b("If you click on {accept}, you acknowledge that it makes the content present and all the content of our" +
                    " {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{/privacy}.");

            // b() runs only after every text, color and title setter above has been applied.
            policyDialog.b();


        } catch (Exception ignored) {

        }

    }

    /**
     * Reached from the app-list failure callback, so it takes both URLs from Constants.remoteUrl
     * and never reads apps.
     */
    private void showPolicyDialog() {
        try {
            c.a.a.a.d policyDialog = new c.a.a.a.d(this, Constants.remoteUrl, Constants.remoteUrl);
            policyDialog.a(new c.a.a.a.d.b_2() {
                @Override
                public void a(boolean isPolicyAccepted) {
                }

                @Override
                public void a() {
                    Log.e("Music_MainActivity", "Policies not accepted");
                    finish();
                }
            });

            policyDialog.c("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");
            policyDialog.c("Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information (\'PII\') you may occasionally provide to us via Internet (the'Google Play'Platform)");
            policyDialog.c("1. Your prior permission.");
            policyDialog.c("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
            policyDialog.c("3. By requests from public and governmental authorities.");
            policyDialog.c("2. Ad Networks and Cross Promotion Ads\n" +
                    "\n" +
                    "We welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc\u2026). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n" +
                    "\n" +
                    "We promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or app while you are using a different games or apps of ours.\n" +
                    "\n" +
                    "We display ads to cross promote apps and games of third parties.\n" +
                    "\n" +
                    "We do not gather or share any of your personal identification information to display ads.");
            policyDialog.c("Privacy Policy Changes.");
            policyDialog.c("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");

            policyDialog.a(Color.parseColor("#222222"));

            policyDialog.b(android.support.v4.a.b_2.c(this, R.color.colorAccent));

            policyDialog.a("Terms of Service");

            policyDialog.b("If you click on {accept}, you acknowledge that it makes the content present and all the content of our" +
                    " {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{/privacy}.");

            policyDialog.b();


        } catch (Exception ignored) {

        }

    }

    /**
     * Holds one trending entry; fields start as empty strings, so getters return an empty string
     * rather than null until a setter runs, and setters store whatever they are given.
     */
    public static class AppInfo {

        public String appName = "";
        String packageName = "";
        String iconUrl = "";


        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }


        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

    }

    /**
     * Binds the list it is given, which here is the static trendingApps itself, so the item count
     * follows that list's current size.
     */
    public class TrendingAdapter extends RecyclerView.Adapter {

        Context context;
        ArrayList<AppInfo> items;

        public TrendingAdapter(Context context, ArrayList<AppInfo> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return trendingCardViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            // The cast holds because onCreateViewHolder returns only AppViewHolder instances.
            bindTrendingCardViewHolder((AppViewHolder) holder, position);
        }

        public void bindTrendingCardViewHolder(AppViewHolder holder, int position) {

            AppInfo item = items.get(position);

            // Any exception while binding is swallowed, so a row whose binding fails keeps
            // whatever its recycled views last showed.
            try {

                Picasso.with(TapToStartActivity.this).load(item.getIconUrl()).into(holder.appIcon);
                holder.appName.setText(item.getAppName());
                // TextView marquee scrolling runs only while the view is selected, so this is set
                // on every bind.
                holder.appName.setSelected(true);

            } catch (Exception ignored) {

            }
        }

        public AppViewHolder trendingCardViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because the RecyclerView attaches rows itself; parent still
            // supplies the layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trending_adview_listitem, parent, false);
            return new AppViewHolder(view);
        }

    }

    /**
     * Reads the static apps list on every call instead of keeping its own, so reassigning apps
     * changes what it counts and binds.
     */
    public class AdAdapter extends RecyclerView.Adapter {

        Context context;

        public AdAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return adCardViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            bindAdCardViewHolder((AppViewHolder) holder, position);
        }

        public void bindAdCardViewHolder(AppViewHolder holder, int position) {
            try {
                Picasso.with(TapToStartActivity.this).load(apps.get(position).getIconUrl()).into(holder.appIcon);
                holder.appName.setText(apps.get(position).getAppName());
                // setTextSize with one float argument uses scaled pixels, giving names in this row
                // a size of 11sp; TrendingAdapter keeps the layout's size.
                holder.appName.setTextSize(11);
                holder.appName.setSelected(true);

            } catch (Exception ignored) {

            }
        }

        public AppViewHolder adCardViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_listitem, parent, false);
            return new AppViewHolder(view);
        }
    }

    /**
     * Shows the local ad section even when apps is empty; the row itself is configured only when
     * apps holds at least one entry.
     */
    private void showAdList() {
        localAdLayout.setVisibility(View.VISIBLE);
        boolean showAppList = (apps != null && apps.size() > 0);

        if (showAppList) {
            adRecyclerView = findViewById(R.id.ad_recycle_view);
            adRecyclerView.setHasFixedSize(true);
            // A frozen layout ignores layout requests and scrolling until it is unfrozen, which
            // happens once the manager and adapter are set, so the row scrolls to its last entry.
            adRecyclerView.setLayoutFrozen(true);
            // A span count of 1 gives a single line of items.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
            layoutManager.b(GridLayoutManager.HORIZONTAL);
            adRecyclerView.setLayoutManager(layoutManager);
            AdAdapter adAdapter = new AdAdapter(context);
            adRecyclerView.setAdapter(adAdapter);
            adRecyclerView.setLayoutFrozen(false);

            ItemClickSupport.from(adRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, int position, View v) {
                    // position indexes apps exactly as AdAdapter bound it, so the click opens the
                    // store page of the entry shown.
                    openPlayStore(apps.get(position).getAppName(), apps.get(position).getPackageName());
                }
            });

        }
    }

    /**
     * Called from the trending response handler; the title is shown before the emptiness check, so
     * it appears even when data was an empty array.
     */
    private void showTrendingList() {
        trendingTitle.setVisibility(View.VISIBLE);
        boolean showTrendingList = (trendingApps != null && trendingApps.size() > 0);

        if (showTrendingList) {
            trendingRecyclerView = findViewById(R.id.ad_recycle_view_trending);
            trendingRecyclerView.setHasFixedSize(true);
            // Same freeze, set-up and unfreeze order as in showAdList.
            trendingRecyclerView.setLayoutFrozen(true);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
            layoutManager.b(GridLayoutManager.HORIZONTAL);
            trendingRecyclerView.setLayoutManager(layoutManager);
            TrendingAdapter adapter = new TrendingAdapter(context, trendingApps);
            trendingRecyclerView.setAdapter(adapter);
            trendingRecyclerView.setLayoutFrozen(false);

            ItemClickSupport.from(trendingRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, int position, View v) {
                    // position indexes trendingApps as TrendingAdapter bound it, so the click
                    // opens that entry's package.
                    openPlayStore(trendingApps.get(position).getAppName(), trendingApps.get(position).getPackageName());
                }
            });

        }
    }

    /**
     * The first call finds the key unset (default false), stores true with apply() and returns
     * true; every later call, in this or any later launch, reads true and returns false. Calling
     * it twice in one run therefore gives true, then false.
     */
    boolean isFirstLaunch() {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        boolean alreadyLaunched = prefs.getBoolean(installPrefKey, false);
        if (!alreadyLaunched) {
            prefs.edit().putBoolean(installPrefKey, true).apply();
        }

        return !alreadyLaunched;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; a receiver left registered would keep this
        // activity referenced after it is destroyed.
        unregisterReceiver(closeReceiver);
    }

    // True when at least one of the two permissions is already granted.
    private boolean checkMissingPermissions() {
        boolean storagePermission = android.support.v4.a.b_2.a(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        boolean cameraPermission = android.support.v4.a.b_2.a(context, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED;

        // For example, storage denied and camera granted gives true, so onCreate makes no request;
        // only both denied gives false.
        return storagePermission || cameraPermission;
    }

    private void requestAppPermissions() {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        int requestCode = 1;

        // Both permissions are asked for in one request under code 1, the only code
        // onRequestPermissionsResult handles; activity must already be assigned.
        android.support.v4.app.a_2.a(activity, permissions, requestCode);

    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {

        switch (permsRequestCode) {

            case 1:
                // Results come back in the order of the requested array, so index 0 is the storage
                // permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    boolean cameraAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                }
                break;

        }

    }


}
