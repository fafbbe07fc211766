/*
 * Passes a RadioGroup selection change, with the group and the newly checked id, to native code
 * that can reach the QuickPay held in a final field.
 */
package com.garrinor.gtpl;

import android.widget.RadioGroup;

public final class QuickPayCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final QuickPay activity;

    public QuickPayCheckedListener(QuickPay activity) {
        this.activity = activity;
    }

    @Override
    public final native void onCheckedChanged(RadioGroup group, int checkedId);

    static {
        System.loadLibrary("mygtpl");
    }

}
