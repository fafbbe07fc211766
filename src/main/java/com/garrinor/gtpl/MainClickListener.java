/*
 * Passes a view click to a native onClick, keeping the MainActivity given at construction in a
 * final field as its target.
 */
package com.garrinor.gtpl;

import android.view.View;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void onClick(View v);

    static {
        System.loadLibrary("mygtpl");
    }

}
