/*
 * Receives a date picked in a DatePickerDialog and hands it to native code, keeping the
 * TicketsFragment it was built for. The month arrives zero-based, so January is 0.
 */
package com.garrinor.gtpl.ui2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class FromDateListener implements DatePickerDialog.OnDateSetListener {
    public final TicketsFragment fragment;

    // Native method bodies come from this library.
    static {
        System.loadLibrary("mygtpl");
    }

    public FromDateListener(TicketsFragment ticketsFragment) {
        this.fragment = ticketsFragment;
    }

    @Override
    public final native void onDateSet(DatePicker datePicker, int y, int m, int d);
}
