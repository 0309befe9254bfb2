/*
 * Puts a banner ad into a given layout, and shows the splash interstitial, after which the About
 * screen opens.
 */
package com.app.core.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.galtario.ceramahofflineahmadzainuddinv2.Activity.About;

import admob.AdMob;

public class AdHelper {

    public static void loadBannerAd(Activity activity, FrameLayout layout) {
        // Emptying the layout first keeps a single banner when this is called again on the same
        // layout.
        layout.removeAllViews();
        layout.addView(AdMob.banner(activity));
    }

    public static void admobBannerSpanduk(Activity activity, FrameLayout layout) {
        loadBannerAd(activity, layout);
    }

    /**
     * Shows the splash interstitial; About opens when it closes or when there is none.
     */
    public static void loadInterstitialAdSplash(final Activity activity) {
        AdMob.loadInterstitial(activity, new Runnable() {
            @Override
            public void run() {
                // About starts from the activity that asked for the ad, on top of it.
                activity.startActivity(new Intent(activity, About.class));
            }
        });
    }
}
