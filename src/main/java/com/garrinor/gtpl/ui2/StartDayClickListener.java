package com.garrinor.gtpl.ui2;

import android.view.View;

/**
 * Forwards clicks to the DataUsageFragment target. The onClick body is in mygtpl.
 */
public final class StartDayClickListener implements View.OnClickListener {

    @Override
    native public final void onClick(View view);

    public final DataUsageFragment target;

    static {
        System.loadLibrary("mygtpl");
    }

    public StartDayClickListener(DataUsageFragment target) {
        super();
        this.target = target;
    }
}
