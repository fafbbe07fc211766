/*
 * Forwards view clicks to a native onClick, keeping a fixed reference to its SettingsFragment.
 */
package com.garrinor.gtpl.login;

import android.view.View;

public final class PanelCloseListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    public PanelCloseListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final native void onClick(View view);
}
