package com.garrinor.gtpl.model;

import com.garrinor.gtpl.utils.ActivityUtils;

import org.ksoap2.serialization.SoapObject;

public final class UsageSession {

    private String uploadMb = "";
    private String downloadMb = "";
    private String mac = "";
    private String loginTime = "";
    private String sessionTime = "";

    static {
        System.loadLibrary("mygtpl");
    }

    /**
     * Leaves every field as "".
     */
    public UsageSession() {
    }

    /**
     * Eight keys are read, in this order. Values from ActivityUtils are stored as returned, so a
     * null result replaces the "" initializer.
     */
    public UsageSession(SoapObject td) {
        this();
        this.loginTime = ActivityUtils.i(td, "LOGIN_TIME", null, 2, null);
        this.sessionTime = ActivityUtils.i(td, "SESSION_TIME", null, 2, null);
        String accessSessionTime = ActivityUtils.i(td, "ACCTSESSIONTIME", null, 2, null);
        this.uploadMb = ActivityUtils.i(td, "UPLOAD_MB", null, 2, null);
        this.downloadMb = ActivityUtils.i(td, "DOWNLOAD_MB", null, 2, null);
        this.mac = ActivityUtils.i(td, "MAC", null, 2, null);
        String userIp = ActivityUtils.i(td, "USER_IP", null, 2, null);
        String nasIp = ActivityUtils.i(td, "NAS_IP", null, 2, null);
    }

    public final native String a();
    public final native String b();
    public final native String c();
    public final native String d();
    public final native String e();
}
