/*
 * Stand-in for AnimatedPieView (com.razerdp.widget:animatedpieview, not served by Maven Central):
 * one pie slice: its value, colour and (optional) description.
 */
package com.razerdp.widget.animatedpieview.data;

public class SimplePieInfo {
    private final double value;
    private final int color;
    private final String description;

    public SimplePieInfo(double value, int color) {
        this(value, color, null);
    }

    public SimplePieInfo(double value, int color, String description) {
        this.value = value;
        this.color = color;
        this.description = description;
    }

    public double getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }
}
