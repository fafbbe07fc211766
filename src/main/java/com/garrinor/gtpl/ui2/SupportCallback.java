package com.garrinor.gtpl.ui2;

import com.garrinor.gtpl.model.Customer;

import java.util.ArrayList;

/**
 * The constructor is package-private, so only code in this package can create the callback.
 */
final class SupportCallback extends h.p.c.i_2 implements h.p.b.l<ArrayList<Customer>, h.j_2> {

    /**
     * Held for the callback's lifetime, so the fragment stays reachable while this object is
     * referenced.
     */
    final SupportFragment owner;

    static {
        System.loadLibrary("mygtpl");
    }

    SupportCallback(SupportFragment owner) {
        super(1);
        this.owner = owner;

    }

    public final native void c(ArrayList customers);

    @Override
    public native Object d(Object customers);
}
