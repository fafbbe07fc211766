/*
 * Packages a LoginFragment and two strings into a one-argument Kotlin function whose invoke runs
 * natively.
 */
package com.garrinor.gtpl.login;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class FormStringCallback extends Lambda implements kotlin.jvm.functions.Function1 {
    final String firstText;
    final LoginFragment fragment;
    final String secondText;

    static {
        System.loadLibrary("mygtpl");
    }

    /**
     * All three captured values are final, so they stay fixed for the callback's lifetime; arity 1
     * matches Function1.
     */
    FormStringCallback(LoginFragment fragment, String firstText, String secondText) {
        super(1);
        this.fragment = fragment;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public final native void c(String emptyField);

    @Override
    public native Object invoke(Object o);
}
