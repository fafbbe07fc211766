/*
 * Drives the new-connection sheet opened from the sign-in fragment's connection button. Picking
 * cable TV changes the sheet's title. A submit with the address still empty is refused with a
 * dialog, and a complete submit shows the request number the server gave.
 */
package com.garrinor.gtpl;

import static com.garrinor.gtpl.AppDriver.*;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A6: the new-connection sheet stores a request and shows its number; an empty field is refused. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionSheetTest {
    @Test
    public void requestsNewConnection() throws Exception {
        server();
        Dialog sheet = UiLoginFragmentTest.click(UiLoginFragmentTest.loginFragment(), R.id.btn_login_connection, "subscription").getDialog();
        sheet.findViewById(R.id.rb_cable).performClick();
        assertTrue(((TextView) sheet.findViewById(R.id.tv_connection_title)).getText().toString().contains("cable TV"));
        type(sheet.findViewById(R.id.et_connection_name), "Kiran Rao");
        type(sheet.findViewById(R.id.et_connection_mobile), "9876500009");
        // Name and mobile are filled but the address is not, so this first submit must be refused.
        sheet.findViewById(R.id.btn_submit_connection).performClick();
        assertTrue(dialogTexts().contains("Enter your name, mobile number and address"));
        type(sheet.findViewById(R.id.et_connection_address), "5 Park Street, Rajkot");
        // The sheet stays open after the refusal, so the same fields are completed and submitted
        // again.
        sheet.findViewById(R.id.btn_submit_connection).performClick();
        assertTrue(dialogShows("Your request number is NC1001"));
    }
}
