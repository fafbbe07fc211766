/*
 * A click listener holding the SlidePagerFragment given at construction, with a native onClick
 * body.
 */
package com.garrinor.gtpl.ui2;

import android.view.View;

public final class SlideClickListener implements View.OnClickListener {
    public final SlidePagerFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    public SlideClickListener(SlidePagerFragment slidePagerFragment) {
        this.fragment = slidePagerFragment;
    }

    @Override
    public final native void onClick(View v);
}
