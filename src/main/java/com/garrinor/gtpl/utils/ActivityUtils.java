/*
 * Static entry points into the native library: SOAP field lookups that take a SoapObject, a key
 * and a fallback string, a progress HUD factory, and an app update check through Play Core's
 * AppUpdateManager.
 */
package com.garrinor.gtpl.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

import java.util.Date;

import org.ksoap2.serialization.SoapObject;

public final class ActivityUtils {
    static {
        System.loadLibrary("mygtpl");
    }

    public static final native String a(String value, String first, String second);

    public static final native String b(String value, String first, String second);

    /**
     * The helpers below take the same AppUpdateManager, Activity and callback plus an
     * AppUpdateInfo, which is what ResultCallback stores plus the result it receives.
     */
    public static final native void checkForUpdate(Activity activity, kotlin.jvm.functions.Function0 callback);

    private static final native void d(AppUpdateManager client, Activity activity, kotlin.jvm.functions.Function0 callback, AppUpdateInfo result);

    public static final native String e(Date date, String format);

    public static final native Date f(String text, String format);

    public static final native String g(String value);

    public static final native String getFieldOrDefault(SoapObject source, String key, String fallback);

    /**
     * Besides the three values, takes an int mask and a marker object in Kotlin's default-argument
     * form, where a set mask bit means the matching parameter uses its declared default instead of
     * the passed value.
     */
    public static native String getFieldOrDefault$default(SoapObject source, String key, String fallback, int defaultsMask, Object marker);

    public static final native String optString(SoapObject source, String key, String fallback);

    public static native String optString$default(SoapObject source, String key, String fallback, int defaultsMask, Object marker);

    public static final native com.kaopiz.kprogresshud.KProgressHUD showProgressHud(Context context);

    public static native void handleUpdateInfo(AppUpdateManager client, Activity activity, kotlin.jvm.functions.Function0 callback, AppUpdateInfo result);

    /**
     * The flag is a boxed Boolean, so null is a possible input distinct from true and false.
     */
    public static final native void n(View view, Boolean visible);
}
