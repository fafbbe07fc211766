/*
 * Checks registration from the Register button of the sign-in screen. A valid number, user name
 * and password lead to the OTP screen for the account's mobile, and the new login then works. A
 * taken name and a weak password are refused. Each test starts a fresh server and screen in open,
 * and fill types the three fields and submits.
 */
package com.garrinor.gtpl.login;

import static com.garrinor.gtpl.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.garrinor.gtpl.*;
import com.garrinor.gtpl.network.NetworkManager;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A3: registration from the Register button. */
@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {
    LoginRegistration s;

    @Before
    public void open() throws Exception {
        server();
        s = launch(LoginRegistration.class, new Intent());
        s.findViewById(R.id.btn_register).performClick();
        idle(100);
    }

    void fill(String number, String user, String password) {
        type(s.findViewById(R.id.et_number), number);
        type(s.findViewById(R.id.et_reg_username), user);
        type(s.findViewById(R.id.et_reg_password), password);
        s.findViewById(R.id.btn_submit_register).performClick();
    }

    @Test
    public void registers() throws Exception {
        // 300410 is typed as the number, and the started OTP screen must receive 9876500004 as its
        // mobile extra.
        fill("300410", "neha.r", "Neha@1234");
        Intent[] next = new Intent[1];
        assertTrue(until(() -> (next[0] = shadowOf(s).getNextStartedActivity()) != null));
        assertEquals(OTPActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("9876500004", next[0].getStringExtra("mobile"));
        // A direct sign-in call with the new name and password proves the server stored the
        // account.
        assertEquals("SUCCESS", new NetworkManager(s).new LoginCallable("neha.r", "Neha@1234").call());
    }

    @Test
    public void refusesTakenNameAndWeakPassword() throws Exception {
        TextView name = s.findViewById(R.id.et_reg_username);
        // Focus moves from the name field to the password field, and that move is when the taken
        // name must be reported.
        name.requestFocus();
        name.setText("ravi.shah");
        s.findViewById(R.id.et_reg_password).requestFocus();
        assertTrue(dialogShows("already taken"));
        s.findViewById(R.id.rb_mobile).performClick();
        fill("9876500004", "neha.r", "neha1234");
        assertTrue(dialogTexts().contains("8 to 20 characters"));
    }
}
