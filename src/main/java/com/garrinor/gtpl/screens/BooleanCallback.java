/*
 * A Kotlin one-argument lambda that keeps the SubscriptionSheet it was made for, with a native
 * invoke body from mygtpl.
 */
package com.garrinor.gtpl.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BooleanCallback extends Lambda implements Function1 {

    final SubscriptionSheet sheet;

    static {
        System.loadLibrary("mygtpl");
    }

    BooleanCallback(SubscriptionSheet sheet) {
        // super(1) records an arity of one, matching Function1's single parameter.
        super(1);
        this.sheet = sheet;
    }

    public final native void c(boolean bool);

    @Override
    public native Object invoke(Object value);

}
