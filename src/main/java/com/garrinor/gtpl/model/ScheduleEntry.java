package com.garrinor.gtpl.model;

import java.util.Calendar;

import org.ksoap2.serialization.SoapObject;

public final class ScheduleEntry {

    private String title = "";
    private String channelName = "";
    private String genre = "";
    private String poster = "";
    private String channelLogo = "";
    private String startDateTime = "";
    /**
     * Each entry gets its own mutable Calendar, set to the default time zone and locale at
     * construction time.
     */
    private final Calendar calendar = Calendar.getInstance();

    static {
        System.loadLibrary("mygtpl");
    }

    public final native String a();
    public final native String b();
    public final native String c();
    public final native String d();
    public final native String e();
    public final native String f();
    public final native void g(SoapObject ticket);
    public final native void h(SoapObject ticket);

    public ScheduleEntry() {
        this.calendar.getTimeZone();
    }
}
