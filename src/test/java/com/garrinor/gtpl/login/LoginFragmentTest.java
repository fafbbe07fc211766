/*
 * Signs in from the sign-in screen. Good credentials start the main activity, finish the screen,
 * and still count after a simulated restart through the splash screen. A wrong password or an
 * empty field shows an error dialog. Each test gets a fresh server and screen.
 */
package com.garrinor.gtpl.login;

import static com.garrinor.gtpl.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garrinor.gtpl.MainActivity;
import com.garrinor.gtpl.SplashScreen;
import com.garrinor.gtpl.utils.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A2: signing in from the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    private LoginRegistration screen;

    @Before
    public void openSignIn() throws Exception {
        server();
        screen = launch(LoginRegistration.class, new Intent());
    }

    @Test
    public void goodCredentialsOpenMainAndAreKeptAcrossARestart() throws Exception {
        signInOn(screen, "ravi.shah", "Ravi@1234");
        Intent[] next = new Intent[1];
        assertTrue(until(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // Clearing the in-memory flag and rerunning the application's onCreate mimics a new
        // process, so the splash screen can reach the main activity only if the sign-in was kept
        // elsewhere.
        AppConfig.setLoggedIn(false); // the process ends; the app starts again
        RuntimeEnvironment.getApplication().onCreate();
        Activity splash = launch(SplashScreen.class, new Intent(Intent.ACTION_MAIN));
        idle(3000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheErrorDialog() throws Exception {
        signInOn(screen, "ravi.shah", "Wrong@1234");
        assertTrue(dialogShows("Invalid user name or password"));
        // A refused sign-in must leave the logged-in flag false.
        assertFalse(AppConfig.isLoggedIn());
    }

    @Test
    public void emptyFieldShowsTheErrorDialog() {
        signInOn(screen, "ravi.shah", "");
        assertTrue(dialogTexts().contains("Enter your user name and password"));
    }
}
