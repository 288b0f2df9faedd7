/*
 * Stand-in for SlidingRootNav (com.yarolegovich:sliding-root-nav, not served by Maven Central):
 * builds the drawer. inject() takes the activity's content view (the single child of
 * android.R.id.content) out of its parent, puts it into a SlidingRootNavLayout on top of the
 * inflated menu layout, and puts that layout back in its place, so the menu's views are found
 * through activity.findViewById. A drawer injected earlier into the same activity is unwrapped
 * first, so that each screen that builds its own drawer replaces the previous one.
 * The toolbar's navigation button (given a hamburger icon if it has none) toggles the menu.
 */
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

public class SlidingRootNavBuilder {
    private static final int DEFAULT_DRAG_DISTANCE_DP = 180;
    private static final float DEFAULT_ROOT_VIEW_SCALE = 0.65f;

    private final Activity activity;
    private int menuLayoutRes;
    private Toolbar toolbar;
    private SlideGravity gravity = SlideGravity.LEFT;
    private boolean menuOpened;
    private boolean menuLocked;
    private boolean contentClickableWhenMenuOpened = true;
    private float rootViewScale = DEFAULT_ROOT_VIEW_SCALE;
    private int dragDistancePx = -1;

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withMenuLayout(int layoutResId) {
        this.menuLayoutRes = layoutResId;
        return this;
    }

    public SlidingRootNavBuilder withToolbarMenuToggle(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    public SlidingRootNavBuilder withGravity(SlideGravity gravity) {
        this.gravity = gravity;
        return this;
    }

    public SlidingRootNavBuilder withMenuOpened(boolean opened) {
        this.menuOpened = opened;
        return this;
    }

    public SlidingRootNavBuilder withMenuLocked(boolean locked) {
        this.menuLocked = locked;
        return this;
    }

    public SlidingRootNavBuilder withContentClickableWhenMenuOpened(boolean clickable) {
        this.contentClickableWhenMenuOpened = clickable;
        return this;
    }

    public SlidingRootNavBuilder withRootViewScale(float scale) {
        this.rootViewScale = scale;
        return this;
    }

    /** How far the content slides when the menu is open, in dp. */
    public SlidingRootNavBuilder withDragDistance(int dp) {
        return withDragDistancePx(dpToPx(dp));
    }

    /** How far the content slides when the menu is open, in pixels. */
    public SlidingRootNavBuilder withDragDistancePx(int px) {
        this.dragDistancePx = px;
        return this;
    }

    public SlidingRootNav inject() {
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        View content = contentParent.getChildAt(0);
        if (content instanceof SlidingRootNavLayout) {
            // a drawer built by an earlier screen: take its content back out and drop it
            SlidingRootNavLayout previous = (SlidingRootNavLayout) content;
            content = previous.getContentView();
            previous.removeView(content);
        }
        contentParent.removeAllViews();
        content.setScaleX(1f);
        content.setScaleY(1f);
        content.setTranslationX(0f);

        SlidingRootNavLayout layout = new SlidingRootNavLayout(activity);
        View menu = menuLayoutRes != 0
                ? LayoutInflater.from(activity).inflate(menuLayoutRes, layout, false)
                : new View(activity);
        layout.addView(menu);
        layout.addView(content);
        contentParent.addView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int distance = dragDistancePx >= 0 ? dragDistancePx : dpToPx(DEFAULT_DRAG_DISTANCE_DP);
        layout.setup(menu, content, gravity, distance, rootViewScale, contentClickableWhenMenuOpened);
        layout.setMenuLocked(menuLocked);
        if (menuOpened) layout.openMenu(false);

        if (toolbar != null) {
            if (toolbar.getNavigationIcon() == null) {
                // This icon stays a static hamburger here, while in the library the toolbar
                // toggle's icon follows the menu as it opens and closes.
                toolbar.setNavigationIcon(new DrawerArrowDrawable(toolbar.getContext()));
            }
            final SlidingRootNavLayout drawer = layout;
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawer.toggleMenu();
                }
            });
        }
        return layout;
    }

    private int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                activity.getResources().getDisplayMetrics()));
    }
}
