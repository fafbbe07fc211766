/*
 * Shared zero-argument Kotlin function object, created once as INSTANCE after the native library
 * loads, whose invoke runs in native code.
 */
package com.garrinor.gtpl.utils;

/* compiled from: DialogUtils */
final class CancelAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final CancelAction INSTANCE;

    static {
        System.loadLibrary("mygtpl");
        INSTANCE = new CancelAction();
    }

    CancelAction() {
        super(0);
    }

    @Override
    public native Object invoke();

    public final native void c();
}
