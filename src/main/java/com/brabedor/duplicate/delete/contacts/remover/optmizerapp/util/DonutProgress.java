/*
 * Custom view that draws a progress ring with the percent in its centre. setProgress stores the
 * value and invalidates, and onDraw derives both arcs and the label from progress over the fixed
 * max of 100. Stroke width and text size are set once in the constructor, scaled by the screen's
 * density.
 */
package com.brabedor.duplicate.delete.contacts.remover.optmizerapp.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress ring: an arc of progress out of max, with the percent written in the middle.
 */
public class DonutProgress extends View {
    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress = 0;
    /**
     * Fixed at 100, so progress reads directly as a percent.
     */
    private final int max = 100;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 10 dp stroke in pixels, e.g. 20 px at density 2.
        float strokeWidth = 10 * getResources().getDisplayMetrics().density;
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeWidth(strokeWidth);
        finishedPaint.setColor(Color.rgb(66, 145, 241));
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStrokeWidth(strokeWidth);
        unfinishedPaint.setColor(Color.rgb(204, 204, 204));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Uses scaledDensity so the text follows the user's font size setting.
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.rgb(66, 145, 241));
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Expects 0 to 100; invalidate schedules onDraw with the new value.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets the oval by half the stroke, because the stroke is centred on the path and would
        // otherwise be clipped at the edges.
        float inset = finishedPaint.getStrokeWidth() / 2;
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // E.g. progress 25 gives a 90-degree sweep.
        float sweep = progress / max * 360f;
        // The unfinished arc starts where the finished one ends and covers the rest of the circle:
        // at 25 it runs 270 degrees from 0, while the finished arc runs from -90, the top.
        canvas.drawArc(rect, -90 + sweep, 360 - sweep, false, unfinishedPaint);
        canvas.drawArc(rect, -90, sweep, false, finishedPaint);
        // Ascent is negative, so subtracting half of ascent plus descent from the middle puts the
        // glyphs' vertical centre at the view's centre.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        // The cast truncates, so 99.9 shows as 99%.
        canvas.drawText((int) progress + "%", getWidth() / 2f, baseline, textPaint);
    }
}
