/*
 * A single-line text view that scrolls its text leftward as a marquee with a linearly interpolated
 * Scroller. startScrolling begins a pass from scrollStart. computeScroll notices when the scroller
 * has finished and calls resetScroll, which starts the next pass one view width left of zero, so
 * passes repeat. The idle flag keeps a second pass from starting while one runs.
 */
package com.garrinor.gtpl.ui;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.LinkedHashMap;

public final class ScrollTextView extends AppCompatTextView {
    /**
     * True when no pass is running; startScrolling sets it false and only resetScroll sets it
     * back.
     */
    private boolean idle;
    private Scroller scroller;
    private int scrollDuration;
    /**
     * Scroll x where a pass begins: 0 for the first, then minus the view width, so later passes
     * bring the text in from the right edge.
     */
    private int scrollStart;

    public ScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
        setSingleLine();
        setEllipsize(null);
        setVisibility(View.VISIBLE);
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.scrollDuration = 15000;
        this.idle = true;
        setSingleLine();
        setEllipsize(null);
        setVisibility(View.VISIBLE);
        new LinkedHashMap<>();
    }

    private final int measureTextWidth() {
        TextPaint paint = getPaint();
        Rect rect = new Rect();
        String value = getText().toString();
        paint.getTextBounds(value, 0, value.length(), rect);
        // Text width plus view width is the basis that scrollDuration covers, which keeps the
        // speed constant.
        return rect.width() + getWidth();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (this.scroller != null) {
            // A finished scroller while idle is false means a pass just ended, so the next one
            // starts.
            if (this.scroller.isFinished() && !this.idle) {
                resetScroll();
            }
        }
    }

    /**
     * Duration in milliseconds for a scroll across the full text-plus-view width; 15000 by
     * default.
     */
    public final int getRndDuration() {
        return this.scrollDuration;
    }

    public final void resetScroll() {
        this.scrollStart = getWidth() * -1;
        this.idle = true;
        startScrolling();
    }

    /**
     * Takes effect at the next startScrolling; a running pass keeps its duration.
     */
    public final void setRndDuration(int value) {
        this.scrollDuration = value;
    }

    public final void startScrolling() {
        if (this.idle) {
            setHorizontallyScrolling(true);
            this.scroller = new Scroller(getContext(), new LinearInterpolator());
            setScroller(this.scroller);
            int scrollingLen = measureTextWidth();
            // Example: text 300 px and view 200 px; the first pass moves 300 px, later passes from
            // -200 move 500 px.
            int distance = scrollingLen - (getWidth() + this.scrollStart);
            // Continuing the example, the first pass takes 15000 × 300 / 500 = 9000 ms and later
            // passes take 15000 ms. If text and view both measure zero, the division gives NaN and
            // the cast yields 0.
            int duration = (int) (this.scrollDuration * distance * 1.0 / scrollingLen);
            setVisibility(View.VISIBLE);
            this.scroller.startScroll(this.scrollStart, 0, distance, 0, duration);
            this.idle = false;
        }
    }
}
