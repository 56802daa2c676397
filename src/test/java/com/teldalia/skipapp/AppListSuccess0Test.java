/*
 * Serves an empty app list, which the servers answer with success 0. MyApplication takes this as a
 * failed load, so the policy dialog falls back to Constants.remoteUrl for both links.
 */
package com.teldalia.skipapp;

import static org.junit.Assert.assertEquals;

import example.Servers;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app list server has no apps and answers success 0, which is a failed load. */
@RunWith(RobolectricTestRunner.class)
public class AppListSuccess0Test {

    private static Servers servers;

    @BeforeClass
    public static void serve() throws Exception {
        // An empty JSON array gives apps.json no entries at all.
        servers = AppRun.serve(AppRun.data("[]"));
    }

    @AfterClass
    public static void stop() {
        servers.stop();
    }

    @Test
    public void success0OpensFallbackPolicyDialog() throws Exception {
        AppRun.launch();
        AppRun.waitFor(() -> AppRun.policyDialog() != null);

        // Both links equal remoteUrl because no list supplied a policy link.
        assertEquals(Arrays.asList(Constants.remoteUrl, Constants.remoteUrl), AppRun.policyLinks(AppRun.policyDialog()));
    }
}
