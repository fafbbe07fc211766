/*
 * A second HomeFragment click listener, distinct from MenuButtonListener; its native onClick body
 * comes from the mygtpl library.
 */
package com.garrinor.gtpl.ui2;

import android.view.View;

public final class MenuClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    public MenuClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final native void onClick(View it);
}
