/*
 * A countdown tied to one OtpBottomSheet, set to 30000 ms at 1000 ms steps, so onTick fires
 * roughly once a second for about 30 seconds before onFinish.
 */
package com.garrinor.gtpl.ui2;

import android.os.CountDownTimer;

public final class OtpCountDownTimer extends CountDownTimer {
    final OtpBottomSheet sheet;

    static {
        System.loadLibrary("mygtpl");
    }

    OtpCountDownTimer(OtpBottomSheet otpBottomSheet) {
        super(30000L, 1000L);
        this.sheet = otpBottomSheet;
    }

    @Override
    public native void onTick(long millisUntilFinished);
    @Override
    public native void onFinish();
}
