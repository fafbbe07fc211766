/*
 * Relays ViewPager paging events to native code for the SlidePagerFragment it holds.
 * onPageSelected receives the new page index, and onPageScrollStateChanged receives an idle,
 * dragging or settling state (0, 1 or 2).
 */
package com.garrinor.gtpl.ui2;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final SlidePagerFragment fragment;

    // Native method bodies come from this library.
    static {
        System.loadLibrary("mygtpl");
    }

    PageChangeListener(SlidePagerFragment slidePagerFragment) {
        fragment = slidePagerFragment;
    }

    @Override
    public native void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    @Override
    public native void onPageSelected(int value);

    @Override
    public native void onPageScrollStateChanged(int value);
}
