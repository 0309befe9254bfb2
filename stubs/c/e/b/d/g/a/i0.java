/*
 * Stand-in for a piece of the ad library, which no registry serves: its log.
 */
package c.e.b.d.g.a;

import android.util.Log;

public class i0 {
    public static void n(String message) {
        Log.e("Ads", message);
    }
}
