/*
 * Starts the app's launcher activity under Robolectric and prints the text of every TextView in
 * its window. It then waits until that activity starts another and prints that one the same way.
 * awaitNextStarted is also used by ScreensTest.
 */
package com.si.currency.converter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

// The start (mvn -B -q test -Dtest=AppLauncher): does the launcher's part under Robolectric and prints
// the texts that each screen shows.
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // The launch intent is resolved from the package manager, so whatever activity the
        // manifest marks as launcher is the one started.
        Activity splash = start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID));
        print(splash.getWindow().getDecorView());
        print(start(awaitNextStarted(splash)).getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The class is taken from the intent's component name, and setup drives the activity
        // through create, start and resume.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                .setup().get();
    }

    // Idles until the activity has started another (billing answers through an AsyncTask); returns its intent.
    static Intent awaitNextStarted(Activity activity) throws InterruptedException {
        // With 200 tries and a 25 ms sleep, it gives up after roughly five seconds of waiting.
        for (int i = 0; i < 200; i++) {
            // Idling runs the tasks posted to the main looper, which is where background work
            // posts its result.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no activity was started");
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        }
        // The recursion is depth first, so texts print in view-tree order with parents before
        // children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
