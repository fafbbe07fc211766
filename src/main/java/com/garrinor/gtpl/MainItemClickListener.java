/*
 * Passes an AdapterView item click, with its position and row id, to a native onItemClick that can
 * reach the MainActivity stored at construction.
 */
package com.garrinor.gtpl;

import android.view.View;
import android.widget.AdapterView;

public final class MainItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public MainItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void onItemClick(AdapterView adapterView, View view, int position, long rowId);

    static {
        System.loadLibrary("mygtpl");
    }

}
