/*
 * A one-argument Kotlin function object that captures a DataUsageFragment and a UsageInfo when
 * built, then receives an ArrayList through invoke or onUsageList. That list and the captured
 * UsageInfo match the inputs of the UsageAdapter constructor.
 */
package com.garrinor.gtpl.ui2;

import java.util.ArrayList;

import com.garrinor.gtpl.model.UsageSession;
import com.garrinor.gtpl.usage.UsageInfo;

final class UsageListCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final DataUsageFragment fragment;
    final UsageInfo balance;

    static {
        System.loadLibrary("mygtpl");
    }

    UsageListCallback(DataUsageFragment dataUsageFragment, UsageInfo usageInfo) {
        super(1);
        this.fragment = dataUsageFragment;
        this.balance = usageInfo;
    }

    public final native void onUsageList(ArrayList usageList);

    @Override
    public native Object invoke(Object obj);
}
