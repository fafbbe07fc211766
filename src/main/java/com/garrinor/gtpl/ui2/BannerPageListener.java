/*
 * Forwards page scroll, selection and scroll-state events from a ViewPager to native methods in
 * mygtpl, keeping the BannerFragment it was built with.
 */
package com.garrinor.gtpl.ui2;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change listener for the banner pager.
 */
public final class BannerPageListener implements ViewPager.OnPageChangeListener {
    final BannerFragment fragment;

    /**
     * Package-private, so only classes in this package can create one.
     */
    BannerPageListener(BannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public native void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    @Override
    public native void onPageSelected(int value);

    @Override
    public native void onPageScrollStateChanged(int value);

    static {
        System.loadLibrary("mygtpl");
    }
}
