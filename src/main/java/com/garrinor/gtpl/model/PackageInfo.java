package com.garrinor.gtpl.model;

import k.a.e.j_2;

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
     * null from any x lookup throws NullPointerException and no instance is made.
     */
    public PackageInfo(j_2 td) {
        this.customerNumber = td.x("CUSTOMER_NBR").toString();
        this.contractId = td.x("CONTRACT_ID").toString();
        String contractNumber = td.x("CONTRACT_NUMBER").toString();
        this.packageName = td.x("PACKAGE_NAME").toString();
        String planCode = td.x("PLAN_CODE").toString();
        this.category = td.x("CATEGORY").toString();
        String status = td.x("STATUS").toString();
        this.startDate = td.x("START_DATE").toString();
        this.endDate = td.x("END_DATE").toString();
        String effectiveDate = td.x("EFFECTIVE_DATE").toString();
        String validity = td.x("VALIDITY").toString();
        String totalPrice = td.x("TOTAL_PRICE").toString();
    }

    public final native String a();
    public final native String b();
    public final native String c();
    public final native String d();
    public final native String e();
    public final native String f();
}
