/*
 * Click listener holding a MoviesFragment in target, set once by the constructor; onClick is
 * native and resolved in mygtpl.
 */
package com.garrinor.gtpl.ui2;

import android.view.View;

public final class GuideClearClickListener implements View.OnClickListener {

    @Override
    native public final void onClick(View view);

    public final MoviesFragment target;

    static {
        System.loadLibrary("mygtpl");
    }

    public GuideClearClickListener(MoviesFragment target) {
        super();
        this.target = target;
    }
}
