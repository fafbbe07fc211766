/*
 * A Runnable whose run is native, bound to the LoginBottomSheet given at construction.
 */
package com.garrinor.gtpl.login;

public final class SheetRunnable implements Runnable {
    public final LoginBottomSheet sheet;

    static {
        System.loadLibrary("mygtpl");
    }

    public SheetRunnable(LoginBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final native void run();
}
