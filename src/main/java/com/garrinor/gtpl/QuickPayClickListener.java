/*
 * Passes a view click to a native onClick that can reach the QuickPay stored at construction.
 */
package com.garrinor.gtpl;

import android.view.View;

public final class QuickPayClickListener implements View.OnClickListener {
    public final QuickPay activity;

    public QuickPayClickListener(QuickPay activity) {
        this.activity = activity;
    }

    @Override
    public final native void onClick(View v);

    static {
        System.loadLibrary("mygtpl");
    }

}
