package com.garrinor.gtpl;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;

/**
 * The start (README): runs the app from its launcher activity SplashScreen under Robolectric, lets
 * it go as a user would, prints each screen's texts and saves the last screen as a PNG.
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
            System.out.println("Server stand-in: " + AppDriver.server().url());
            Activity screen = AppDriver.launch(SplashScreen.class, new Intent(Intent.ACTION_MAIN));
            show(screen);
            AppDriver.idle(5000);
            for (Activity next = AppDriver.follow(); next != null; next = AppDriver.follow()) {
                screen = next;
                AppDriver.idle(1000);
                show(screen);
            }
            String path = System.getProperty("screenshot", "screen.png");
            AppDriver.screenshot(screen, path);
            System.out.println("Screenshot: " + path);
        }

        private static void show(Activity screen) {
            System.out.println("== " + screen.getClass().getSimpleName());
            System.out.print(AppDriver.texts(screen));
        }
    }
}
