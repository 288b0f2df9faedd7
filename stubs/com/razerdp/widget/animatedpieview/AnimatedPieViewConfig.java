/*
 * Stand-in for AnimatedPieView (com.razerdp.widget:animatedpieview, not served by Maven Central):
 * what the pie draws (its slices) and how (angles, radius, text, animation). Each setter returns
 * the config, to be chained.
 */
package com.razerdp.widget.animatedpieview;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;

import com.razerdp.widget.animatedpieview.data.SimplePieInfo;

import java.util.ArrayList;
import java.util.List;

public class AnimatedPieViewConfig {
    final List<SimplePieInfo> slices = new ArrayList<>();
    /** Per slice: whether its percentage of the whole is shown when it has no description. */
    final List<Boolean> autoDescriptions = new ArrayList<>();
    float startAngle = -90f;
    float splitAngle;
    boolean strokeMode = true;
    float strokeWidth = 80f;
    boolean drawText;
    long duration = 3000;
    float textSize = 14f;
    float pieRadius;
    int textMargin = 8;
    int guideLineMarginStart = 8;
    TimeInterpolator interpolator = new LinearInterpolator();

    /** Adds a slice; with autoDescription its label is its percentage when it has no description. */
    public AnimatedPieViewConfig addData(SimplePieInfo info, boolean autoDescription) {
        slices.add(info);
        autoDescriptions.add(autoDescription);
        return this;
    }

    /** Angle, in degrees, where the first slice starts (0 = three o'clock, -90 = the top). */
    public AnimatedPieViewConfig startAngle(float degrees) {
        this.startAngle = degrees;
        return this;
    }

    /** Gap left between two slices, in degrees. */
    public AnimatedPieViewConfig splitAngle(float degrees) {
        this.splitAngle = degrees;
        return this;
    }

    /** true: a ring of slices; false: filled slices. */
    public AnimatedPieViewConfig strokeMode(boolean strokeMode) {
        this.strokeMode = strokeMode;
        return this;
    }

    /** Draws each slice's label beside the pie, at the end of a guide line. */
    public AnimatedPieViewConfig drawText(boolean drawText) {
        this.drawText = drawText;
        return this;
    }

    /** Length of the animation that start() runs, in milliseconds. */
    public AnimatedPieViewConfig duration(long millis) {
        this.duration = millis;
        return this;
    }

    /** Size of the labels, in sp. */
    public AnimatedPieViewConfig textSize(float sp) {
        this.textSize = sp;
        return this;
    }

    /** Radius of the pie in pixels; the view shrinks it to what fits (0 = as large as fits). */
    public AnimatedPieViewConfig pieRadius(float px) {
        this.pieRadius = px;
        return this;
    }

    /** Space between a guide line's end and its label, in dp. */
    public AnimatedPieViewConfig textMargin(int dp) {
        this.textMargin = dp;
        return this;
    }

    /** Space between the pie's edge and the start of a guide line, in dp. */
    public AnimatedPieViewConfig guideLineMarginStart(int dp) {
        this.guideLineMarginStart = dp;
        return this;
    }

    public AnimatedPieViewConfig interpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }
}
