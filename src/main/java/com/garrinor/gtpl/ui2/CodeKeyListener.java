/*
 * Key listener for an OtpBottomSheet; onKey is native, and its boolean result tells Android
 * whether the key event was consumed.
 */
package com.garrinor.gtpl.ui2;

import android.view.KeyEvent;
import android.view.View;

public final class CodeKeyListener implements View.OnKeyListener {

    final OtpBottomSheet owner;

    static {
        System.loadLibrary("mygtpl");
    }

    CodeKeyListener(OtpBottomSheet owner) {
        this.owner = owner;
    }

    @Override
    public native boolean onKey(View view, int code, KeyEvent event);
}
