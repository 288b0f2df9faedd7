/*
 * Stand-in for SlidingRootNav (com.yarolegovich:sliding-root-nav, not served by Maven Central):
 * the side the menu sits on, and so the way the content slides to uncover it.
 */
package com.yarolegovich.slidingrootnav;

public enum SlideGravity {
    LEFT(1),
    RIGHT(-1);

    /** Sign of the content's translation when the menu opens. */
    final int direction;

    SlideGravity(int direction) {
        this.direction = direction;
    }
}
