/*
 * Stand-in for the support library's activity helper, under the shortened name the app calls:
 * a(Activity, String[], int) asks for runtime permissions.
 */
package android.support.v4.app;

import android.app.Activity;

public class a_2 {

    /**
     * This always calls Activity.requestPermissions. Below API 23, ActivityCompat instead reports
     * the current grant states to onRequestPermissionsResult.
     */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
