/*
 * Forwards view clicks to a native onClick, keeping the ChatFragment it was built with in a final
 * field.
 */
package com.garrinor.gtpl.login;

import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
    public final ChatFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    public LoginClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final native void onClick(View view);
}
