/*
 * Checks the launcher screen end to end against servers fed from stubs/example/data. It covers
 * button wiring, the ACTION_CLOSE receiver, the permission request, both rows, the policy dialog's
 * accept and decline, and the store links with their web fallback. It also covers share, rate,
 * back to the exit screen, the download counter and the ads. The servers start once for the class,
 * so all tests share their counts and the proxy setting, while each test launches a fresh screen
 * through AppRun.launch.
 */
package com.teldalia.skipapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.teldalia.skipapp.introslider.WelcomeActivity;

import example.Servers;

import java.io.File;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The launcher screen's jobs, with the servers answering from stubs/example/data. */
@RunWith(RobolectricTestRunner.class)
public class TapToStartActivityTest {

    private static Servers servers;

    @BeforeClass
    public static void serve() throws Exception {
        servers = AppRun.serve(new File("stubs/example/data"));
    }

    @AfterClass
    public static void stop() {
        servers.stop();
    }

    private static RecyclerView loadedRow(TapToStartActivity screen, int rowId, int count) throws InterruptedException {
        final RecyclerView row = screen.findViewById(rowId);
        // Waits for an exact count: 12 for the local row with the example data and 11 for
        // trending. A row that never reaches the count times out after ten seconds.
        AppRun.waitFor(() -> row.getChildCount() == count);
        return row;
    }

    /** Lets the app that handles the url answer, so that an intent no app handles fails to start. */
    private static void onlyAppFor(String url) {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Registers one activity, from a made-up package, for a VIEW of exactly this url. With
        // checkActivities on, starting an intent that nothing resolves, such as a market link,
        // throws ActivityNotFoundException.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        shadowOf(app).checkActivities(true);
    }

    @Test
    public void launchWiresButtonsAndCloseReceiverAndAsksForPermissions() throws Exception {
        TapToStartActivity screen = AppRun.launch();

        // This only checks that the listeners exist. What each one does is tested below.
        for (int id : new int[]{R.id.btn_taptostart, R.id.btn_shareapp, R.id.btn_moreapp, R.id.rate}) {
            assertTrue(screen.findViewById(id).hasOnClickListeners());
        }
        // Passes if any registered receiver's filter has ACTION_CLOSE. The exit screen's Exit
        // button depends on that receiver.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.intentFilter.hasAction("ACTION_CLOSE")));
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Request code 1 with storage write before camera. assertArrayEquals checks the order, not
        // just the members.
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                request.requestedPermissions);
    }

    @Test
    public void permissionsAreNotAskedWhenOneIsGranted() throws Exception {
        // Only CAMERA is granted, not WRITE_EXTERNAL_STORAGE, and the test expects no request at
        // all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        assertNull(shadowOf(AppRun.launch()).getLastRequestedPermission());
    }

    @Test
    public void appListFillsLocalRowAndOpensPolicyDialogWithEntry11sLink() throws Exception {
        // Twelve rows come from the example data. The last one, at index 11, is the More Apps
        // entry.
        final RecyclerView local = loadedRow(AppRun.launch(), R.id.ad_recycle_view, 12);

        assertEquals("Skip App", AppRun.texts(local).get(0));
        assertEquals("More Apps", AppRun.texts(local).get(11));
        // The icon is loaded asynchronously from its URL, so the test polls for the drawable
        // rather than reading it once.
        AppRun.waitFor(() -> ((ImageView) local.getChildAt(11).findViewById(R.id.appicon)).getDrawable() != null);
        AlertDialog dialog = AppRun.policyDialog();
        assertTrue(dialog.isShowing());
        // Entry 11's policy link serves as both the terms and the privacy link. In the failure
        // tests, both links are Constants.remoteUrl instead.
        assertEquals(Arrays.asList("http://policy.example/privacy_policy.html", "http://policy.example/privacy_policy.html"),
                AppRun.policyLinks(dialog));
    }

    @Test
    public void acceptedPolicyIsNotShownAgain() throws Exception {
        loadedRow(AppRun.launch(), R.id.ad_recycle_view, 12);
        AlertDialog dialog = AppRun.policyDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's dismiss is posted to the looper, so the looper is idled before the dialog's
        // state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // Clears the recorded dialog, so a null below means the second screen showed none.
        ShadowAlertDialog.reset();
        // Acceptance carries from the first screen to the second within this test. Robolectric
        // builds a fresh application for each test, so it does not leak into the other tests,
        // which still see the dialog.
        loadedRow(AppRun.launch(), R.id.ad_recycle_view, 12);
        assertNull(AppRun.policyDialog());
    }

    @Test
    public void declinedPolicyFinishesTheScreen() throws Exception {
        TapToStartActivity screen = AppRun.launch();
        loadedRow(screen, R.id.ad_recycle_view, 12);

        AppRun.policyDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs the dismiss that the Decline click posts before the screen is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void trendingRowShowsTheOtherApps() throws Exception {
        TapToStartActivity screen = AppRun.launch();
        RecyclerView trending = loadedRow(screen, R.id.ad_recycle_view_trending, 11);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_tredingapp).getVisibility());
        assertEquals("Photo Frames", AppRun.texts(trending).get(0));
        // The trending row lists the other apps only. This app's own entry, first in the local
        // row, is left out, which leaves 11 rows.
        assertFalse(AppRun.texts(trending).contains("Skip App"));
    }

    @Test
    public void rowTapOpensStorePageAndWebStoreWhenNoAppHandlesMarket() throws Exception {
        TapToStartActivity screen = AppRun.launch();
        // Child 2 of the local row. checkActivities is still off at this point, so the market
        // intent starts without needing any app to resolve it.
        loadedRow(screen, R.id.ad_recycle_view, 12).getChildAt(2).performClick();
        assertEquals("market://details?id=com.example.voicerecorder", shadowOf(screen).getNextStartedActivity().getDataString());

        String web = "http://play.google.com/store/apps/details?id=com.example.photoframes";
        onlyAppFor(web);
        // After onlyAppFor, the market intent for the first trending entry cannot start. The
        // screen then starts the web store url for the same id.
        loadedRow(screen, R.id.ad_recycle_view_trending, 11).getChildAt(0).performClick();
        assertEquals(web, shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void tapToStartOpensWelcomeThroughTheInterstitial() throws Exception {
        TapToStartActivity screen = AppRun.launch();
        screen.findViewById(R.id.btn_taptostart).performClick();

        Intent welcome = shadowOf(screen).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        // The flags are masked so that other flags the screen adds don't fail the check. Only
        // CLEAR_TOP is required.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, welcome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Building from the started intent shows that the welcome screen creates without finishing
        // itself.
        assertFalse(Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get().isFinishing());
    }

    @Test
    public void shareOffersTheAppLinkUnderItsLabel() throws Exception {
        TapToStartActivity screen = AppRun.launch();
        screen.findViewById(R.id.btn_shareapp).performClick();

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent in EXTRA_INTENT. Its subject is the app label, and its
        // text ends with the store query for this package.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Skip App", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.teldalia.skipapp"));
    }

    @Test
    public void moreAppsOpensEntry11sStoreLink() throws Exception {
        TapToStartActivity screen = AppRun.launch();
        // More Apps is pressed only after the 12 rows arrive, because its link comes from entry 11
        // of the list.
        loadedRow(screen, R.id.ad_recycle_view, 12);
        screen.findViewById(R.id.btn_moreapp).performClick();

        assertEquals("https://play.google.com/store/apps/developer?id=Example+Apps",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateOpensTheAppsStorePageAndWebStoreWhenNoAppHandlesMarket() throws Exception {
        TapToStartActivity screen = AppRun.launch();
        screen.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=com.teldalia.skipapp", shadowOf(screen).getNextStartedActivity().getDataString());

        String web = "http://play.google.com/store/apps/details?id=com.teldalia.skipapp";
        onlyAppFor(web);
        // The second press comes after resolvers are restricted. The market intent now fails, and
        // the web url is started instead.
        screen.findViewById(R.id.rate).performClick();
        assertEquals(web, shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void backOpensExitScreenWhoseExitClosesTheLauncherAndCancelDoesNot() throws Exception {
        TapToStartActivity screen = AppRun.launch();
        // Back does not finish the screen itself. It only starts the exit activity, whose intent
        // builds two exit screens below.
        screen.onBackPressed();
        Intent exitIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(AdViewExitActivity.class.getName(), exitIntent.getComponent().getClassName());

        AdViewExitActivity exit = Robolectric.buildActivity(AdViewExitActivity.class, exitIntent).setup().get();
        exit.findViewById(R.id.btn_cancel).performClick();
        // Idling delivers any pending broadcast. Cancel sends none, so the launcher must still be
        // running.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exit.isFinishing());
        assertFalse(screen.isFinishing());

        // A second exit screen is built from the same intent, since the first one has finished.
        exit = Robolectric.buildActivity(AdViewExitActivity.class, exitIntent).setup().get();
        exit.findViewById(R.id.btn_exit).performClick();
        // Idling lets the ACTION_CLOSE broadcast reach the launcher's receiver, which finishes the
        // launcher.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exit.isFinishing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void firstLaunchCountsOneDownloadAndSecondLaunchNone() throws Exception {
        // Each test gets a new application, so this is the first launch the app knows of. The
        // servers, though, keep counting across tests, which is why the count is read first.
        final int before = servers.downloads(AppRun.PACKAGE);
        TapToStartActivity first = AppRun.launch();
        // The first launch shows the counter reply "updatecounter = 1" as a toast.
        AppRun.waitFor(() -> "updatecounter = 1".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, servers.downloads(AppRun.PACKAGE));
        // The first screen's trending reply would otherwise land in the shared list of the second.
        loadedRow(first, R.id.ad_recycle_view_trending, 11);

        // A second launch in the same application reports no download, so the count stays at
        // before + 1.
        loadedRow(AppRun.launch(), R.id.ad_recycle_view_trending, 11);
        assertEquals(before + 1, servers.downloads(AppRun.PACKAGE));
    }

    @Test
    public void adsShowNativeAdBannerAndHouseAdWhoseIconOpensItsLink() throws Exception {
        TapToStartActivity screen = AppRun.launch();

        // Checked with contains, because the native ad container holds other texts besides the
        // ad's title.
        assertTrue(AppRun.texts(screen.findViewById(R.id.native_ad_container)).contains("Test ad"));
        assertEquals(Arrays.asList("Test banner ad"), AppRun.texts(screen.findViewById(R.id.adView)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nativad_hels).getVisibility());
        screen.findViewById(R.id.heli_native).performClick();
        // The house ad's link is read from the application's record of started activities, not
        // from the screen's.
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("market://details?id=com.example.housead", link.getDataString());
    }
}
