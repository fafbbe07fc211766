package com.garrinor.gtpl.ui2;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE;

    // Native method bodies come from this library.
    static {
        System.loadLibrary("mygtpl");
        // Set in the same block after loadLibrary, so INSTANCE exists only once the library has
        // loaded.
        INSTANCE = new DismissClickListener();
    }

    /**
     * Private so that callers share INSTANCE; the class holds no per-use state.
     */
    private DismissClickListener() {}

    @Override
    public final native void onClick(DialogInterface dialogInterface, int which);
}
