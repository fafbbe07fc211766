/*
 * Adapts a LoginFragment to a no-argument Kotlin function, with invoke implemented in the native
 * library.
 */
package com.garrinor.gtpl.login;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class ActionCallback extends Lambda implements kotlin.jvm.functions.Function0 {
    final LoginFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    ActionCallback(LoginFragment fragment) {
        // Arity 0 matches the Function0 interface this class implements.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public native Object invoke();

    public final native void c();
}
