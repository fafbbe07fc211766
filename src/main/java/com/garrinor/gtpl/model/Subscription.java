/*
 * Holds seven string fields for one plan row. Seven no-arg native methods return strings, and
 * readPlanRow and readDeviceRow take a SoapObject row, all linked from mygtpl. It is Serializable
 * with no declared serialVersionUID, so changing the class shape breaks reading copies serialized
 * earlier.
 */
package com.garrinor.gtpl.model;

import java.io.Serializable;

import org.ksoap2.serialization.SoapObject;

public final class Subscription implements Serializable {

    private String customerNumber = "";
    private String contractId = "";
    private String packageName = "";
    private String category = "";
    private String startDate = "";
    private String endDate = "";
    private String price = "";

    static {
        System.loadLibrary("mygtpl");
    }

    public final native String a();
    public final native String b();
    public final native String c();
    public final native String d();
    public final native String e();
    public final native String f();
    public final native String g();

    public final native void readPlanRow(SoapObject td);
    public final native void readDeviceRow(SoapObject td);
}
