/*
 * Keeps the MobileVerifySheet passed to the constructor in the final field target; its onClick
 * body is native and lives in mygtpl.
 */
package com.garrinor.gtpl.ui2;

import android.view.View;

public final class CodeSubmitClickListener implements View.OnClickListener {

    @Override
    native public final void onClick(View view);

    public final MobileVerifySheet target;

    static {
        System.loadLibrary("mygtpl");
    }

    public CodeSubmitClickListener(MobileVerifySheet target) {
        super();
        this.target = target;
    }
}
