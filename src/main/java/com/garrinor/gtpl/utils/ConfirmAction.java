/*
 * Shared zero-argument Kotlin function object, created once as INSTANCE after the library is
 * loaded, with a native invoke.
 */
package com.garrinor.gtpl.utils;

/* compiled from: DialogUtils */
final class ConfirmAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ConfirmAction INSTANCE;

    static {
        System.loadLibrary("mygtpl");
        INSTANCE = new ConfirmAction();
    }

    ConfirmAction() {
        super(0);
    }

    @Override
    public native Object invoke();

    public final native void c();
}
