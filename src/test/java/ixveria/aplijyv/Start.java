/*
 * Runs the app from its launch intent under Robolectric and prints the text of the screen it ends
 * on. It points the app at the StandIn backend, builds MainActivity, then swaps in each activity
 * the current one starts until one starts nothing. After a fixed wait it walks that screen's view
 * tree and prints every shown, non-empty TextView.
 */
package ixveria.aplijyv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): the host's part of Android. Launches MainActivity through its launcher intent,
 * follows the activity it opens and prints the screen the user lands on. Not a test: surefire runs it
 * only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // Set before any activity is created, so the app sees the backend's origin from its first
        // screen.
        Host.server();
        Context context = ApplicationProvider.getApplicationContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Each round asks the latest activity for the intent it started; when follow returns null,
        // activity holds the last screen.
        for (Activity next = Host.follow(activity); next != null; next = Host.follow(activity)) activity = next;
        Activity shown = activity;
        try {
            // A condition that never holds makes waitFor idle the looper for its full ten seconds
            // and then throw, so the catch turns the timeout into a settling delay.
            Host.waitFor(() -> false);
        } catch (AssertionError settled) {
            // the screen had time to load what it asks the backend for
        }
        System.out.println("Screen: " + shown.getClass().getSimpleName());
        print(shown.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is hidden, so hidden subtrees print
        // nothing.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // Recursing in child index order prints parents before their children, depth-first.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
