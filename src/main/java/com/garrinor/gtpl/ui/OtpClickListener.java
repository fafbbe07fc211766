/*
 * Click listener bound at construction to one OtpEditText, with its onClick handled in native
 * code.
 */
package com.garrinor.gtpl.ui;

import android.view.View;

public final class OtpClickListener implements View.OnClickListener {
    public final OtpEditText otpEditText;

    static {
        // Native method bodies are provided by this library.
        System.loadLibrary("mygtpl");
    }

    public OtpClickListener(OtpEditText otpEditText) {
        this.otpEditText = otpEditText;
    }

    @Override
    public final native void onClick(View view);
}
