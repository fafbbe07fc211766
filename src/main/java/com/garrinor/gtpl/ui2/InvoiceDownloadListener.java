/*
 * Click listener that holds one InvoiceViewHolder together with its BillListFragment and
 * InvoiceAdapter, and leaves handling the click to a native onClick from the mygtpl library.
 */
package com.garrinor.gtpl.ui2;

import android.view.View;

public final class InvoiceDownloadListener implements View.OnClickListener {
    /**
     * RecyclerView reuses view holders, so this holder may be showing a different row by the time
     * a click arrives.
     */
    public final BillListFragment.InvoiceAdapter.InvoiceViewHolder holder;
    public final BillListFragment fragment;
    public final BillListFragment.InvoiceAdapter adapter;

    static {
        System.loadLibrary("mygtpl");
    }

    public InvoiceDownloadListener(BillListFragment.InvoiceAdapter.InvoiceViewHolder holder, BillListFragment fragment, BillListFragment.InvoiceAdapter adapter) {
        this.holder = holder;
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final native void onClick(View it);
}
