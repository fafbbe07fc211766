/*
 * Handles group-header clicks of an ExpandableListView for one FaqFragment, with the click logic
 * supplied by native code.
 */
package com.garrinor.gtpl.ui2;

import android.view.View;
import android.widget.ExpandableListView;

public final class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    /**
     * By ExpandableListView's contract, returning true marks the click as consumed and skips the
     * default expand or collapse.
     */
    @Override
    native public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id);

    public final FaqFragment target;

    static {
        System.loadLibrary("mygtpl");
    }

    public GroupClickListener(FaqFragment target) {
        super();
        this.target = target;
    }
}
