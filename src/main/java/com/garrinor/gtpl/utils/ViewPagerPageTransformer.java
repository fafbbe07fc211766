/*
 * ViewPager page transformer with a native transformPage; position is 0 for the centered page and
 * ±1 one page away.
 */
package com.garrinor.gtpl.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ViewPagerPageTransformer implements ViewPager.PageTransformer {
    static {
        System.loadLibrary("mygtpl");
    }

    @Override
    public native void transformPage(View page, float position);
}
