/*
 * Kotlin one-argument function object bound to a SupportFragment; invoke and showCustomer both run
 * natively.
 */
package com.garrinor.gtpl.ui2;

import com.garrinor.gtpl.model.Customer;

import java.util.ArrayList;

final class SupportCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    final SupportFragment owner;

    static {
        System.loadLibrary("mygtpl");
    }

    SupportCallback(SupportFragment owner) {
        // Arity 1 matches the single argument of Function1's invoke.
        super(1);
        this.owner = owner;

    }

    public final native void showCustomer(ArrayList customers);

    @Override
    public native Object invoke(Object customers);
}
