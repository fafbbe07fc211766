package com.garrinor.gtpl.ui2;

final class VerifyCallback extends h.p.c.i_2 implements h.p.b.a<h.j_2> {
    final OtpBottomSheet.VerifyTask task;
    final OtpBottomSheet sheet;

    static {
        System.loadLibrary("mygtpl");
    }

    VerifyCallback(OtpBottomSheet.VerifyTask verifyTask, OtpBottomSheet otpBottomSheet) {
        // Passes 0 to the superclass. This callback takes no arguments, unlike the one-argument
        // UsageCallback.
        super(0);
        this.task = verifyTask;
        this.sheet = otpBottomSheet;
    }

    @Override
    public native Object a();
    public final native void onComplete();
}
