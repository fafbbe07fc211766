/*
 * Stand-in for the Bottomify library's BottomifyNavigationView (served by no registry): a bottom navigation bar,
 * a row of equal items (icon over title) from a menu resource; tapping an item marks it active and tells the listener.
 */
package com.volcaniccoder.bottomify;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomifyNavigationView extends LinearLayout {
    /** One navigation item (the code names the item class `a`). */
    public static final class a {
        private final int id;

        a(int id) {
            this.id = id;
        }

        /** The menu item's id (R.id.x). */
        public int getId() {
            return id;
        }
    }

    private final int activeColor;
    private b listener;
    private LinearLayout selected;

    public BottomifyNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue accent = new TypedValue();
        activeColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true) ? accent.data : Color.BLACK;
    }

    /** Replaces the items by the visible items of the menu resource, in order; none is selected. */
    public void inflateMenu(int menuRes) {
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        new MenuInflater(getContext()).inflate(menuRes, menu);
        removeAllViews();
        selected = null;
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (6 * density), iconSize = (int) (24 * density);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            if (!menuItem.isVisible()) continue;
            a item = new a(menuItem.getItemId());
            LinearLayout itemView = new LinearLayout(getContext());
            itemView.setOrientation(VERTICAL);
            itemView.setGravity(Gravity.CENTER);
            itemView.setPadding(0, padding, 0, padding);
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(menuItem.getIcon());
            itemView.addView(icon, new LayoutParams(iconSize, iconSize));
            TextView label = new TextView(getContext());
            label.setText(menuItem.getTitle());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setGravity(Gravity.CENTER);
            itemView.addView(label);
            itemView.setOnClickListener(v -> {
                if (selected != null) paint(selected, false);
                paint(selected = itemView, true);
                if (listener != null) listener.a(item);
            });
            addView(itemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            paint(itemView, false);
        }
    }

    public void setOnItemSelectedListener(b listener) {
        this.listener = listener;
    }

    private void paint(LinearLayout itemView, boolean active) {
        int color = active ? activeColor : Color.GRAY;
        itemView.setSelected(active);
        ((ImageView) itemView.getChildAt(0)).setImageTintList(ColorStateList.valueOf(color));
        ((TextView) itemView.getChildAt(1)).setTextColor(color);
    }
}
