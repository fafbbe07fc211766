/*
 * Routes view clicks to a native onClick from mygtpl, keeping the AlertFragment given at
 * construction.
 */
package com.garrinor.gtpl.ui2;

import android.view.View;

public final class HolderClickListener implements View.OnClickListener {

    public final AlertFragment handler;

    static {
        System.loadLibrary("mygtpl");
    }

    public HolderClickListener(AlertFragment handler) {
        this.handler = handler;
    }

    @Override
    public final native void onClick(View view);
}
