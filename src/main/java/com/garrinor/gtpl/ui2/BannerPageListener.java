package com.garrinor.gtpl.ui2;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change listener for the banner pager.
 */
public final class BannerPageListener implements ViewPager.j_2 {
    final BannerFragment fragment;

    /**
     * The constructor is package-private, so only classes in this package can create the listener.
     */
    BannerPageListener(BannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public native void a(int position, float positionOffset, int positionOffsetPixels);

    @Override
    public native void b(int value);

    @Override
    public native void c(int value);

    static {
        // All three callbacks are native, so the library must load before the pager reports its
        // first page change.
        System.loadLibrary("mygtpl");
    }
}
