/*
 * Receives ViewPager page events for an OnboardingFragment; all three callbacks are native.
 */
package com.garrinor.gtpl.ui2;

import androidx.viewpager.widget.ViewPager;

public final class OnboardingPageListener implements ViewPager.OnPageChangeListener {

    final OnboardingFragment owner;

    static {
        System.loadLibrary("mygtpl");
    }

    OnboardingPageListener(OnboardingFragment owner) {
        this.owner = owner;
    }

    /**
     * While the user drags halfway from page 0 to page 1, position is 0 and positionOffset is 0.5.
     */
    @Override
    public native void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);


    @Override
    public native void onPageSelected(int position);


    @Override
    public native void onPageScrollStateChanged(int state);
}
