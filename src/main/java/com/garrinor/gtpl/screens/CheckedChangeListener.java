/*
 * Forwards RadioGroup selection changes, together with the SubscriptionSheet it holds, to a native
 * onCheckedChanged from the mygtpl library.
 */
package com.garrinor.gtpl.screens;

import android.widget.RadioGroup;

public final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final SubscriptionSheet sheet;

    static {
        System.loadLibrary("mygtpl");
    }

    public CheckedChangeListener(SubscriptionSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final native void onCheckedChanged(RadioGroup group, int checkedId);

}
