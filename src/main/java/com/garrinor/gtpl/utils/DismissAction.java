/*
 * Shared no-argument Kotlin function object; INSTANCE is made right after the native library
 * loads, and invoke is native.
 */
package com.garrinor.gtpl.utils;

/* compiled from: DialogUtils */
final class DismissAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final DismissAction INSTANCE;

    static {
        System.loadLibrary("mygtpl");
        INSTANCE = new DismissAction();
    }

    DismissAction() {
        super(0);
    }

    @Override
    public native Object invoke();

    public final native void c();
}
