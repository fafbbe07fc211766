/*
 * Tells a GridLayoutManager how many columns each position spans, answered natively for one
 * PagedMovieFragment.
 */
package com.garrinor.gtpl.ui2;

import androidx.recyclerview.widget.GridLayoutManager;

public final class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    /**
     * GridLayoutManager calls this for positions during layout. A result equal to the span count
     * fills a whole row.
     */
    @Override
    native public int getSpanSize(int position);

    final PagedMovieFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    SpanSizeLookup(PagedMovieFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
