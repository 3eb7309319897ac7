// Stands in for the swipe-menu list library's SwipeMenu: the items of one row's menu.
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;

public class SwipeMenu {
    public Context context;
    public ArrayList<SwipeMenuItem> menuItems = new ArrayList<>();

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }
}
