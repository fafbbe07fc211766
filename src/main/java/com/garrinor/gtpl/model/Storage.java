/*
 * Exposes one static native method that takes a list and a Context, linked from mygtpl.
 */
package com.garrinor.gtpl.model;

import android.content.Context;

import java.util.ArrayList;

public final class Storage {
    static {
        System.loadLibrary("mygtpl");
    }

    public static final native void a(ArrayList items, Context context);
}
