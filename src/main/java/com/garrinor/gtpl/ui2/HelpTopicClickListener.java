/*
 * Group-click listener holding a HelpTopicsFragment in actions; onGroupClick is native, and its
 * boolean tells the ExpandableListView whether the click was handled, with true skipping the
 * list's own expand or collapse.
 */
package com.garrinor.gtpl.ui2;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Click listener for expandable group headers.
 */
public final class HelpTopicClickListener implements ExpandableListView.OnGroupClickListener {

    public final HelpTopicsFragment actions;

    public HelpTopicClickListener(HelpTopicsFragment actions) {
        this.actions = actions;
    }

    @Override
    public final native boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id);

    static {
        System.loadLibrary("mygtpl");
    }
}
