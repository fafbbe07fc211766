/*
 * The list animates group expansion and collapse by vertically scaling the child rows on screen.
 * Expanding calls expandGroup first and animates on a later post; collapsing animates first and
 * calls collapseGroup when the last animation ends, or at once when none of the group's rows are
 * visible. animateChildren maps each on-screen view to a packed position to find that group's
 * child rows. The nested adapter makes getChildView and getChildrenCount final and routes them to
 * the getRealChildView and getRealChildrenCount pair that subclasses implement.
 */
package com.garrinor.gtpl.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView whose groups open and close with a short height animation of their child
 * rows.
 */
public class AnimatedExpandableListView extends ExpandableListView {
    private static final long ANIMATION_DURATION = 200;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Expands the group, then grows its visible child rows from zero height.
     */
    public boolean expandGroupWithAnimation(final int groupPos) {
        boolean expanded = expandGroup(groupPos);
        // Posting lets a layout pass add the newly expanded child rows as views first, so
        // animateChildren can find them.
        post(new Runnable() {
            @Override
            public void run() {
                animateChildren(groupPos, true, null);
            }
        });
        return expanded;
    }

    /**
     * Shrinks the group's visible child rows, then collapses the group.
     */
    public boolean collapseGroupWithAnimation(final int groupPos) {
        // A group that is already collapsed is left untouched and reported as false.
        if (!isGroupExpanded(groupPos)) {
            return false;
        }
        boolean animated = animateChildren(groupPos, false, new Runnable() {
            @Override
            public void run() {
                collapseGroup(groupPos);
            }
        });
        // With no visible child rows there is no animation end to wait for, so the group would
        // stay open unless it is collapsed here.
        if (!animated) {
            collapseGroup(groupPos);
        }
        return true;
    }

    /**
     * Runs the animation on every visible child row of the group; endAction runs once the last
     * one ends. Returns false when no child row of the group is on screen.
     */
    private boolean animateChildren(int groupPos, boolean expand, final Runnable endAction) {
        Animation last = null;
        // getChildAt counts from 0 among on-screen views, while getExpandableListPosition takes
        // flat positions. For example, with the first visible position at 5, view 2 is flat
        // position 7.
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            long packed = getExpandableListPosition(first + i);
            if (getPackedPositionType(packed) != PACKED_POSITION_TYPE_CHILD
                    || getPackedPositionGroup(packed) != groupPos) {
                continue;
            }
            View child = getChildAt(i);
            // With no pivot given, rows scale from their top edge: Y runs from 0 to 1 on expand
            // and from 1 to 0 on collapse.
            Animation animation = new ScaleAnimation(1f, 1f, expand ? 0f : 1f, expand ? 1f : 0f);
            animation.setDuration(ANIMATION_DURATION);
            // On collapse, rows stay at zero height until collapseGroup removes them, so they do
            // not spring back to full size first.
            animation.setFillAfter(!expand);
            child.startAnimation(animation);
            // Every animation gets the same duration and starts in this loop, so the end of the
            // last one marks the end of all of them.
            last = animation;
        }
        if (last == null) {
            return false;
        }
        if (endAction != null) {
            last.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing removes the kept zero-height fill from views that the list
                            // may reuse later.
                            for (int i = 0; i < getChildCount(); i++) {
                                getChildAt(i).clearAnimation();
                            }
                            endAction.run();
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        return true;
    }

    /**
     * Adapter for this list: subclasses give their child rows through getRealChildView and
     * getRealChildrenCount.
     */
    public abstract static class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                View convertView, ViewGroup parent) {
            return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
