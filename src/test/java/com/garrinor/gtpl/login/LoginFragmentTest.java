package com.garrinor.gtpl.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.garrinor.gtpl.AppDriver;
import com.garrinor.gtpl.MainActivity;
import com.garrinor.gtpl.R;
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
        AppDriver.server();
        screen = AppDriver.launch(LoginRegistration.class, new Intent());
    }

    private void signIn(String user, String password) {
        ((TextView) screen.findViewById(R.id.et_username)).setText(user);
        ((TextView) screen.findViewById(R.id.et_password)).setText(password);
        screen.findViewById(R.id.btn_sign_in).performClick();
    }

    @Test
    public void goodCredentialsOpenMainAndAreKeptAcrossARestart() throws Exception {
        signIn("ravi.shah", "Ravi@1234");
        Intent[] next = new Intent[1];
        assertTrue(AppDriver.until(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(screen.isFinishing());

        AppConfig.l(false); // the process ends; the app starts again
        RuntimeEnvironment.getApplication().onCreate();
        Activity splash = AppDriver.launch(SplashScreen.class, new Intent(Intent.ACTION_MAIN));
        AppDriver.idle(3000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheErrorDialog() throws Exception {
        signIn("ravi.shah", "Wrong@1234");
        assertTrue(AppDriver.until(() -> AppDriver.dialogTexts().contains("Invalid user name or password")));
        assertTrue(AppConfig.c() == false);
    }

    @Test
    public void emptyFieldShowsTheErrorDialog() {
        signIn("ravi.shah", "");
        assertTrue(AppDriver.dialogTexts().contains("Enter your user name and password"));
    }
}
