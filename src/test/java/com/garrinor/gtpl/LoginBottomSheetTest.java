/*
 * Opens the account-entry bottom sheet through UiLoginFragmentTest's helpers and presses its find
 * button three times: with the field empty, with an unknown number and with a known one.
 */
package com.garrinor.gtpl;

import static com.garrinor.gtpl.AppDriver.*;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A6: the account-entry sheet shows an account's holder; an empty or unknown number is refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginBottomSheetTest {
    @Test
    public void showsAccountHolder() throws Exception {
        server();
        // The sheet is a dialog fragment, so its Dialog is used to reach the views inside it.
        Dialog sheet = UiLoginFragmentTest.click(UiLoginFragmentTest.loginFragment(), R.id.btn_login_account, "account").getDialog();
        TextView account = sheet.findViewById(R.id.et_account_no);
        View find = sheet.findViewById(R.id.btn_find_account);
        find.performClick();
        // The empty-field message is read at once, with no wait, because it is expected to appear
        // as soon as the button is clicked.
        assertTrue(dialogTexts().contains("Enter your account number"));
        account.setText("999999");
        find.performClick();
        assertTrue(dialogShows("Unknown account number"));
        account.setText("300410");
        find.performClick();
        TextView name = sheet.findViewById(R.id.tv_account_name);
        // The known number is looked up on the server, so the holder line is waited for instead of
        // read at once.
        assertTrue(until(() -> name.getText().toString().equals("Account 300410: Farhan Sheikh")));
    }
}
