// Stands in for the swipe-menu list library's SwipeMenuListView: a horizontal swipe on a row opens its menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {
    // The library's obfuscated names, as SwipeMenuAdapter and SwipeMenuView read them: k the menu creator, l the menu
    // click listener, j the row whose menu was opened last.
    public SwipeMenuCreator k;
    public OnMenuItemClickListener l;
    public SwipeMenuLayout j;
    public SwipeMenuLayout touchRow;
    public float downX, downY;
    public boolean swiping;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // SwipeMenuAdapter wraps each row of the adapter in a SwipeMenuLayout with its menu
        super.setAdapter(new SwipeMenuAdapter(getContext(), adapter));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        k = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        l = listener;
    }

    // No interpolators are set, so the rows' scrollers use their default.
    public Interpolator getCloseInterpolator() {
        return null;
    }

    public Interpolator getOpenInterpolator() {
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                View row = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                touchRow = row instanceof SwipeMenuLayout ? (SwipeMenuLayout) row : null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!swiping && touchRow != null && touchRow.swipEnable
                        && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    // The rest of the gesture is the swipe's: the row's views get a cancel.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    if (j != null && j != touchRow) {
                        j.c();
                    }
                    // a swipe to the left opens the menu, to the right closes it
                    if (dx < 0) {
                        touchRow.openMenu();
                        j = touchRow;
                    } else {
                        touchRow.c();
                    }
                }
                break;
        }
        return swiping || super.dispatchTouchEvent(ev);
    }
}
