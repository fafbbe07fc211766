/*
 * Click handler tied to an OnboardingFragment; onClick is native, so the static block loads the
 * mygtpl library first.
 */
package com.garrinor.gtpl.ui2;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {

    public final OnboardingFragment owner;

    static {
        System.loadLibrary("mygtpl");
    }

    public ButtonClickListener(OnboardingFragment owner) {
        this.owner = owner;
    }

    @Override
    public final native void onClick(View view);
}
