/*
 * Receives a date from a DatePickerDialog and passes it to native code together with the
 * TicketsFragment held since construction. The month argument is zero-based, so December arrives
 * as 11.
 */
package com.garrinor.gtpl.ui2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class ToDateListener implements DatePickerDialog.OnDateSetListener {
    public final TicketsFragment fragment;

    // Native method bodies come from this library.
    static {
        System.loadLibrary("mygtpl");
    }

    public ToDateListener(TicketsFragment ticketsFragment) {
        this.fragment = ticketsFragment;
    }

    @Override
    public final native void onDateSet(DatePicker datePicker, int y, int m, int d);
}
