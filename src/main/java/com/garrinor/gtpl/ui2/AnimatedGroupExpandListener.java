/*
 * Handles group expansion in an ExpandableListView for a HelpTopicsFragment, and the handler
 * itself runs in native code from mygtpl.
 */
package com.garrinor.gtpl.ui2;

import android.widget.ExpandableListView;

public final class AnimatedGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    final HelpTopicsFragment owner;

    private int lastExpandedGroup;

    static {
        System.loadLibrary("mygtpl");
    }

    AnimatedGroupExpandListener(HelpTopicsFragment owner) {
        this.owner = owner;
        // -1 is not a valid group position, since ExpandableListView numbers groups from 0.
        lastExpandedGroup = -1;
    }

    @Override
    public native void onGroupExpand(int index);
}
