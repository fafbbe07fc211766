/*
 * Runnable that holds one PopupWindow, fixed at construction, for its native run method.
 */
package com.garrinor.gtpl.utils;

import android.widget.PopupWindow;

public final class DismissRunnable implements Runnable {
    public final PopupWindow popupWindow;

    static {
        System.loadLibrary("mygtpl");
    }

    public DismissRunnable(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public final native void run();
}
