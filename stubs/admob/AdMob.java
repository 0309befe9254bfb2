/*
 * Stand-in for the AdMob ad network, which can't be reached here. A banner is a plain placeholder
 * view, a solid shape with the word "Ad"; an interstitial always finds that there is no ad.
 */
package admob;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class AdMob {

    public static View banner(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(255, 193, 7));
        view.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        return view;
    }

    /**
     * Runs whenDone once the interstitial has closed or there is none, which is always the case.
     */
    public static void loadInterstitial(Activity activity, Runnable whenDone) {
        whenDone.run();
    }
}
