/*
 * Walks the password reset started from "Forgot password?". The user name sends an SMS to the
 * account's mobile, and a wrong code is refused. The first six characters of the sent message are
 * then accepted, and the new password signs in.
 */
package com.garrinor.gtpl.login;

import static com.garrinor.gtpl.AppDriver.*;
import static org.junit.Assert.*;

import android.content.Intent;
import com.garrinor.gtpl.*;
import com.garrinor.gtpl.network.NetworkManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.StubServer;

/** A5: reset from "Forgot password?". */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {
    @Test
    public void resets() throws Exception {
        StubServer server = server();
        LoginRegistration s = launch(LoginRegistration.class, new Intent());
        s.findViewById(R.id.btn_forgot).performClick();
        idle(100);
        type(s.findViewById(R.id.et_reset_username), "meena.patel");
        s.findViewById(R.id.btn_reset).performClick();
        assertTrue(until(() -> server.lastSms("9876500002") != null));
        // 000000 is typed as a wrong code; the real one is read afterwards from the server's last
        // SMS to that mobile.
        type(s.findViewById(R.id.et_otp), "000000");
        type(s.findViewById(R.id.et_new_password), "Fresh@2024");
        s.findViewById(R.id.btn_reset).performClick();
        assertTrue(dialogShows("Invalid OTP"));
        type(s.findViewById(R.id.et_otp), server.lastSms("9876500002").substring(0, 6));
        s.findViewById(R.id.btn_reset).performClick();
        assertTrue(dialogShows("password is reset"));
        // A fresh sign-in call with the new password proves the server stored it.
        assertEquals("SUCCESS", new NetworkManager(s).new LoginCallable("meena.patel", "Fresh@2024").call());
    }
}
