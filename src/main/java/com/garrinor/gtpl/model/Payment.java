package com.garrinor.gtpl.model;

import java.text.SimpleDateFormat;

import org.ksoap2.serialization.SoapObject;

public final class Payment {

    private String paymentDate = "";
    private String paymentId = "";
    private String receiptNumber = "";
    private String paymentMode = "";
    private String amount = "";

    static {
        System.loadLibrary("mygtpl");
    }

    public Payment() {
        // The formatters are created but not kept.
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        // hh is the 12-hour clock, so the a marker is what tells AM from PM. Z in the first
        // pattern is a numeric offset such as +0530.
        new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
    }

    /**
     * this() runs first. A null from any getProperty lookup throws NullPointerException at its
     * toString, and no instance is returned.
     */
    public Payment(SoapObject td) {
        this();
        this.paymentDate = td.getProperty("PAYMENT_DATE").toString();
        this.receiptNumber = td.getProperty("RECEIPT_NBR").toString();
        this.paymentMode = td.getProperty("PAYMODE_DESCR").toString();
        this.amount = td.getProperty("AMOUNT").toString();
        this.paymentId = td.getProperty("PAYMENT_ID").toString();
    }

    public final native String getFormattedDate();
    public final native String b();
    public final native String c();
    public final native String d();
    public final native String e();
}
