/*
 * Passes each view click to native code in mygtpl, keeping a reference to the HelpTopicsFragment
 * given at construction.
 */
package com.garrinor.gtpl.ui2;

import android.view.View;

/**
 * Click listener bound to the FAQ fragment.
 */
public final class OuterClickListener implements View.OnClickListener {

    public final HelpTopicsFragment actions;

    public OuterClickListener(HelpTopicsFragment actions) {
        this.actions = actions;
    }

    @Override
    public final native void onClick(View view);

    static {
        System.loadLibrary("mygtpl");
    }
}
