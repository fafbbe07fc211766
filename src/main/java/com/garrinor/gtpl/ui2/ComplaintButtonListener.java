/*
 * Click listener holding a ComplaintFragment in target, fixed at construction; onClick is native
 * and bound once mygtpl loads in the static block.
 */
package com.garrinor.gtpl.ui2;

import android.view.View;

public final class ComplaintButtonListener implements View.OnClickListener {

    @Override
    native public final void onClick(View view);

    public final ComplaintFragment target;

    static {
        System.loadLibrary("mygtpl");
    }

    public ComplaintButtonListener(ComplaintFragment target) {
        super();
        this.target = target;
    }
}
