package com.garrinor.gtpl.screens;

import cn.pedant.SweetAlert.l;

public final class SweetAlertDismissListener implements l.c {

    public static final SweetAlertDismissListener instance;

    // The native library is loaded before the shared instance is created.
    static {
        System.loadLibrary("mygtpl");
        instance = new SweetAlertDismissListener();
    }

    /**
     * Private and stateless, so the single instance can serve every dialog.
     */
    private SweetAlertDismissListener() {
    }

    @Override
    public final native void a(l dialog);

}
