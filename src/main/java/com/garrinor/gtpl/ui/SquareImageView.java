/*
 * ImageView whose measured height is forced to equal its measured width, so it always lays out
 * square.
 */
package com.garrinor.gtpl.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class SquareImageView extends ImageView {
    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // attrs must be non-null, so this view can only be built with an attribute set, as when
        // inflated from XML.
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        new LinkedHashMap();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so the width is known; a measured width of 240 px then gives 240 x 240
        // whatever the height spec asked.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        // Height follows the measured width to keep the view square.
        setMeasuredDimension(measuredWidth, measuredWidth);
    }
}
