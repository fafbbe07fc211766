/*
 * Click listener bound to one HistoryFragment; onClick is native, and its body comes from the
 * mygtpl library loaded at class initialization.
 */
package com.garrinor.gtpl.ui2;

import android.view.View;

public final class HistoryClickListener implements View.OnClickListener {
    public final HistoryFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    public HistoryClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final native void onClick(View it);
}
