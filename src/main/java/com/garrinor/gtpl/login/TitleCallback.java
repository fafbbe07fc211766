/*
 * Wraps a ChatFragment as a one-argument Kotlin function whose invoke is implemented in the native
 * library.
 */
package com.garrinor.gtpl.login;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class TitleCallback extends Lambda implements kotlin.jvm.functions.Function1 {
    final ChatFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    TitleCallback(ChatFragment fragment) {
        // Arity 1 matches the Function1 interface.
        super(1);
        this.fragment = fragment;
    }

    public final native void c(String title);

    @Override
    public native Object invoke(Object o);
}
