/*
 * Passes a view click to a native onClick that can reach the OTPActivity held in a final field.
 */
package com.garrinor.gtpl;

import android.view.View;

public final class OtpBackClickListener implements View.OnClickListener {
    public final OTPActivity activity;

    public OtpBackClickListener(OTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void onClick(View v);

    static {
        System.loadLibrary("mygtpl");
    }

}
