/*
 * Wraps an AccountFragment as a one-argument Kotlin function whose bodies are implemented in the
 * native library.
 */
package com.garrinor.gtpl.login;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class AccountTextCallback extends Lambda implements kotlin.jvm.functions.Function1 {
    final AccountFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    AccountTextCallback(AccountFragment fragment) {
        // The arity passed to Lambda must match Function1's single parameter.
        super(1);
        this.fragment = fragment;
    }

    public final native void c(String name);

    @Override
    public native Object invoke(Object o);
}
