/*
 * Stand-in for the Bottomify library's BottomifyNavigationView (not served by any registry): a
 * bottom navigation bar, a horizontal row of equal items (icon over title) inflated from a menu
 * resource. Tapping an item, or selectItem, marks it active and tells the listener.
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

import java.util.ArrayList;

public class BottomifyNavigationView extends LinearLayout {

    /** One navigation item (the code names the item class `a`). */
    public static final class a {
        private final int id;
        private final String title;

        a(int id, String title) {
            this.id = id;
            this.title = title;
        }

        /** The menu item's id (R.id.x). */
        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    private final ArrayList<a> items = new ArrayList<>();
    private final ArrayList<LinearLayout> itemViews = new ArrayList<>();
    private final int activeColor;
    private final int inactiveColor = Color.GRAY;
    private b listener;
    private int selectedPosition = -1;

    public BottomifyNavigationView(Context context) {
        this(context, null);
    }

    public BottomifyNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedValue accent = new TypedValue();
        activeColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                ? accent.data : Color.BLACK;
    }

    /** Replaces the items by the visible items of the menu resource, in order; none is selected. */
    public void inflateMenu(int menuRes) {
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        new MenuInflater(getContext()).inflate(menuRes, menu);
        removeAllViews();
        items.clear();
        itemViews.clear();
        selectedPosition = -1;
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            if (!menuItem.isVisible()) {
                continue;
            }
            final int position = items.size();
            String title = menuItem.getTitle() == null ? "" : menuItem.getTitle().toString();
            items.add(new a(menuItem.getItemId(), title));

            LinearLayout itemView = new LinearLayout(getContext());
            itemView.setOrientation(VERTICAL);
            itemView.setGravity(Gravity.CENTER);
            int padding = (int) (6 * density);
            itemView.setPadding(0, padding, 0, padding);
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(menuItem.getIcon());
            itemView.addView(icon, new LayoutParams((int) (24 * density), (int) (24 * density)));
            TextView label = new TextView(getContext());
            label.setText(title);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setGravity(Gravity.CENTER);
            itemView.addView(label);
            itemView.setOnClickListener(v -> selectItem(position));
            addView(itemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            itemViews.add(itemView);
            paint(position, false);
        }
    }

    public void setOnItemSelectedListener(b listener) {
        this.listener = listener;
    }

    /** Marks the item at position active and tells the listener. */
    public void selectItem(int position) {
        if (selectedPosition >= 0) {
            paint(selectedPosition, false);
        }
        selectedPosition = position;
        paint(position, true);
        if (listener != null) {
            listener.a(items.get(position));
        }
    }

    private void paint(int position, boolean active) {
        LinearLayout itemView = itemViews.get(position);
        int color = active ? activeColor : inactiveColor;
        itemView.setSelected(active);
        ((ImageView) itemView.getChildAt(0)).setImageTintList(ColorStateList.valueOf(color));
        ((TextView) itemView.getChildAt(1)).setTextColor(color);
    }
}
