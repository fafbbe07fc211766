/*
 * Stand-in for LoopingViewPager's view (not served by any registry): a ViewPager that, given a
 * looping `a` adapter, starts on the first item and, when a swipe settles on one of the two copy
 * pages at either end, jumps without animation to the real page, so the pages wrap around.
 */
package com.asksira.loopingviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class LoopingViewPager extends ViewPager {

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE) {
                    wrapAround();
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof a && ((a<?>) adapter).isLooping()) {
            setCurrentItem(1, false);
        }
    }

    private void wrapAround() {
        if (!(getAdapter() instanceof a) || !((a<?>) getAdapter()).isLooping()) {
            return;
        }
        int count = getAdapter().getCount();
        if (getCurrentItem() == 0) {
            setCurrentItem(count - 2, false);
        } else if (getCurrentItem() == count - 1) {
            setCurrentItem(1, false);
        }
    }
}
