/*
 * Stand-in for LoopingViewPager's LoopingPagerAdapter: a PagerAdapter over a list that, when canRepeat
 * and there are two or more items, adds a copy of the last item before the first and of the first after the
 * last, so that LoopingViewPager can wrap around. Subclasses inflate a page in inflateView and bind it in bindView.
 */
package com.asksira.loopingviewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public abstract class LoopingPagerAdapter<T> extends PagerAdapter {
    protected final Context context;
    protected final ArrayList<T> itemList;
    protected final boolean canRepeat;

    public LoopingPagerAdapter(Context context, ArrayList<T> itemList, boolean canRepeat) {
        this.context = context;
        this.itemList = itemList;
        this.canRepeat = canRepeat;
    }

    /** Inflates the page for itemList[listPosition] into container (not attached); viewType is 0. */
    protected abstract View inflateView(int listPosition, ViewGroup container, int viewType);

    /** Binds pageView, made by inflateView, to itemList[listPosition]; viewType is 0. */
    protected abstract void bindView(View pageView, int listPosition, int viewType);

    boolean isLooping() {
        return canRepeat && itemList.size() > 1;
    }

    @Override
    public int getCount() {
        return isLooping() ? itemList.size() + 2 : itemList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int size = itemList.size(), listPosition = isLooping() ? (position - 1 + size) % size : position;
        View page = inflateView(listPosition, container, 0);
        bindView(page, listPosition, 0);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
