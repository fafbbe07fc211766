/*
 * Builds one package record from a SOAP row by copying six of its properties into string fields.
 * There is no no-arg constructor, so every instance comes from a row. Values are read back only
 * through native methods in the mygtpl library, which the static block loads.
 */
package com.garrinor.gtpl.model;

import org.ksoap2.serialization.SoapObject;

public final class PackageInfo {

    private String customerNumber = "";
    private String contractId = "";
    private String packageName = "";
    private String category = "";
    private String startDate = "";
    private String endDate = "";

    static {
        System.loadLibrary("mygtpl");
    }

    /**
     * There is no this() call and no no-arg constructor. All twelve lookups call toString, so a
     * null from any getProperty lookup throws NullPointerException and no instance is made.
     */
    public PackageInfo(SoapObject td) {
        // The lookups run from top to bottom. If one fails, the ones after it never run and the
        // object is never returned, so keys read but not stored still have to be present.
        this.customerNumber = td.getProperty("CUSTOMER_NBR").toString();
        this.contractId = td.getProperty("CONTRACT_ID").toString();
        String contractNumber = td.getProperty("CONTRACT_NUMBER").toString();
        this.packageName = td.getProperty("PACKAGE_NAME").toString();
        String planCode = td.getProperty("PLAN_CODE").toString();
        this.category = td.getProperty("CATEGORY").toString();
        String status = td.getProperty("STATUS").toString();
        this.startDate = td.getProperty("START_DATE").toString();
        this.endDate = td.getProperty("END_DATE").toString();
        String effectiveDate = td.getProperty("EFFECTIVE_DATE").toString();
        String validity = td.getProperty("VALIDITY").toString();
        String totalPrice = td.getProperty("TOTAL_PRICE").toString();
    }

    /**
     * Six native accessors, one for each stored field.
     */
    public final native String a();
    public final native String b();
    public final native String c();
    public final native String d();
    public final native String e();
    public final native String f();
}
