/*
 * A Kotlin zero-argument lambda holding a SubscriptionSheet, whose invoke body is native and bound
 * from the mygtpl library at class initialization.
 */
package com.garrinor.gtpl.screens;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class DismissAction extends Lambda implements kotlin.jvm.functions.Function0 {

    final SubscriptionSheet sheet;

    static {
        System.loadLibrary("mygtpl");
    }

    DismissAction(SubscriptionSheet sheet) {
        // super(0) sets the arity to zero, since Function0 takes no arguments.
        super(0);
        this.sheet = sheet;
    }

    private static final native void e(SubscriptionSheet sheet);

    public static native void f(SubscriptionSheet sheet);

    @Override
    public native Object invoke();

    public final native void c();

}
