/*
 * Stand-in for SlidingRootNav (com.yarolegovich:sliding-root-nav, not served by Maven Central):
 * the layout that holds the menu (below) and the activity's content (on top). Opening the menu
 * slides the content aside by the drag distance and scales it down, uncovering the menu; closing
 * puts the content back and hides the menu. While locked, the toolbar button does not toggle it.
 * With the content not clickable while the menu is open, a tap on the content closes the menu.
 */
package com.yarolegovich.slidingrootnav;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingRootNavLayout extends FrameLayout implements SlidingRootNav {
    private static final long ANIMATION_MS = 200;

    private View menuView;
    private View contentView;
    private SlideGravity gravity = SlideGravity.LEFT;
    private int dragDistance;
    private float rootViewScale = 1f;
    private boolean contentClickableWhenMenuOpened = true;
    private boolean opened;
    private boolean locked;

    public SlidingRootNavLayout(Context context) {
        super(context);
    }

    void setup(View menuView, View contentView, SlideGravity gravity, int dragDistance,
               float rootViewScale, boolean contentClickableWhenMenuOpened) {
        this.menuView = menuView;
        this.contentView = contentView;
        this.gravity = gravity;
        this.dragDistance = dragDistance;
        this.rootViewScale = rootViewScale;
        this.contentClickableWhenMenuOpened = contentClickableWhenMenuOpened;
        menuView.setVisibility(INVISIBLE);
    }

    View getContentView() {
        return contentView;
    }

    @Override
    public boolean isMenuClosed() {
        return !opened;
    }

    @Override
    public boolean isMenuOpened() {
        return opened;
    }

    @Override
    public boolean isMenuLocked() {
        return locked;
    }

    @Override
    public void setMenuLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public void openMenu() {
        openMenu(true);
    }

    @Override
    public void closeMenu() {
        closeMenu(true);
    }

    @Override
    public SlidingRootNavLayout getLayout() {
        return this;
    }

    void openMenu(boolean animated) {
        if (contentView == null) return;
        opened = true;
        menuView.setVisibility(VISIBLE);
        move(gravity.direction * dragDistance, rootViewScale, animated, null);
    }

    void closeMenu(boolean animated) {
        if (contentView == null) return;
        opened = false;
        move(0f, 1f, animated, new Runnable() {
            @Override
            public void run() {
                if (!opened) menuView.setVisibility(INVISIBLE);
            }
        });
    }

    void toggleMenu() {
        if (locked) return;
        if (opened) closeMenu(); else openMenu();
    }

    private void move(float translationX, float scale, boolean animated, Runnable end) {
        contentView.animate().cancel();
        if (animated) {
            contentView.animate().translationX(translationX).scaleX(scale).scaleY(scale)
                    .setDuration(ANIMATION_MS).withEndAction(end);
        } else {
            contentView.setTranslationX(translationX);
            contentView.setScaleX(scale);
            contentView.setScaleY(scale);
            if (end != null) end.run();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // There is no drag gesture in this stub: the menu opens only through openMenu or the
        // toolbar button, unlike the library, where the content can be dragged aside by hand.
        return (opened && !contentClickableWhenMenuOpened && isOnContent(ev)) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (opened && !contentClickableWhenMenuOpened && isOnContent(ev)) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP) closeMenu();
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isOnContent(MotionEvent ev) {
        Rect hit = new Rect();
        contentView.getHitRect(hit);
        return hit.contains((int) ev.getX(), (int) ev.getY());
    }
}
