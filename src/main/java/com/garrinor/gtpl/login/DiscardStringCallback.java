/*
 * Provides one shared one-argument Kotlin function whose body is native. The class has no fields,
 * so a single instance can serve every caller.
 */
package com.garrinor.gtpl.login;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class DiscardStringCallback extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final DiscardStringCallback INSTANCE;

    static {
        System.loadLibrary("mygtpl");
        // Created right after the library loads, during class initialization.
        INSTANCE = new DiscardStringCallback();
    }

    DiscardStringCallback() {
        super(1);
    }

    public final native void c(String it);

    @Override
    public native Object invoke(Object o);
}
