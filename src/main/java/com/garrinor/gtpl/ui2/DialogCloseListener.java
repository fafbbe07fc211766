/*
 * Click handler for an OtpBottomSheet; if mygtpl cannot be found, class initialisation fails with
 * UnsatisfiedLinkError.
 */
package com.garrinor.gtpl.ui2;

import android.view.View;

public final class DialogCloseListener implements View.OnClickListener {

    public final OtpBottomSheet owner;

    static {
        System.loadLibrary("mygtpl");
    }

    public DialogCloseListener(OtpBottomSheet owner) {
        this.owner = owner;
    }

    @Override
    public final native void onClick(View view);
}
