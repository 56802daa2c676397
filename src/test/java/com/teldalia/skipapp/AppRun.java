/*
 * Helpers the tests share for running the app against local servers and reading what it shows.
 * serve or pointAt set the JVM proxy properties, which ShadowAsyncHttpClient hands to every post.
 * launch then empties the shared trending list and starts the manifest's launcher entry. waitFor
 * drives the main looper until an asynchronous reply has had its effect, and texts, policyDialog
 * and policyLinks read the result.
 */
package com.teldalia.skipapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import example.Servers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Runs the app as its user does: the stand-in servers answer for the app's hosts through the
 * proxy settings, and the screen is launched from the manifest's launcher entry. MyApplication
 * asks for its list when the application is created, before a test's @Before, so the servers are
 * started from @BeforeClass.
 */
final class AppRun {

    static final String PACKAGE = "com.teldalia.skipapp";

    private AppRun() {
    }

    /** Starts the servers on a free port with the apps of the given data folder and points the app at them. */
    static Servers serve(File dataDir) throws Exception {
        // Port 0 asks Servers for a free port, which port() reads back, so repeated runs don't
        // collide on a fixed port.
        Servers servers = new Servers(dataDir, 0);
        pointAt(servers.port());
        return servers;
    }

    /** A data folder whose apps.json holds the given JSON array. */
    static File data(String appsJson) throws Exception {
        File dir = Files.createTempDirectory("apps").toFile();
        Files.write(new File(dir, "apps.json").toPath(), appsJson.getBytes("UTF-8"));
        return dir;
    }

    static void pointAt(int port) {
        // System properties are global to the JVM. Every later post in this run, from any test
        // class, goes to this port until the properties are set again.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /**
     * Starts the manifest's launcher activity. The trending list outlives a screen, so it starts
     * empty, once replies still on their way to an earlier screen have landed.
     */
    static TapToStartActivity launch() throws Exception {
        // The sleep and the idle let replies still in flight for an earlier screen arrive and run.
        // Clearing the list before they land would let them refill it.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        TapToStartActivity.trendingApps.clear();
        Context app = RuntimeEnvironment.getApplication();
        // The activity is resolved from the manifest rather than named, so the tests follow
        // whichever activity is the launcher. The cast fails if that activity is not a
        // TapToStartActivity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so onCreate's requests and
        // dialogs have begun by the time this returns.
        return (TapToStartActivity) Robolectric.buildActivity(screen, launcher).setup().get();
    }

    /** Runs the main looper until done holds (replies come from other threads), for at most ten seconds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Example: a condition that holds after three rounds takes about 60 ms of real sleep and
        // advances the looper clock 750 ms. The wall-clock deadline, not the looper's clock, ends
        // the wait.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            // Advancing the looper clock also runs tasks posted to it, such as MyApplication's
            // deliver and the reply handlers' callbacks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /** The texts of a view's TextViews, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            // Any TextView counts, including Buttons. ImageViews add nothing, and ViewGroups are
            // walked depth first.
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static AlertDialog policyDialog() {
        // Returns the last AlertDialog shown since ShadowAlertDialog.reset, whether it is still
        // showing or already dismissed. It is null when none has been shown.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The links of the policy dialog's terms line: terms first, then privacy. */
    static List<String> policyLinks(AlertDialog dialog) {
        // This depends on the dialog's custom view having a ViewGroup as its first child, whose
        // last child is the terms line. A different layout gives a ClassCastException or the wrong
        // links.
        ViewGroup lines = (ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        Spanned terms = (Spanned) ((TextView) lines.getChildAt(lines.getChildCount() - 1)).getText();
        List<String> links = new ArrayList<>();
        for (URLSpan span : terms.getSpans(0, terms.length(), URLSpan.class)) {
            links.add(span.getURL());
        }
        return links;
    }
}
