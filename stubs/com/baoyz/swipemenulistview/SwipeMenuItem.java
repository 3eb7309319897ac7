// Stands in for the swipe-menu list library's SwipeMenuItem: one button of a row's menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    public CharSequence title;
    public Drawable background;
    public int titleColor;
    // in sp
    public int titleSize;
    // in px
    public int width;
    public int icon;

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * The id is kept as given; the library loads the drawable from it at once.
     */
    public void setIcon(int icon) {
        this.icon = icon;
    }
}
