/* Stand-in for the TriangleLabelView library (served by no registry): a coloured top-left triangle with its text along the diagonal. */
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
    private final Paint trianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG), primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path triangle = new Path();
    private String primaryText = "";

    public TriangleLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trianglePaint.setColor(Color.DKGRAY);
        primaryPaint.setColor(Color.WHITE);
        primaryPaint.setTextAlign(Paint.Align.CENTER);
        primaryPaint.setFakeBoldText(true);
        primaryPaint.setTextSize(sp(11));
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public void setPrimaryText(String text) {
        primaryText = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    /** Square, by default just big enough for the text to fit inside the triangle. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = (int) Math.max(sp(40), (primaryPaint.measureText(primaryText) / 0.9f + sp(16)) * 1.415f);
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
        // rotated: y runs from the corner towards the diagonal
        canvas.save();
        canvas.rotate(-45);
        canvas.drawText(primaryText, 0, side / 1.415f * 0.7f, primaryPaint);
        canvas.restore();
    }
}
