/*
 * Wraps a LoginFragment as a one-argument Kotlin function; invoke takes its argument as Object and
 * runs natively.
 */
package com.garrinor.gtpl.login;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class TextCallback extends Lambda implements kotlin.jvm.functions.Function1 {
    final LoginFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    TextCallback(LoginFragment fragment) {
        // Arity 1 matches the Function1 interface.
        super(1);
        this.fragment = fragment;
    }

    public final native void c(String value);

    @Override
    public native Object invoke(Object o);
}
