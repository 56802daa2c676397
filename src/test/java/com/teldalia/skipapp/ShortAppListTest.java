/*
 * Serves an app list whose only entry is this app and checks three outcomes on the launcher
 * screen. The local row shows that one entry with no policy dialog, More Apps shows the
 * no-connection toast, and the trending heading stays hidden.
 */
package com.teldalia.skipapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import example.Servers;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The maker's list holds only this app: fewer than 12 entries, and nothing else to trend. */
@RunWith(RobolectricTestRunner.class)
public class ShortAppListTest {

    private static Servers servers;

    @BeforeClass
    public static void serve() throws Exception {
        servers = AppRun.serve(AppRun.data("[{\"app_name\": \"Skip App\", \"package_name\": \"com.teldalia.skipapp\","
                + " \"app_icon\": \"http://icons.example/icon1.png\", \"store_link\": \"market://details?id=com.teldalia.skipapp\","
                + " \"policy_link\": \"http://policy.example/skipapp.html\"}]"));
    }

    @AfterClass
    public static void stop() {
        servers.stop();
    }

    @Test
    public void shortListShowsNoPolicyDialogAndMoreAppsAsksForConnectionAndTrending0StaysHidden() throws Exception {
        TapToStartActivity screen = AppRun.launch();
        final RecyclerView local = screen.findViewById(R.id.ad_recycle_view);
        // With the full example list, twelve children arrive together with the policy dialog. Here
        // there is one child and no dialog.
        AppRun.waitFor(() -> local.getChildCount() == 1);
        assertNull(AppRun.policyDialog());

        screen.findViewById(R.id.btn_moreapp).performClick();
        // With fewer than twelve entries there is no entry 11 store link for More Apps to open.
        // The test expects this toast instead.
        assertEquals("please connect internet connection", ShadowToast.getTextOfLatestToast());

        // Waits until the trending reply's body, logged under the "Response : " tag, contains a
        // data key. Without this, the heading could be checked before the reply lands.
        AppRun.waitFor(() -> ShadowLog.getLogsForTag("Response : ").stream().anyMatch(log -> log.msg.contains("\"data\"")));
        // The only listed app is this one, and the trending row leaves out the app's own entry, so
        // nothing is left to show.
        assertEquals(View.GONE, screen.findViewById(R.id.txt_tredingapp).getVisibility());
    }
}
