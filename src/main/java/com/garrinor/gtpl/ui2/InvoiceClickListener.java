/*
 * A click listener that captures an invoice row holder, its InvoiceListFragment and the
 * InvoiceAdapter when built, so the native onClick has all three on hand.
 */
package com.garrinor.gtpl.ui2;

import android.view.View;

public final class InvoiceClickListener implements View.OnClickListener {
    public final InvoiceListFragment.InvoiceAdapter.InvoiceViewHolder holder;
    public final InvoiceListFragment fragment;
    public final InvoiceListFragment.InvoiceAdapter adapter;

    static {
        System.loadLibrary("mygtpl");
    }

    public InvoiceClickListener(InvoiceListFragment.InvoiceAdapter.InvoiceViewHolder holder, InvoiceListFragment fragment, InvoiceListFragment.InvoiceAdapter adapter) {
        this.holder = holder;
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final native void onClick(View v);
}
