/*
 * One shared click handler that serves both SweetAlertDialog buttons and Android DialogInterface
 * buttons, with native onClick bodies.
 */
package com.garrinor.gtpl.ui2;

import android.content.DialogInterface;

public final class DismissClickListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener,
        DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE;

    static {
        System.loadLibrary("mygtpl");
        // The private constructor makes this the only instance, built when the class initializes.
        INSTANCE = new DismissClickListener();
    }

    private DismissClickListener() {
    }

    @Override
    public final native void onClick(cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog);

    @Override
    public final native void onClick(DialogInterface dialogInterface, int which);
}
