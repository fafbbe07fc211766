/*
 * Date-set callback keeping a DataUsageFragment in target; onDateSet runs natively from mygtpl and
 * receives a zero-based month, as DatePickerDialog reports it, so 11 means December.
 */
package com.garrinor.gtpl.ui2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class StartDaySetListener implements DatePickerDialog.OnDateSetListener {

    @Override
    native public final void onDateSet(DatePicker view, int year, int month, int day);

    public final DataUsageFragment target;

    static {
        System.loadLibrary("mygtpl");
    }

    public StartDaySetListener(DataUsageFragment target) {
        super();
        this.target = target;
    }
}
