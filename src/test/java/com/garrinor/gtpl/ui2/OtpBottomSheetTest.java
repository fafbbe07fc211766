package com.garrinor.gtpl.ui2;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrinor.gtpl.AppDriver;
import com.garrinor.gtpl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** A4: the OTP sheet, shown as ui2/LoginFragment shows it, sends a code and verifies it. */
@RunWith(RobolectricTestRunner.class)
public class OtpBottomSheetTest {

    @Test
    public void sendsAndVerifiesTheCode() throws Exception {
        String mobile = "9876500004";
        StubServer server = AppDriver.server();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OtpBottomSheet sheet = new OtpBottomSheet();
        sheet.show(host.getSupportFragmentManager(), "otp");
        AppDriver.idle(10);
        Dialog dialog = sheet.getDialog();
        ((TextView) dialog.findViewById(R.id.et_sheet_mobile)).setText(mobile);
        dialog.findViewById(R.id.btn_sheet_send).performClick();
        TextView timer = dialog.findViewById(R.id.tv_sheet_timer);
        assertTrue(AppDriver.until(() -> timer.getText().toString().equals("Resend the code in 30 s")));
        // each digit typed moves on to the next code box
        for (char digit : server.lastSms(mobile).substring(0, 6).toCharArray()) {
            dialog.getCurrentFocus().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + digit - '0'));
        }
        dialog.findViewById(R.id.btn_sheet_submit).performClick();
        assertTrue(AppDriver.until(() -> AppDriver.dialogTexts().contains("Your mobile number is verified")));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(10);
        assertFalse(sheet.isAdded());
    }
}
