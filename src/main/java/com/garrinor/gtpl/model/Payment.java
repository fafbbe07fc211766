package com.garrinor.gtpl.model;

import java.text.SimpleDateFormat;

import k.a.e.j_2;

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
     * this() runs first. A null from any x lookup throws NullPointerException at its toString, and
     * no instance is returned.
     */
    public Payment(j_2 td) {
        this();
        this.paymentDate = td.x("PAYMENT_DATE").toString();
        this.receiptNumber = td.x("RECEIPT_NBR").toString();
        this.paymentMode = td.x("PAYMODE_DESCR").toString();
        this.amount = td.x("AMOUNT").toString();
        this.paymentId = td.x("PAYMENT_ID").toString();
    }

    public final native String a();
    public final native String b();
    public final native String c();
    public final native String d();
    public final native String e();
}
