/*
 * Holds one usage record read from a SOAP response: six string fields filled from named SoapObject
 * properties in the constructor and read back through native getters.
 */
package com.garrinor.gtpl.usage;

import com.garrinor.gtpl.utils.ActivityUtils;

import org.ksoap2.serialization.SoapObject;

public final class UsageInfo {
    private String allottedMb = "";
    private String usedMb = "";
    private String balanceMb = "";
    private String validityName = "";
    private String remainDays = "";
    private String validityDays = "";

    // Getter bodies are implemented in the native library.
    static {
        System.loadLibrary("mygtpl");
    }

    /**
     * Field initializers run first, so each field holds "" until the constructor overwrites all
     * six; ALLOTED_MB alone gets an explicit fallback of "0", while the other five keys call
     * optString$default and pass null where a fallback would go.
     */
    public UsageInfo(SoapObject td) {
        allottedMb = ActivityUtils.optString(td, "ALLOTED_MB", "0");
        usedMb = ActivityUtils.optString$default(td, "USED_MB", null, 2, null);
        balanceMb = ActivityUtils.optString$default(td, "BALANCE_MB", null, 2, null);
        validityName = ActivityUtils.optString$default(td, "VALIDITY_NAME", null, 2, null);
        remainDays = ActivityUtils.optString$default(td, "REMAIN_DAYS", null, 2, null);
        validityDays = ActivityUtils.optString$default(td, "VALIDITY_DAYS", null, 2, null);
    }

    public final native String a();

    public final native String b();

    public final native String c();

    public final native String d();

    public final native String e();

    public final native String f();
}
