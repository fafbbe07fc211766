/*
 * Two static native methods: one maps a Date to a String, one a String to a Date.
 */
package com.garrinor.gtpl.utils;

import java.util.Date;

public final class DateUtils {
    static {
        System.loadLibrary("mygtpl");
    }

    public static final native String a(Date date);

    public static final native Date b(String text);
}
