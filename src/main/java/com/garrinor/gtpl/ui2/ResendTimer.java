/*
 * Thirty-second countdown for an OtpBottomSheet with native tick and finish handlers.
 */
package com.garrinor.gtpl.ui2;

import android.os.CountDownTimer;

public final class ResendTimer extends CountDownTimer {

    final OtpBottomSheet owner;

    static {
        System.loadLibrary("mygtpl");
    }

    ResendTimer(OtpBottomSheet owner) {
        // Ticks every 1000 ms, and nothing runs until start() is called.
        super(30000L, 1000L);
        this.owner = owner;
    }

    @Override
    public native void onFinish();

    @Override
    public native void onTick(long millisecs);
}
