/*
 * Walks through Quick Pay from the splash screen. The splash starts Quick Pay and waits for its
 * result. The account check refuses an unknown number and shows the name and amount due for a
 * known one. Paying opens a web view on the test server's gateway page, which still reports the
 * bill unpaid, and backing out after confirming returns to Quick Pay. Finishing Quick Pay with a
 * cancelled result makes the splash go on to sign-in.
 */
package com.garrinor.gtpl;

import static com.garrinor.gtpl.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.garrinor.gtpl.login.LoginRegistration;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C4: Quick Pay from the splash, which waits for it: unknown number, verify, pay on the gateway stand-in (unpaid), leave. */
@RunWith(RobolectricTestRunner.class)
public class QuickPayTest {

    @Test
    public void quickPayFromSplash() throws Exception {
        server();
        SplashScreen splash = launch(SplashScreen.class, new Intent(Intent.ACTION_MAIN));
        splash.findViewById(R.id.btn_quick_pay).performClick();
        // The started intent is kept so that the cancelled result can be delivered to the splash
        // at the end.
        Intent toPay = shadowOf(splash).peekNextStartedActivity();
        QuickPay pay = (QuickPay) follow();
        idle(3000);
        // After 3 s of looper time, the splash's own timer must not have started another activity
        // while Quick Pay is open.
        assertNull("the splash's delay opens nothing over Quick Pay", follow());
        TextView number = pay.findViewById(R.id.qp_number);
        number.setText("XX9999");
        pay.findViewById(R.id.qp_verify).performClick();
        assertTrue(dialogShows("Unknown account number"));

        number.setText("BB5001");
        pay.findViewById(R.id.qp_verify).performClick();
        assertTrue(screenShows(pay, "Name: Ravi Shah\nAmount due: ₹ 799.00"));
        pay.findViewById(R.id.qp_pay).performClick();
        assertTrue(until(() -> shadowOf(pay).peekNextStartedActivity() != null));
        QuickPayWeb web = (QuickPayWeb) follow();
        String url = shadowOf((WebView) web.findViewById(R.id.qp_web)).getLastLoadedUrl();
        assertTrue(url.endsWith("/gateway/pay?txn=QP1001"));
        // The gateway page is fetched directly to read its status text.
        assertTrue(new String(new URL(url).openStream().readAllBytes()).contains("Status: UNPAID"));

        web.onBackPressed();
        assertTrue(dialogTexts().contains("Leave the payment?"));
        tap(R.id.confirm_button);
        assertTrue(web.isFinishing());
        // Verifying again after leaving the gateway shows the amount is still due.
        pay.findViewById(R.id.qp_verify).performClick();
        assertTrue(screenShows(pay, "Amount due: ₹ 799.00"));

        pay.finish();
        // The result is handed to the splash explicitly with receiveResult, which makes it move on
        // to the sign-in screen and finish.
        shadowOf(splash).receiveResult(toPay, Activity.RESULT_CANCELED, null);
        assertEquals(LoginRegistration.class, follow().getClass());
        assertTrue(splash.isFinishing());
    }
}
