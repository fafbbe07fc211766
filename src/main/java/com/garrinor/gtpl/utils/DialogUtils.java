package com.garrinor.gtpl.utils;

import android.content.Context;

public final class DialogUtils {
    static {
        System.loadLibrary("mygtpl");
    }

    public static native void a(h.p.b.a callback, cn.pedant.SweetAlert.l dialog);

    public static native void b(h.p.b.a callback, cn.pedant.SweetAlert.l dialog);

    public static native void c(h.p.b.a callback, cn.pedant.SweetAlert.l dialog);

    public static native void d(cn.pedant.SweetAlert.l dialog);

    public static native void e(h.p.b.a callback, cn.pedant.SweetAlert.l dialog);

    public static final native void f(Context context, h.p.b.a callback);

    public static native void g(Context context, h.p.b.a callback, int defaultsMask, Object marker);

    private static final native void h(h.p.b.a callback, cn.pedant.SweetAlert.l dialog);

    public static final native void i(Context context, String message, h.p.b.a callback);

    public static native void j(Context context, String message, h.p.b.a callback, int defaultsMask, Object marker);

    private static final native void k(h.p.b.a callback, cn.pedant.SweetAlert.l dialog);

    public static final native void l(Context context, String message, h.p.b.a callback);

    public static native void m(Context context, String message, h.p.b.a callback, int defaultsMask, Object marker);

    private static final native void n(h.p.b.a callback, cn.pedant.SweetAlert.l dialog);

    public static final native void o(Context context, String message, h.p.b.a callback);

    private static final native void p(h.p.b.a callback, cn.pedant.SweetAlert.l dialog);

    private static final native void q(cn.pedant.SweetAlert.l dialog);
}
