/*
 * Reacts natively to a group expanding and keeps the FaqFragment plus lastExpandedGroup. That
 * field starts at -1, a value no group position can equal, since positions start at 0.
 */
package com.garrinor.gtpl.ui2;

import android.widget.ExpandableListView;

public final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final FaqFragment fragment;
    private int lastExpandedGroup;

    // Native method bodies come from this library.
    static {
        System.loadLibrary("mygtpl");
    }

    GroupExpandListener(FaqFragment faqFragment) {
        fragment = faqFragment;
        lastExpandedGroup = -1;
    }

    @Override
    public native void onGroupExpand(int groupPosition);
}
