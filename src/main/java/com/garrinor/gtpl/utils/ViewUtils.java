/*
 * Static entry points, all native, that take contexts, views, popup windows, strings or a
 * SoapObject with a key, and return strings, SOAP objects, flags, an int or a progress HUD.
 */
package com.garrinor.gtpl.utils;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import org.ksoap2.serialization.SoapObject;

public final class ViewUtils {
    static {
        System.loadLibrary("mygtpl");
    }

    public static final native void a(Context context, View view);

    public static final native void b(Context context, View view);

    /**
     * c is private, while i takes the same PopupWindow parameter and is public.
     */
    private static final native void c(PopupWindow popupWindow);

    public static final native int d(int value);

    public static final native String e(String text);

    public static final native com.kaopiz.kprogresshud.KProgressHUD f(Context context);

    public static final native boolean g(Context context);

    public static final native boolean h(String text);

    public static native void i(PopupWindow popupWindow);

    public static final native String j(Context context, String name);

    /**
     * Four lookups share the SoapObject-and-key signature; two return a String and two a nested
     * SoapObject.
     */
    public static final native String k(SoapObject source, String key);

    public static final native String l(SoapObject source, String key);

    public static final native SoapObject m(SoapObject source, String key);

    public static final native SoapObject n(SoapObject source, String key);

    public static final native void o(Context context, String message);

    public static final native void p(Context context, String message);
}
