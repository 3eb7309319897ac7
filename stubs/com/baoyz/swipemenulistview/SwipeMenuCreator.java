// Stands in for the swipe-menu list library's SwipeMenuCreator: builds a row's menu.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
