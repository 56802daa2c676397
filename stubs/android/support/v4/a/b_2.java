/*
 * Stand-in for the support library's context helpers, under the shortened names the app calls:
 * a(Context, String) checks a permission, c(Context, int) reads a colour resource.
 */
package android.support.v4.a;

import android.content.Context;
import android.os.Process;

public class b_2 {

    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /**
     * This always reads the colour through Resources.getColor(int) with no theme.
     * ContextCompat.getColor uses the context's theme on API 23 and later.
     */
    public static int c(Context context, int colorRes) {
        return context.getResources().getColor(colorRes);
    }
}
