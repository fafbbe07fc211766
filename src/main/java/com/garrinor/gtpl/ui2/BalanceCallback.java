/*
 * A one-argument Kotlin function object, hence super(1), that keeps the DataUsageFragment it was
 * built with. Its invoke is the untyped Function1 entry point and onBalance takes a UsageInfo, and
 * both bodies are native.
 */
package com.garrinor.gtpl.ui2;

import com.garrinor.gtpl.usage.UsageInfo;

final class BalanceCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final DataUsageFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    BalanceCallback(DataUsageFragment dataUsageFragment) {
        super(1);
        this.fragment = dataUsageFragment;
    }

    public final native void onBalance(UsageInfo usageInfo);

    @Override
    public native Object invoke(Object obj);
}
