/*
 * Click listener that captures a ReceiptViewHolder together with its ReceiptListFragment and
 * ReceiptAdapter, and leaves handling the click to a native onClick from the mygtpl library.
 */
package com.garrinor.gtpl.ui2;

import android.view.View;

public final class ReceiptDownloadListener implements View.OnClickListener {
    /**
     * Holders are recycled, so this one may be bound to another row by the time the click runs.
     */
    public final ReceiptListFragment.ReceiptAdapter.ReceiptViewHolder holder;
    public final ReceiptListFragment fragment;
    public final ReceiptListFragment.ReceiptAdapter adapter;

    static {
        System.loadLibrary("mygtpl");
    }

    public ReceiptDownloadListener(ReceiptListFragment.ReceiptAdapter.ReceiptViewHolder holder, ReceiptListFragment fragment, ReceiptListFragment.ReceiptAdapter adapter) {
        this.holder = holder;
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final native void onClick(View it);
}
