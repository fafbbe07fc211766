/*
 * A ViewPager listener for one UsageFragment. onPageScrolled fires repeatedly during a scroll and
 * onPageSelected once per newly selected page. onPageScrollStateChanged receives a scroll-state
 * constant despite its parameter name.
 */
package com.garrinor.gtpl.ui2;

import androidx.viewpager.widget.ViewPager;

public final class UsagePageChangeListener implements ViewPager.OnPageChangeListener {
    final UsageFragment fragment;

    static {
        System.loadLibrary("mygtpl");
    }

    UsagePageChangeListener(UsageFragment usageFragment) {
        this.fragment = usageFragment;
    }

    @Override
    public native void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    @Override
    public native void onPageSelected(int position);

    @Override
    public native void onPageScrollStateChanged(int position);
}
