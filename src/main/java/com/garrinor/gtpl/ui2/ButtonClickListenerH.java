package com.garrinor.gtpl.ui2;

import android.view.View;

/**
 * Forwards clicks to the ComplaintFragment target. The onClick body is in mygtpl.
 */
public final class ButtonClickListenerH implements View.OnClickListener {

    @Override
    native public final void onClick(View view);

    public final ComplaintFragment target;

    static {
        System.loadLibrary("mygtpl");
    }

    public ButtonClickListenerH(ComplaintFragment target) {
        super();
        this.target = target;
    }
}
