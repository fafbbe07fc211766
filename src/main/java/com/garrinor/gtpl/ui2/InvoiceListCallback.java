/*
 * A one-argument Kotlin function object that keeps the InvoiceListFragment it was created for.
 * super(1) sets the Lambda arity to 1 to match Function1, and invoke takes its single argument as
 * an untyped Object.
 */
package com.garrinor.gtpl.ui2;

import com.garrinor.gtpl.model.Subscription;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class InvoiceListCallback extends Lambda implements Function1 {
    final InvoiceListFragment fragment;

    // Native method bodies come from this library.
    static {
        System.loadLibrary("mygtpl");
    }

    InvoiceListCallback(InvoiceListFragment invoiceListFragment) {
        super(1);
        fragment = invoiceListFragment;
    }

    public final native void c(ArrayList invoices);

    @Override
    public native Object invoke(Object invoices);
}
