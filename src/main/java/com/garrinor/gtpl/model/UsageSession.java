/*
 * Copies one usage-session row from a SOAP object through ActivityUtils, looking up eight keys and
 * keeping five of them in fields. The SOAP constructor first runs the no-arg one, which leaves
 * every field as an empty string. Values are read back through five native methods in the mygtpl
 * library.
 */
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

    public UsageSession() {
    }

    /**
     * Every key goes through getFieldOrDefault$default with the same trailing arguments, so the
     * value for an absent key is whatever ActivityUtils supplies. Unlike Customer's MAC_ADDRESS,
     * no key here passes its own fallback. MAC is stored in mac, and LOGIN_TIME and SESSION_TIME
     * in the two time fields.
     */
    public UsageSession(SoapObject td) {
        this();
        this.loginTime = ActivityUtils.getFieldOrDefault$default(td, "LOGIN_TIME", null, 2, null);
        this.sessionTime = ActivityUtils.getFieldOrDefault$default(td, "SESSION_TIME", null, 2, null);
        String accessSessionTime = ActivityUtils.getFieldOrDefault$default(td, "ACCTSESSIONTIME", null, 2, null);
        this.uploadMb = ActivityUtils.getFieldOrDefault$default(td, "UPLOAD_MB", null, 2, null);
        this.downloadMb = ActivityUtils.getFieldOrDefault$default(td, "DOWNLOAD_MB", null, 2, null);
        this.mac = ActivityUtils.getFieldOrDefault$default(td, "MAC", null, 2, null);
        String userIp = ActivityUtils.getFieldOrDefault$default(td, "USER_IP", null, 2, null);
        String nasIp = ActivityUtils.getFieldOrDefault$default(td, "NAS_IP", null, 2, null);
    }

    public final native String a();
    public final native String b();
    public final native String c();
    public final native String d();
    public final native String e();
}
