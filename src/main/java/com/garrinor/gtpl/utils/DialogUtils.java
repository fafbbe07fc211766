/*
 * Static native helpers for SweetAlertDialog popups. The public showErrorDialog, showSuccessDialog
 * and showInfoDialog each take a context, message text and a Function0 callback. Several further
 * helpers pair a callback with a dialog, the same pair that listeners such as CancelClickListener
 * hold and receive.
 */
package com.garrinor.gtpl.utils;

import android.content.Context;

public final class DialogUtils {
    static {
        System.loadLibrary("mygtpl");
    }

    public static native void a(kotlin.jvm.functions.Function0 callback, cn.pedant.SweetAlert.SweetAlertDialog dialog);

    public static native void dismissSuccessDialog(kotlin.jvm.functions.Function0 callback, cn.pedant.SweetAlert.SweetAlertDialog dialog);

    public static native void dismissErrorDialog(kotlin.jvm.functions.Function0 callback, cn.pedant.SweetAlert.SweetAlertDialog dialog);

    public static native void d(cn.pedant.SweetAlert.SweetAlertDialog dialog);

    public static native void dismissInfoDialog(kotlin.jvm.functions.Function0 callback, cn.pedant.SweetAlert.SweetAlertDialog dialog);

    public static final native void f(Context context, kotlin.jvm.functions.Function0 callback);

    /**
     * Like the other methods that end in mask and marker parameters, this uses Kotlin's
     * default-argument form, where a set mask bit means the matching parameter takes its declared
     * default.
     */
    public static native void g(Context context, kotlin.jvm.functions.Function0 callback, int defaultsMask, Object marker);

    private static final native void h(kotlin.jvm.functions.Function0 callback, cn.pedant.SweetAlert.SweetAlertDialog dialog);

    /**
     * message goes straight to native code; nothing on the Java side checks it for null first.
     */
    public static final native void showErrorDialog(Context context, String message, kotlin.jvm.functions.Function0 callback);

    public static native void j(Context context, String message, kotlin.jvm.functions.Function0 callback, int defaultsMask, Object marker);

    private static final native void k(kotlin.jvm.functions.Function0 callback, cn.pedant.SweetAlert.SweetAlertDialog dialog);

    public static final native void showSuccessDialog(Context context, String message, kotlin.jvm.functions.Function0 callback);

    public static native void m(Context context, String message, kotlin.jvm.functions.Function0 callback, int defaultsMask, Object marker);

    private static final native void n(kotlin.jvm.functions.Function0 callback, cn.pedant.SweetAlert.SweetAlertDialog dialog);

    public static final native void showInfoDialog(Context context, String message, kotlin.jvm.functions.Function0 callback);

    private static final native void p(kotlin.jvm.functions.Function0 callback, cn.pedant.SweetAlert.SweetAlertDialog dialog);

    private static final native void q(cn.pedant.SweetAlert.SweetAlertDialog dialog);
}
