package com.garrinor.gtpl.screens;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class SweetAlertDismissListener implements SweetAlertDialog.OnSweetClickListener {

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
    public final native void onClick(SweetAlertDialog dialog);

}
