/*
 * Click handler holding an InfoDialogFragment, with onClick implemented in the mygtpl native
 * library loaded at class initialisation.
 */
package com.garrinor.gtpl.ui2;

import android.view.View;

public final class ScreenClickListener implements View.OnClickListener {

    public final InfoDialogFragment owner;

    static {
        System.loadLibrary("mygtpl");
    }

    public ScreenClickListener(InfoDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final native void onClick(View view);
}
