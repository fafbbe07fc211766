/*
 * A second MobileVerifySheet click listener, separate from ItemClickListener; its native onClick
 * comes from the mygtpl library.
 */
package com.garrinor.gtpl.ui2;

import android.view.View;

public final class ItemTapListener implements View.OnClickListener {
    public final MobileVerifySheet host;

    static {
        System.loadLibrary("mygtpl");
    }

    public ItemTapListener(MobileVerifySheet host) {
        this.host = host;
    }

    @Override
    public final native void onClick(View view);
}
