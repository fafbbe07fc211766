package com.garrinor.gtpl.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.LinkedHashMap;

public final class NonScrollListView extends ListView {
    public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // -1 >>> 3 is 536870911, the largest size a MeasureSpec can hold, because the top two bits
        // store the mode.
        int widthMeasureSpec2 = (-1) >>> 3;
        // AT_MOST with that size lets every row be measured, so the list takes its full content
        // height instead of scrolling.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(widthMeasureSpec2, Integer.MIN_VALUE));
        getLayoutParams().height = getMeasuredHeight();
    }
}
