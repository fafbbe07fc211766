/*
 * Sends view clicks to a native onClick, holding the SettingsFragment passed in at construction.
 */
package com.garrinor.gtpl.login;

import android.view.View;

public final class PanelClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    public PanelClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final native void onClick(View view);
}
