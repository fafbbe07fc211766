package com.garrinor.gtpl.model;

import java.text.SimpleDateFormat;

import org.ksoap2.serialization.SoapObject;

public final class Bill {

    private String billDate = "";
    private String dueDate = "";
    private String invoiceId = "";
    private String packages = "";
    private String amountDue = "";
    private String billNo = "";

    static {
        System.loadLibrary("mygtpl");
    }

    public Bill() {
        // The formatter is created but not kept.
        new SimpleDateFormat("dd/MM/yyyy");
    }

    /**
     * this() runs first, so the formatter is built before any lookup. Each lookup calls toString
     * on what getProperty returns, so a null there throws NullPointerException and stops construction.
     */
    public Bill(SoapObject td) {
        this();
        String CUST_NUMBER = td.getProperty("CUSTOMER_NBR").toString();
        String CUST_NAME = td.getProperty("CUSTOMER_NAME").toString();
        String ENT_CODE = td.getProperty("ENTITY_CODE").toString();
        this.billDate = td.getProperty("BILL_DATE").toString();
        this.dueDate = td.getProperty("DUE_DATE").toString();
        this.invoiceId = td.getProperty("INVOICE_ID").toString();
        this.packages = td.getProperty("PACKAGES").toString();
        this.amountDue = td.getProperty("CR_AMOUNT_DUE").toString();
        String AMOUNT = td.getProperty("AMOUNT").toString();
        this.billNo = td.getProperty("BILL_NO").toString();
    }

    public final native String a();
    public final native String b();
    public final native String c();
    public final native String d();
    public final native String e();
    public final native String f();
}
