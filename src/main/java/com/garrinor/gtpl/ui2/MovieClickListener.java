/*
 * Click listener for one grid item: it keeps the MovieGridFragment, its GridAdapter and the
 * position given at construction, all final, so each position needs its own instance; onClick is
 * native in mygtpl.
 */
package com.garrinor.gtpl.ui2;

import android.view.View;

public final class MovieClickListener implements View.OnClickListener {

    public final MovieGridFragment owner;

    public final MovieGridFragment.GridAdapter item;

    public final int position;

    static {
        System.loadLibrary("mygtpl");
    }

    public MovieClickListener(MovieGridFragment owner, MovieGridFragment.GridAdapter item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final native void onClick(View view);
}
