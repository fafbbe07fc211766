/*
 * Sends each click to native code through a listener that keeps the ChannelSheet it was created
 * for. The library is loaded when the class is initialized.
 */
package com.garrinor.gtpl.ui2;

import android.view.View;

public final class ChannelItemClickListener implements View.OnClickListener {
    public final ChannelSheet owner;

    // Native method bodies come from this library.
    static {
        System.loadLibrary("mygtpl");
    }

    public ChannelItemClickListener(ChannelSheet channelSheet) {
        this.owner = channelSheet;
    }

    @Override
    public final native void onClick(View view);
}
