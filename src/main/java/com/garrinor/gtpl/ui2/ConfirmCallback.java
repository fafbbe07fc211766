/*
 * A one-argument Kotlin function object that carries a fragment and a message, with every handler,
 * including invoke, supplied by the mygtpl native library.
 */
package com.garrinor.gtpl.ui2;

final class ConfirmCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    native private static void onYes(String message, AlertFragment fragment, cn.pedant.SweetAlert.SweetAlertDialog dialog);

    native private static void onNo(String message, AlertFragment fragment);

    native public static void onCancel(String message, AlertFragment fragment);

    native public static void onConfirmClick(String message, AlertFragment fragment, cn.pedant.SweetAlert.SweetAlertDialog dialog);

    native public final void onInvoke(String choice);

    @Override
    native public Object invoke(Object data);

    /**
     * Set once at construction, so each callback instance stays tied to one fragment and one
     * message.
     */
    final AlertFragment fragment;

    final String message;

    static {
        System.loadLibrary("mygtpl");
    }

    ConfirmCallback(AlertFragment fragment, String message) {
        // Passes arity 1 to Lambda, matching the single parameter of Function1.invoke.
        super(1);
        this.fragment = fragment;
        this.message = message;
    }
}
