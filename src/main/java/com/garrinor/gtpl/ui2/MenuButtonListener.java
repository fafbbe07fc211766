/*
 * Click listener holding one HomeFragment; onClick has no Java body and is bound from the native
 * mygtpl library at class initialization.
 */
package com.garrinor.gtpl.ui2;

import android.view.View;

public final class MenuButtonListener implements View.OnClickListener {
    public final HomeFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    public MenuButtonListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final native void onClick(View v);
}
