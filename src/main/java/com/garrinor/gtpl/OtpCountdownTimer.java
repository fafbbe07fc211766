/*
 * Times a countdown for an OTPActivity, with native onTick and onFinish.
 */
package com.garrinor.gtpl;

import android.os.CountDownTimer;

public final class OtpCountdownTimer extends CountDownTimer {
        final OTPActivity activity;

        OtpCountdownTimer(OTPActivity activity) {
            // A total of 30000 ms in steps of 1000 ms gives thirty one-second intervals before
            // onFinish runs.
            super(30000L, 1000L);
            this.activity = activity;
        }

        @Override
        public native void onTick(long millisUntilFinished);
        @Override
        public native void onFinish();

        static {
            System.loadLibrary("mygtpl");
        }
    }
