/*
 * A no-argument Kotlin function object, hence super(0), that captures a VerifyTask and its
 * OtpBottomSheet. Its invoke and onComplete bodies are native.
 */
package com.garrinor.gtpl.ui2;

final class VerifyCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final OtpBottomSheet.VerifyTask task;
    final OtpBottomSheet sheet;

    static {
        System.loadLibrary("mygtpl");
    }

    VerifyCallback(OtpBottomSheet.VerifyTask verifyTask, OtpBottomSheet otpBottomSheet) {
        super(0);
        this.task = verifyTask;
        this.sheet = otpBottomSheet;
    }

    @Override
    public native Object invoke();
    public final native void onComplete();
}
