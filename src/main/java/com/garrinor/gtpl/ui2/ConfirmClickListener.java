/*
 * Another OtpBottomSheet click handler; the native library must load in the static block before
 * onClick can be linked.
 */
package com.garrinor.gtpl.ui2;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {

    public final OtpBottomSheet owner;

    static {
        System.loadLibrary("mygtpl");
    }

    public ConfirmClickListener(OtpBottomSheet owner) {
        this.owner = owner;
    }

    @Override
    public final native void onClick(View view);
}
