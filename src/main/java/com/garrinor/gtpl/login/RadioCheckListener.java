/*
 * Passes RadioGroup selection changes to native code for the AccountFragment it holds. Android
 * reports -1 as checkedId when the selection is cleared.
 */
package com.garrinor.gtpl.login;

import android.widget.RadioGroup;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final AccountFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    public RadioCheckListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final native void onCheckedChanged(RadioGroup group, int checkedId);
}
