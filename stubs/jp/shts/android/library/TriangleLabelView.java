/*
 * Stand-in for the TriangleLabelView library (not served by any registry): a view that fills the
 * triangle of its top-left corner with a colour and writes a primary text (and a smaller
 * secondary text under it) along the triangle's diagonal.
 */
package jp.shts.android.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class TriangleLabelView extends View {
    private final Paint trianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path triangle = new Path();
    private String primaryText = "";
    private String secondaryText = "";

    public TriangleLabelView(Context context) {
        this(context, null);
    }

    public TriangleLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trianglePaint.setColor(Color.DKGRAY);
        primaryPaint.setColor(Color.WHITE);
        primaryPaint.setTextAlign(Paint.Align.CENTER);
        primaryPaint.setFakeBoldText(true);
        primaryPaint.setTextSize(sp(11));
        secondaryPaint.setColor(Color.WHITE);
        secondaryPaint.setTextAlign(Paint.Align.CENTER);
        secondaryPaint.setTextSize(sp(8));
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public void setPrimaryText(String text) {
        primaryText = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setSecondaryText(String text) {
        secondaryText = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    /** The triangle's colour (ARGB). */
    public void setTriangleBackgroundColor(int color) {
        trianglePaint.setColor(color);
        invalidate();
    }

    /** Square; by default just big enough for the texts to fit inside the triangle. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = Math.max(primaryPaint.measureText(primaryText), secondaryPaint.measureText(secondaryText));
        // The chord parallel to the diagonal at distance d from the corner is 2d long, and the
        // texts sit about halfway from the corner to the diagonal (side / sqrt 2).
        int side = (int) Math.max(sp(40), (textWidth / 0.9f + sp(16)) * 1.415f);
        int size = Math.min(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = Math.min(getWidth(), getHeight());
        triangle.reset();
        triangle.moveTo(0, 0);
        triangle.lineTo(side, 0);
        triangle.lineTo(0, side);
        triangle.close();
        canvas.drawPath(triangle, trianglePaint);

        // Rotated so that y runs from the corner towards the diagonal and x along it.
        float toDiagonal = side / 1.415f;
        float primaryBaseline = toDiagonal * (secondaryText.isEmpty() ? 0.7f : 0.55f);
        canvas.save();
        canvas.rotate(-45);
        canvas.drawText(primaryText, 0, primaryBaseline, primaryPaint);
        if (!secondaryText.isEmpty()) {
            canvas.drawText(secondaryText, 0, primaryBaseline + secondaryPaint.getTextSize() * 1.2f, secondaryPaint);
        }
        canvas.restore();
    }
}
