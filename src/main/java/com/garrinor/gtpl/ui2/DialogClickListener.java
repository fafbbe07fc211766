/*
 * Click handler holding an OnboardingFragment, with onClick implemented natively in mygtpl, which
 * loads when the class initialises.
 */
package com.garrinor.gtpl.ui2;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {

    public final OnboardingFragment owner;

    static {
        System.loadLibrary("mygtpl");
    }

    public DialogClickListener(OnboardingFragment owner) {
        this.owner = owner;
    }

    @Override
    public final native void onClick(View view);
}
