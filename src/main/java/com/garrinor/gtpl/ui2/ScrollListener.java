/*
 * RecyclerView scroll listener for a MoviesFragment; its native onScrolled runs after each scroll,
 * and also with dx and dy both 0 after a layout change.
 */
package com.garrinor.gtpl.ui2;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListener extends RecyclerView.OnScrollListener {
    final MoviesFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    ScrollListener(MoviesFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public native void onScrolled(RecyclerView recyclerView, int dx, int dy);
}
