package com.garrinor.gtpl.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import h.p.c.h_2;

import java.util.List;

public final class StringPagerAdapter extends androidx.viewpager.widget.a {
    private final Context context;
    private final List<String> items;

    static {
        System.loadLibrary("mygtpl");
    }

    public StringPagerAdapter(Context context, List<String> data) {
        h_2.e(context, "context");
        h_2.e(data, "data");
        this.context = context;
        this.items = data;
    }

    @Override
    public native void a(ViewGroup container, int position, Object item);

    @Override
    public native int d();

    @Override
    public native Object h(ViewGroup container, int position);

    @Override
    public native boolean i(View view, Object item);
}
