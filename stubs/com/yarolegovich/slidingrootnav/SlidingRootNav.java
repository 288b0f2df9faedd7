/*
 * Stand-in for SlidingRootNav (com.yarolegovich:sliding-root-nav, not served by Maven Central):
 * the drawer that SlidingRootNavBuilder.inject() returns.
 */
package com.yarolegovich.slidingrootnav;

public interface SlidingRootNav {
    boolean isMenuClosed();

    boolean isMenuOpened();

    boolean isMenuLocked();

    void setMenuLocked(boolean locked);

    void openMenu();

    void closeMenu();

    SlidingRootNavLayout getLayout();
}
