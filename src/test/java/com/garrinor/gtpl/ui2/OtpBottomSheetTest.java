/*
 * Shows the OTP sheet in a host activity under the tag otp and sends a code to a mobile. It enters
 * the code one key at a time and expects the verified dialog. After that dialog is confirmed, the
 * sheet must be removed.
 */
package com.garrinor.gtpl.ui2;

import static com.garrinor.gtpl.AppDriver.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.garrinor.gtpl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** A4: the OTP sheet, shown as ui2/LoginFragment shows it, sends a code and verifies it. */
@RunWith(RobolectricTestRunner.class)
public class OtpBottomSheetTest {
    @Test
    public void sendsAndVerifiesTheCode() throws Exception {
        String mobile = "9876500004";
        StubServer server = server();
        OtpBottomSheet sheet = new OtpBottomSheet();
        sheet.show(host().getSupportFragmentManager(), "otp");
        idle(10);
        Dialog dialog = sheet.getDialog();
        type(dialog.findViewById(R.id.et_sheet_mobile), mobile);
        dialog.findViewById(R.id.btn_sheet_send).performClick();
        TextView timer = dialog.findViewById(R.id.tv_sheet_timer);
        // The timer text confirms the send went through before the code is read from the server.
        assertTrue(until(() -> timer.getText().toString().equals("Resend the code in 30 s")));
        // each digit typed moves on to the next code box
        for (char digit : server.lastSms(mobile).substring(0, 6).toCharArray()) {
            // KEYCODE_0 plus the digit's offset from '0' gives that digit's key, so '7' sends
            // KEYCODE_7; each key goes to whichever box has focus.
            dialog.getCurrentFocus().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + digit - '0'));
        }
        dialog.findViewById(R.id.btn_sheet_submit).performClick();
        assertTrue(dialogShows("Your mobile number is verified"));
        tap(R.id.confirm_button);
        idle(10);
        assertFalse(sheet.isAdded());
    }
}
