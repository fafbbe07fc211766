/*
 * Forwards view clicks to a native onClick, keeping the ChatFragment given at construction in a
 * final field.
 */
package com.garrinor.gtpl.login;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
    public final ChatFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    public ResetClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final native void onClick(View view);
}
