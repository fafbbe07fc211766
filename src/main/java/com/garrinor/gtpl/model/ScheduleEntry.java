/*
 * Holds six string fields for one ticket row. Native methods in mygtpl set and read those fields,
 * and readRow and h each take a SoapObject ticket. Each instance gets its own Calendar.
 */
package com.garrinor.gtpl.model;

import java.util.Calendar;

import org.ksoap2.serialization.SoapObject;

public final class ScheduleEntry {

    private String ticketNo = "";
    private String status = "";
    private String nature = "";
    private String comments = "";
    private String category = "";
    private String ticketDate = "";
    /**
     * Calendar.getInstance builds a calendar for the current time, using the default time zone and
     * locale at the moment of construction.
     */
    private final Calendar calendar = Calendar.getInstance();

    static {
        System.loadLibrary("mygtpl");
    }

    public final native String getTicketNo();
    public final native String getStatus();
    public final native String getNature();
    public final native String getComments();
    public final native String getCategory();
    public final native String getTicketDate();
    public final native void readRow(SoapObject ticket);
    public final native void h(SoapObject ticket);

    public ScheduleEntry() {
        this.calendar.getTimeZone();
    }
}
