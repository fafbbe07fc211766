/*
 * A Kotlin one-argument lambda shaped like StringCallback: it holds a SubscriptionSheet and invoke
 * is native.
 */
package com.garrinor.gtpl.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TextCallback extends Lambda implements Function1 {

    final SubscriptionSheet sheet;

    static {
        System.loadLibrary("mygtpl");
    }

    TextCallback(SubscriptionSheet sheet) {
        // super(1) sets the arity to one, matching Function1.
        super(1);
        this.sheet = sheet;
    }

    public final native void c(String str);

    @Override
    public native Object invoke(Object value);

}
