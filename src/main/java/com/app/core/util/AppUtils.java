package com.app.core.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.app.core.data.PrefsHelper;

import com.galtario.ceramahofflineahmadzainuddinv2.R;

public class AppUtils {

    /**
     * Applies the stored theme; call it before the screen is built.
     */
    public static void getDarkMode(Activity activity) {
        activity.setTheme(PrefsHelper.getBoolean("darkmode", activity) ? R.style.DarkMode : R.style.AppTheme);
    }

    /**
     * Opens the app's own store page, where an update shows.
     */
    public static void checkUpdateApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
