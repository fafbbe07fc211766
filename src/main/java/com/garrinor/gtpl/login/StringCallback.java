/*
 * Captures a LoginBottomSheet and an input string in a one-argument Kotlin function with a native
 * invoke.
 */
package com.garrinor.gtpl.login;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class StringCallback extends Lambda implements kotlin.jvm.functions.Function1 {
    final String input;
    final LoginBottomSheet bottomSheet;

    static {
        System.loadLibrary("mygtpl");
    }

    StringCallback(LoginBottomSheet bottomSheet, String input) {
        // Arity 1 matches Function1; both captured values are final and fixed for the callback's
        // lifetime.
        super(1);
        this.bottomSheet = bottomSheet;
        this.input = input;
    }

    public final native void c(String text);

    @Override
    public native Object invoke(Object o);
}
