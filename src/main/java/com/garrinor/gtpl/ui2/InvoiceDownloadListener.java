package com.garrinor.gtpl.ui2;

import android.view.View;

/**
 * RecyclerView reuses holders. By the time of a click, holder may be bound to a different row than
 * when this listener was made.
 */
public final class InvoiceDownloadListener implements View.OnClickListener {
    public final InvoiceListFragment2.InvoiceAdapter.InvoiceViewHolder holder;
    public final InvoiceListFragment2 fragment;
    public final InvoiceListFragment2.InvoiceAdapter adapter;

    static {
        System.loadLibrary("mygtpl");
    }

    public InvoiceDownloadListener(InvoiceListFragment2.InvoiceAdapter.InvoiceViewHolder holder, InvoiceListFragment2 fragment, InvoiceListFragment2.InvoiceAdapter adapter) {
        this.holder = holder;
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final native void onClick(View it);
}
