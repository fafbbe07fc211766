/*
 * Holds an AccountFragment as a one-argument Kotlin function; invoke gets its argument boxed as
 * Object and runs natively.
 */
package com.garrinor.gtpl.login;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class BooleanCallback extends Lambda implements kotlin.jvm.functions.Function1 {
    final AccountFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    BooleanCallback(AccountFragment fragment) {
        // Arity 1 matches Function1's single parameter.
        super(1);
        this.fragment = fragment;
    }

    public final native void c(boolean valid);

    @Override
    public native Object invoke(Object o);
}
