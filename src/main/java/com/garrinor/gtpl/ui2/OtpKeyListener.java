/*
 * A key listener bound to one OtpBottomSheet. Android calls onKey on both key down and key up, and
 * returning true consumes the event.
 */
package com.garrinor.gtpl.ui2;

import android.view.KeyEvent;
import android.view.View;

public final class OtpKeyListener implements View.OnKeyListener {
    final OtpBottomSheet sheet;

    static {
        System.loadLibrary("mygtpl");
    }

    OtpKeyListener(OtpBottomSheet otpBottomSheet) {
        this.sheet = otpBottomSheet;
    }

    @Override
    public native boolean onKey(View view, int keyCode, KeyEvent keyEvent);
}
