/*
 * Captures a ProfileFragment and a string value in a one-argument Kotlin function whose invoke
 * runs natively.
 */
package com.garrinor.gtpl.login;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class SubtitleCallback extends Lambda implements kotlin.jvm.functions.Function1 {
    final ProfileFragment fragment;
    final String value;

    static {
        System.loadLibrary("mygtpl");
    }

    SubtitleCallback(ProfileFragment fragment, String value) {
        // Arity 1 matches Function1; both captured fields are final, so they never change after
        // construction.
        super(1);
        this.fragment = fragment;
        this.value = value;
    }

    public final native void c(String text);

    @Override
    public native Object invoke(Object o);
}
