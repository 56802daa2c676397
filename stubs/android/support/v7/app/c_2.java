/*
 * Stand-in for the support library's base activity, under the shortened name the app calls.
 * Google's support AARs can't be had from Maven here; a plain Activity does what the app asks of it.
 */
package android.support.v7.app;

import android.app.Activity;

/**
 * Extends a plain Activity, so AppCompatActivity's theme check, support action bar and delegate do
 * not apply.
 */
public class c_2 extends Activity {
}
