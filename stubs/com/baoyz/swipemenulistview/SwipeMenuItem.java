// Stands in for the swipe-menu list library's SwipeMenuItem: one button of a row's menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    // The library's obfuscated names, as SwipeMenuAdapter and SwipeMenuView use them: a title, b background,
    // c title colour, d title size (sp), e width (px).
    public CharSequence a;
    public Drawable b;
    public int c;
    public int d;
    public int e;
    public int icon;

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        b = background;
    }

    public void setWidth(int width) {
        e = width;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
