package com.garrinor.gtpl.login;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class AccountTextCallback extends Lambda implements h.p.b.l<String, Unit> {
    final AccountFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    /**
     * Arity one; the fragment reference is fixed for the callback's life.
     */
    AccountTextCallback(AccountFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final native void c(String name);

    @Override
    public native Object d(Object o);
}
