// Stands in for the swipe-menu list library's SwipeEnabledAdapter: marks an adapter whose rows may swipe.
package com.baoyz.swipemenulistview;

public interface SwipeEnabledAdapter {
}
