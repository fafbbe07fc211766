package com.garrinor.gtpl.screens;

public final class SubscriptionDetails {

    /**
     * Each text starts as an empty string rather than null.
     */
    private String firstText = "";
    private String secondText = "";
    private String thirdText = "";

    // Accessors are implemented in the native library.
    static {
        System.loadLibrary("mygtpl");
    }

    public final native String a();

    public final native String b();

    public final native String c();

    public final native void d(String string);

    public final native void e(String string);

    public final native void f(String string);

}
