/*
 * Per-row click handler that captures the TicketsFragment, its TicketAdapter and the row index.
 * Because position is final, a listener made for row 4 still holds 4 even if rows above it later
 * move.
 */
package com.garrinor.gtpl.ui2;

import android.view.View;

public final class TicketRowClickListener implements View.OnClickListener {
    public final TicketsFragment fragment;
    public final TicketsFragment.TicketAdapter category;
    public final int position;

    // Native method bodies come from this library.
    static {
        System.loadLibrary("mygtpl");
    }

    public TicketRowClickListener(TicketsFragment ticketsFragment, TicketsFragment.TicketAdapter ticketAdapter, int i) {
        this.fragment = ticketsFragment;
        this.category = ticketAdapter;
        this.position = i;
    }

    @Override
    public final native void onClick(View view);
}
