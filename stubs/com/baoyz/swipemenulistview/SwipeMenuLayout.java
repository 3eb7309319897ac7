// Stands in for the swipe-menu list library's SwipeMenuLayout: a row, its content with the menu to the right.
package com.baoyz.swipemenulistview;

import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.core.widget.ScrollerCompat;

public class SwipeMenuLayout extends FrameLayout {
    public View contentView;
    public SwipeMenuView menuView;
    // The menu opens and closes at once, so the scroller stays idle.
    public ScrollerCompat scroller;
    // 0 closed, 1 open
    public int state;
    public boolean swipEnable = true;

    public SwipeMenuLayout(View contentView, SwipeMenuView menuView, Interpolator closeInterpolator,
            Interpolator openInterpolator) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.menuView = menuView;
        // The close interpolator is ignored and only one scroller is made, while the library
        // builds a separate close scroller from it.
        scroller = ScrollerCompat.create(getContext(), openInterpolator);
        menuView.setLayout(this);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        swipe(state == 1 ? menuView.getMeasuredWidth() : 0);
    }

    // Shifts the content dis pixels to the left and lays the menu out right after it.
    public void swipe(int dis) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        contentView.layout(-dis, 0, width - dis, height);
        menuView.layout(width - dis, 0, width - dis + menuView.getMeasuredWidth(), height);
    }

    public boolean isOpen() {
        return state == 1;
    }

    public void openMenu() {
        state = 1;
        swipe(menuView.getMeasuredWidth());
    }

    public void closeMenu() {
        state = 0;
        swipe(0);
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
