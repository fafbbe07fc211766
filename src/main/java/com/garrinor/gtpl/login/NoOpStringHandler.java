/*
 * Provides a single shared one-argument Kotlin function whose body is native. It holds no fields,
 * so one instance can be reused by every caller.
 */
package com.garrinor.gtpl.login;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class NoOpStringHandler extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final NoOpStringHandler INSTANCE;

    static {
        System.loadLibrary("mygtpl");
        // Built during class initialization, after the library load.
        INSTANCE = new NoOpStringHandler();
    }

    NoOpStringHandler() {
        super(1);
    }

    public final native void c(String it);

    @Override
    public native Object invoke(Object o);
}
