/*
 * A RecyclerView scroll listener tied to one PagedMovieFragment, with its scroll-state and
 * scroll-delta callbacks handled in native code.
 */
package com.garrinor.gtpl.ui2;

import androidx.recyclerview.widget.RecyclerView;

public final class PagedScrollListener extends RecyclerView.OnScrollListener {

    @Override
    native public void onScrollStateChanged(RecyclerView recyclerView, int newState);

    /**
     * RecyclerView calls this after each scroll with dx and dy in pixels. It can also arrive with
     * 0 and 0 after a layout change with no scrolling.
     */
    @Override
    native public void onScrolled(RecyclerView recyclerView, int dx, int dy);

    final PagedMovieFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    PagedScrollListener(PagedMovieFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
