package com.garrinor.gtpl.login;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;
import com.garrinor.gtpl.*;
import com.garrinor.gtpl.network.NetworkManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.StubServer;

/** A5: reset from "Forgot password?". */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {
    LoginRegistration s;

    void type(int id, String text) {
        ((TextView) s.findViewById(id)).setText(text);
    }

    @Test
    public void resets() throws Exception {
        StubServer server = AppDriver.server();
        s = AppDriver.launch(LoginRegistration.class, new Intent());
        s.findViewById(R.id.btn_forgot).performClick();
        AppDriver.idle(100);
        type(R.id.et_reset_username, "meena.patel");
        s.findViewById(R.id.btn_reset).performClick();
        assertTrue(AppDriver.until(() -> server.lastSms("9876500002") != null));
        type(R.id.et_otp, "000000");
        type(R.id.et_new_password, "Fresh@2024");
        s.findViewById(R.id.btn_reset).performClick();
        assertTrue(AppDriver.until(() -> AppDriver.dialogTexts().contains("Invalid OTP")));
        type(R.id.et_otp, server.lastSms("9876500002").substring(0, 6));
        s.findViewById(R.id.btn_reset).performClick();
        assertTrue(AppDriver.until(() -> AppDriver.dialogTexts().contains("password is reset")));
        assertEquals("SUCCESS", new NetworkManager(s).new LoginCallable("meena.patel", "Fresh@2024").call());
    }
}
