package com.garrinor.gtpl.model;

import com.garrinor.gtpl.utils.ActivityUtils;

import k.a.e.j_2;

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
    public UsageSession(j_2 td) {
        this();
        this.loginTime = ActivityUtils.getField$default(td, "LOGIN_TIME", null, 2, null);
        this.sessionTime = ActivityUtils.getField$default(td, "SESSION_TIME", null, 2, null);
        String accessSessionTime = ActivityUtils.getField$default(td, "ACCTSESSIONTIME", null, 2, null);
        this.uploadMb = ActivityUtils.getField$default(td, "UPLOAD_MB", null, 2, null);
        this.downloadMb = ActivityUtils.getField$default(td, "DOWNLOAD_MB", null, 2, null);
        this.mac = ActivityUtils.getField$default(td, "MAC", null, 2, null);
        String userIp = ActivityUtils.getField$default(td, "USER_IP", null, 2, null);
        String nasIp = ActivityUtils.getField$default(td, "NAS_IP", null, 2, null);
    }

    public final native String a();
    public final native String b();
    public final native String c();
    public final native String d();
    public final native String e();
}
