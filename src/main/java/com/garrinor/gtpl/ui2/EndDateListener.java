/*
 * A date-set handler tied to one CalendarFragment. DatePickerDialog passes the chosen year, a
 * zero-based month (January is 0) and the day to the native onDateSet.
 */
package com.garrinor.gtpl.ui2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class EndDateListener implements DatePickerDialog.OnDateSetListener {
    public final CalendarFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    public EndDateListener(CalendarFragment calendarFragment) {
        this.fragment = calendarFragment;
    }

    @Override
    public final native void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth);
}
