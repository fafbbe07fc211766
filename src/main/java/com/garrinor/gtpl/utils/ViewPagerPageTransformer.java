package com.garrinor.gtpl.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerPageTransformer implements ViewPager.k_2 {
    static {
        System.loadLibrary("mygtpl");
    }

    @Override
    public native void a(View page, float position);
}
