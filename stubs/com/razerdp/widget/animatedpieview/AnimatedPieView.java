/*
 * Stand-in for AnimatedPieView (com.razerdp.widget:animatedpieview, not served by Maven Central):
 * a view that draws the pie slices its AnimatedPieViewConfig holds, each in its colour and sized by
 * its share of the total, starting at the config's start angle. start() sweeps the pie in over the
 * config's duration; with drawText, each slice gets a guide line and its label once the sweep ends,
 * where they fit beside a pie of at least half its unlabelled size.
 */
package com.razerdp.widget.animatedpieview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.razerdp.widget.animatedpieview.data.SimplePieInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Negative slice values count as zero, and nothing is drawn when all values total zero or less.
 * applyConfig cancels any running sweep and shows the whole pie at once, and detaching from the
 * window ends a sweep at its full state.
 */
public class AnimatedPieView extends View {
    private static final float GUIDE_LINE_DP = 12f;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private AnimatedPieViewConfig config;
    /** Share of the full circle drawn so far, 0..1. */
    private float progress = 1f;
    private ValueAnimator animator;

    public AnimatedPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyConfig(AnimatedPieViewConfig config) {
        this.config = config;
        if (animator != null) animator.cancel();
        progress = 1f;
        invalidate();
    }

    public void start() {
        if (config == null) return;
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(config.duration);
        animator.setInterpolator(config.interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        progress = 0f;
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.end();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (config == null || config.slices.isEmpty()) return;
        double total = 0;
        for (SimplePieInfo info : config.slices) total += Math.max(0, info.getValue());
        if (total <= 0) return;

        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(config.textSize * getResources().getDisplayMetrics().scaledDensity);
        List<String> labels = labels(total);
        float guideStart = config.guideLineMarginStart * density;
        float guideLength = GUIDE_LINE_DP * density;
        float textGap = config.textMargin * density;

        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        if (config.pieRadius > 0) radius = Math.min(radius, config.pieRadius);
        boolean drawText = config.drawText;
        if (drawText) {
            float widest = 0;
            for (String label : labels) widest = Math.max(widest, textPaint.measureText(label));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float labelled = Math.min(width / 2f - guideStart - guideLength - textGap - widest,
                    height / 2f - guideStart - guideLength - (fm.descent - fm.ascent));
            // Labels only where they leave the pie at least half the radius it has without them.
            drawText = labelled >= radius / 2f;
            if (drawText) radius = Math.min(radius, labelled);
        }
        if (radius <= 0) return;

        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float ringRadius = config.strokeMode ? radius - config.strokeWidth / 2f : radius;
        oval.set(cx - ringRadius, cy - ringRadius, cx + ringRadius, cy + ringRadius);
        slicePaint.setStyle(config.strokeMode ? Paint.Style.STROKE : Paint.Style.FILL);
        slicePaint.setStrokeWidth(config.strokeWidth);

        float split = config.slices.size() > 1 ? config.splitAngle : 0f;
        float drawable = 360f * progress;
        float angle = config.startAngle;
        for (SimplePieInfo info : config.slices) {
            float sweep = (float) (360.0 * Math.max(0, info.getValue()) / total);
            float visible = Math.min(sweep, drawable - (angle - config.startAngle));
            if (visible - split > 0) {
                slicePaint.setColor(info.getColor());
                canvas.drawArc(oval, angle + split / 2f, visible - split, !config.strokeMode, slicePaint);
            }
            angle += sweep;
        }

        if (!drawText || progress < 1f) return;
        angle = config.startAngle;
        for (int i = 0; i < config.slices.size(); i++) {
            SimplePieInfo info = config.slices.get(i);
            float sweep = (float) (360.0 * Math.max(0, info.getValue()) / total);
            String label = labels.get(i);
            if (sweep > 0 && !label.isEmpty()) {
                double middle = Math.toRadians(angle + sweep / 2f);
                float cos = (float) Math.cos(middle);
                float sin = (float) Math.sin(middle);
                float x1 = cx + cos * (radius + guideStart);
                float y1 = cy + sin * (radius + guideStart);
                float x2 = cx + cos * (radius + guideStart + guideLength);
                float y2 = cy + sin * (radius + guideStart + guideLength);
                boolean right = cos >= 0;
                float x3 = x2 + (right ? textGap : -textGap);
                textPaint.setColor(info.getColor());
                textPaint.setStrokeWidth(density);
                canvas.drawLine(x1, y1, x2, y2, textPaint);
                canvas.drawLine(x2, y2, x3, y2, textPaint);
                textPaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                canvas.drawText(label, x3, y2 - (fm.ascent + fm.descent) / 2f, textPaint);
            }
            angle += sweep;
        }
    }

    /** Each slice's label: its description, else (with autoDescription) its percentage. */
    private List<String> labels(double total) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < config.slices.size(); i++) {
            SimplePieInfo info = config.slices.get(i);
            String label = info.getDescription();
            if (label == null && config.autoDescriptions.get(i)) {
                label = String.format(Locale.US, "%.1f%%", 100.0 * Math.max(0, info.getValue()) / total);
            }
            labels.add(label == null ? "" : label);
        }
        return labels;
    }
}
