/*
 * Carries an OTPActivity into a Runnable whose native run reads it from the final activity field.
 */
package com.garrinor.gtpl;

public final class OtpRunnable implements Runnable {
    public final OTPActivity activity;

    public OtpRunnable(OTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void run();

    static {
        System.loadLibrary("mygtpl");
    }

}
