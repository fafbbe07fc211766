/*
 * Click listener holding the FaqFragment it was built with in target; the onClick body is native,
 * resolved in mygtpl.
 */
package com.garrinor.gtpl.ui2;

import android.view.View;

public final class ContactSupportClickListener implements View.OnClickListener {

    @Override
    native public final void onClick(View view);

    public final FaqFragment target;

    static {
        System.loadLibrary("mygtpl");
    }

    public ContactSupportClickListener(FaqFragment target) {
        super();
        this.target = target;
    }
}
