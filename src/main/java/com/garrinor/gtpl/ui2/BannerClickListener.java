/*
 * Click listener bound to one BannerFragment; its onClick body comes from the mygtpl native
 * library loaded at class initialization.
 */
package com.garrinor.gtpl.ui2;

import android.view.View;

public final class BannerClickListener implements View.OnClickListener {
    public final BannerFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    public BannerClickListener(BannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final native void onClick(View v);
}
