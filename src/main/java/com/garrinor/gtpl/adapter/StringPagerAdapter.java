/*
 * Feeds a ViewPager from a list of strings; the constructor checks and keeps the context and the
 * list, and all four PagerAdapter callbacks run in native code.
 */
package com.garrinor.gtpl.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StringPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    private final Context context;
    private final List<String> items;

    static {
        System.loadLibrary("mygtpl");
    }

    public StringPagerAdapter(Context context, List<String> data) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        this.context = context;
        // The caller's list is stored as given, not copied.
        this.items = data;
    }

    @Override
    public native void destroyItem(ViewGroup container, int position, Object item);

    @Override
    public native int getCount();

    /**
     * The object returned here is the page key that the pager later hands back to isViewFromObject
     * and destroyItem.
     */
    @Override
    public native Object instantiateItem(ViewGroup container, int position);

    @Override
    public native boolean isViewFromObject(View view, Object item);
}
