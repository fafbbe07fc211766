/*
 * A date-set handler for one CalendarFragment. DatePickerDialog passes a zero-based month, so
 * choosing December arrives as month 11.
 */
package com.garrinor.gtpl.ui2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class StartDateListener implements DatePickerDialog.OnDateSetListener {
    public final CalendarFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    public StartDateListener(CalendarFragment calendarFragment) {
        this.fragment = calendarFragment;
    }

    @Override
    public final native void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth);
}
