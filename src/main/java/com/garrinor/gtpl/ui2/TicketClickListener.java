/*
 * Click listener for one onboarding pager position. It holds the OnboardingFragment, its pager
 * adapter and an index, all final, so the index stays whatever it was when the listener was made.
 */
package com.garrinor.gtpl.ui2;

import android.view.View;

public final class TicketClickListener implements View.OnClickListener {
    public final OnboardingFragment owner;
    public final OnboardingFragment.OnboardingPagerAdapter ticket;
    public final int position;

    // Native method bodies come from this library.
    static {
        System.loadLibrary("mygtpl");
    }

    public TicketClickListener(OnboardingFragment onboardingFragment, OnboardingFragment.OnboardingPagerAdapter onboardingPagerAdapter, int i) {
        this.owner = onboardingFragment;
        this.ticket = onboardingPagerAdapter;
        this.position = i;
    }

    @Override
    public final native void onClick(View view);
}
