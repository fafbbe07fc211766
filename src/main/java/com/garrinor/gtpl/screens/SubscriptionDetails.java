/*
 * Holds three text values as String fields that start as non-null empty strings. Their getters and
 * setters are native, not Java field accessors.
 */
package com.garrinor.gtpl.screens;

public final class SubscriptionDetails {

    private String firstText = "";
    private String secondText = "";
    private String thirdText = "";

    // Accessors are implemented in the native library.
    static {
        System.loadLibrary("mygtpl");
    }

    public final native String getFirstText();

    public final native String getSecondText();

    public final native String getThirdText();

    public final native void setFirstText(String text);

    public final native void setSecondText(String text);

    public final native void setThirdText(String text);

}
