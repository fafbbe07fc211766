package com.garrinor.gtpl.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holds the Quick Pay payment options in the QuickPay layout.
 */
public final class QuickPayConfigView extends LinearLayout {
    public QuickPayConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
