/*
 * Checks the launcher screen when the app-list request cannot connect. The policy dialog opens
 * with Constants.remoteUrl for both links, and the local and trending rows stay hidden.
 */
package com.teldalia.skipapp;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** No server answers: the list fails to load, so the fallback policy dialog opens. */
@RunWith(RobolectricTestRunner.class)
public class AppListFailureTest {

    @BeforeClass
    public static void pointAtNoServer() throws Exception {
        // Binding port 0 takes a free port, and closing the socket at once leaves nothing
        // listening there. Every request sent through that proxy port is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            AppRun.pointAt(closed.getLocalPort());
        }
    }

    @Test
    public void failedListOpensFallbackPolicyDialogAndLeavesBothRowsHidden() throws Exception {
        TapToStartActivity screen = AppRun.launch();
        AppRun.waitFor(() -> AppRun.policyDialog() != null);

        assertEquals(Arrays.asList(Constants.remoteUrl, Constants.remoteUrl), AppRun.policyLinks(AppRun.policyDialog()));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_localad).getVisibility());
        screen.fetchTrendingApps();
        // A log line under the JSON handler's tag is the sign that the trending request has
        // finished. Only then is the heading checked.
        AppRun.waitFor(() -> !ShadowLog.getLogsForTag("JsonHttpRH").isEmpty());
        assertEquals(View.GONE, screen.findViewById(R.id.txt_tredingapp).getVisibility());
    }
}
