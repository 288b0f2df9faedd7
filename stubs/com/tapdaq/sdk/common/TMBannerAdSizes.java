/*
 * Stand-in for the Tapdaq ads SDK (com.tapdaq.sdk, not served by Maven Central): banner sizes
 * (only STANDARD, 320x50 dp, is used).
 */
package com.tapdaq.sdk.common;

public final class TMBannerAdSizes {
    public static final TMBannerAdSizes STANDARD = new TMBannerAdSizes(320, 50);

    private final int width;
    private final int height;

    private TMBannerAdSizes(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
