package com.garrinor.gtpl;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A6: the account-entry sheet shows an account's holder; an empty or unknown number is refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginBottomSheetTest {
    @Test
    public void showsAccountHolder() throws Exception {
        AppDriver.server();
        Dialog sheet = UiLoginFragmentTest.click(UiLoginFragmentTest.host(), R.id.btn_login_account, "account").getDialog();
        TextView account = sheet.findViewById(R.id.et_account_no);
        sheet.findViewById(R.id.btn_find_account).performClick();
        assertTrue(AppDriver.dialogTexts().contains("Enter your account number"));
        account.setText("999999");
        sheet.findViewById(R.id.btn_find_account).performClick();
        assertTrue(AppDriver.until(() -> AppDriver.dialogTexts().contains("Unknown account number")));
        account.setText("300410");
        sheet.findViewById(R.id.btn_find_account).performClick();
        TextView name = sheet.findViewById(R.id.tv_account_name);
        assertTrue(AppDriver.until(() -> name.getText().toString().equals("Account 300410: Farhan Sheikh")));
    }
}
