/*
 * Forwards view clicks to a native onClick, keeping a fixed reference to the ProfileFragment it
 * was built with.
 */
package com.garrinor.gtpl.login;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    public CloseClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final native void onClick(View view);
}
