/*
 * Sends view clicks to a native onClick, holding the ProfileFragment passed at construction in a
 * final field.
 */
package com.garrinor.gtpl.login;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    public ConfirmClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final native void onClick(View view);
}
