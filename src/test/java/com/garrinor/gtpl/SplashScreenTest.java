/*
 * Launches the splash as the launcher would and checks that it shows its Quick Pay text and starts
 * nothing at first. After 3 s of main looper time it expects the sign-in activity to be started
 * and the splash to be finishing.
 */
package com.garrinor.gtpl;

import static com.garrinor.gtpl.AppDriver.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.garrinor.gtpl.login.LoginRegistration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A1: the launcher shows the splash, then takes a signed-out user to the sign-in screens. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    @Test
    public void signedOutUserSeesSplashThenSignIn() throws Exception {
        SplashScreen splash = launch(SplashScreen.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(texts(splash).contains("Quick Pay"));
        assertNull("the splash stays for its delay", follow());

        idle(3000);
        Activity next = follow();
        assertEquals(LoginRegistration.class, next.getClass());
        assertTrue(splash.isFinishing());
        // An empty field shows as its hint in brackets, so "[Password]" means the password field
        // is on screen and empty.
        assertTrue(texts(next).contains("[Password]"));
    }
}
