/*
 * Drives the About, main and settings screens through their views under Robolectric and checks
 * what each click starts, stores or shows. open brings a screen up to resumed, started pops the
 * next intent a screen launched, and stored reads a switch back from the app's shared preferences,
 * so every check goes through the same store the screens use.
 */
package com.galtario.ceramahofflineahmadzainuddinv2.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.core.data.PrefsHelper;
import com.galtario.ceramahofflineahmadzainuddinv2.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static <T extends Activity> T open(Class<T> screen) {
        // setup() runs create, start, postCreate, resume and visible, so views and listeners set
        // in onCreate are in place.
        return Robolectric.buildActivity(screen).setup().get();
    }

    static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the next
        // launch or null.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static boolean stored(String key) {
        return PrefsHelper.getBoolean(key, RuntimeEnvironment.getApplication());
    }

    @Test
    public void aboutShowsTheBannerAndNextOpensMainWhileBackStays() {
        About about = open(About.class);
        FrameLayout banner = about.findViewById(R.id.banner_layout);
        // The banner layout's first child is the ad view, whose text is Ad.
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
        about.findViewById(R.id.btnNext).performClick();
        assertEquals(MainActivity.class.getName(), started(about));
        // About keeps the user from backing out: after onBackPressed it must not be finishing.
        about.onBackPressed();
        assertFalse(about.isFinishing());
    }

    @Test
    public void mainOpensSettings() {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.btnSettings).performClick();
        assertEquals(SettingActivity.class.getName(), started(main));
    }

    @Test
    public void settingsShowStoredSwitchesAndStoreToggles() {
        // Saved before the screen opens, so the switch state must come from the store at creation.
        PrefsHelper.saveBoolean("swshuffle", true, RuntimeEnvironment.getApplication());
        SettingActivity settings = open(SettingActivity.class);
        assertTrue(settings.swshuffle.isChecked());
        assertFalse(settings.swrepeat.isChecked());
        // Putting the stored states on the switches at creation must not raise any dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // Each toggle stores its own key at once, with no save step.
        settings.swrepeat.setChecked(true);
        settings.swshuffle.setChecked(false);
        settings.swrandomlist.setChecked(true);
        assertTrue(stored("swrepeat"));
        assertFalse(stored("swshuffle"));
        assertTrue(stored("swrandomlist"));
    }

    @Test
    public void darkModeRestartsAtTheSplashWithTheDarkTheme() {
        SettingActivity settings = open(SettingActivity.class);
        settings.swdarkmode.setChecked(true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Restart App", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Dark mode is not saved on the toggle itself; it waits for the dialog's confirm.
        assertFalse(stored("darkmode"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets any work posted by the click finish before the store and the
        // restart are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stored("darkmode"));
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Together the two flags start a new task and clear the old one, so no earlier screen is
        // left behind the splash.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        // A MainActivity opened afterwards reads the stored flag before building its views, so its
        // theme resource must now be DarkMode.
        assertEquals(R.style.DarkMode, (int) ReflectionHelpers.callInstanceMethod(open(MainActivity.class), "getThemeResId"));
    }

    @Test
    public void settingsUpdatePathAndCache() throws Exception {
        SettingActivity settings = open(SettingActivity.class);
        settings.update.performClick();
        // The update button opens the store page of this package and shows the check_update toast.
        assertEquals("market://details?id=" + settings.getPackageName(), shadowOf(settings).getNextStartedActivity().getDataString());
        assertEquals(settings.getString(R.string.check_update), ShadowToast.getTextOfLatestToast());
        // The download location shown is the Download folder joined with the app name.
        assertEquals("Download/" + settings.getString(R.string.app_name), settings.pathlocation.getText().toString());

        File cache = settings.getCacheDir(), nested = new File(cache, "audio");
        // A nested folder holding a file checks that deleteCache removes contents recursively,
        // since a plain delete fails on a folder that is not empty; the cache folder itself must
        // be gone too.
        assertTrue(nested.mkdirs() && new File(nested, "part.mp3").createNewFile());
        settings.deleteCache();
        assertFalse(cache.exists());
    }
}
