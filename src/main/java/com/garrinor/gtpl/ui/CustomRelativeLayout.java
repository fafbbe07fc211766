/*
 * A RelativeLayout that keeps only the bottom system-window inset, setting left, top and right to
 * zero before the default inset handling.
 */
package com.garrinor.gtpl.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import java.util.LinkedHashMap;

public final class CustomRelativeLayout extends RelativeLayout {
    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // replaceSystemWindowInsets needs API 20; on older releases the insets return unchanged.
        // Example: insets of 0, 48, 0, 96 pixels are applied as 0, 0, 0, 96.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            insets = super.onApplyWindowInsets(insets.replaceSystemWindowInsets(
                    0, 0, 0, insets.getSystemWindowInsetBottom()));
        }
        return insets;
    }
}
