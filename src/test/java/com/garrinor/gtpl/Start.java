package com.garrinor.gtpl;

import static com.garrinor.gtpl.AppDriver.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): runs the app from its launcher activity SplashScreen under Robolectric against
 * the server stand-in, lets it go as a user would (the splash, the sign-in screen, a seed customer
 * signing in), prints each screen's texts and saves the last screen as a PNG.
 */
public final class Start {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static final class Run {
        @Test
        public void run() throws Exception {
            System.out.println("Server stand-in: " + server().url());
            Activity screen = launch(SplashScreen.class, new Intent(Intent.ACTION_MAIN));
            show(screen);
            idle(5000);
            screen = follow();
            show(screen);
            signInOn(screen, "ravi.shah", "Ravi@1234");
            until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Activity main = follow();
            if (main != null) {
                screen = main;
                until(() -> texts(main).contains("Plan: F"));
            }
            show(screen);
            String path = System.getProperty("screenshot", "screen.png");
            screenshot(screen, path);
            System.out.println("Screenshot: " + path);
        }

        private static void show(Activity screen) {
            System.out.println("== " + screen.getClass().getSimpleName());
            System.out.print(texts(screen));
        }
    }
}
