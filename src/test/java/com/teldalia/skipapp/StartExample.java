/*
 * A demonstration run rather than a check: it asserts nothing beyond waiting. It prints the
 * screen's label, which buttons have listeners, both rows' texts, the policy dialog's title and
 * links, and the texts in the ad container.
 */
package com.teldalia.skipapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: serves the app's hosts from stubs/example/data, launches the app from its manifest
 * and prints what the launcher screen shows once the replies have arrived. Run it with
 * mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @BeforeClass
    public static void serve() throws Exception {
        // The path is relative, so the run must start from the project root, where Maven runs the
        // tests.
        AppRun.serve(new File("stubs/example/data"));
    }

    @Test
    public void start() throws Exception {
        final TapToStartActivity screen = AppRun.launch();
        final RecyclerView local = screen.findViewById(R.id.ad_recycle_view);
        final RecyclerView trending = screen.findViewById(R.id.ad_recycle_view_trending);
        // Both rows must hold children. A failed list or an empty trending reply ends the run in
        // the ten-second timeout instead of printing.
        AppRun.waitFor(() -> local.getChildCount() > 0 && trending.getChildCount() > 0);

        System.out.println("Launched " + screen.getClass().getName() + " (" + screen.getString(screen.getApplicationInfo().labelRes) + ")");
        for (int id : new int[]{R.id.btn_taptostart, R.id.btn_shareapp, R.id.btn_moreapp, R.id.rate}) {
            // hasOnClickListeners only shows that a listener is set, not what it does.
            System.out.println("button " + screen.getResources().getResourceEntryName(id) + (screen.findViewById(id).hasOnClickListeners() ? ": wired" : ": not wired"));
        }
        System.out.println("Our apps: " + AppRun.texts(local));
        // When the heading is not visible, "hidden" is printed without reading the row.
        System.out.println(screen.findViewById(R.id.txt_tredingapp).getVisibility() == View.VISIBLE
                ? "Trending apps: " + AppRun.texts(trending) : "Trending apps: hidden");
        AlertDialog dialog = AppRun.policyDialog();
        // The dialog may be null or already dismissed, and only one that is showing is printed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Policy dialog: " + shadowOf(dialog).getTitle() + ", links " + AppRun.policyLinks(dialog));
        }
        System.out.println("Ads: " + AppRun.texts(screen.findViewById(R.id.native_ad_container)));
    }
}
