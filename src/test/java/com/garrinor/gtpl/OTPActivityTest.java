/*
 * Opens the OTP screen for a fixed mobile number and reads the code from the last SMS the test
 * server recorded for it. One test sends a code with one digit changed, then the right code, and
 * expects the screen to close. The other waits past the resend countdown, resends, and lets the
 * SMS broadcast fill in the new code.
 */
package com.garrinor.gtpl;

import static com.garrinor.gtpl.AppDriver.*;
import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** A4: the OTP screen sends a code, verifies the right one, refuses a wrong one, resends. */
@RunWith(RobolectricTestRunner.class)
public class OTPActivityTest {
    private static final String MOBILE = "9876500004";
    private StubServer server;

    /**
     * Each test starts from a freshly reset server. The countdown text appearing shows that the
     * first code has been sent.
     */
    private OTPActivity open() throws Exception {
        server = server();
        OTPActivity screen = launch(OTPActivity.class, new Intent().putExtra("mobile", MOBILE));
        assertTrue(screenShows(screen, "Resend the code in 30 s"));
        return screen;
    }

    private void verify(OTPActivity screen, String code, String expected) throws Exception {
        type(screen.findViewById(R.id.et_otp), code);
        screen.findViewById(R.id.btn_otp_verify).performClick();
        assertTrue(dialogShows(expected));
    }

    @Test
    public void rightCodeVerifiesWrongIsRefused() throws Exception {
        OTPActivity screen = open();
        // The code is the first six characters of the SMS.
        String code = server.lastSms(MOBILE).substring(0, 6);
        // Only the first digit is changed, to 2 if it was 1 and otherwise to 1, so the wrong code
        // always differs: 123456 becomes 223456 and 523456 becomes 123456.
        verify(screen, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1), "Invalid OTP");
        verify(screen, code, "Your mobile number is verified");
        // The screen closes itself after a delay, and 2 s of main looper time lets that delay
        // pass.
        idle(2000);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void resendRestartsCountdownWithNewCode() throws Exception {
        OTPActivity screen = open();
        String first = server.lastSms(MOBILE);
        // 31 s of looper time outlasts the 30 s countdown, so resend is enabled by the time of the
        // click.
        idle(31000);
        screen.findViewById(R.id.tv_otp_resend).performClick();
        assertTrue(screenShows(screen, "Resend the code in 30 s"));
        assertNotEquals(first, server.lastSms(MOBILE));
        // the SMS arrives: the receiver fills in the code
        screen.sendBroadcast(new Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
                .putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", server.lastSms(MOBILE)));
        idle(10);
        // After the broadcast, the filled-in code is taken as the second line of the screen texts.
        verify(screen, texts(screen).split("\n")[1], "verified");
    }
}
