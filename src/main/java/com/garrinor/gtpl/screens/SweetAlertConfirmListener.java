package com.garrinor.gtpl.screens;

import cn.pedant.SweetAlert.l;

public final class SweetAlertConfirmListener implements l.c {

    public final OTTSubscription subscription;

    static {
        System.loadLibrary("mygtpl");
    }

    /**
     * One listener per activity; the reference is final and set only here.
     */
    public SweetAlertConfirmListener(OTTSubscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public final native void a(l sDialog);

}
