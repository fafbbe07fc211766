/*
 * A Kotlin one-argument lambda that keeps a SubscriptionSheet, with invoke native in mygtpl.
 */
package com.garrinor.gtpl.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StringCallback extends Lambda implements Function1 {

    final SubscriptionSheet sheet;

    static {
        System.loadLibrary("mygtpl");
    }

    StringCallback(SubscriptionSheet sheet) {
        // super(1) gives the lambda an arity of one.
        super(1);
        this.sheet = sheet;
    }

    public final native void c(String str);

    @Override
    public native Object invoke(Object value);

}
