/*
 * Finds the launcher activity by the class name in the launch intent of the app's own package, so
 * it follows whichever activity the manifest marks as launcher. After setup and the looper run,
 * print walks the window's decor view depth first, and the started intent is popped once for the
 * final report.
 */
package com.galtario.ceramahofflineahmadzainuddinv2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of a start, not a test: launches the launcher activity with the launcher intent,
 * lets its main looper run and prints what the screen shows. Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String name = launch.getComponent().getClassName();
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();
        // runToEndOfTasks also runs delayed tasks, advancing the clock, so delayed posts run
        // before the screen is read.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        System.out.println("Launched " + name + "; the screen shows:");
        print(activity.getWindow().getDecorView());
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println(activity.isFinishing() ? "The activity finished." : "The activity is open.");
        System.out.println("Started: " + (next == null ? "nothing" : next.getComponent().getClassName()));
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is not visible, so hidden text is
        // skipped; TextView subclasses such as Button print too.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
