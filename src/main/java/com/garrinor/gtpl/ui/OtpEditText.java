/*
 * An edit text that draws its own digit slots: the background is cleared, and onDraw draws one
 * underline per slot with a typed character above each. Sizes start in dp and are scaled by screen
 * density in initialize, and the slot count is set to maxLength, 6. Listeners given to
 * setOnClickListener are only stored; the registered listener is an OtpClickListener, and
 * handleClick moves the cursor to the end before calling the stored listener.
 */
package com.garrinor.gtpl.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.garrinor.gtpl.R;

import java.util.LinkedHashMap;

public final class OtpEditText extends AppCompatEditText {
    /**
     * Gap between slots; a negative value makes onDraw give slots and gaps equal width.
     */
    private float boxSpacing = 20.0f;
    private OnClickListener clickListener;
    /**
     * Overwritten with maxLength in initialize, so the default of 4 never reaches onDraw.
     */
    private float digitCount = 4.0f;
    private Paint paint;
    private float strokeWidth = 2.0f;
    /**
     * Distance from the underline up to the text baseline, scaled to pixels in initialize.
     */
    private float textBaseline = 15.0f;
    private final int maxLength = 6;

    public OtpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();
        initialize(context, attrs);
    }

    private final void initialize(Context context, AttributeSet attrs) {
        float density = context.getResources().getDisplayMetrics().density;
        // Example: at density 2.0 the stroke becomes 4 px, spacing 40 px and baseline offset 30
        // px.
        this.strokeWidth *= density;
        // A copy of the text paint, so the underline stroke and color leave the text paint
        // unchanged.
        this.paint = new Paint(getPaint());
        Paint paint = this.paint;
        paint.setStrokeWidth(this.strokeWidth);
        paint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.greennn));
        // Resource 0 removes the background, leaving only what onDraw paints.
        setBackgroundResource(0);
        this.boxSpacing *= density;
        this.textBaseline *= density;
        this.digitCount = maxLength;
        // Registered on super because this class's setOnClickListener only stores its argument.
        super.setOnClickListener(new OtpClickListener(this));
    }

    private static final void handleClick(OtpEditText editText, View v) {
        // Puts the cursor after the last character whichever slot was tapped.
        editText.setSelection(editText.getText().length());
        if (editText.clickListener != null) {
            editText.clickListener.onClick(v);
        }
    }

    public static void dispatchClick(OtpEditText editText, View v) {
        handleClick(editText, v);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float boxWidth;
        int availableWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        if (this.boxSpacing < 0) {
            // Example: 600 px available over 6 slots gives 600 / 11 ≈ 54.5 px per slot.
            boxWidth = availableWidth / (this.digitCount * 2 - 1);
        } else {
            // Example: 600 px, 6 slots and 40 px spacing give (600 - 200) / 6 ≈ 66.7 px per slot.
            boxWidth = (availableWidth - this.boxSpacing * (this.digitCount - 1)) / this.digitCount;
        }
        int startX = getPaddingLeft();
        int bottom = getHeight() - getPaddingBottom();
        int count = getText().length();
        float[] textWidths = new float[count];
        getPaint().getTextWidths(getText(), 0, count, textWidths);
        // Every slot gets an underline, including empty ones; text is drawn only where a character
        // exists.
        for (int i = 0; i < this.digitCount; i++) {
            canvas.drawLine(startX, bottom, startX + boxWidth, bottom, this.paint);
            if (getText().length() > i) {
                canvas.drawText(getText(), i, i + 1, startX + boxWidth / 2 - textWidths[0] / 2, bottom - textBaseline, getPaint());
            }
            if (this.boxSpacing < 0) {
                // Truncation to whole pixels makes a 54.5 px slot step 108 px, not 109.
                startX += (int) boxWidth * 2;
            } else {
                // Example: (int) 66.7 + 40 gives a step of 106 px.
                startX += (int) boxWidth + (int) this.boxSpacing;
            }
        }
    }

    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback callback) {
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Kept for handleClick instead of passed to super, so the internal listener stays
        // registered.
        this.clickListener = listener;
    }
}
