/*
 * A one-argument Kotlin function object, hence super(1), bound to a UsageFragment. invoke is the
 * untyped Function1 entry point, while onUsage takes a UsageInfo.
 */
package com.garrinor.gtpl.ui2;

import com.garrinor.gtpl.usage.UsageInfo;

final class UsageCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final UsageFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    UsageCallback(UsageFragment usageFragment) {
        super(1);
        this.fragment = usageFragment;
    }

    public final native void onUsage(UsageInfo usageInfo);

    @Override
    public native Object invoke(Object obj);
}
