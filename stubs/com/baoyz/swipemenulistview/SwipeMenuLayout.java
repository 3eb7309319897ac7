// Stands in for the swipe-menu list library's SwipeMenuLayout: a row, its content with the menu to the right.
package com.baoyz.swipemenulistview;

import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.core.widget.ScrollerCompat;

public class SwipeMenuLayout extends FrameLayout {
    public View contentView;
    public SwipeMenuView menuView;
    // The library's obfuscated names, as SwipeMenuAdapter reads them: n the open scroller, g the state
    // (0 closed, 1 open). The menu opens and closes at once, so n stays idle.
    public ScrollerCompat n;
    public int g;
    public boolean swipEnable = true;

    public SwipeMenuLayout(View contentView, SwipeMenuView menuView, Interpolator closeInterpolator,
            Interpolator openInterpolator) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.menuView = menuView;
        n = ScrollerCompat.create(getContext(), openInterpolator);
        menuView.setLayout(this);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        d(g == 1 ? menuView.getMeasuredWidth() : 0);
    }

    // Shifts the content dis pixels to the left and lays the menu out right after it.
    public void d(int dis) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        contentView.layout(-dis, 0, width - dis, height);
        menuView.layout(width - dis, 0, width - dis + menuView.getMeasuredWidth(), height);
    }

    // Whether the menu is open.
    public boolean a() {
        return g == 1;
    }

    public void openMenu() {
        g = 1;
        d(menuView.getMeasuredWidth());
    }

    // Closes the menu.
    public void c() {
        g = 0;
        d(0);
    }

    public View getContentView() {
        return contentView;
    }

    public void setPosition(int position) {
        menuView.setPosition(position);
    }

    public void setSwipEnable(boolean swipEnable) {
        this.swipEnable = swipEnable;
    }
}
